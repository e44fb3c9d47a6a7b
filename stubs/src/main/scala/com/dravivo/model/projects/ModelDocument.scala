// Stand-in for the host's model: an element that is a document of a project.
package com.dravivo.model.projects

import com.dravivo.modelstorage.ModelElement

trait ModelDocument extends ModelElement
