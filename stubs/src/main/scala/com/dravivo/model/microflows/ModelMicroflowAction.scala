// Stand-in for the host's model: an element that is an action of a microflow.
package com.dravivo.model.microflows

import com.dravivo.modelstorage.ModelElement

trait ModelMicroflowAction extends ModelElement
