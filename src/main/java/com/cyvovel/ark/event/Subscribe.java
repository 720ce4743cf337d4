/*
 * Marks subscriber methods, or a class to supply defaults, with tags, thread mode and priority;
 * each default value counts as unset when EventBus resolves them.
 */
package com.cyvovel.ark.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Subscribe {

    String[] tags() default {""};

    ThreadMode threadMode() default ThreadMode.Invalid;

    int priority() default -1;
}
