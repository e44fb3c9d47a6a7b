/*
 * Builds a sample ML mapping document and a model call action, then prints both. Each element is
 * made by looking up its type name in ModelClassMap and running that type's factory. Child
 * elements are built first so that their parents can hold them as values. The action points to the
 * document only through the string that matches the document's QualifiedName.
 */
package com.dravivo.examples

import com.dravivo.mlkit.model.ModelClassMap
import com.dravivo.mlkit.model.mlmappings.ModelTensorType
import com.dravivo.model.microflows.ModelErrorHandlingType
import com.dravivo.modelstorage.{LazyContainer, ModelData, ModelElement}
import java.util.UUID

/**
 * The host's part: the model storage builds each element by its "Module$Type" name through
 * ModelClassMap, from an id, its container and its stored data, bottom up.
 */
object ModelExample {
  /**
   * One container is shared by every element built here.
   */
  private val container = new LazyContainer

  /**
   * Looking up a name that is not registered throws NoSuchElementException. Each call gets a fresh
   * random UUID.
   */
  private def build(typeName: String, data: (String, Any)*): ModelElement =
    ModelClassMap.classes(typeName).factory(UUID.randomUUID(), container, new ModelData(data.toMap))

  def main(args: Array[String]): Unit = {
    // Dimensions of 1 and 4 give the tensor a 1×4 shape.
    val rows = build("MLMappings$TensorDimension", "Dimension" -> 1)
    val columns = build("MLMappings$TensorDimension", "Dimension" -> 4)
    // The same two dimension elements appear in both TensorShape and StaticTensorShape.
    val tensor = build("MLMappings$TensorMappingElement",
      "TensorName" -> "input",
      "TensorType" -> ModelTensorType("Float"),
      "TensorShape" -> IndexedSeq(rows, columns),
      "StaticTensorShape" -> IndexedSeq(rows, columns),
      "Attribute" -> Some("Features"))
    val entityMappings = build("MLMappings$MLModelEntityMappings",
      "Entity" -> Some("Shop.Measurement"),
      "Mappings" -> IndexedSeq(tensor))
    // Only an input mapping is given, so Output is None.
    val modelMappings = build("MLMappings$MLModelMappings", "Input" -> Some(entityMappings), "Output" -> None)
    val document = build("MLMappings$MLMappingDocument",
      "MlModelFileName" -> "classifier.onnx",
      "MlModelMappings" -> Some(modelMappings),
      "Name" -> "ClassifierMapping",
      "QualifiedName" -> "Shop.ClassifierMapping")
    // "Shop.ClassifierMapping" here matches the document's QualifiedName above.
    val action = build("Microflows$MLModelCallAction",
      "MlMappingDocument" -> Some("Shop.ClassifierMapping"),
      "InputVariableName" -> "Measurement",
      "VariableName" -> "Prediction",
      "ErrorHandlingType" -> ModelErrorHandlingType("Abort"))

    println(s"document: $document")
    println(s"action:   $action")
  }
}
