// Stand-in for the host's model: how a microflow action handles an error, by the name the storage gives it.
package com.dravivo.model.microflows

case class ModelErrorHandlingType(name: String)
