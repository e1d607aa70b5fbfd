/*
 * Maps All_Stock objects to rows of the ALLStock table and back, using Room's adapter and query
 * helpers over one shared RoomDatabase. The constructor builds four reusable statements: insert,
 * delete by id, update by id, and delete of every row. Each write method wraps its statement in a
 * transaction that commits only if the statement returns without throwing. Each read method runs a
 * fixed SELECT, looks up column positions by name once, and copies every row into a new All_Stock.
 * The category values 'BELOW' and 'NORMAL' split the table for the filtered list and count
 * queries.
 */
package com.talratec.RoomDataBase.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratec.RoomDataBase.Entity.All_Stock;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class All_Stock_Dao_Impl implements All_Stock_Dao {
  // Database that every adapter and statement below is created against; every read and write goes
  // through it.
  private final RoomDatabase __db;

  // Insert statement built once in the constructor and reused for every call to insert, with fresh
  // values bound on each use.
  private final EntityInsertionAdapter<All_Stock> __insertionAdapterOfAll_Stock;

  // Delete statement keyed only on id, so the other fields of the passed object play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<All_Stock> __deletionAdapterOfAll_Stock;

  // Update statement that rewrites every column of the row whose id matches the passed object.
  private final EntityDeletionOrUpdateAdapter<All_Stock> __updateAdapterOfAll_Stock;

  // Statement that deletes every row. It is taken with acquire and handed back with release around
  // each single use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only builds the adapters and the shared statement, each supplying its SQL text and binding
  // rules; no query runs here.
  public All_Stock_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAll_Stock = new EntityInsertionAdapter<All_Stock>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object whose id was never set lets SQLite
        // choose the key, while a nonzero id is stored as given. For example, id 0 is inserted as
        // NULL and gets a new key, but id 7 is inserted as 7. With OR ABORT, a conflict such as an
        // existing id 7 makes the statement throw, and insert() then rolls back.
        return "INSERT OR ABORT INTO `ALLStock` (`id`,`RowID`,`itm_mst_stockno`,`itm_mst_costcenter`,`itm_mst_mstr_locn`,`itm_mst_desc`,`itm_mst_issue_price`,`itm_mst_ttl_oh`,`itm_det_part_deac_status`,`itm_det_minimum`,`itm_det_ttl_oh`,`category`,`itm_mst_issue_uom`,`itm_mst_account`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, All_Stock value) {
        // Bind positions follow the column order in the INSERT text, with id at 1 and
        // itm_mst_account at 14. Reordering either the columns or these calls without the other
        // writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // A null field is bound as SQL NULL rather than passed to bindString, so unset fields read
        // back as null in the query methods.
        if (value.getItm_mst_rowid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItm_mst_rowid());
        }
        if (value.getItm_mst_stockno() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItm_mst_stockno());
        }
        if (value.getItm_mst_costcenter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItm_mst_costcenter());
        }
        if (value.getItm_mst_mstr_locn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItm_mst_mstr_locn());
        }
        if (value.getItm_mst_desc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getItm_mst_desc());
        }
        // Price and quantity fields are bound as strings exactly as the object holds them, like
        // every other column except id.
        if (value.getItm_mst_issue_price() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItm_mst_issue_price());
        }
        if (value.getItm_mst_ttl_oh() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItm_mst_ttl_oh());
        }
        if (value.getItm_det_part_deac_status() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getItm_det_part_deac_status());
        }
        if (value.getItm_det_minimum() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItm_det_minimum());
        }
        if (value.getItm_det_ttl_oh() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getItm_det_ttl_oh());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCategory());
        }
        if (value.getItm_mst_issue_uom() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getItm_mst_issue_uom());
        }
        if (value.getItm_mst_account() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getItm_mst_account());
        }
      }
    };
    // Only the id is bound. If no row has that id, nothing is deleted and no error is raised.
    this.__deletionAdapterOfAll_Stock = new EntityDeletionOrUpdateAdapter<All_Stock>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ALLStock` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, All_Stock value) {
        // Fills the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAll_Stock = new EntityDeletionOrUpdateAdapter<All_Stock>(__db) {
      @Override
      public String createQuery() {
        // Position 1 sets id and position 15 selects the row by id. Both are bound from the same
        // getId, so the key is never changed and only the other thirteen columns take new values.
        // OR ABORT makes a constraint conflict throw instead of skipping the row.
        return "UPDATE OR ABORT `ALLStock` SET `id` = ?,`RowID` = ?,`itm_mst_stockno` = ?,`itm_mst_costcenter` = ?,`itm_mst_mstr_locn` = ?,`itm_mst_desc` = ?,`itm_mst_issue_price` = ?,`itm_mst_ttl_oh` = ?,`itm_det_part_deac_status` = ?,`itm_det_minimum` = ?,`itm_det_ttl_oh` = ?,`category` = ?,`itm_mst_issue_uom` = ?,`itm_mst_account` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, All_Stock value) {
        // Positions 1 to 14 repeat the insert binding exactly, so any column change must be made
        // in both adapters.
        stmt.bindLong(1, value.getId());
        if (value.getItm_mst_rowid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItm_mst_rowid());
        }
        if (value.getItm_mst_stockno() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItm_mst_stockno());
        }
        if (value.getItm_mst_costcenter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItm_mst_costcenter());
        }
        if (value.getItm_mst_mstr_locn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItm_mst_mstr_locn());
        }
        if (value.getItm_mst_desc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getItm_mst_desc());
        }
        if (value.getItm_mst_issue_price() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItm_mst_issue_price());
        }
        if (value.getItm_mst_ttl_oh() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItm_mst_ttl_oh());
        }
        if (value.getItm_det_part_deac_status() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getItm_det_part_deac_status());
        }
        if (value.getItm_det_minimum() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItm_det_minimum());
        }
        if (value.getItm_det_ttl_oh() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getItm_det_ttl_oh());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCategory());
        }
        if (value.getItm_mst_issue_uom() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getItm_mst_issue_uom());
        }
        if (value.getItm_mst_account() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getItm_mst_account());
        }
        // WHERE key, bound from the same value as position 1. A row whose id is not in the table
        // matches nothing and leaves the table unchanged.
        stmt.bindLong(15, value.getId());
      }
    };
    // This DELETE has no WHERE clause, so running it empties the whole table.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ALLStock";
        return _query;
      }
    };
  }

  // Commits only if the insert returns normally. If it throws, for example on an id conflict,
  // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the write
  // back.
  @Override
  public void insert(final All_Stock all_stock) {
    // Room throws here if this blocking call is made inside a suspending transaction. Every method
    // in this class runs the same check before it touches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAll_Stock.insert(all_stock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The row is chosen by all_stock.getId() alone. The count that handle returns is discarded, so
  // callers cannot tell whether any row was removed.
  @Override
  public void Delete(final All_Stock all_stock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAll_Stock.handle(all_stock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every field of all_stock over the stored row with the same id. An unsaved object with
  // id 0 matches only a row stored with id 0.
  @Override
  public void Update(final All_Stock all_stock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAll_Stock.handle(all_stock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes all rows in one statement inside a transaction.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and released in the finally block after
    // endTransaction, so it goes back to the shared slot even when executeUpdateDelete throws.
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

  // Returns every row in the order SQLite produces it, since the query has no ORDER BY.
  @Override
  public List<All_Stock> get_allstock() {
    final String _sql = "SELECT * FROM ALLStock";
    // The query takes 0 bound arguments. The pooled statement object is returned with release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT directly with no cancellation signal. The false flag asks for no copy of the
    // cursor, so rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow fails
      // at once if the table lacks a mapped column, rather than returning a wrong value for each
      // row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItmMstRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "RowID");
      final int _cursorIndexOfItmMstStockno = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_stockno");
      final int _cursorIndexOfItmMstCostcenter = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_costcenter");
      final int _cursorIndexOfItmMstMstrLocn = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_mstr_locn");
      final int _cursorIndexOfItmMstDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_desc");
      final int _cursorIndexOfItmMstIssuePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_issue_price");
      final int _cursorIndexOfItmMstTtlOh = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_ttl_oh");
      final int _cursorIndexOfItmDetPartDeacStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_part_deac_status");
      final int _cursorIndexOfItmDetMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_minimum");
      final int _cursorIndexOfItmDetTtlOh = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_ttl_oh");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfItmMstIssueUom = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_issue_uom");
      final int _cursorIndexOfItmMstAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_account");
      // The list is sized from the row count. An empty table yields an empty list, never null.
      final List<All_Stock> _result = new ArrayList<All_Stock>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final All_Stock _item;
        _item = new All_Stock();
        final int _tmpId;
        // id is read as an int even though it is bound with bindLong when written.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpItm_mst_rowid;
        // getString returns null for a SQL NULL, so a field stored as null comes back as null on
        // the object.
        _tmpItm_mst_rowid = _cursor.getString(_cursorIndexOfItmMstRowid);
        _item.setItm_mst_rowid(_tmpItm_mst_rowid);
        final String _tmpItm_mst_stockno;
        _tmpItm_mst_stockno = _cursor.getString(_cursorIndexOfItmMstStockno);
        _item.setItm_mst_stockno(_tmpItm_mst_stockno);
        final String _tmpItm_mst_costcenter;
        _tmpItm_mst_costcenter = _cursor.getString(_cursorIndexOfItmMstCostcenter);
        _item.setItm_mst_costcenter(_tmpItm_mst_costcenter);
        final String _tmpItm_mst_mstr_locn;
        _tmpItm_mst_mstr_locn = _cursor.getString(_cursorIndexOfItmMstMstrLocn);
        _item.setItm_mst_mstr_locn(_tmpItm_mst_mstr_locn);
        final String _tmpItm_mst_desc;
        _tmpItm_mst_desc = _cursor.getString(_cursorIndexOfItmMstDesc);
        _item.setItm_mst_desc(_tmpItm_mst_desc);
        final String _tmpItm_mst_issue_price;
        _tmpItm_mst_issue_price = _cursor.getString(_cursorIndexOfItmMstIssuePrice);
        _item.setItm_mst_issue_price(_tmpItm_mst_issue_price);
        final String _tmpItm_mst_ttl_oh;
        _tmpItm_mst_ttl_oh = _cursor.getString(_cursorIndexOfItmMstTtlOh);
        _item.setItm_mst_ttl_oh(_tmpItm_mst_ttl_oh);
        final String _tmpItm_det_part_deac_status;
        _tmpItm_det_part_deac_status = _cursor.getString(_cursorIndexOfItmDetPartDeacStatus);
        _item.setItm_det_part_deac_status(_tmpItm_det_part_deac_status);
        final String _tmpItm_det_minimum;
        _tmpItm_det_minimum = _cursor.getString(_cursorIndexOfItmDetMinimum);
        _item.setItm_det_minimum(_tmpItm_det_minimum);
        final String _tmpItm_det_ttl_oh;
        _tmpItm_det_ttl_oh = _cursor.getString(_cursorIndexOfItmDetTtlOh);
        _item.setItm_det_ttl_oh(_tmpItm_det_ttl_oh);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpItm_mst_issue_uom;
        _tmpItm_mst_issue_uom = _cursor.getString(_cursorIndexOfItmMstIssueUom);
        _item.setItm_mst_issue_uom(_tmpItm_mst_issue_uom);
        final String _tmpItm_mst_account;
        _tmpItm_mst_account = _cursor.getString(_cursorIndexOfItmMstAccount);
        _item.setItm_mst_account(_tmpItm_mst_account);
        // Each row becomes a new All_Stock, so the objects in the list share no state with each
        // other or with objects passed to the write methods.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether the loop finishes or a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<All_Stock> get_blowminqty() {
    // Keeps only rows whose category equals the literal BELOW. Rows with any other value, or NULL,
    // are left out here and are counted by below_min_qty_count under the same rule.
    final String _sql = "SELECT * FROM ALLStock where category='BELOW'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same read path as get_allstock; only the WHERE clause differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItmMstRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "RowID");
      final int _cursorIndexOfItmMstStockno = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_stockno");
      final int _cursorIndexOfItmMstCostcenter = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_costcenter");
      final int _cursorIndexOfItmMstMstrLocn = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_mstr_locn");
      final int _cursorIndexOfItmMstDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_desc");
      final int _cursorIndexOfItmMstIssuePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_issue_price");
      final int _cursorIndexOfItmMstTtlOh = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_ttl_oh");
      final int _cursorIndexOfItmDetPartDeacStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_part_deac_status");
      final int _cursorIndexOfItmDetMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_minimum");
      final int _cursorIndexOfItmDetTtlOh = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_ttl_oh");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfItmMstIssueUom = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_issue_uom");
      final int _cursorIndexOfItmMstAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_account");
      // An empty list is returned when no row has category BELOW.
      final List<All_Stock> _result = new ArrayList<All_Stock>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final All_Stock _item;
        _item = new All_Stock();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpItm_mst_rowid;
        _tmpItm_mst_rowid = _cursor.getString(_cursorIndexOfItmMstRowid);
        _item.setItm_mst_rowid(_tmpItm_mst_rowid);
        final String _tmpItm_mst_stockno;
        _tmpItm_mst_stockno = _cursor.getString(_cursorIndexOfItmMstStockno);
        _item.setItm_mst_stockno(_tmpItm_mst_stockno);
        final String _tmpItm_mst_costcenter;
        _tmpItm_mst_costcenter = _cursor.getString(_cursorIndexOfItmMstCostcenter);
        _item.setItm_mst_costcenter(_tmpItm_mst_costcenter);
        final String _tmpItm_mst_mstr_locn;
        _tmpItm_mst_mstr_locn = _cursor.getString(_cursorIndexOfItmMstMstrLocn);
        _item.setItm_mst_mstr_locn(_tmpItm_mst_mstr_locn);
        final String _tmpItm_mst_desc;
        _tmpItm_mst_desc = _cursor.getString(_cursorIndexOfItmMstDesc);
        _item.setItm_mst_desc(_tmpItm_mst_desc);
        final String _tmpItm_mst_issue_price;
        _tmpItm_mst_issue_price = _cursor.getString(_cursorIndexOfItmMstIssuePrice);
        _item.setItm_mst_issue_price(_tmpItm_mst_issue_price);
        final String _tmpItm_mst_ttl_oh;
        _tmpItm_mst_ttl_oh = _cursor.getString(_cursorIndexOfItmMstTtlOh);
        _item.setItm_mst_ttl_oh(_tmpItm_mst_ttl_oh);
        final String _tmpItm_det_part_deac_status;
        _tmpItm_det_part_deac_status = _cursor.getString(_cursorIndexOfItmDetPartDeacStatus);
        _item.setItm_det_part_deac_status(_tmpItm_det_part_deac_status);
        final String _tmpItm_det_minimum;
        _tmpItm_det_minimum = _cursor.getString(_cursorIndexOfItmDetMinimum);
        _item.setItm_det_minimum(_tmpItm_det_minimum);
        final String _tmpItm_det_ttl_oh;
        _tmpItm_det_ttl_oh = _cursor.getString(_cursorIndexOfItmDetTtlOh);
        _item.setItm_det_ttl_oh(_tmpItm_det_ttl_oh);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpItm_mst_issue_uom;
        _tmpItm_mst_issue_uom = _cursor.getString(_cursorIndexOfItmMstIssueUom);
        _item.setItm_mst_issue_uom(_tmpItm_mst_issue_uom);
        final String _tmpItm_mst_account;
        _tmpItm_mst_account = _cursor.getString(_cursorIndexOfItmMstAccount);
        _item.setItm_mst_account(_tmpItm_mst_account);
        // Rows are built with the same column-to-setter mapping as get_allstock, so a column
        // change must be repeated in every read method.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<All_Stock> get_normalqty() {
    // Keeps only rows whose category is NORMAL. A row with some other category, or NULL, appears
    // in neither filtered list. For example, with 10 rows of which 3 are BELOW, 5 NORMAL and 2
    // NULL, this returns 5, get_blowminqty returns 3, and get_allstock returns all 10.
    final String _sql = "SELECT * FROM ALLStock where category='NORMAL'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItmMstRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "RowID");
      final int _cursorIndexOfItmMstStockno = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_stockno");
      final int _cursorIndexOfItmMstCostcenter = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_costcenter");
      final int _cursorIndexOfItmMstMstrLocn = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_mstr_locn");
      final int _cursorIndexOfItmMstDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_desc");
      final int _cursorIndexOfItmMstIssuePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_issue_price");
      final int _cursorIndexOfItmMstTtlOh = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_ttl_oh");
      final int _cursorIndexOfItmDetPartDeacStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_part_deac_status");
      final int _cursorIndexOfItmDetMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_minimum");
      final int _cursorIndexOfItmDetTtlOh = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_ttl_oh");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfItmMstIssueUom = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_issue_uom");
      final int _cursorIndexOfItmMstAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_account");
      // An empty list is returned when no row has category NORMAL.
      final List<All_Stock> _result = new ArrayList<All_Stock>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final All_Stock _item;
        _item = new All_Stock();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpItm_mst_rowid;
        _tmpItm_mst_rowid = _cursor.getString(_cursorIndexOfItmMstRowid);
        _item.setItm_mst_rowid(_tmpItm_mst_rowid);
        final String _tmpItm_mst_stockno;
        _tmpItm_mst_stockno = _cursor.getString(_cursorIndexOfItmMstStockno);
        _item.setItm_mst_stockno(_tmpItm_mst_stockno);
        final String _tmpItm_mst_costcenter;
        _tmpItm_mst_costcenter = _cursor.getString(_cursorIndexOfItmMstCostcenter);
        _item.setItm_mst_costcenter(_tmpItm_mst_costcenter);
        final String _tmpItm_mst_mstr_locn;
        _tmpItm_mst_mstr_locn = _cursor.getString(_cursorIndexOfItmMstMstrLocn);
        _item.setItm_mst_mstr_locn(_tmpItm_mst_mstr_locn);
        final String _tmpItm_mst_desc;
        _tmpItm_mst_desc = _cursor.getString(_cursorIndexOfItmMstDesc);
        _item.setItm_mst_desc(_tmpItm_mst_desc);
        final String _tmpItm_mst_issue_price;
        _tmpItm_mst_issue_price = _cursor.getString(_cursorIndexOfItmMstIssuePrice);
        _item.setItm_mst_issue_price(_tmpItm_mst_issue_price);
        final String _tmpItm_mst_ttl_oh;
        _tmpItm_mst_ttl_oh = _cursor.getString(_cursorIndexOfItmMstTtlOh);
        _item.setItm_mst_ttl_oh(_tmpItm_mst_ttl_oh);
        final String _tmpItm_det_part_deac_status;
        _tmpItm_det_part_deac_status = _cursor.getString(_cursorIndexOfItmDetPartDeacStatus);
        _item.setItm_det_part_deac_status(_tmpItm_det_part_deac_status);
        final String _tmpItm_det_minimum;
        _tmpItm_det_minimum = _cursor.getString(_cursorIndexOfItmDetMinimum);
        _item.setItm_det_minimum(_tmpItm_det_minimum);
        final String _tmpItm_det_ttl_oh;
        _tmpItm_det_ttl_oh = _cursor.getString(_cursorIndexOfItmDetTtlOh);
        _item.setItm_det_ttl_oh(_tmpItm_det_ttl_oh);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpItm_mst_issue_uom;
        _tmpItm_mst_issue_uom = _cursor.getString(_cursorIndexOfItmMstIssueUom);
        _item.setItm_mst_issue_uom(_tmpItm_mst_issue_uom);
        final String _tmpItm_mst_account;
        _tmpItm_mst_account = _cursor.getString(_cursorIndexOfItmMstAccount);
        _item.setItm_mst_account(_tmpItm_mst_account);
        _result.add(_item);
      }
      // The list holds only NORMAL rows, each built by the same field copy as the other read
      // methods.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) always yields exactly one row, so moveToFirst succeeds and getInt(0) reads the total.
  // The 0 fallback only covers a cursor that unexpectedly has no rows.
  @Override
  public int all_stock_count() {
    final String _sql = "SELECT COUNT(*) FROM ALLStock";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the single unnamed COUNT(*) column, so it is read by position, not by name.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int below_min_qty_count() {
    // Counts the same rows that get_blowminqty returns. An empty table, or no BELOW rows, gives 0.
    final String _sql = "SELECT COUNT(*) FROM ALLStock  where category='BELOW'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int normal_qty_count() {
    // Counts the same rows that get_normalqty returns. Together with below_min_qty_count it can
    // total less than all_stock_count when some rows have another category or NULL.
    final String _sql = "SELECT COUNT(*) FROM ALLStock  where category='NORMAL'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<All_Stock> loadlastTask() {
    // Descending order with LIMIT 1 picks the row with the highest id. The list holds at most one
    // element and is empty when the table has no rows.
    final String _sql = "SELECT * FROM ALLStock ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same read path as the other list queries, with the ordering and limit applied by SQLite
    // before any row reaches the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItmMstRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "RowID");
      final int _cursorIndexOfItmMstStockno = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_stockno");
      final int _cursorIndexOfItmMstCostcenter = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_costcenter");
      final int _cursorIndexOfItmMstMstrLocn = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_mstr_locn");
      final int _cursorIndexOfItmMstDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_desc");
      final int _cursorIndexOfItmMstIssuePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_issue_price");
      final int _cursorIndexOfItmMstTtlOh = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_ttl_oh");
      final int _cursorIndexOfItmDetPartDeacStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_part_deac_status");
      final int _cursorIndexOfItmDetMinimum = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_minimum");
      final int _cursorIndexOfItmDetTtlOh = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_det_ttl_oh");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfItmMstIssueUom = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_issue_uom");
      final int _cursorIndexOfItmMstAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "itm_mst_account");
      // getCount is 0 or 1 here because of LIMIT 1.
      final List<All_Stock> _result = new ArrayList<All_Stock>(_cursor.getCount());
      // The loop runs at most once. Each field is copied just as in get_allstock.
      while(_cursor.moveToNext()) {
        final All_Stock _item;
        _item = new All_Stock();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpItm_mst_rowid;
        _tmpItm_mst_rowid = _cursor.getString(_cursorIndexOfItmMstRowid);
        _item.setItm_mst_rowid(_tmpItm_mst_rowid);
        final String _tmpItm_mst_stockno;
        _tmpItm_mst_stockno = _cursor.getString(_cursorIndexOfItmMstStockno);
        _item.setItm_mst_stockno(_tmpItm_mst_stockno);
        final String _tmpItm_mst_costcenter;
        _tmpItm_mst_costcenter = _cursor.getString(_cursorIndexOfItmMstCostcenter);
        _item.setItm_mst_costcenter(_tmpItm_mst_costcenter);
        final String _tmpItm_mst_mstr_locn;
        _tmpItm_mst_mstr_locn = _cursor.getString(_cursorIndexOfItmMstMstrLocn);
        _item.setItm_mst_mstr_locn(_tmpItm_mst_mstr_locn);
        final String _tmpItm_mst_desc;
        _tmpItm_mst_desc = _cursor.getString(_cursorIndexOfItmMstDesc);
        _item.setItm_mst_desc(_tmpItm_mst_desc);
        final String _tmpItm_mst_issue_price;
        _tmpItm_mst_issue_price = _cursor.getString(_cursorIndexOfItmMstIssuePrice);
        _item.setItm_mst_issue_price(_tmpItm_mst_issue_price);
        final String _tmpItm_mst_ttl_oh;
        _tmpItm_mst_ttl_oh = _cursor.getString(_cursorIndexOfItmMstTtlOh);
        _item.setItm_mst_ttl_oh(_tmpItm_mst_ttl_oh);
        final String _tmpItm_det_part_deac_status;
        _tmpItm_det_part_deac_status = _cursor.getString(_cursorIndexOfItmDetPartDeacStatus);
        _item.setItm_det_part_deac_status(_tmpItm_det_part_deac_status);
        final String _tmpItm_det_minimum;
        _tmpItm_det_minimum = _cursor.getString(_cursorIndexOfItmDetMinimum);
        _item.setItm_det_minimum(_tmpItm_det_minimum);
        final String _tmpItm_det_ttl_oh;
        _tmpItm_det_ttl_oh = _cursor.getString(_cursorIndexOfItmDetTtlOh);
        _item.setItm_det_ttl_oh(_tmpItm_det_ttl_oh);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpItm_mst_issue_uom;
        _tmpItm_mst_issue_uom = _cursor.getString(_cursorIndexOfItmMstIssueUom);
        _item.setItm_mst_issue_uom(_tmpItm_mst_issue_uom);
        final String _tmpItm_mst_account;
        _tmpItm_mst_account = _cursor.getString(_cursorIndexOfItmMstAccount);
        _item.setItm_mst_account(_tmpItm_mst_account);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query whether the one-row read finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
