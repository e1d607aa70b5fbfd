/*
 * Declares the emp_mst queries: read all rows, insert one, clear the table and fetch the row with
 * the lowest id.
 */
package com.talratec.RoomDataBase.Dao;

import androidx.room.Insert;
import androidx.room.Query;

import com.talratec.RoomDataBase.Entity.Employee_list;

import java.util.List;

@androidx.room.Dao
public interface Employee_list_Dao {

    @Query("SELECT * FROM emp_mst")
    List<Employee_list> get_emp_mst();

    @Insert
    void insert(Employee_list oraganisation_table);

    @Query("DELETE FROM emp_mst")
    void delete();

    /**
     * Returns rows, not a number: at most one, the lowest id, and an empty list when the table is
     * empty.
     */
    @Query("SELECT * FROM emp_mst ORDER BY id LIMIT 1")
    List<Employee_list> emp_mst_count();



}
