/*
 * Lists the stock-take count books for the site saved in shared preferences. onCreate loads
 * settings and views and wires the back button. Then, if Helper.isOnline passes, it issues one GET
 * whose success handler refills stockTakeLists, builds a new StockTakeAdapter over that list and
 * attaches it to the recycler view. The progress dialog shown before the request is dismissed on
 * each outcome: success, a non-SUCCESS status, a parse exception or a network error. The back
 * button and back key both open Home and finish this screen.
 */
package com.talratec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talratec.Adapter.StockTakeAdapter;
import com.talratec.Helper.Helper;
import com.talratec.Modal.StockTakeList;
import com.talratec.Utility.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockTake extends AppCompatActivity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RecyclerView rv_stocktake;
    TextView etika;
    ImageView iv_back;
    StockTakeAdapter stockTakeAdapter;
    RequestQueue requestQueue;
    ProgressDialog progressBar;
    /**
     * Of these settings, only BaseURL and sitecode go into the request; sitename is shown in the
     * header.
     */
    String BaseURL = null, rowid = null, sitename = null, sitecode = null, message = null, EmpID = null, EmpName = null;
    String TAG = "StockTake";
    /**
     * Cleared at the start of every successful reply, so a reload replaces the rows instead of
     * appending to them.
     */
    List<StockTakeList> stockTakeLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_take);
        initializeWidgets();
        initializeListeners();

        if (Helper.isOnline(StockTake.this)) {
            get_inventory_count_book_by_params();
        } else {
            Helper.ErrorAlertDialog(this, "Sorry! please check your internet connection and try again");
        }
    }

    public void initializeWidgets(){
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        editor = pref.edit();
        sitename = pref.getString("SelectSiteName",null);
        sitecode = pref.getString("SelectSiteCode",null);
        BaseURL = pref.getString("URL",null);
        rowid = pref.getString("RowID",null);
        BaseURL = pref.getString("URL",null);
        EmpID = pref.getString("EMPID",null);
        EmpName = pref.getString("EMPNAME",null);
        requestQueue = Volley.newRequestQueue(StockTake.this);
        etika = (TextView)findViewById(R.id.etika);
        etika.setText(sitename);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        rv_stocktake = (RecyclerView)findViewById(R.id.rv_stocktake);

        // Not cancelable, so only the request handlers can close it.
        progressBar = new ProgressDialog(StockTake.this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);
        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");
    }

    public void initializeListeners(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StockTake.this, Home.class));
                finish();
            }
        });
    }

    public void get_inventory_count_book_by_params(){
        progressBar.show();
        // sitecode is concatenated as it is, and a null value would be sent as the text "null".
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL+"/get_inventory_count_book_by_params.php?&site_cd="+sitecode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");

                            // message is read only on the failure path, so a SUCCESS reply does
                            // not need a "message" key.
                            if(status.equals("SUCCESS")) {
                                stockTakeLists.clear();
                                JSONArray array_sc = obj.getJSONArray("data");
                                // Each book must carry all five keys; if one is missing, the
                                // exception jumps to the catch, the adapter setup below is
                                // skipped, and the rows already added stay in the list without
                                // being shown.
                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);
                                    StockTakeList stockTakeList = new StockTakeList();
                                    stockTakeList.setCountBook(sc_Object.getString("itm_rcb_book_no"));
                                    stockTakeList.setDescription(sc_Object.getString("itm_rcb_desc"));
                                    stockTakeList.setTotalItem(sc_Object.getString("itm_rcb_total_item"));
                                    stockTakeList.setItemCount(sc_Object.getString("itm_rcb_item_count"));
                                    stockTakeList.setCompleted(sc_Object.getString("itm_rcb_completed"));
                                    stockTakeLists.add(stockTakeList);
                                }

                                // The adapter and layout are set up only after the data arrives,
                                // so until the first successful reply the recycler view has no
                                // adapter and shows nothing.
                                stockTakeAdapter = new StockTakeAdapter(StockTake.this, stockTakeLists);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(StockTake.this);
                                rv_stocktake.setLayoutManager(mLayoutManager);
                                rv_stocktake.setItemAnimator(new DefaultItemAnimator());
                                rv_stocktake.addItemDecoration(new MyDividerItemDecoration(StockTake.this, DividerItemDecoration.VERTICAL, 3));
                                rv_stocktake.setAdapter(stockTakeAdapter);
                                stockTakeAdapter.notifyDataSetChanged();

                                progressBar.dismiss();
                            }
                            else {
                                progressBar.dismiss();
                                message = obj.getString("message");
                                Helper.ErrorAlertDialog(StockTake.this, message);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            progressBar.dismiss();
                            Helper.ErrorAlertDialog(StockTake.this, e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressBar.dismiss();
                        Helper.ErrorAlertDialog(StockTake.this, error.toString());
                    }
                });
        // The request waits 50000 ms at first and uses Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Back always opens Home instead of returning to the previous screen, because super is not
        // called.
        startActivity(new Intent(StockTake.this, Home.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads, which would otherwise outlive this screen.
        requestQueue.stop();
    }
}
