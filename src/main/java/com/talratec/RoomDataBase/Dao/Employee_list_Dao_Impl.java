/*
 * Implements the emp_mst DAO against the Room runtime. A reusable insertion adapter binds each
 * Employee_list to an INSERT, a shared statement clears the table, and each query maps cursor
 * columns back into new Employee_list objects. Each write runs in a transaction that is committed
 * only if the statement succeeds. Every cursor, query or statement that is acquired is closed or
 * released in a finally block, so a failure does not leak it.
 */
package com.talratec.RoomDataBase.Dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratec.RoomDataBase.Entity.Employee_list;

import java.util.ArrayList;
import java.util.List;

public final class Employee_list_Dao_Impl implements Employee_list_Dao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Employee_list> __insertionAdapterOfEmployee_list;

    /**
     * Shared so that repeated deletes reuse one statement. It must be released after each use,
     * which delete does in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;


    public Employee_list_Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEmployee_list = new EntityInsertionAdapter<Employee_list>(__db) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a new id: a fresh
                // Employee_list with id 0 gets the next row id, while id 7 is stored as 7. OR
                // ABORT makes a duplicate id fail with an exception instead of replacing the row.
                return "INSERT OR ABORT INTO `emp_mst` (`id`,`emp_mst_empl_id`,`emp_mst_name`) VALUES (nullif(?, 0),?,?)";

            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Employee_list value) {

                // The indexes follow the placeholders in createQuery: 1 is id, 2 the employee id,
                // 3 the name. Reordering the columns there means reordering these binds.
                stmt.bindLong(1, value.getId());

                // Null strings go in as SQL NULL through bindNull, so bindString is only given
                // non-null values.
                if (value.getEmp_mst_empl_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEmp_mst_empl_id());
                }

                if (value.getEmp_mst_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEmp_mst_name());
                }
            }
        };


        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String _query = "DELETE FROM emp_mst";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Employee_list employee_list) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfEmployee_list.insert(employee_list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        // The statement is released in finally, so it is free for the next call even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public List<Employee_list> get_emp_mst() {
        final String _sql = "SELECT * FROM emp_mst";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once, before the loop, and getColumnIndexOrThrow
            // throws if the table lacks one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEmpMstEmplId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_mst_empl_id");
            final int _cursorIndexOfEmpMstName = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_mst_name");
            // An empty table gives an empty list, never null.
            final List<Employee_list> _result = new ArrayList<Employee_list>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Employee_list _item;
                _item = new Employee_list();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpEmp_mst_empl_id;
                // A NULL column comes back as null and is stored unchanged.
                _tmpEmp_mst_empl_id = _cursor.getString(_cursorIndexOfEmpMstEmplId);
                _item.setEmp_mst_empl_id(_tmpEmp_mst_empl_id);
                final String _tmpEmp_mst_name;
                _tmpEmp_mst_name = _cursor.getString(_cursorIndexOfEmpMstName);
                _item.setEmp_mst_name(_tmpEmp_mst_name);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Employee_list> emp_mst_count() {
        // Uses the same mapping as get_emp_mst, but ORDER BY id with LIMIT 1 keeps only the lowest
        // id. For example, ids 3, 5 and 9 give a one-item list holding id 3.
        final String _sql = "SELECT * FROM emp_mst ORDER BY id LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEmpMstEmplId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_mst_empl_id");
            final int _cursorIndexOfEmpMstName = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_mst_name");
            final List<Employee_list> _result = new ArrayList<Employee_list>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Employee_list _item;
                _item = new Employee_list();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpEmp_mst_empl_id;
                _tmpEmp_mst_empl_id = _cursor.getString(_cursorIndexOfEmpMstEmplId);
                _item.setEmp_mst_empl_id(_tmpEmp_mst_empl_id);
                final String _tmpEmp_mst_name;
                _tmpEmp_mst_name = _cursor.getString(_cursorIndexOfEmpMstName);
                _item.setEmp_mst_name(_tmpEmp_mst_name);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
