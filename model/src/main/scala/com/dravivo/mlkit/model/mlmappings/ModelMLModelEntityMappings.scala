/*
 * Model element pairing an optional entity name with tensor mapping elements, both read from
 * stored model data by property key.
 */
package com.dravivo.mlkit.model.mlmappings

import com.dravivo.modelstorage._
import java.util.UUID
 

case class ModelMLModelEntityMappings(id: UUID, @ModelProperty(name="Entity") entity: Option[String], @ModelProperty(name="Mappings", elementType=classOf[ModelTensorMappingElement]) mappings: IndexedSeq[ModelTensorMappingElement], container: LazyContainer) extends ModelElement

object ModelMLModelEntityMappings {
  def apply(id: UUID, container: LazyContainer, data: ModelData) = new ModelMLModelEntityMappings(id, data[Option[String]]("Entity"), data[IndexedSeq[ModelTensorMappingElement]]("Mappings"), container)
}
