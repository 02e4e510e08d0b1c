package com.zalvator.base.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键注解
 * @描述: 映射数据库主键（该字段必须为数字）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
	/** 主键是否自增，true=自增；false=不自增*/
	public abstract boolean generatedId() default true;
}
