/*
 * Generic table contract for rows of type T: it names a table and its primary key, creates the
 * table, builds blank rows, and offers query, insert, update and delete calls that return lists, a
 * Cursor or boolean outcomes.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.database.Cursor;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

public interface IDatabaseService<T> extends IProvider {

    String tablename();

    boolean createTable();

    long queryID();

    String primaryKey();

    T createNewRow();

    ArrayList<T>  queryAll();

    T queryWithID(long id);

    ArrayList<T> query(String selection);

    Cursor rawQuery(String sql);

    boolean insert(T t);

    boolean update(T t);

    boolean delete(T t);

    boolean delete(String sql, String[] whereValue);

    boolean deleteAll();

    boolean deletebyId(long id);
}
