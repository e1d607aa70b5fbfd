/*
 * Shows a site's stock items in a searchable list, served from a local Room table when it already
 * has rows and otherwise downloaded from the server. onCreate reads the site and server settings
 * from shared preferences, wires up the adapter, search box and buttons, then either reads the
 * table through fetchfromRoom or calls get_StockMasterLists. A download parses the JSON into
 * arrayList, the list the adapter shows, and saveTask then writes those rows into Room on a
 * background task while advancing the progress dialog, and finally refreshes the three count
 * labels. The tab buttons and the refresh button reuse these two paths, a QR scan result is
 * applied as a search filter, and selecting a row opens its detail screen.
 */
package com.talratec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blikoon.qrcodescanner.QrCodeActivity;
import com.talratec.Adapter.RDB;
import com.talratec.Helper.Helper;
import com.talratec.Modal.AllStock;
import com.talratec.RoomDataBase.DatabaseClient;
import com.talratec.RoomDataBase.Entity.All_Stock;
import com.talratec.Utility.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the adapter's listener so that a tapped row calls back into onStockmasterSeleted.
 */
public class StockMaster extends AppCompatActivity implements RDB.RDBAdapterListener {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private final String LOGTAG = "QRCScanner-MainActivity";
    /**
     * Passed to startActivityForResult for the scanner; onActivityResult checks it before reading
     * the scanned text.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;
    TextView etika,tv_all_stock,tv_below_min_qty,tv_normal_qty;
    ImageView iv_back,qrcode,iv_refresh;
    SearchView searchView;
    SearchManager searchManager;
    RecyclerView rv_stockmaster;
    ProgressDialog progressBar;
    RequestQueue requestQueue;
    Button bt_all,bt_min,bt_normal;
    /**
     * Filled from preferences in initializeWidgets and null when a key is absent. BaseURL and
     * sitecode are concatenated into the request URL, so a null value becomes the text "null"
     * inside it.
     */
    String BaseURL = null, rowid = null, sitename = null, sitecode = null;
    String message = null;
    String all_stock=null;
    /**
     * Tab indicators under the All, Min and Normal buttons; every listener that touches them
     * leaves exactly one visible.
     */
    View v1,v2,v3;
    String TAG="StockMaster";
    /**
     * The single list handed to the adapter when it is built. The download path and fetchfromRoom
     * both write into it, and saveTask reads from it.
     */
    ArrayList<AllStock> arrayList = new ArrayList<>();
    RDB rdb;

    /**
     * Only used in onCreate to test whether the table has any rows. fetchfromRoom declares a local
     * of the same name that hides this field.
     */
    List<All_Stock> All_Stock = new ArrayList<>();

    /**
     * Count of rows inserted during the current save, which drives the progress dialog.
     */
    int  savedRows = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_master);
        initializeWidgets();
        initializeListeners();
        // A non-empty result from loadlastTask counts as a filled cache and shows all cached stock
        // without any network call. An empty result triggers a download, but only when the device
        // is online.
        All_Stock= DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                .all_stock_dao()
                .loadlastTask();
        if (All_Stock.size()>0){
            fetchfromRoom("ALL_STOCK");
        }else {
            if (Helper.isOnline(StockMaster.this)) {
                get_StockMasterLists();
            } else {
                Helper.ErrorAlertDialog(StockMaster.this, "Sorry! please check your internet connection and try again");
            }
        }
    }

    public  void initializeWidgets(){
        // Preferences are read once here, so values changed elsewhere after this screen opens are
        // not seen until it is created again.
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        editor = pref.edit();
        sitename= pref.getString("SelectSiteName",null);
        sitecode= pref.getString("SelectSiteCode",null);
        rowid= pref.getString("RowID",null);
        BaseURL = pref.getString("URL",null);
        // One queue per activity instance, which onDestroy stops.
        requestQueue = Volley.newRequestQueue(StockMaster.this);
        etika = (TextView)findViewById(R.id.etika);
        etika.setText(sitename);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        qrcode = (ImageView)findViewById(R.id.qrcode);
        rv_stockmaster = (RecyclerView)findViewById(R.id.rv_stockmaster);
        tv_all_stock = (TextView)findViewById(R.id.tv_all_stock);
        tv_below_min_qty = (TextView)findViewById(R.id.tv_below_min_qty);
        tv_normal_qty = (TextView)findViewById(R.id.tv_normal_qty);
        iv_refresh = (ImageView)findViewById(R.id.iv_refresh);
        bt_all=(Button)findViewById(R.id.bt_all);
        bt_min=(Button)findViewById(R.id.bt_min);
        bt_normal=(Button)findViewById(R.id.bt_normal);

        v1=(View)findViewById(R.id.v1);
        v2=(View)findViewById(R.id.v2);
        v3=(View)findViewById(R.id.v3);

        // The All tab starts marked, matching both the ALL_STOCK read and a fresh download, which
        // lists all stock.
        v1.setVisibility(View.VISIBLE);
        v2.setVisibility(View.INVISIBLE);
        v3.setVisibility(View.INVISIBLE);


        // The horizontal style lets saveTask show rows saved out of the total. Because it is not
        // cancelable, it stays on screen until a save finishes, a request fails or parsing throws.
        progressBar = new ProgressDialog(this);
        progressBar.setTitle("Stock Master");
        progressBar.setMessage("Downloading in Progress...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setCancelable(false);
        progressBar.setProgress(0);
    }
    public  void initializeListeners(){

        // The adapter receives arrayList itself, so a later clear and addAll on that list followed
        // by notifyDataSetChanged redraws the rows.
        rdb = new RDB(StockMaster.this,arrayList,StockMaster.this);
        rdb.notifyDataSetChanged();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_stockmaster.setLayoutManager(mLayoutManager);
        rv_stockmaster.setItemAnimator(new DefaultItemAnimator());
        rv_stockmaster.addItemDecoration(new
                MyDividerItemDecoration(StockMaster.this, LinearLayoutManager.VERTICAL, 3));
        rv_stockmaster.setAdapter(rdb);

        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) findViewById(R.id.SearchView);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setQueryHint("Search Here");
        if (!searchView.isFocused()) {
            searchView.clearFocus();
        }

        searchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Expands the collapsed search field when its icon area is tapped.
                searchView.setIconified(false);

            }
        });
        // Both callbacks return false, which leaves the SearchView's default handling in place.
        // Every keystroke reruns the adapter's filter on the current rows.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                rdb.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                rdb.getFilter().filter(query);
                return false;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.e(TAG, "hasFocus=" + b);
            }
        });
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner's answer arrives in onActivityResult under REQUEST_CODE_QR_SCAN.
                Intent i = new Intent(StockMaster.this, QrCodeActivity.class);
                startActivityForResult(i, REQUEST_CODE_QR_SCAN);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first tap only collapses an open search; a second tap goes to Home. finish
                // keeps this screen from staying on the stack beneath Home.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                    return;
                }
                Intent i = new Intent(StockMaster.this, Home.class);
                startActivity(i);
                finish();

            }
        });
        // Each tab button marks its own indicator and reloads the list from Room with its category
        // key. No network request is made.
        bt_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);
                fetchfromRoom("ALL_STOCK");
            }
        });
        bt_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.INVISIBLE);
                fetchfromRoom("MIN");
            }
        });
        bt_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.VISIBLE);
                fetchfromRoom("NORMAL");
            }
        });

        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Helper.isOnline(StockMaster.this)) {
                    // The download lists all stock, so the All tab is marked.
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.INVISIBLE);
                    v3.setVisibility(View.INVISIBLE);
                    // The cached rows are deleted before the download so the new rows are not
                    // added on top of the old ones. If the request fails, the table stays empty
                    // until a later download succeeds.
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .all_stock_dao()
                            .delete();
                    get_StockMasterLists();
                } else {
                    Helper.ErrorAlertDialog(StockMaster.this, "Sorry! please check your internet connection and try again");
                }
            }
        });
    }
    @Override
    public void onBackPressed(){
        // The same two-step back handling as iv_back: collapse the search first, then leave for
        // Home.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        Intent i = new Intent(StockMaster.this, Home.class);
        startActivity(i);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a non-OK result, an alert is shown only when the scanner returned data carrying the
        // decoding-error extra. A cancel with no data returns silently.
        if(resultCode != Activity.RESULT_OK){
            Log.d(LOGTAG,"COULD NOT GET A GOOD RESULT.");
            if(data==null)
                return;
            //Getting the passed result
            String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            if( result!=null){
                AlertDialog alertDialog = new AlertDialog.Builder(StockMaster.this).create();
                alertDialog.setTitle("Scan Error");
                alertDialog.setMessage("QR Code could not be scanned");
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
            return;
        }
        // The decoded text is fed to the same filter as typed search text, so the list narrows to
        // the rows the adapter matches against it.
        if(requestCode == REQUEST_CODE_QR_SCAN){
            if(data==null)
                return;
            //Getting the passed result
            String result =data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
            rdb.getFilter().filter(result);

        }
    }
    //Stock master list
    public void get_StockMasterLists(){

        // The success path leaves the dialog open for saveTask's onPostExecute to dismiss. The
        // failure, parse-error and network-error paths dismiss it here.
        progressBar.show();
        // The request URL is BaseURL followed by the endpoint, the site code as site_cd, and a
        // fixed status=ACTIVE parameter.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                BaseURL + "/get_inventory_by_params_all.php?site_cd="+sitecode+  "&status=ACTIVE",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "STOCK_MASTER:"+response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Any status other than SUCCESS shows the server's message. A missing
                            // status, data or item key throws a JSONException, which the catch
                            // below handles by dismissing the dialog without an alert.
                            if(obj.getString("status").equals("SUCCESS")) {
                                JSONArray array_sc = obj.getJSONArray("data");
                                // arrayList is cleared only after a SUCCESS status is read, so a
                                // refused response keeps the previous list on screen.
                                arrayList.clear();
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
                                    // The JSON key here is "RowID". Every other field is read
                                    // under the same name its setter carries.
                                    allStock.setItm_mst_rowid(sc_Object.getString("RowID"));
                                    allStock.setItm_mst_issue_uom(sc_Object.getString("itm_mst_issue_uom"));
                                    allStock.setItm_mst_account(sc_Object.getString("itm_mst_account"));
                                    arrayList.add(allStock);
                                }
                                // The list is shown before saving starts, so rows are visible
                                // while the inserts run.
                                rdb.notifyDataSetChanged();
                                saveTask();

                            }else{
                                progressBar.dismiss();
                                message = obj.getString("message");
                                Helper.ErrorAlertDialog(StockMaster.this,message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressBar.dismiss();
                        Helper.ErrorAlertDialog(StockMaster.this, error.toString());
                    }
                }) ;
        // Each attempt waits up to 150 seconds, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
    private void saveTask() {
        // Refresh is disabled while the save runs and re-enabled in onPostExecute, so another
        // refresh cannot delete the table in the middle of the inserts.
        iv_refresh.setEnabled(false);
        @SuppressLint("StaticFieldLeak")
        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // The maximum is taken from arrayList before the loop. For example, with 120 rows
                // the dialog reads 40/120 after 40 inserts.
                int max = arrayList.size();
                progressBar.setMax(max);
                // savedRows is reset so that every save starts the bar at zero.
                savedRows = 0;
                try {

                    // Each row is copied field by field into a Room entity and inserted one at a
                    // time. An exception stops the loop but keeps the rows already inserted, and
                    // onPostExecute still runs.
                    for (int i = 0; i < arrayList.size(); i++) {
                        All_Stock all_stock = new All_Stock();

                        all_stock.setItm_mst_stockno(arrayList.get(i).getItm_mst_stockno());
                        all_stock.setItm_mst_costcenter(arrayList.get(i).getItm_mst_costcenter());
                        all_stock.setItm_mst_mstr_locn(arrayList.get(i).getItm_mst_mstr_locn());
                        all_stock.setItm_mst_desc(arrayList.get(i).getItm_mst_desc());
                        all_stock.setItm_mst_issue_price(arrayList.get(i).getItm_mst_issue_price());
                        all_stock.setItm_mst_ttl_oh(arrayList.get(i).getItm_mst_ttl_oh());
                        all_stock.setItm_det_part_deac_status(arrayList.get(i).getItm_det_part_deac_status());
                        all_stock.setItm_det_minimum(arrayList.get(i).getItm_det_minimum());
                        all_stock.setCategory(arrayList.get(i).getCategory());
                        all_stock.setItm_mst_rowid(arrayList.get(i).getItm_mst_rowid());
                        all_stock.setItm_mst_issue_uom(arrayList.get(i).getItm_mst_issue_uom());
                        all_stock.setItm_mst_account(arrayList.get(i).getItm_mst_account());


                        DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                                .all_stock_dao()
                                .insert(all_stock);
                        savedRows++;
                        progressBar.setProgress(savedRows);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The counts are read from the database rather than from arrayList, so they
                // reflect what was actually inserted.
                tv_all_stock.setText("" + DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .all_stock_dao()
                        .all_stock_count());

                tv_below_min_qty.setText("" + DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .all_stock_dao()
                        .below_min_qty_count());

                tv_normal_qty.setText("" + DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .all_stock_dao()
                        .normal_qty_count());
                // Runs after every save, including one cut short by an exception, so refresh never
                // stays disabled.
                iv_refresh.setEnabled(true);
                progressBar.dismiss();
                Toast.makeText(getApplicationContext(), "Completed", Toast.LENGTH_LONG).show();
            }
        }
        SaveTask st = new SaveTask();
        st.execute();
    }

    /**
     * Loads one category of cached rows on a worker thread and hands them to the UI thread. The
     * keys are "ALL_STOCK", "MIN" and "NORMAL"; any other key falls back to all stock.
     */
    private void fetchfromRoom(final String category) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker's own lists; arrayList, which the adapter shows, changes only below.
                List<All_Stock> All_Stock;
                final List<AllStock> rows = new ArrayList<>();
                if (category.equals("ALL_STOCK")){
                    All_Stock = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .all_stock_dao()
                            .get_allstock();
                }else if (category.equals("MIN")){
                    All_Stock = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .all_stock_dao()
                            .get_blowminqty();
                }else if (category.equals("NORMAL")){
                    All_Stock = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .all_stock_dao()
                            .get_normalqty();
                }else {
                    All_Stock = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .all_stock_dao()
                            .get_allstock();
                }
                // Each Room row is copied into the list type the adapter displays. arrayList is
                // then refilled in place on the UI thread, and never reassigned.
                for (All_Stock all_stock : All_Stock) {
                    AllStock allStock= new AllStock();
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
                    allStock.setItm_mst_issue_uom(all_stock.getItm_mst_issue_uom());
                    allStock.setItm_mst_account(all_stock.getItm_mst_account());
                    rows.add(allStock);
                }
                // The clear, the addAll and the adapter notification all run together in one
                // UI-thread step, so the adapter never draws the list between the clear and the
                // refill.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        arrayList.clear();
                        arrayList.addAll(rows);
                        // The counts cover the whole table whatever the category, so the three
                        // labels always show totals while the list shows one category.
                        tv_all_stock.setText("" + DatabaseClient
                                .getInstance(getApplicationContext())
                                .getAppDatabase()
                                .all_stock_dao()
                                .all_stock_count());

                        tv_below_min_qty.setText("" + DatabaseClient
                                .getInstance(getApplicationContext())
                                .getAppDatabase()
                                .all_stock_dao()
                                .below_min_qty_count());

                        tv_normal_qty.setText("" + DatabaseClient
                                .getInstance(getApplicationContext())
                                .getAppDatabase()
                                .all_stock_dao()
                                .normal_qty_count());
                        rdb.notifyDataSetChanged();
                    }
                });

            }
        });
        // A new thread starts on every call. When taps come quickly, the list ends up showing
        // whichever thread posts its UI runnable last.
        thread.start();

    }
    @Override
    public void onStockmasterSeleted(final AllStock stockMasterList) {
        // Passes the stock number and the caller tag "StockMaster" to the detail screen, then
        // finishes this one.
        Intent i = new Intent(StockMaster.this, StockMasterDetails.class);
        i.putExtra("StockNo", stockMasterList.getItm_mst_stockno());
        i.putExtra("Activity","StockMaster");
        startActivity(i);
        finish();
    }


    private void whiteNotificationBar(View view) {
        // Runs only on API 23 and above, where the light-status-bar flag exists, giving dark
        // status icons on a white bar.
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads, which would otherwise outlive this screen.
        requestQueue.stop();
    }
}
