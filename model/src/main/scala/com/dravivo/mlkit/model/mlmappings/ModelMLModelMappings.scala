/*
 * Model element holding optional input and output entity mappings, built by the companion apply
 * from stored model data.
 */
package com.dravivo.mlkit.model.mlmappings

import com.dravivo.modelstorage._
import java.util.UUID
 

case class ModelMLModelMappings(id: UUID, @ModelProperty(name="Input") input: Option[ModelMLModelEntityMappings], @ModelProperty(name="Output") output: Option[ModelMLModelEntityMappings], container: LazyContainer) extends ModelElement

object ModelMLModelMappings {
  /**
   * Keys "Input" and "Output" must match the field annotations.
   */
  def apply(id: UUID, container: LazyContainer, data: ModelData) = new ModelMLModelMappings(id, data[Option[ModelMLModelEntityMappings]]("Input"), data[Option[ModelMLModelEntityMappings]]("Output"), container)
}
