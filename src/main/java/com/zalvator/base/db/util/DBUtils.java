/*
 * Maps annotated entity classes onto SQLite. Fields marked @Column in a class and its direct
 * superclass become columns, @Id marks the key, and @Table gives the table name. createTable
 * builds and runs the CREATE TABLE statement, createContentValues turns an entity into values for
 * insert or update, and getPrimaryKeyValues and setPrimaryKeyFieldValue read the key and write a
 * new row id back. Booleans are stored as 1 or 0 and Dates as epoch milliseconds, which is how
 * EntityBuilder reads them back.
 */
package com.zalvator.base.db.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zalvator.base.db.annotation.Column;
import com.zalvator.base.db.annotation.Id;
import com.zalvator.base.db.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 注解ORM工具：建表、字段与ContentValues互转、主键读写
 */
public class DBUtils {

	public static void createTableByclass(SQLiteDatabase db, Class<?>... clazzs) {
		for (Class<?> clazz : clazzs) {
			createTable(db, clazz);
		}
	}

	/**
	 * 按@Table/@Column/@Id建表，主键自增时为 INTEGER PRIMARY KEY AUTOINCREMENT
	 */
	public static void createTable(SQLiteDatabase db, Class<?> clazz) {
		// The class must carry @Table, and every field passed on by joinField carries @Column.
		StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
				.append(clazz.getAnnotation(Table.class).tableName()).append(" (");
		// Only one superclass level is scanned; the class's own fields come first, which fixes the
		// column order.
		List<Field> fields = joinField(clazz.getDeclaredFields(), clazz.getSuperclass().getDeclaredFields());
		for (int i = 0; i < fields.size(); i++) {
			Field field = fields.get(i);
			Column column = field.getAnnotation(Column.class);
			// Example: an @Id(generatedId) field id followed by a String field name gives "id
			// INTEGER PRIMARY KEY AUTOINCREMENT, name " plus Column.TYPE_TEXT inside the
			// parentheses.
			sb.append(i > 0 ? ", " : "").append(column.columnName()).append(' ');
			if (field.isAnnotationPresent(Id.class) && isAutoIncrement(field)) {
				sb.append("INTEGER PRIMARY KEY AUTOINCREMENT");
				// An auto-increment key skips the type, length and the later PRIMARY KEY clause,
				// since its full definition is already written.
				continue;
			}
			// An explicit columnType wins; otherwise the type comes from the Java field type
			// through getColumnType.
			sb.append(column.columnType().length() > 0 ? column.columnType() : getColumnType(field.getType()));
			// A positive length adds it in parentheses after the type, for example "(20)".
			if (column.getLength() > 0) {
				sb.append('(').append(column.getLength()).append(')');
			}
			if (field.isAnnotationPresent(Id.class)) {
				sb.append(" PRIMARY KEY");
			}
		}
		String sql = sb.append(')').toString();
		SqlPrintUtils.printSql(sql);
		db.execSQL(sql);
	}

	public static void dropTable(SQLiteDatabase db, String table) {
		String sql = "DROP TABLE IF EXISTS " + table;
		SqlPrintUtils.printSql(sql);
		db.execSQL(sql);
	}

	/**
	 * 合并本类与父类的字段，只保留带@Column的
	 */
	public static List<Field> joinField(Field[] fields, Field[] superFields) {
		List<Field> list = new ArrayList<Field>();
		// Both arrays are walked in order; setAccessible lets private fields be read and written
		// by reflection later.
		for (Field[] array : new Field[][] { fields, superFields }) {
			for (Field field : array) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					list.add(field);
				}
			}
		}
		return list;
	}

	public static boolean isAutoIncrement(Field field) {
		Id id = field.getAnnotation(Id.class);
		return id != null && id.generatedId();
	}

	/**
	 * 组装ContentValues，自增主键由数据库生成，不写入
	 */
	public static <T> ContentValues createContentValues(T entity, List<Field> fields) {
		ContentValues values = new ContentValues();
		for (Field field : fields) {
			// The auto-increment key is left out so SQLite assigns it; an @Id without generatedId
			// is written like any other column.
			if (isAutoIncrement(field)) {
				continue;
			}
			String key = field.getAnnotation(Column.class).columnName();
			Object value;
			try {
				field.setAccessible(true);
				value = field.get(entity);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			if (value == null) {
				values.putNull(key);
			} else if (value instanceof Boolean) {
				values.put(key, (Boolean) value ? 1 : 0);
			} else if (value instanceof Date) {
				values.put(key, ((Date) value).getTime());
			} else if (value instanceof byte[]) {
				values.put(key, (byte[]) value);
			} else if (value instanceof Double || value instanceof Float) {
				values.put(key, ((Number) value).doubleValue());
			} else if (value instanceof Number) {
				values.put(key, ((Number) value).longValue());
			} else {
				// Anything else, such as String, Character or an enum, is stored through toString.
				values.put(key, value.toString());
			}
		}
		return values;
	}

	/**
	 * 读取@Id字段的值，没有主键时返回-1
	 */
	public static <T> long getPrimaryKeyValues(T entity) {
		Class<?> clazz = entity.getClass();
		for (Field field : joinField(clazz.getDeclaredFields(), clazz.getSuperclass().getDeclaredFields())) {
			if (field.isAnnotationPresent(Id.class)) {
				try {
					// Returns the first @Id field found, which must hold a non-null Number.
					return ((Number) field.get(entity)).longValue();
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		// -1 means the class and its superclass have no @Id field.
		return -1;
	}

	/**
	 * 插入后把行号写回主键字段
	 */
	public static <T> void setPrimaryKeyFieldValue(T entity, Field field, long rowId) {
		if (field == null) {
			return;
		}
		try {
			field.setAccessible(true);
			Class<?> type = field.getType();
			// A long row id is narrowed for int fields; fields of any other type are left
			// unchanged.
			if (type == int.class || type == Integer.class) {
				field.set(entity, (int) rowId);
			} else if (type == long.class || type == Long.class) {
				field.set(entity, rowId);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	static String getColumnType(Class<?> type) {
		if (type == String.class || type == char.class || type == Character.class) {
			return Column.TYPE_TEXT;
		} else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return Column.TYPE_DOUBLE;
		} else if (type == byte[].class) {
			return Column.TYPE_BLOB;
		} else if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
				|| type == Date.class) {
			return Column.TYPE_INTEGER;
		}
		// Any other type, such as an enum, is stored as text.
		return Column.TYPE_TEXT;
	}
}
