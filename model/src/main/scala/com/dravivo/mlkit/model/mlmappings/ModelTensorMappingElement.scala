/*
 * Describes one tensor mapping: its name, element type, two sequences of dimension elements and an
 * optional attribute. The companion apply reads each field from ModelData under the same key that
 * the matching ModelProperty annotation names, so renaming a key in one place needs the same
 * change in the other.
 */
package com.dravivo.mlkit.model.mlmappings

import java.{util => ju}

import com.dravivo.modelstorage.{LazyContainer, ModelData, ModelElement, ModelProperty}

object ModelTensorMappingElement {

  def apply(id: ju.UUID, container: LazyContainer, data: ModelData): ModelTensorMappingElement = {
    new ModelTensorMappingElement(
      id = id,
      tensorName = data[String]("TensorName"),
      tensorType = data[ModelTensorType]("TensorType"),
      tensorShape = data[IndexedSeq[ModelTensorDimension]]("TensorShape"),
      staticTensorShape = data[IndexedSeq[ModelTensorDimension]]("StaticTensorShape"),
      attribute = data[Option[String]]("Attribute"),
      container = container)
  }

}

/**
 * The two shape sequences name their elementType in the annotation because the IndexedSeq element
 * type is erased on the JVM at runtime.
 */
case class ModelTensorMappingElement(
  id: ju.UUID,
  @ModelProperty(name = "TensorName")
  tensorName: String,
  @ModelProperty(name = "TensorType")
  tensorType: ModelTensorType,
  @ModelProperty(name = "TensorShape", elementType = classOf[ModelTensorDimension])
  tensorShape: IndexedSeq[ModelTensorDimension],
  @ModelProperty(name = "StaticTensorShape", elementType = classOf[ModelTensorDimension])
  staticTensorShape: IndexedSeq[ModelTensorDimension],
  @ModelProperty(name = "Attribute")
  attribute: Option[String],
  container: LazyContainer
) extends ModelElement
