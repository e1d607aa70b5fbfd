/*
 * Copies the rows returned by all_stock_dao().get_blowminqty() into AllStock models, shows them
 * through an RDB adapter and puts their count in the header. initializeListeners must run before
 * the copy loop because it creates rdb around arrayList, which the loop then fills and onCreate
 * notifies. Picking a row opens StockMasterDetails with the stock number and an origin tag and
 * finishes this screen.
 */
package com.talratec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talratec.Adapter.RDB;
import com.talratec.Modal.AllStock;
import com.talratec.RoomDataBase.DatabaseClient;
import com.talratec.RoomDataBase.Entity.All_Stock;
import com.talratec.Utility.MyDividerItemDecoration;

import java.util.ArrayList;

/**
 * Lists the locally stored stock that is below its minimum, the rows the Dashboard counts. A row
 * opens its details; back returns to the Dashboard.
 */
public class StockBelowMinQuantity extends AppCompatActivity implements RDB.RDBAdapterListener {
    SharedPreferences pref;
    TextView etika, tv_below_min_qty;
    ImageView iv_back;
    RecyclerView rv_belowmin;
    RDB rdb;
    /**
     * Shared with the RDB adapter created in initializeListeners; it is filled once, in onCreate.
     */
    ArrayList<AllStock> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_below_min_quantity);
        initializeWidgets();
        initializeListeners();
        // A synchronous Room query on the main thread, allowed by the way DatabaseClient builds
        // the database.
        for (All_Stock all_stock : DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                .all_stock_dao()
                .get_blowminqty()) {
            AllStock allStock = new AllStock();
            allStock.setItm_mst_rowid(all_stock.getItm_mst_rowid());
            allStock.setItm_mst_stockno(all_stock.getItm_mst_stockno());
            allStock.setItm_mst_costcenter(all_stock.getItm_mst_costcenter());
            allStock.setItm_mst_mstr_locn(all_stock.getItm_mst_mstr_locn());
            allStock.setItm_mst_desc(all_stock.getItm_mst_desc());
            allStock.setItm_mst_issue_price(all_stock.getItm_mst_issue_price());
            allStock.setItm_mst_ttl_oh(all_stock.getItm_mst_ttl_oh());
            allStock.setItm_det_part_deac_status(all_stock.getItm_det_part_deac_status());
            allStock.setItm_det_minimum(all_stock.getItm_det_minimum());
            allStock.setCategory(all_stock.getCategory());
            arrayList.add(allStock);
        }
        // The count is the number of rows copied; seven rows give "Stock Below Min Quantity : 7".
        tv_below_min_qty.setText("Stock Below Min Quantity : " + arrayList.size());
        // The adapter was attached while the list was still empty, so it must be told about the
        // rows added since then.
        rdb.notifyDataSetChanged();
    }

    public void initializeWidgets() {
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        etika = (TextView) findViewById(R.id.etika);
        etika.setText(pref.getString("SelectSiteName", null));
        tv_below_min_qty = (TextView) findViewById(R.id.tv_below_min_qty);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_belowmin = (RecyclerView) findViewById(R.id.rv_belowmin);
    }

    public void initializeListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rdb = new RDB(StockBelowMinQuantity.this, arrayList, StockBelowMinQuantity.this);
        rv_belowmin.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_belowmin.setItemAnimator(new DefaultItemAnimator());
        rv_belowmin.addItemDecoration(new MyDividerItemDecoration(StockBelowMinQuantity.this, LinearLayoutManager.VERTICAL, 3));
        rv_belowmin.setAdapter(rdb);
    }

    @Override
    public void onBackPressed() {
        // Starts a fresh Dashboard and finishes, rather than returning to whatever activity lies
        // below this one.
        startActivity(new Intent(StockBelowMinQuantity.this, Dashboard.class));
        finish();
    }

    @Override
    public void onStockmasterSeleted(AllStock stock) {
        Intent i = new Intent(StockBelowMinQuantity.this, StockMasterDetails.class);
        i.putExtra("StockNo", stock.getItm_mst_stockno());
        // "StockBelowMin" is passed under "Activity" to tell StockMasterDetails which screen
        // opened it.
        i.putExtra("Activity", "StockBelowMin");
        startActivity(i);
        finish();
    }
}
