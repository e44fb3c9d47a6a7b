/*
 * Tests the ModelClassMap registry in two ways. One test builds a call action from handwritten
 * data and compares it with the case class constructed directly. The other runs every registered
 * factory on generated data and checks that each constructor parameter holds the expected value.
 * Parameters annotated with ModelProperty are filled from the data under that name. Parameters
 * without the annotation must hold the id if their type is UUID, and the container otherwise.
 */
package com.dravivo.mlkit.model

import com.dravivo.mlkit.model.microflows.ModelMLModelCallAction
import com.dravivo.mlkit.model.mlmappings.ModelTensorType
import com.dravivo.model.microflows.ModelErrorHandlingType
import com.dravivo.modelstorage.{LazyContainer, ModelData, ModelProperty}
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ModelClassMapTest {
  private val container = new LazyContainer

  @Test
  def buildsARegisteredElementFromItsData(): Unit = {
    val id = UUID.randomUUID()
    val data = new ModelData(Map(
      "MlMappingDocument" -> Some("Module.Mapping"),
      "InputVariableName" -> "input",
      "VariableName" -> "result",
      "ErrorHandlingType" -> ModelErrorHandlingType("Abort")))
    val action = ModelClassMap.classes("Microflows$MLModelCallAction").factory(id, container, data)
    assertEquals(ModelMLModelCallAction(id, Some("Module.Mapping"), "input", "result", ModelErrorHandlingType("Abort"), container), action)
  }

  @Test
  def eachFactoryBuildsItsClassAndReadsEachFieldUnderItsPropertyName(): Unit = {
    // The registry must hold exactly 6 entries, so registering a new type means updating this
    // count.
    assertEquals(6, ModelClassMap.classes.size)
    for ((typeName, info) <- ModelClassMap.classes) {
      // The annotations are read from the first constructor's parameters. Their order is taken to
      // match productElement order.
      val fields = info.elementClass.getConstructors.head.getParameters.toSeq
      // Only annotated parameters get sample data, keyed by property name.
      val properties = fields.flatMap(field => Option(field.getAnnotation(classOf[ModelProperty]))
        .map(property => property.name -> sample(field.getType, property.name))).toMap
      val id = UUID.randomUUID()
      val element = info.factory(id, container, new ModelData(properties))
      assertEquals(info.elementClass, element.getClass, typeName)
      for ((field, index) <- fields.zipWithIndex) {
        val expected = Option(field.getAnnotation(classOf[ModelProperty])).map(property => properties(property.name))
          .getOrElse(if (field.getType == classOf[UUID]) id else container)
        // The cast to Product assumes every registered class is a case class.
        assertEquals(expected, element.asInstanceOf[Product].productElement(index), s"$typeName.${field.getName}")
      }
    }
  }

  /** A value of the field's type that differs for each property name. */
  private def sample(fieldType: Class[_], name: String): Any = fieldType match {
    // hashCode makes each Int sample depend on its property name. A field type with no case here
    // throws MatchError, so a new field type needs a case added.
    case t if t == classOf[Int] => name.hashCode
    case t if t == classOf[String] => s"$name value"
    case t if t == classOf[Option[_]] => Some(s"$name value")
    case t if t == classOf[IndexedSeq[_]] => IndexedSeq(s"$name value")
    case t if t == classOf[ModelTensorType] => ModelTensorType(name)
    case t if t == classOf[ModelErrorHandlingType] => ModelErrorHandlingType(name)
  }
}
