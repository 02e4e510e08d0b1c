package com.zalvator.base.db.dao;

import android.content.ContentValues;

import java.util.List;

/**
 * 数据库操作接口
 */
public interface IBaseDao<T> {

    /**
     * Returns the new row id, or -1 if nothing was inserted. On success the id is also written
     * into the entity's key field.
     */
    public long insert(T entity);

    /**
     * All rows go in one transaction. Returns the row id of the last row, or -1 for an empty list.
     */
    public long insert(List<T> entity);

    /**
     * 根据主键更新或者插入，主键对应的记录存在则更新，否则插入
     * @param entity
     * @return
     */
    public long insertOrUpdateById(T entity);

    /**
     * 更新或者插入
     * @param whereClause
     * @param whereArgs
     * @param entity
     * @return
     */
    public long insertOrUpdate(String whereClause, String[] whereArgs, T entity);

    /**
     * 更新或者插入,根据主键更新指定列
     * @param entity 实体对象，与主键相同的，更新，否则，插入
     * @param specialColumeName 需要更新的列
     * @return
     */
    public long insertOrUpdateSpecialColumeById(T entity, String... specialColumeName);

    /**
     * 更新或者插入,更新指定列之外的列
     * @param entity 实体对象，与主键相同的，更新，否则，插入
     * @param exceptColumeName 不需要更新的列
     * @return
     */
    public long insertOrUpdateExceptColumeNameById(T entity, String... exceptColumeName);

    /**
     * 更新或者插入,根据条件更新指定列
     * @param whereClause
     * @param whereArgs
     * @param entity
     * @param specialColumeName 需要更新的列
     * @return
     */
    public long insertOrUpdateSpecialColume(String whereClause, String[] whereArgs, T entity, String... specialColumeName);

    /**
     * 更新或者插入,根据条件更新指定列之外的列
     * @param whereClause
     * @param whereArgs
     * @param entity
     * @param exceptColumeName 不需要更新的列
     * @return
     */
    public long insertOrUpdateExceptColumeName(String whereClause, String[] whereArgs, T entity, String... exceptColumeName);

    /**
     * 根据主键删除数据
     * @param entity
     */
    public void deleteById(T entity);

    /**
     * 根据条件删除
     * @param whereClause
     * @param whereArgs
     */
    public void delete(String whereClause, String[] whereArgs);

    /** 删除全部数据 */
    public void deleteAll();

    /**
     * 根据主键更新所有属性项
     * @param entity
     * @return
     */
    public int updateById(T entity);

    /**
     * 根据主键更新指定属性项
     * @param entity
     * @param specialColumeName 所要更新的属性（列名）
     */
    public int updateSpecialColumeById(T entity, String... specialColumeName);

    /**
     * 根据主键更新其他的属性项
     * @param entity
     * @param exceptColumeName 所要不更新的属性（列名）
     * @return
     */
    public int updateExceptColumeById(T entity, String... exceptColumeName);

    /**
     * 根据条件更新所有属性项
     * @param whereClause
     * @param whereArgs
     * @param entity
     * @return
     */
    public int update(String whereClause, String[] whereArgs, T entity);

    /**
     * 根据条件更新指定属性项
     * @param whereClause
     * @param whereArgs
     * @param entity
     * @param specialColumeName 所要更新的属性（列名）
     */
    public int updateSpecialColume(String whereClause, String[] whereArgs, T entity, String... specialColumeName);

    /**
     * 根据条件更新其他的属性项
     * @param whereClause
     * @param whereArgs
     * @param entity
     * @param exceptColumeName 所要不更新的属性（列名）
     * @return
     */
    public int updateExceptColume(String whereClause, String[] whereArgs, T entity, String... exceptColumeName);

    /**
     * Values are written as given. Returns the number of rows changed, or -1 when the call was
     * refused or failed.
     */
    public int update(ContentValues values, String whereClause, String[] whereArgs);

    /** 根据ID查询该实体 */
    public T queryById(T entity);

    /** 根据条件查询所有的，这里面只需要写 where后面的东西 */
    public List<T> query(String selection, String[] selectionArgs);

    /**
     * orderBy is the ORDER BY clause without the keyword, e.g. "name DESC".
     */
    public List<T> query(String selection, String[] selectionArgs, String orderBy);

    /**
     * Returns null when selectionArgs is null or empty, and also when the query fails.
     */
    public List<T> query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit);

    /**
     * Returns the first matching row, or null when there is none.
     */
    public T queryUnique(String selection, String[] selectionArgs);

    public T queryUnique(String selection, String[] selectionArgs, String orderBy);

    public T queryUnique(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit);

    /** 查询所有的 */
    public List<T> queryAll();


    /**
     * 判断对象是否存在，存在则返回查到的第一条
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public T isExist(String whereClause, String[] whereArgs);
}
