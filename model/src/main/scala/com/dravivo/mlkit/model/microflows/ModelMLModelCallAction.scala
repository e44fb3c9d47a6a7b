/*
 * Builds a microflow action that calls an ML model from stored model data, reading four named
 * properties by key into typed fields and keeping the lazy container alongside them.
 */
package com.dravivo.mlkit.model.microflows

import com.dravivo.model.microflows.{ModelErrorHandlingType, ModelMicroflowAction}
import com.dravivo.modelstorage.{LazyContainer, ModelData, ModelProperty}
import java.util.UUID

object ModelMLModelCallAction {

  /**
   * Each key read here matches the ModelProperty name on the field it fills.
   */
  def apply(id: UUID, container: LazyContainer, data: ModelData): ModelMLModelCallAction =
    ModelMLModelCallAction(id,
      data("MlMappingDocument"),
      data("InputVariableName"),
      data("VariableName"),
      data("ErrorHandlingType"),
      container
    )

}

case class ModelMLModelCallAction(id: UUID,

  @ModelProperty(name="MlMappingDocument")
  mlMappingDocument: Option[String],

  @ModelProperty(name="InputVariableName")
  inputVariableName: String,

  @ModelProperty(name="VariableName")
  outputVariableName: String,

  @ModelProperty(name="ErrorHandlingType")
  errorHandlingType: ModelErrorHandlingType,

  container: LazyContainer
) extends ModelMicroflowAction
