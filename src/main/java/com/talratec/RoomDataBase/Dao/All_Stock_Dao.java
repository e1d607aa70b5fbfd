/*
 * Reads, writes and counts all_stock rows, splitting them by the exact text in the category
 * column. Callers filter by 'normal', 'below_min_qty' or 'all_stock' only through these fixed
 * queries.
 */
package com.talratec.RoomDataBase.Dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.talratec.RoomDataBase.Entity.All_Stock;

import java.util.List;

@androidx.room.Dao
public interface All_Stock_Dao {

    @Query("SELECT * FROM all_stock")
    List<All_Stock> get_allstock();

    /**
     * With REPLACE, inserting an object whose id already exists overwrites that row, while an id
     * of 0 gets a newly generated id.
     */
    @Insert(onConflict = REPLACE)
    void insert(All_Stock all_stock);

    @Delete
    void Delete(All_Stock all_stock);

    @Update
    void Update(All_Stock all_stock);

    @Query("DELETE FROM all_stock")
    void delete();

    /**
     * Returns a list of at most one row, the one with the highest id, or an empty list when the
     * table is empty.
     */
    @Query("SELECT * FROM all_stock order by id DESC limit 1")
    List<All_Stock> loadlastTask();

    @Query("SELECT * FROM all_stock WHERE category= 'normal'")
    List<All_Stock> get_normalqty();

    @Query("SELECT * FROM all_stock WHERE category= 'below_min_qty'")
    List<All_Stock> get_blowminqty();

    /**
     * Counts only the rows whose category is exactly 'all_stock', not the whole table.
     */
    @Query("SELECT COUNT(category) FROM all_stock WHERE category ='all_stock'")
    int all_stock_count();

    @Query("SELECT COUNT(category) FROM all_stock WHERE category ='below_min_qty'")
    int below_min_qty_count();

    @Query("SELECT COUNT(category) FROM all_stock WHERE category ='normal'")
    int normal_qty_count();

}
