/*
 * Declares on a service class the keys of services that ServiceStarter must start first and pass
 * to its onStart.
 */
package com.cyvovel.ark.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ServiceDependency {
    Class<?>[] dependencies();
}
