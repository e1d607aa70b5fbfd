/*
 * Shows the lines of one count book and saves counts one line at a time. get_count_book_details
 * clears countBookLists, requests the book's rows for the current site and maps each row into a
 * CountBookList. In the Runnable passed to Helper.getList it builds a new InventoryCountBook
 * adapter over that list, and the search view filters the adapter once it exists. When the adapter
 * reports a row through onInventoryCountBookSeleted, that row's count and remark are posted to
 * update_inventory_count, and after a SUCCESS reply the whole book is requested again.
 */
package com.talratec;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talratec.Adapter.InventoryCountBook;
import com.talratec.Helper.Helper;
import com.talratec.Modal.CountBookList;
import com.talratec.Utility.MyDividerItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines of one count book, opened from StockTake with the extras count_book and
 * count_description. Each row's button saves that line's count and remark to the server.
 */
public class StockTakeDetails extends AppCompatActivity implements InventoryCountBook.InventoryCountBookListener {

    SharedPreferences pref;
    RecyclerView rv_countbook;
    TextView etika, tv_countbook, tv_description;
    ImageView iv_back;
    SearchView searchView;
    /**
     * Null until the first load finishes and replaced on each reload, so the search listener
     * checks it for null.
     */
    InventoryCountBook inventoryCountBook;
    RequestQueue requestQueue;
    ProgressDialog progressBar;
    /**
     * count_book comes from the launching intent and chooses which book is requested; the other
     * values come from preferences.
     */
    String BaseURL = null, sitename = null, sitecode = null, EmpID = null, count_book = null;
    /**
     * Shared across loads: cleared at the start of each get_count_book_details and refilled by its
     * row reader.
     */
    List<CountBookList> countBookLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_take_details);
        initializeWidgets();
        initializeListeners();

        // Loads only when online; otherwise no adapter is set and the list stays empty.
        if (Helper.isOnline(StockTakeDetails.this)) {
            get_count_book_details();
        } else {
            Helper.ErrorAlertDialog(this, "Sorry! please check your internet connection and try again");
        }
    }

    public void initializeWidgets() {
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        sitename = pref.getString("SelectSiteName", null);
        sitecode = pref.getString("SelectSiteCode", null);
        BaseURL = pref.getString("URL", null);
        EmpID = pref.getString("EMPID", null);
        // Used both for loading and for each save; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(StockTakeDetails.this);
        // Null when the intent carries no count_book extra; the value is still put into the label
        // and into the request URL.
        count_book = getIntent().getStringExtra("count_book");
        etika = (TextView) findViewById(R.id.etika);
        etika.setText(sitename);
        tv_countbook = (TextView) findViewById(R.id.tv_countbook);
        tv_countbook.setText("Count Book: " + count_book);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_description.setText(getIntent().getStringExtra("count_description"));
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_countbook = (RecyclerView) findViewById(R.id.rv_countbook);

        // Non-cancelable spinner handed to Helper.getList for the load and shown around each save.
        progressBar = new ProgressDialog(StockTakeDetails.this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);
        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");
    }

    public void initializeListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rv_countbook.setLayoutManager(new LinearLayoutManager(StockTakeDetails.this));
        rv_countbook.setItemAnimator(new DefaultItemAnimator());
        rv_countbook.addItemDecoration(new MyDividerItemDecoration(StockTakeDetails.this, DividerItemDecoration.VERTICAL, 3));

        // The search setup comes from this activity's own searchable configuration, looked up by
        // getComponentName.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) findViewById(R.id.SearchView);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Removes the width cap so the search field can use all the space it is given.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search Here");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and every keystroke apply the same filter; before the first load there is
                // no adapter to filter.
                if (inventoryCountBook != null) {
                    inventoryCountBook.getFilter().filter(query);
                }
                // Returning false leaves SearchView's own handling of the event in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (inventoryCountBook != null) {
                    inventoryCountBook.getFilter().filter(query);
                }
                return false;
            }
        });
    }

    public void get_count_book_details() {
        // Cleared first because each reload after a save reuses this list; without it the rows
        // would be added again after the old ones.
        countBookLists.clear();
        // The book number is sent as itm_rcb_book_no and the site code as site_cd.
        Helper.getList(StockTakeDetails.this, requestQueue, progressBar,
                BaseURL + "/get_inventory_count_book_details.php?site_cd=" + sitecode + "&itm_rcb_book_no=" + count_book,
                new Helper.RowReader() {
                    @Override
                    public void read(JSONObject sc_Object) throws JSONException {
                        // Each row keeps its RowID, which a save posts to identify the line, along
                        // with the on-hand quantity, the current count and the remark.
                        CountBookList countBookList = new CountBookList();
                        countBookList.setRowid(sc_Object.getString("RowID"));
                        countBookList.setSite_cd(sc_Object.getString("site_cd"));
                        countBookList.setItm_rcf_book_no(sc_Object.getString("itm_rcf_book_no"));
                        countBookList.setItm_rcf_stockno(sc_Object.getString("itm_rcf_stockno"));
                        countBookList.setItm_rcf_stk_loc(sc_Object.getString("itm_rcf_stk_loc"));
                        countBookList.setItm_rcf_oh_qty(sc_Object.getString("itm_rcf_oh_qty"));
                        countBookList.setItm_rcf_item_count(sc_Object.getString("itm_rcf_item_count"));
                        countBookList.setItm_mst_desc(sc_Object.getString("itm_mst_desc"));
                        countBookList.setRemark(sc_Object.getString("remark"));
                        countBookLists.add(countBookList);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // The adapter sizes its text caches from the list, so it is built anew for
                        // each load.
                        inventoryCountBook = new InventoryCountBook(StockTakeDetails.this, countBookLists, StockTakeDetails.this);
                        rv_countbook.setAdapter(inventoryCountBook);
                    }
                });
    }

    /**
     * Saves the row's count and remark, then reloads the book so its status shows.
     */
    @Override
    public void onInventoryCountBookSeleted(CountBookList countBookList) {
        // The body carries the row's id, its count and remark as held by the row object the
        // adapter passes in, and the logged-in employee id.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("site_cd", sitecode);
            jsonObject.put("RowID", countBookList.getRowid());
            jsonObject.put("itm_rcf_item_count", countBookList.getItm_rcf_item_count());
            jsonObject.put("remark", countBookList.getRemark());
            jsonObject.put("emp_id", EmpID);
            // Shown just before queueing; the response and error listeners both dismiss it.
            progressBar.show();
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, BaseURL + "/update_inventory_count", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressBar.dismiss();
                            try {
                                // Only a status of SUCCESS counts as saved, and any other status
                                // shows the server's message. A reply with no status or message
                                // throws JSONException, which is caught below and shown in a
                                // dialog.
                                if (response.getString("status").equals("SUCCESS")) {
                                    Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_LONG).show();
                                    // The reload builds a new adapter, so the saved row is shown
                                    // again from server data.
                                    get_count_book_details();
                                } else {
                                    Helper.ErrorAlertDialog(StockTakeDetails.this, response.getString("message"));
                                }
                            } catch (Exception e) {
                                Helper.ErrorAlertDialog(StockTakeDetails.this, e.toString());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.dismiss();
                    Helper.ErrorAlertDialog(StockTakeDetails.this, error.toString());
                }
            });
            // A 50,000 ms timeout with one retry and a backoff multiplier of 1.0, so the retry
            // also waits 50 seconds and a slow save can take about 100 seconds before
            // onErrorResponse runs.
            objectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
            requestQueue.add(objectRequest);
        } catch (Exception e) {
            // Reached when building the body fails; nothing is sent, and the progress dialog has
            // not been shown yet.
            Helper.ErrorAlertDialog(StockTakeDetails.this, e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back always starts StockTake as a new activity and finishes this one, rather than
        // returning to whatever screen came before.
        startActivity(new Intent(StockTakeDetails.this, StockTake.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads, which would otherwise outlive this screen.
        requestQueue.stop();
    }
}
