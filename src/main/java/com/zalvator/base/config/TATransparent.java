/*
 * Runtime-visible marker annotation for fields; it has no attributes, so only its presence
 * matters.
 */
package com.zalvator.base.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TATransparent {
}
