// Stand-in for the host's model storage: marks the property name that a field is stored under. It is
// Java because a Scala annotation can't be read through Java reflection at run time, as the storage does.
package com.dravivo.modelstorage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModelProperty {
    String name();

    /** The element type of a sequence, which erasure hides at run time. */
    Class<?> elementType() default Object.class;
}
