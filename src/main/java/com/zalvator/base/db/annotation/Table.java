/*
 * Runtime class annotation naming the table; BaseDao reads tableName() only when this annotation
 * is present on the entity.
 */
package com.zalvator.base.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    public abstract String tableName() default "";
}
