/*
 * Builds readable SQL text from the arguments of insert, update, delete and query calls and writes
 * it to the log under one shared tag; nothing is executed. Every value and where argument is
 * wrapped in single quotes as text, whatever its type. Update, delete and query fill each "?" in
 * order. The query variant reads the statement from the cursor by reflection.
 */
package com.zalvator.base.db.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteQuery;
import android.text.TextUtils;

import com.zalvator.base.util.Logg;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;

public class SqlPrintUtils {

	public static String TAG = "SqlPrintUtils";

	public static void printInsertSql(String table_name,ContentValues cv){
		if(table_name == null || cv == null)
			return;
		StringBuilder sb = new StringBuilder("INSERT INTO ");
		StringBuilder values = new StringBuilder(" VALUES (");
		sb.append(table_name);
		sb.append("(");
		Set<String> keys = cv.keySet();
		Iterator<String> iterator = keys.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			i ++;
			String key = iterator.next();
			sb.append(key);
			values.append("'").append(cv.get(key)).append("'");
			// The comma goes only between items, so keys a,b with values 1,2 give "(a,b) VALUES
			// ('1','2')", in the key set's iteration order.
			if(i < keys.size()){
				sb.append(",");
				values.append(",");
			}
		}
		sb.append(")").append(values).append(")");
		Logg.i(TAG, sb.toString());
	}

	public static void printUpdateSql(String table_name,ContentValues cv,String where,String[] whereArgs){
		if(table_name == null || cv == null)
			return;
		StringBuilder sb = new StringBuilder("UPDATE ");
		sb.append(table_name).append(" SET ");
		Set<String> keys = cv.keySet();
		Iterator<String> iterator = keys.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			i ++;
			String key = iterator.next();
			sb.append(key).append("=").append("'").append(cv.get(key)).append("'");
			if(i < keys.size()){
				sb.append(",");
			}
		}
		// WHERE is logged only when both the where text and at least one argument exist; a where
		// clause with no arguments is dropped from the output.
		if(!TextUtils.isEmpty(where) && whereArgs != null && whereArgs.length>0){
			String str = new StringBuilder(sb.toString()).append(" WHERE ").append(where).toString();
			for (int j = 0; j < whereArgs.length; j++) {
				// Placeholders are filled left to right. quoteReplacement keeps "$" or "\" in an
				// argument literal. Surplus arguments are ignored and surplus "?" remain.
				str = str.replaceFirst("\\?", Matcher.quoteReplacement("'"+whereArgs[j]+"'"));
			}
			Logg.i(TAG, str);
		}else{
			Logg.i(TAG, sb.toString());
		}
	}

	public static void printQuerySql(Cursor cursor,String[] whereArgs) {
		if (cursor == null)
			return;
		StringBuilder sb = new StringBuilder();

		// The SQL text is read from the cursor's private mQuery field
		try {
			SQLiteCursor sqLiteCursor = (SQLiteCursor) cursor;
			Field field;
			field = sqLiteCursor.getClass().getDeclaredField("mQuery");
			field.setAccessible(true);
			SQLiteQuery query = (SQLiteQuery) field.get(sqLiteCursor);
			String sql = query.toString();
			// Keeps the trimmed text after the first colon of the query's string form. If the cast
			// or field lookup fails, the trace is printed and an empty string is logged.
			sb.append(sql.substring(sql.indexOf(":") + 1).trim());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(whereArgs!=null){
			String str = sb.toString();
			for (int j = 0; j < whereArgs.length; j++) {
				str = str.replaceFirst("\\?", Matcher.quoteReplacement("'"+whereArgs[j]+"'"));
			}
			Logg.i(TAG, str);
		}else{
			Logg.i(TAG, sb.toString());
		}
	}

	public static void printDeleteSql(String table_name,String where,String[] whereArgs) {
		if (table_name == null)
			return;
		StringBuilder sb = new StringBuilder("DELETE FROM ");
		sb.append(table_name);
		if(!TextUtils.isEmpty(where) && whereArgs != null && whereArgs.length>0){
			String str = new StringBuilder(sb.toString()).append(" WHERE ").append(where).toString();
			for (int j = 0; j < whereArgs.length; j++) {
				str = str.replaceFirst("\\?", Matcher.quoteReplacement("'"+whereArgs[j]+"'"));
			}
			Logg.i(TAG, str);
		}else{
			Logg.i(TAG, sb.toString());
		}
	}

	public static void printSql(String sql){
		if (sql == null)
			return;
		Logg.i(TAG, sql);
	}



}
