/*
 * Holds one ML mapping document as an immutable record, whose four stored fields are tied to
 * property keys by ModelProperty annotations, and builds it from ModelData through a companion
 * factory.
 */
package com.dravivo.mlkit.model.mlmappings

import com.dravivo.model.projects.ModelDocument
import com.dravivo.modelstorage._
import java.util.UUID
 

case class ModelMLMappingDocument(id: UUID, @ModelProperty(name="MlModelFileName") mlModelFileName: String, @ModelProperty(name="MlModelMappings") mlModelMappings: Option[ModelMLModelMappings], @ModelProperty(name="Name") name: String, @ModelProperty(name="QualifiedName") qualifiedName: String, container: LazyContainer) extends ModelDocument

object ModelMLMappingDocument {
  /**
   * Reads each field from data under the same key as its annotation on the case class, so a
   * renamed key must change in both places; MlModelMappings is read as an Option.
   */
  def apply(id: UUID, container: LazyContainer, data: ModelData) = new ModelMLMappingDocument(id, data[String]("MlModelFileName"), data[Option[ModelMLModelMappings]]("MlModelMappings"), data[String]("Name"), data[String]("QualifiedName"), container)
}
