// Stand-in for the host's model storage: what its registries hold for each "Module$Type" name.
package com.dravivo.modelstorage

import java.util.UUID

/** The class registered under a name, and the factory that builds it from an id, its container and its data. */
case class ClassInfo(elementClass: Class[_ <: ModelElement], factory: (UUID, LazyContainer, ModelData) => ModelElement)
