// Stand-in for the host's model storage: the common type of every element that it builds.
package com.dravivo.modelstorage

trait ModelElement
