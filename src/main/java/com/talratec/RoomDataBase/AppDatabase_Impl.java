/*
 * Room's database implementation: createOpenHelper passes a RoomOpenHelper delegate at schema
 * version 4, which creates, drops and opens the two tables, to the SQLite helper factory from the
 * configuration. onOpen keeps the opened database and starts change tracking on both tables, and
 * clearAllTables deletes their rows. The two DAO getters build their implementations on first call
 * and reuse them afterwards.
 */
package com.talratec.RoomDataBase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talratec.RoomDataBase.Dao.All_Stock_Dao;
import com.talratec.RoomDataBase.Dao.All_Stock_Dao_Impl;
import com.talratec.RoomDataBase.Dao.Employee_list_Dao;
import com.talratec.RoomDataBase.Dao.Employee_list_Dao_Impl;

import java.util.HashMap;

/**
 * The Room implementation of AppDatabase, written by hand in the form Room.databaseBuilder looks
 * up. It creates the two tables that the DAO implementations read and write: emp_mst, and
 * ALLStock with its RowID column.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set without a lock; volatile makes an instance written by one thread visible to the others.
   */
  private volatile Employee_list_Dao _employeeListDao;

  private volatile All_Stock_Dao _allStockDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with version 4, and the two identity strings after it are checked
    // against the identity stored in the database when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emp_mst` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emp_mst_empl_id` TEXT, `emp_mst_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ALLStock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `RowID` TEXT, `itm_mst_stockno` TEXT, `itm_mst_costcenter` TEXT, `itm_mst_mstr_locn` TEXT, `itm_mst_desc` TEXT, `itm_mst_issue_price` TEXT, `itm_mst_ttl_oh` TEXT, `itm_det_part_deac_status` TEXT, `itm_det_minimum` TEXT, `itm_det_ttl_oh` TEXT, `category` TEXT, `itm_mst_issue_uom` TEXT, `itm_mst_account` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `emp_mst`");
        _db.execSQL("DROP TABLE IF EXISTS `ALLStock`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Validation reports success without inspecting the tables, so a column mismatch with the
        // entities is not detected here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "talratec-stock-4", "talratec-stock-4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped; the two table names are the ones whose changes the
    // tracker watches.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "emp_mst", "ALLStock");
  }

  @Override
  public void clearAllTables() {
    // Gets a writable database from the open helper, opening the file first if it is not yet open.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    _db.execSQL("DELETE FROM `emp_mst`");
    _db.execSQL("DELETE FROM `ALLStock`");
  }

  @Override
  public Employee_list_Dao employee_list_dao() {
    if (_employeeListDao == null) {
      _employeeListDao = new Employee_list_Dao_Impl(this);
    }
    return _employeeListDao;
  }

  @Override
  public All_Stock_Dao all_stock_dao() {
    if (_allStockDao == null) {
      _allStockDao = new All_Stock_Dao_Impl(this);
    }
    return _allStockDao;
  }
}
