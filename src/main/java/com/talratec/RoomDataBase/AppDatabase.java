/*
 * Declares the Room database over the emp_mst and all_stock tables and hands out one DAO for each.
 * Room builds the concrete class behind these abstract methods.
 */
package com.talratec.RoomDataBase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.talratec.RoomDataBase.Dao.All_Stock_Dao;
import com.talratec.RoomDataBase.Dao.Employee_list_Dao;
import com.talratec.RoomDataBase.Entity.All_Stock;
import com.talratec.RoomDataBase.Entity.Employee_list;

/**
 * A column change to either entity needs the version raised past 4, because Room checks the stored
 * schema when it opens.
 */
@Database(entities ={Employee_list.class,All_Stock.class},version = 4, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract Employee_list_Dao employee_list_dao();




    public abstract All_Stock_Dao all_stock_dao();

}
