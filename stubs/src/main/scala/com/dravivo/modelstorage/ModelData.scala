// Stand-in for the host's model storage: the stored data of one element, by property name.
package com.dravivo.modelstorage

class ModelData(values: Map[String, Any]) {
  /** The value stored under the property name, as the type the caller expects. */
  def apply[T](name: String): T = values(name).asInstanceOf[T]
}
