/*
 * Activity that shows three count tiles in a two-column grid: stock items below their minimum,
 * taken from the local Room stock table, and material requests pending for the selected site, in
 * total and for the signed-in employee. Site, employee and server settings come from shared
 * preferences. If the local stock table is empty, the full stock master is downloaded with Volley
 * and inserted row by row in a background task before the counts load. The counts load as a chain
 * (get_MRPending, then get_My_MRPending, then get_below_min_quantity), and each step starts only
 * after the previous one succeeds. Any failure dismisses the spinner, shows an error dialog and
 * stops the chain, so the tiles keep their last contents.
 */
package com.talratec;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talratec.Adapter.DashBoardAdapter;
import com.talratec.Helper.Helper;
import com.talratec.Modal.AllStock;
import com.talratec.Modal.DashBoardList;
import com.talratec.RoomDataBase.DatabaseClient;
import com.talratec.RoomDataBase.Entity.All_Stock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DashBoardAdapter.DashBoardListener so the adapter can report tile taps back to
 * onItemSeleted.
 */
public class Dashboard extends AppCompatActivity implements DashBoardAdapter.DashBoardListener{
    RequestQueue requestQueue;
    RecyclerView rv_dashboard;
    ImageView iv_back,iv_refresh;
    TextView etika;
    /**
     * progressBar is the indeterminate spinner kept open across the whole request chain; progress
     * is the horizontal bar used while the stock master downloads and is stored.
     */
    ProgressDialog progressBar,progress;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Filled from preferences in initializeWidgets: BaseURL prefixes every request path, sitecode
     * filters every query by site, and EmpID selects the employee's own requests; message holds
     * the last server error text.
     */
    String BaseURL= null, rowid= null,sitename= null,sitecode= null,message= null, EmpID=null,EmpName=null;
    String TAG = "Dashboard";
    DashBoardAdapter dashBoardAdapter;
    List<DashBoardList> dashBoardLists = new ArrayList<>();
    /**
     * Text forms of the counts passed to the tiles; each stays null until its request has
     * succeeded once.
     */
    String MRPendingSize=null,My_MRPendingSzie=null,BelowMinSize=null;
    int MRPendingCount,My_MRPendingCount,BelowMinCount;
    /**
     * Raw JSON objects from the two request-list responses; only their sizes are used on this
     * screen.
     */
    List<JSONObject> MRList = new ArrayList<>();
    List<JSONObject> My_MRList = new ArrayList<>();
    /**
     * Parsed stock master from the last successful download, read by SaveTask when it builds
     * entity rows.
     */
    ArrayList<AllStock> stockarrayList;

    List<All_Stock> All_Stock;

    /**
     * Number of rows inserted so far in the current SaveTask run; it drives the horizontal bar and
     * is reset at the start of each run.
     */
    int savedRows=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        stockarrayList = new ArrayList<>();
        All_Stock = new ArrayList<>();

        // initializeWidgets must run first because initializeListeners attaches to the views it
        // finds and the adapter's RecyclerView.
        initializeWidgets();
        initializeListeners();



        //To Check the List Getting from sqlite database
        All_Stock = DatabaseClient
                .getInstance(getApplicationContext())
                .getAppDatabase()
                .all_stock_dao()
                .loadlastTask();

        // Any stored stock row skips the download and goes straight to the counts; an empty table
        // triggers the full download, which moves on to the counts once saved. Offline in either
        // branch only shows the error, so the grid stays empty.
        if (All_Stock.size() > 0){
            //Data Already there no need to again get all.
            if (Helper.isOnline(this)) {
                get_MRPending();
            }else{
                Helper.ErrorAlertDialog(this,"Sorry! please check your internet connection and try again");
            }
        }else{
            //No Data in Database
            if (Helper.isOnline(this)) {
                get_StockMasterLists();
            }else{
                Helper.ErrorAlertDialog(this,"Sorry! please check your internet connection and try again");
            }
        }

    }

    public void initializeWidgets() {
        pref = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        editor = pref.edit();
        sitename=pref.getString("SelectSiteName", null);
        // SelectSiteCode must already be stored before this screen opens, since trim() is called
        // on the value read here.
        sitecode=pref.getString("SelectSiteCode", null).trim();
        rowid=pref.getString("RowID", null);
        BaseURL=pref.getString("URL", null);
        EmpID=pref.getString("EMPID", null);
        EmpName=pref.getString("EMPNAME", null);
        // One queue per activity instance, stopped again in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        rv_dashboard=findViewById(R.id.rv_dashboard);
        iv_back=findViewById(R.id.iv_back);
        iv_refresh=findViewById(R.id.iv_refresh);
        etika=findViewById(R.id.etika);
        etika.setText(sitename);


        // Not cancelable, so the user cannot dismiss it while a request in the chain is still
        // running.
        progressBar=new ProgressDialog(this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);
        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");

        // Horizontal style so the setMax and setProgress calls in SaveTask show how many of the
        // downloaded rows are stored.
        progress = new ProgressDialog(this);
        progress.setTitle("Stock Master");
        progress.setMessage("Downloading in Progress...");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setCancelable(false);
        progress.setProgress(0);

    }

    public void initializeListeners(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as onBackPressed: open Home explicitly and close this screen.
                startActivity(new Intent(Dashboard.this,Home.class));
                finish();
            }
        });

        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local stock table is emptied before the new download so that the inserted
                // rows replace the old ones instead of adding to them. If the download then fails,
                // the table stays empty and the next onCreate downloads it again.
                if (Helper.isOnline(Dashboard.this)) {

                    //To Delete list from Sqlite Database
                    DatabaseClient
                            .getInstance(getApplicationContext())
                            .getAppDatabase()
                            .all_stock_dao()
                            .delete();
                    get_StockMasterLists();
                }else{
                    Helper.ErrorAlertDialog(Dashboard.this,"Sorry! please check your internet connection and try again");
                }
            }
        });

        // The adapter is given dashBoardLists itself, so get_below_min_quantity refills this same
        // list and notifies the adapter; replacing the list object would leave the grid showing
        // stale data.
        dashBoardAdapter = new DashBoardAdapter(this,dashBoardLists,this);
        dashBoardAdapter.notifyDataSetChanged();
        // Two tiles per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this,2);
        rv_dashboard.setLayoutManager(mLayoutManager);
        rv_dashboard.setItemAnimator(new DefaultItemAnimator());
        rv_dashboard.setAdapter(dashBoardAdapter);



    }

    /**
     * Requests every ACTIVE stock item for the site and parses each element into an AllStock. A
     * missing key makes getString throw, which lands in the catch block: the bar closes and the
     * exception text is shown. On success the bar stays open, because SaveTask fills and dismisses
     * it.
     */
    public void get_StockMasterLists() {
        progress.show();
        Log.d("API SERVICES", "Stock URL :"+BaseURL+"/get_inventory_by_params_all.php?site_cd="+sitecode+"&status=ACTIVE");
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                BaseURL+"/get_inventory_by_params_all.php?site_cd="+sitecode+"&status=ACTIVE",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "STOCK_MASTER:" + response);

                        try {
                            JSONObject obj = new JSONObject(response);
                            // Any status other than SUCCESS is treated as a failure, and the
                            // server's message text is shown.
                            if (obj.getString("status").equals("SUCCESS")) {

                                JSONArray array_sc = obj.getJSONArray("data");
                                // Cleared so that a second download, for example after refresh,
                                // does not append to the previous item list.
                                stockarrayList.clear();
                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);
                                    AllStock allStock = new AllStock();
                                    allStock.setItm_mst_stockno(sc_Object.getString("itm_mst_stockno"));
                                    allStock.setItm_mst_costcenter(sc_Object.getString("itm_mst_costcenter"));
                                    allStock.setItm_mst_mstr_locn(sc_Object.getString("itm_mst_mstr_locn"));
                                    allStock.setItm_mst_desc(sc_Object.getString("itm_mst_desc"));
                                    allStock.setItm_mst_issue_price(sc_Object.getString("itm_mst_issue_price"));
                                    allStock.setItm_mst_ttl_oh(sc_Object.getString("itm_mst_ttl_oh"));
                                    allStock.setItm_det_part_deac_status(sc_Object.getString("itm_det_part_deac_status"));
                                    allStock.setItm_det_minimum(sc_Object.getString("itm_det_minimum"));
                                    allStock.setCategory(sc_Object.getString("category"));
                                    allStock.setItm_mst_rowid(sc_Object.getString("RowID"));
                                    allStock.setItm_mst_issue_uom(sc_Object.getString("itm_mst_issue_uom"));
                                    allStock.setItm_mst_account(sc_Object.getString("itm_mst_account"));

                                    stockarrayList.add(allStock);

                                }
                                // Storing continues off the main thread; the count requests start
                                // only from SaveTask's onPostExecute.
                                saveTask();



                            }else{
                                progress.dismiss();
                                message = obj.getString("message");
                                Helper.ErrorAlertDialog(Dashboard.this,message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            progress.dismiss();
                            Helper.ErrorAlertDialog(Dashboard.this,e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progress.dismiss();
                Helper.ErrorAlertDialog(Dashboard.this,error.toString());

            }
        });
        // Volley adds timeout times multiplier on each retry, so the first attempt waits 150 s and
        // the single retry waits 300 s, allowing for a large stock list.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,1,1.0f));
        requestQueue.add(stringRequest);
    }




    /**
     * Wraps a local AsyncTask: the inserts run in doInBackground on a worker thread, and
     * onPostExecute runs on the main thread.
     */
    private void saveTask() {

        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {

                // The bar's maximum is the downloaded row count, e.g. 1,200, so each insert moves
                // it by one step.
                int total = stockarrayList.size();
                progress.setMax(total);
                savedRows=0;
                try {
                    // Each row goes through its own insert call. An exception stops the loop,
                    // keeps the rows already inserted and closes the bar.
                    for (int i =0;i<stockarrayList.size();i++){
                        //creating a stock entity for the local database
                        All_Stock all_stock = new All_Stock();
                        all_stock.setItm_mst_stockno(stockarrayList.get(i).getItm_mst_stockno());
                        all_stock.setItm_mst_costcenter(stockarrayList.get(i).getItm_mst_costcenter());
                        all_stock.setItm_mst_mstr_locn(stockarrayList.get(i).getItm_mst_mstr_locn());
                        all_stock.setItm_mst_desc(stockarrayList.get(i).getItm_mst_desc());
                        all_stock.setItm_mst_issue_price(stockarrayList.get(i).getItm_mst_issue_price());
                        all_stock.setItm_mst_ttl_oh(stockarrayList.get(i).getItm_mst_ttl_oh());
                        all_stock.setItm_det_part_deac_status(stockarrayList.get(i).getItm_det_part_deac_status());
                        all_stock.setItm_det_minimum(stockarrayList.get(i).getItm_det_minimum());
                        all_stock.setCategory(stockarrayList.get(i).getCategory());
                        all_stock.setItm_mst_rowid(stockarrayList.get(i).getItm_mst_rowid());
                        all_stock.setItm_mst_issue_uom(stockarrayList.get(i).getItm_mst_issue_uom());
                        all_stock.setItm_mst_account(stockarrayList.get(i).getItm_mst_account());

                        DatabaseClient
                                .getInstance(getApplicationContext())
                                .getAppDatabase()
                                .all_stock_dao()
                                .insert(all_stock);

                        // When all rows succeed, savedRows equals total, e.g. 1,200 inserted rows
                        // fill a bar whose max is 1,200.
                        savedRows++;
                        progress.setProgress(savedRows);

                    }
                }catch (Exception e){
                    e.printStackTrace();
                    progress.dismiss();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "Completed", Toast.LENGTH_LONG).show();

                get_MRPending();
            }
        }

        SaveTask st = new SaveTask();
        st.execute();
    }

    /**
     * First link of the chain. It requests all pending material requests for the site, with the
     * requester parameters left blank, and stores how many there are. For example, 7 array
     * elements give MRPendingSize "7". The spinner opened here stays up until
     * get_below_min_quantity or an error closes it.
     */
    public void get_MRPending() {
        progressBar.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
        BaseURL+"/get_material_requestno.php?&site_cd="+sitecode+"&mtr_mst_requester=&requester=",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "MaterialNoList:" +response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("SUCCESS")) {
                                // Cleared before filling so the count reflects only this response.
                                MRList.clear();
                                JSONArray array_sc = obj.getJSONArray("data");
                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);
                                    MRList.add(sc_Object);
                                }
                                MRPendingCount = MRList.size();
                                MRPendingSize = Integer.toString(MRPendingCount);
                                // The second request starts only after this one succeeds, so a
                                // failure here leaves both MR tiles unchanged.
                                get_My_MRPending();

                            }else{
                                progressBar.dismiss();
                                message = obj.getString("message");
                                Helper.ErrorAlertDialog(Dashboard.this,message);
                            }
                        }catch (Exception e){
                            progressBar.dismiss();
                            e.printStackTrace();
                            Helper.ErrorAlertDialog(Dashboard.this,e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                error.printStackTrace();
                Helper.ErrorAlertDialog(Dashboard.this,error.toString());

            }
        });
        // First attempt waits 50 s and the single retry waits 100 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,1,1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Second link: the same endpoint, filtered to requests raised by EmpID with requester=ME,
     * giving the employee's own pending count.
     */
    public void get_My_MRPending() {
        progressBar.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                BaseURL+"/get_material_requestno.php?&site_cd="+sitecode+"&mtr_mst_requester="+EmpID+"&requester=ME",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "MaterialNoList:" +response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("SUCCESS")) {
                                My_MRList.clear();
                                JSONArray array_sc = obj.getJSONArray("data");
                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);
                                    My_MRList.add(sc_Object);
                                }
                                My_MRPendingCount = My_MRList.size();
                                My_MRPendingSzie = Integer.toString(My_MRPendingCount);
                                // On success, moves to the final step, which builds the tiles from
                                // all three counts.
                                get_below_min_quantity();
                            }else{
                                progressBar.dismiss();
                                message = obj.getString("message");
                                Helper.ErrorAlertDialog(Dashboard.this,message);
                            }
                        }catch (Exception e){
                            progressBar.dismiss();
                            e.printStackTrace();
                            Helper.ErrorAlertDialog(Dashboard.this,e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                error.printStackTrace();
                Helper.ErrorAlertDialog(Dashboard.this,error.toString());

            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,1,1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Last link. It reads the below-minimum count from the local table through the DAO's
     * below_min_qty_count and rebuilds the three tiles in a fixed order with their colors. The
     * titles set here must match the strings compared in onItemSeleted, or a tap does nothing.
     */
    public void get_below_min_quantity() {

        BelowMinSize = String.valueOf(DatabaseClient
                .getInstance(getApplicationContext())
                .getAppDatabase().all_stock_dao().below_min_qty_count());

        // Cleared so repeated runs, for example after refresh, keep exactly three tiles.
        dashBoardLists.clear();
        DashBoardList item = new DashBoardList("Stock Below Min Quantity",BelowMinSize,"#FF6968");
        dashBoardLists.add(item);

        item = new DashBoardList("MR Pending For Issue",MRPendingSize,"#7752F8");
        dashBoardLists.add(item);

        item = new DashBoardList("My MR Pending For Issue",My_MRPendingSzie,"#FF8F61");
        dashBoardLists.add(item);

        dashBoardAdapter.notifyDataSetChanged();
        // Closes the spinner that get_MRPending opened, which ends the chain.
        progressBar.dismiss();

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,Home.class));
        finish();
    }

    @Override
    public void onItemSeleted(DashBoardList dashBoardList) {
        String name=dashBoardList.getTitle();
        if (name.equals("Stock Below Min Quantity")){
            startActivity(new Intent(this,StockBelowMinQuantity.class));
            finish();
        }else if (name.equals("MR Pending For Issue")){
            startActivity(new Intent(this,MRPendingIssues.class).putExtra("Services","MR_Pending"));
            finish();
        }else if (name.equals("My MR Pending For Issue")){
            startActivity(new Intent(this,MRPendingIssues.class).putExtra("Services","My_MRPending"));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads, which would otherwise outlive this screen.
        requestQueue.stop();
    }
}
