/*
 * Turns a Cursor into entities. For each row it creates an instance through the no-argument
 * constructor and sets every @Column field, from the class and its direct superclass, whose column
 * is present and not NULL, converting by the field's type. The conversions mirror DBUtils: a
 * non-zero integer becomes true, a long becomes a Date, and a blob stays a byte array.
 */
package com.zalvator.base.db.util;

import android.database.Cursor;

import com.zalvator.base.db.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 把查询结果的每一行按@Column列名填充成实体
 */
public class EntityBuilder {

	public static <T> List<T> buildQueryList(Class<T> clazz, Cursor cursor) throws Exception {
		List<T> list = new ArrayList<T>();
		List<Field> fields = DBUtils.joinField(clazz.getDeclaredFields(), clazz.getSuperclass().getDeclaredFields());
		// The class must declare a no-argument constructor; setAccessible lets it be private.
		Constructor<T> constructor = clazz.getDeclaredConstructor();
		constructor.setAccessible(true);
		// Reads from the cursor's current position to the end and leaves the cursor open.
		while (cursor.moveToNext()) {
			T entity = constructor.newInstance();
			for (Field field : fields) {
				int index = cursor.getColumnIndex(field.getAnnotation(Column.class).columnName());
				// A column missing from the result or holding NULL leaves the field at its
				// default, such as 0, false or null.
				if (index != -1 && !cursor.isNull(index)) {
					field.set(entity, getValue(cursor, index, field.getType()));
				}
			}
			list.add(entity);
		}
		return list;
	}

	private static Object getValue(Cursor cursor, int index, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == short.class || type == Short.class) {
			return cursor.getShort(index);
		} else if (type == byte.class || type == Byte.class) {
			return (byte) cursor.getInt(index);
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type == char.class || type == Character.class) {
			// Keeps only the first character of the stored text.
			return cursor.getString(index).charAt(0);
		} else if (type == Date.class) {
			return new Date(cursor.getLong(index));
		} else if (type == byte[].class) {
			return cursor.getBlob(index);
		}
		// Strings and any type not listed above are read as text.
		return cursor.getString(index);
	}
}
