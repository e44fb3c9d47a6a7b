/*
 * Builds a model element holding one integer tensor dimension from stored model data, read under
 * the same "Dimension" key that the field's annotation names.
 */
package com.dravivo.mlkit.model.mlmappings

import java.{util => ju}

import com.dravivo.modelstorage.{LazyContainer, ModelData, ModelElement, ModelProperty}

object ModelTensorDimension {

  /**
   * Only the dimension comes from the data; the id and container are passed through as given.
   */
  def apply(id: ju.UUID, container: LazyContainer, data: ModelData): ModelTensorDimension = {
    new ModelTensorDimension(
      id = id,
      dimension = data[Int]("Dimension"),
      container = container)
  }

}

case class ModelTensorDimension(
  id: ju.UUID,
  @ModelProperty(name = "Dimension")
  dimension: Int,
  container: LazyContainer
) extends ModelElement
