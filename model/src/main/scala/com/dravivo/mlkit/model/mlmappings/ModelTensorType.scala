package com.dravivo.mlkit.model.mlmappings

/**
 * The element type of a tensor, by the name that the model storage gives it.
 */
case class ModelTensorType(name: String)
