/*
 * Builds a fixed lookup table from type-name strings to ClassInfo entries, each pairing a model
 * class with a factory that constructs it from an id, a LazyContainer and ModelData.
 */
package com.dravivo.mlkit.model

import com.dravivo.mlkit.model.mlmappings.{ModelMLMappingDocument, ModelMLModelEntityMappings, ModelMLModelMappings, ModelTensorDimension, ModelTensorMappingElement}
import com.dravivo.mlkit.model.microflows.ModelMLModelCallAction
import com.dravivo.modelstorage.{ClassInfo, LazyContainer, ModelData}

object ModelClassMap {
  
  /**
   * Keys take the form Group$TypeName, with MLMappings or Microflows before the dollar sign. Each
   * factory only forwards its three arguments unchanged to the matching class's apply. A name
   * absent from this map has no entry, so callers must handle that absence themselves.
   */
  val classes: Map[String, ClassInfo] = Map(
    "MLMappings$MLMappingDocument" -> ClassInfo(
      classOf[ModelMLMappingDocument],
      (id, container: LazyContainer, data: ModelData) => ModelMLMappingDocument(id, container, data), 
    ),
    "MLMappings$MLModelEntityMappings" -> ClassInfo(
      classOf[ModelMLModelEntityMappings],
      (id, container: LazyContainer, data: ModelData) => ModelMLModelEntityMappings(id, container, data), 
    ),
    "MLMappings$MLModelMappings" -> ClassInfo(
      classOf[ModelMLModelMappings],
      (id, container: LazyContainer, data: ModelData) => ModelMLModelMappings(id, container, data), 
    ),
    "MLMappings$TensorDimension" -> ClassInfo(
      classOf[ModelTensorDimension],
      (id, container: LazyContainer, data: ModelData) => ModelTensorDimension(id, container, data), 
    ),
    "MLMappings$TensorMappingElement" -> ClassInfo(
      classOf[ModelTensorMappingElement],
      (id, container: LazyContainer, data: ModelData) => ModelTensorMappingElement(id, container, data), 
    ),
    "Microflows$MLModelCallAction" -> ClassInfo(
      classOf[ModelMLModelCallAction],
      (id, container: LazyContainer, data: ModelData) => ModelMLModelCallAction(id, container, data), 
    ),
  )

}
