/*
 * Runtime annotation for fields, parameters and methods holding an int id, which is -1 when none
 * is given.
 */
package com.zalvator.base.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
public @interface ResInject {

	public abstract int id() default -1;
}
