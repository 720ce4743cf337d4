// Stand-in for com.b.a.a.b_2, the obfuscated twin of Gson's @SerializedName (element a() = value()).
// The adapter com.b.a.f reads it through a FieldNamingStrategy, so annotated fields map to JSON names.
package com.b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2 {
    /** The JSON name of the field. */
    String a();
}
