/*
 * Maps entities of one annotated class onto a single SQLite table through reflection: a subclass
 * fixes the entity type, and ini reads its @Table name, its fields and its @Id column. Every CRUD
 * call then builds ContentValues or a where clause from that data. Each CRUD operation gets its
 * own handle from the helper and closes it in finally through close. The by-id variants turn the
 * entity's key into "idColumn=?" and delegate to the where-clause variants, and the except-column
 * variants first turn an exclusion list into an inclusion list. Exceptions are caught and printed,
 * and callers see -1, null or no effect instead.
 */
package com.zalvator.base.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvator.base.db.annotation.Column;
import com.zalvator.base.db.annotation.Id;
import com.zalvator.base.db.annotation.Table;
import com.zalvator.base.db.util.DBUtils;
import com.zalvator.base.db.util.EntityBuilder;
import com.zalvator.base.db.util.SqlPrintUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述：Dao操作基类,使用泛型
 */
public class BaseDao<T> implements IBaseDao<T> {
    protected static final int TYPE_CREATE = 0;
    protected static final int TYPE_UPDATE = 1;

    /**
     * Source of every handle; each operation asks it for a handle and closes that handle before
     * returning.
     */
    private SQLiteOpenHelper mHelper;
    /**
     * Assigned only by getReadableDatabase and getWritableDatabase; the CRUD methods work on local
     * handles instead.
     */
    private SQLiteDatabase db;
    /**
     * Entity class taken from the subclass's type argument in ini; EntityBuilder uses it to turn
     * cursor rows into objects.
     */
    private Class<T> clazz = null;

    /** 表名 */
    protected String tableName;
    /** 主键ID在数据库中列名*/
    protected String idColumnName;
    /** 主键是否自增，true=自增；false=不自增*/
    protected boolean isAutoIncrement;
    /** 主键ID字段*/
    protected Field primaryKeyField;
    /**
     * Fields of the entity class joined with those of its direct superclass; this is the default
     * column set written on insert and update.
     */
    private List<Field> allFields;

    /**
     * Must run on a subclass that names a concrete type argument, for example class UserDao
     * extends BaseDao<User>, because ini reads that argument by reflection.
     */
    public BaseDao(SQLiteOpenHelper helper) {
        ini(helper);
    }

    /**
     * 1、拿到T的真实class对象
     * 2、根据clazz的注解获取表名
     * 3、拿到所有字段，包括父类
     * 4、初始化id的相关信息
     *
     * @param helper
     */
    private void ini(SQLiteOpenHelper helper) {
        this.mHelper = helper;
        //1、拿到T的真实class对象
        ParameterizedType type = (ParameterizedType) super.getClass().getGenericSuperclass();
        // getClass() is the runtime subclass, so its generic superclass is BaseDao<User> and
        // argument 0 is User; a plain BaseDao instance has no ParameterizedType superclass and the
        // cast above fails.
        clazz = (Class<T>) type.getActualTypeArguments()[0];
        //2、根据clazz的注解获取表名
        if (clazz.isAnnotationPresent(Table.class)) {
            Table table = clazz.getAnnotation(Table.class);
            // Without @Table, tableName stays null; with it, even the empty default is used as
            // given.
            tableName = table.tableName();
        }
        //3、拿到所有字段，包括父类
        allFields = DBUtils.joinField(clazz.getDeclaredFields(), clazz.getSuperclass()
                .getDeclaredFields());
        //4、初始化id的相关信息
        for (Field field : allFields) {
            // Only the first @Id field counts, and it must also carry @Column, whose name becomes
            // the key column in every by-id where clause.
            if (field.isAnnotationPresent(Id.class)) {
                Column column = field.getAnnotation(Column.class);
                idColumnName = column.columnName();
                isAutoIncrement = DBUtils.isAutoIncrement(field);
                primaryKeyField = field;
                break;
            }
        }
    }

    /**
     * 添加一个实体到数据库，插入成功后把行号写回主键
     * @param entity
     * @return
     */
    @Override
    public long insert(T entity) {
        // Stays -1 for a null entity or an exception; otherwise holds what SQLiteDatabase.insert
        // returned, which is itself -1 on failure.
        long id = -1;
        if (entity != null) {
            SQLiteDatabase db = null;
            try {
                db = mHelper.getReadableDatabase();
                // 2、组装数据
                ContentValues values = DBUtils.createContentValues(entity, allFields);
                // 3、执行插入
                SqlPrintUtils.printInsertSql(tableName, values);
                id = db.insert(tableName, null, values);
                // 4、设置主键
                if (id != -1) {
                    // Writes the new row id back into the key field, so a later updateById or
                    // deleteById on the same object targets this row.
                    DBUtils.setPrimaryKeyFieldValue(entity, primaryKeyField, id);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }finally{
                close(db, null);
            }
        }
        return id;
    }

    @Override
    public long insert(List<T> entity) {
        // Ends as the row id of the last element inserted; an empty list leaves it at -1.
        long id = -1;
        if (entity != null) {
            SQLiteDatabase db = null;
            try {
                db = mHelper.getReadableDatabase();
                // All rows share one transaction: if any element throws, setTransactionSuccessful
                // is skipped and endTransaction rolls every insert back.
                db.beginTransaction();
                for (T t : entity) {
                    // 2、组装数据
                    ContentValues values = DBUtils.createContentValues(t, allFields);
                    // 3、执行插入
                    SqlPrintUtils.printInsertSql(tableName, values);
                    // Unlike the single-entity insert, the generated ids are not written back into
                    // the elements.
                    id = db.insert(tableName, null, values);
                }
                db.setTransactionSuccessful();
            }catch (Exception e) {
                // Reports failure for the whole batch, since the rollback also undoes rows
                // inserted before the error.
                id = -1;
                e.printStackTrace();
            }finally{
                // endTransaction must come before close, and only when a handle was actually
                // obtained.
                if (db != null) {
                    db.endTransaction();
                }
                close(db, null);
            }
        }
        return id;
    }

    @Override
    public long insertOrUpdateById(T entity) {
        // With no column names the varargs array is empty, which the update path treats as "write
        // every column".
        return insertOrUpdateSpecialColumeById(entity);
    }

    @Override
    public long insertOrUpdate(String whereClause, String[] whereArgs, T entity) {
        return insertOrUpdateSpecialColume(whereClause, whereArgs, entity);
    }

    @Override
    public long insertOrUpdateSpecialColumeById(T entity, String... specialColumeName) {
        long id = -1;
        if(entity != null){
            // Example: an id column named _id and a key value of 5 give whereClause "_id=?" and
            // whereArgs {"5"}.
            long idValue = DBUtils.getPrimaryKeyValues(entity);
            String whereClause = idColumnName + "=?";
            String[] whereArgs = new String[] { String.valueOf(idValue) };
            id = insertOrUpdateSpecialColume(whereClause, whereArgs, entity, specialColumeName);
        }
        return id;
    }

    @Override
    public long insertOrUpdateSpecialColume(String whereClause, String[] whereArgs, T entity,
                                            String... specialColumeName) {
        long id = -1;
        if(entity != null){
            SQLiteDatabase db = null;
            try {
                db = mHelper.getReadableDatabase();
                // isExist returns null both when no row matches and when the lookup throws, and
                // either case leads to an insert.
                T existing = isExist(whereClause, whereArgs);
                if (existing == null) {
                    // insert gets and closes its own handle; only this branch sets the result, so
                    // the update branch returns -1 and its row count is dropped.
                    id = insert(entity);
                } else {
                    updateSpecialColume(whereClause, whereArgs, entity, specialColumeName);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }finally{
                close(db, null);
            }
        }
        return id;
    }

    @Override
    public long insertOrUpdateExceptColumeNameById(T entity, String... exceptColumeName) {
        // Turns the exclusion list into the column names to keep; see getSpecialColume for the
        // shape of that array.
        String[] specialColumeName = getSpecialColume(allFields, exceptColumeName);
        return insertOrUpdateSpecialColumeById(entity, specialColumeName);
    }

    @Override
    public long insertOrUpdateExceptColumeName(String whereClause, String[] whereArgs, T entity,
                                               String... exceptColumeName) {
        String[] specialColumeName = getSpecialColume(allFields, exceptColumeName);
        return insertOrUpdateSpecialColume(whereClause, whereArgs, entity, specialColumeName);
    }

    @Override
    public void deleteById(T entity) {
        if (entity != null) {
            long idValue = DBUtils.getPrimaryKeyValues(entity);
            String whereClause = idColumnName + "=?";
            delete(whereClause, new String[] { String.valueOf(idValue) });
        }
    }

    @Override
    public void delete(String whereClause, String[] whereArgs) {
        // A null or empty clause deletes nothing; removing every row goes through deleteAll.
        if (whereClause != null && whereClause != null && whereClause.length() != 0) {
            SQLiteDatabase db = null;
            try {
                db = mHelper.getReadableDatabase();
                SqlPrintUtils.printDeleteSql(tableName, whereClause, whereArgs);
                db.delete(tableName, whereClause, whereArgs);
            }catch (Exception e) {
                e.printStackTrace();
            }finally{
                close(db, null);
            }
        }
    }

    @Override
    public void deleteAll() {
        // A DELETE with no WHERE removes every row but keeps the table.
        String deleteAllSql = "DELETE FROM " + tableName;
        SQLiteDatabase db = null;
        try {
            db = mHelper.getReadableDatabase();
            SqlPrintUtils.printSql(deleteAllSql);
            db.execSQL(deleteAllSql);
        }catch (Exception e) {
            e.printStackTrace();
        }finally{
            close(db, null);
        }
    }

    @Override
    public int updateById(T entity) {
        return updateSpecialColumeById(entity);
    }

    @Override
    public int updateSpecialColumeById(T entity, String... specialColumeName) {
        // -1 means a null entity or an exception; otherwise it is the count db.update returned,
        // which is 0 when no row has this key.
        int count = -1;
        SQLiteDatabase db = null;
        if (entity != null) {
            try {
                db = mHelper.getReadableDatabase();
                long idValue = DBUtils.getPrimaryKeyValues(entity);
                String whereClause = idColumnName + "=?";
                ContentValues createContentValues;
                // 更新指定列
                if (specialColumeName != null && specialColumeName.length > 0) {
                    List<Field> specialField = getSpecialField(allFields, specialColumeName);
                    createContentValues = DBUtils.createContentValues(entity, specialField);
                } else {
                    createContentValues = DBUtils.createContentValues(entity, allFields);
                }
                String[] whereArgs = new String[] { String.valueOf(idValue) };
                SqlPrintUtils.printUpdateSql(tableName, createContentValues, whereClause, whereArgs);
                count = db.update(tableName, createContentValues, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                close(db, null);
            }
        }
        return count;
    }

    @Override
    public int updateExceptColumeById(T entity, String... exceptColumeName) {
        String[] specialColume = getSpecialColume(allFields, exceptColumeName);
        return updateSpecialColumeById(entity, specialColume);
    }

    @Override
    public int update(String whereClause, String[] whereArgs, T entity) {
        return updateSpecialColume(whereClause, whereArgs, entity);
    }

    @Override
    public int updateSpecialColume(String whereClause, String[] whereArgs, T entity,
                                   String... specialColumeName) {
        int count = -1;
        SQLiteDatabase db = null;
        if (whereClause != null && whereClause != null && entity != null) {
            try {
                db = mHelper.getReadableDatabase();
                ContentValues createContentValues;
                // 更新指定列
                if (specialColumeName != null && specialColumeName.length > 0) {
                    List<Field> specialField = getSpecialField(allFields, specialColumeName);
                    createContentValues = DBUtils.createContentValues(entity, specialField);
                } else {
                    createContentValues = DBUtils.createContentValues(entity, allFields);
                }
                SqlPrintUtils.printUpdateSql(tableName, createContentValues, whereClause, whereArgs);
                count = db.update(tableName, createContentValues, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                close(db, null);
            }
        }
        return count;
    }

    @Override
    public int updateExceptColume(String whereClause, String[] whereArgs, T entity,
                                  String... exceptColumeName) {
        String[] specialColume = getSpecialColume(allFields, exceptColumeName);
        return updateSpecialColume(whereClause, whereArgs, entity, specialColume);
    }

    @Override
    public int update(ContentValues values, String whereClause, String[] whereArgs) {
        int count = -1;
        SQLiteDatabase db = null;
        // The caller's values are passed through unchanged; null values or a null or empty clause
        // skip the update and return -1.
        if (values != null && whereClause != null && whereClause != null && whereClause.length() != 0) {
            try {
                db = mHelper.getReadableDatabase();
                SqlPrintUtils.printUpdateSql(tableName, values, whereClause, whereArgs);
                count = db.update(tableName, values, whereClause, whereArgs);
            }catch (Exception e) {
                e.printStackTrace();
            }finally {
                close(db, null);
            }
        }
        return count;
    }

    @Override
    public T queryById(T entity) {
        T t = null;
        if (entity != null) {
            long idValue = DBUtils.getPrimaryKeyValues(entity);
            String whereClause = idColumnName + "=?";
            // Returns the first match or null; the key is compared as the decimal string of the
            // long value.
            List<T> list = query(whereClause, new String[] { String.valueOf(idValue) });
            if (list != null && list.size() > 0) {
                t = list.get(0);
            }
        }
        return t;
    }

    @Override
    public List<T> query(String selection, String[] selectionArgs) {
        return query(selection, selectionArgs, null);
    }

    @Override
    public List<T> query(String selection, String[] selectionArgs, String sortOrder) {
        return query(null, selection, selectionArgs, null, null, sortOrder, null);
    }

    @Override
    public List<T> query(String[] columns, String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy, String limit) {
        // A selection with no arguments is rejected with null, so a condition without a ?
        // placeholder never reaches the database here; queryAll is the unfiltered path.
        if (selection == null || selectionArgs == null || selectionArgs.length == 0) {
            return null;
        }
        List<T> arrayList = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = mHelper.getReadableDatabase();
            cursor = db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            // The cursor is read into clazz instances here, before close runs in finally.
            arrayList = EntityBuilder.buildQueryList(clazz, cursor);
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs in finally before close, so it sees the cursor still open, or null if the query
            // failed.
            SqlPrintUtils.printQuerySql(cursor, selectionArgs);
            close(db, cursor);
        }
        return arrayList;
    }

    @Override
    public T queryUnique(String selection, String[] selectionArgs) {
        return queryUnique(selection, selectionArgs, null);
    }

    @Override
    public T queryUnique(String selection, String[] selectionArgs, String sortOrder) {
        return queryUnique(null, selection, selectionArgs, null, null, sortOrder, null);
    }

    @Override
    public T queryUnique(String[] columns, String selection, String[] selectionArgs, String groupBy,
                         String having, String orderBy, String limit) {
        T t = null;
        // Unless limit is given, every matching row is built and only the first is kept.
        List<T> list = query(columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        if (list != null && list.size() > 0) {
            t = list.get(0);
        }
        return t;
    }

    @Override
    public List<T> queryAll() {
        // rawQuery with no arguments, so the empty-argument check in query does not apply.
        StringBuilder sb = new StringBuilder("select * from ").append(tableName);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<T> arrayList = null;
        try {
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(sb.toString(), null);
            arrayList = EntityBuilder.buildQueryList(clazz, cursor);
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            close(db, cursor);
        }
        return arrayList;
    }

    @Override
    public T isExist(String whereClause, String[] whereArgs) {
        // Same argument rule as query: a missing clause or no arguments gives null without
        // touching the database.
        if (whereClause == null || whereArgs == null || whereArgs.length == 0) {
            return null;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = mHelper.getReadableDatabase();
            cursor = db.query(tableName, null, whereClause, whereArgs, null, null, null);
            List<T> list = EntityBuilder.buildQueryList(clazz, cursor);
            // Exceptions here are swallowed without printing, so a failed lookup looks the same as
            // no match.
            if(list.size()>0){
                return list.get(0);
            }
        }catch (Exception ignored) {
        }finally{
            close(db, cursor);
        }
        return null;
    }

    /**
     * Closes the cursor before the database that produced it; either may be null when a call
     * failed before obtaining it.
     */
    public void close(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null){
            cursor.close();
        }
        if (db != null){
            db.close();
        }
    }

    /**
     * Stores the handle in the db field and returns it; no BaseDao method closes a handle obtained
     * this way.
     */
    public SQLiteDatabase getReadableDatabase() {
        db = mHelper.getReadableDatabase();
        return db;
    }

    public SQLiteDatabase getWritableDatabase() {
        db = mHelper.getWritableDatabase();
        return db;
    }

    private static List<Field> getSpecialField(List<Field> allFields, String... specialColumeName) {
        if (specialColumeName != null) {
            ArrayList<Field> list = new ArrayList<Field>();
            for (Field field : allFields) {
                Column column = field.getAnnotation(Column.class);
                for (String string : specialColumeName) {
                    if (column.columnName().equals(string)) {
                        list.add(field);
                    }
                }
            }
            allFields = list;
        }
        return allFields;
    }

    /**
     * Returns an array as long as allFields in which slot i holds field i's column name, or null
     * if that column is excluded. Example: columns id, name, age with exclusion name give {"id",
     * null, "age"}, and getSpecialField then skips the null slot. A null exclusion array returns
     * null, which the update path treats as all columns.
     */
    private static String[] getSpecialColume(List<Field> allFields, String... exceptColumeName) {
        if (exceptColumeName != null) {
            int length = allFields.size();
            String[] specialColumeName = new String[length];
            for (int i = 0; i < length; i++) {
                Field field = allFields.get(i);
                Column column = field.getAnnotation(Column.class);
                // 只保留不在排除列表中的列名
                boolean excepted = false;
                for (String string : exceptColumeName) {
                    if (column.columnName().equals(string)) {
                        excepted = true;
                    }
                }
                if (!excepted) {
                    specialColumeName[i] = column.columnName();
                }
            }
            return specialColumeName;
        }
        return null;
    }

}
