/*
 * Runtime-visible annotation for methods or fields that carries a configuration entry name and a
 * default value, both empty unless given.
 */
package com.zalvator.base.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface TAField {

    /**配置项名称*/
    public String name() default "";

    /**默认值*/
    public String defaultValue() default "";

}
