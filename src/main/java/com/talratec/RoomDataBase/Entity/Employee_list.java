package com.talratec.RoomDataBase.Entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "emp_mst")
public class Employee_list implements Serializable {

    /**
     * Leave this at 0 before inserting, so the nullif(?, 0) binding makes SQLite assign the id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "emp_mst_empl_id")
    private String emp_mst_empl_id;

    @ColumnInfo(name = "emp_mst_name")
    private String emp_mst_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmp_mst_empl_id() {
        return emp_mst_empl_id;
    }

    public void setEmp_mst_empl_id(String emp_mst_empl_id) {
        this.emp_mst_empl_id = emp_mst_empl_id;
    }

    public String getEmp_mst_name() {
        return emp_mst_name;
    }

    public void setEmp_mst_name(String emp_mst_name) {
        this.emp_mst_name = emp_mst_name;
    }
}
