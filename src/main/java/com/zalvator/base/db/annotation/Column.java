/*
 * Runtime field annotation giving a column name, an optional type string and a length, plus SQLite
 * type-name constants to use as columnType.
 */
package com.zalvator.base.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 列注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    public static final String TYPE_TEXT = "TEXT";
    public static final String TYPE_BLOB = "BLOB";
    /**
     * Several Java kinds share one SQLite type name: char uses TEXT, long, short, boolean, byte
     * and date use INTEGER, and float and double use REAL.
     */
    public static final String TYPE_CHAR = TYPE_TEXT;
    public static final String TYPE_INTEGER = "INTEGER";
    public static final String TYPE_LONG = "INTEGER";
    public static final String TYPE_FLOAT = "REAL";
    public static final String TYPE_DOUBLE = "REAL";
    public static final String TYPE_SHORT = "INTEGER";
    public static final String TYPE_BOOLEAN = "INTEGER";
    public static final String TYPE_BYTE = "INTEGER";
    public static final String TYPE_DATE = "INTEGER";
    /** 数据库字段列名 */
    public abstract String columnName();

    /** 数据库属性类型 */
    public abstract String columnType() default "";

    /** 列长度 */
    public abstract int getLength() default 0;
}
