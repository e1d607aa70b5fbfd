/*
 * Shows the pending material requests for the site picked earlier, loaded from a server endpoint,
 * and lets the user narrow the list by typing or by scanning a QR code. onCreate reads the
 * "Services" extra to choose between all pending requests for the site and only those of the
 * signed-in employee. Both loaders parse the same JSON shape, refill the shared list and attach a
 * fresh adapter. The site, base URL and employee id come from shared preferences read in
 * initializeWidgets, which must run before the listeners and loaders that use its views, dialog,
 * queue and formats. Picking a row forwards its fields to the details screen and closes this one;
 * back returns to the dashboard.
 */
package com.talratec;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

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
import com.talratec.Adapter.MaterialnoAdapter;
import com.talratec.Helper.Helper;
import com.talratec.Modal.MaterialNoList;
import com.talratec.Utility.MyDividerItemDecoration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the adapter's selection listener, so rows built by MaterialnoAdapter call back into
 * onMaterialnoSeleted here.
 */
public class MRPendingIssues extends AppCompatActivity implements MaterialnoAdapter.MaterialnoAdapterListener {
    ImageView iv_back, qrcode;
    ProgressDialog progressBar;
    /**
     * Header text that shows the selected site name.
     */
    TextView etika;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RequestQueue requestQueue;
    /**
     * Session values read once from preferences in initializeWidgets; message holds the text of
     * the latest non-success reply.
     */
    String BaseURL=null,rowid=null,sitename=null,sitecode=null,message=null,EmpID=null,EmpName=null;
    String TAG="MRPendingIssues";
    RecyclerView rv_mrpendinglist;
    /**
     * reqdate and orgdate are scratch fields reused for every parsed row; services is the mode
     * passed in by the caller and forwarded to the details screen.
     */
    String reqdate=null,orgdate=null,services=null;
    /**
     * One list instance, cleared and refilled on each successful load and handed to each new
     * adapter.
     */
    List<MaterialNoList> materialNoLists=new ArrayList<>();
    MaterialnoAdapter materialnoAdapter;
    /**
     * inputFormat reads the server's "yyyy-MM-dd HH:mm:ss" timestamps and outputFormat renders
     * them as "dd-MM-yyyy", dropping the time part.
     */
    DateFormat outputFormat,inputFormat;
    SearchManager searchManager;
    SearchView searchView;
    private final String LOGTAG = "QRCScanner-MainActivity";
    /**
     * Request code that marks the scanner's result in onActivityResult.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_r_pending_issues);
        // Widgets must be set up first: the listeners and the loaders use the views, progress
        // dialog, request queue and date formats created there.
        initializeWidgets();
        initializeListeners();
        services=getIntent().getStringExtra("Services");
        // "MR_Pending" loads every pending request for the site and "My_MRPending" only the
        // employee's own; any other value loads nothing and leaves the list empty.
        if(services.equals("MR_Pending")) {
            // Without a connection no request is sent and only the error dialog appears.
            if (Helper.isOnline(MRPendingIssues.this)) {
                get_MRPending();
            } else {
                Helper.ErrorAlertDialog(MRPendingIssues.this, "Sorry! please check your internet connection and try again");
            }
        }else if (services.equals("My_MRPending")) {
            if (Helper.isOnline(MRPendingIssues.this)) {
                get_My_MRPending();
            } else {
                Helper.ErrorAlertDialog(MRPendingIssues.this, "Sorry! please check your internet connection and try again");
            }
        }

    }

    public void initializeWidgets()  {
        // Preferences under "MyPREFERENCES" hold the session; a missing key yields null, which
        // then ends up in the header text or the request URL.
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        editor = pref.edit();

        sitename = pref.getString("SelectSiteName", null);
        sitecode = pref.getString("SelectSiteCode", null);
        BaseURL = pref.getString("URL", null);
        rowid = pref.getString("RowID", null);
        EmpID = pref.getString("EMPID", null);
        EmpName = pref.getString("EMPNAME", null);

        // One queue per screen, stopped again in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        etika = (TextView) findViewById(R.id.etika);
        etika.setText(sitename);
        outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        iv_back=(ImageView) findViewById(R.id.iv_back);
        qrcode=(ImageView) findViewById(R.id.qrcode);
        rv_mrpendinglist=(RecyclerView) findViewById(R.id.rv_mrpendinglist);
        progressBar = new ProgressDialog(MRPendingIssues.this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        // Not cancelable, so the spinner stays up until a response or error handler dismisses it.
        progressBar.setCancelable(false);
        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");
    }

    public void initializeListeners() {
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MRPendingIssues.this, QrCodeActivity.class);
                // The scan result comes back through onActivityResult with REQUEST_CODE_QR_SCAN.
                startActivityForResult(i, REQUEST_CODE_QR_SCAN);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns to the dashboard by starting it explicitly and closing this screen, the
                // same path onBackPressed takes.
                Intent intent=new Intent(MRPendingIssues.this,Dashboard.class);
                startActivity(intent);
                finish();
            }
        });

        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) findViewById(R.id.SearchView);
        // Ties the search view to the searchable configuration declared for this activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the collapsed search view opens it for typing.
                searchView.setIconified(false);


            }

        });
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                if (materialnoAdapter != null) {
                    materialnoAdapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                if (materialnoAdapter != null) {
                    materialnoAdapter.getFilter().filter(query);
                }
                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "hasFocus=" + hasFocus);

            }
        });



    }

    public void get_MRPending(){
        progressBar.show();
        // Both requester parameters are sent empty, so this query covers every requester at the
        // site.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL+"/get_material_requestno.php?&site_cd="+sitecode+"&mtr_mst_requester=&requester=", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG,"MaterialNoList:"+response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Any status other than "SUCCESS" shows the server's "message"; a missing
                    // "status" or "message" key throws and is reported by the outer catch.
                    if(obj.getString("status").equals("SUCCESS"))
                    {
                        progressBar.dismiss();
                        // Clearing first makes each successful load replace the list rather than
                        // append to it.
                        materialNoLists.clear();
                        JSONArray array_sc = obj.getJSONArray("data");
                        for (int i = 0; i < array_sc.length(); i++) {
                            JSONObject sc_Object = array_sc.getJSONObject(i);
                            MaterialNoList materialNoList = new MaterialNoList();
                            // getString throws if any listed key is absent, which aborts the whole
                            // parse; the adapter is then never rebuilt and the catch shows the
                            // exception text.
                            materialNoList.setMaterialno(sc_Object.getString("mtr_mst_mtr_no"));
                            materialNoList.setAssetno(sc_Object.getString("mtr_mst_assetno"));
                            materialNoList.setWo_no(sc_Object.getString("mtr_mst_wo_no"));
                            materialNoList.setMr_status(sc_Object.getString("mtr_mst_mr_status"));
                            materialNoList.setCostcenter(sc_Object.getString("mtr_mst_costcenter"));
                            materialNoList.setAccount(sc_Object.getString("mtr_mst_account"));

                            materialNoList.setRowId(sc_Object.getString("RowID"));

                            // Each date arrives as an object whose "date" field holds the
                            // timestamp string.
                            String req_date=sc_Object.getJSONObject("mtr_mst_req_date").getString("date");
                            String org_date=sc_Object.getJSONObject("mtr_mst_org_date").getString("date");
                            Date date;
                            Date date1;
                            // If a parse fails, the shared reqdate or orgdate keeps the value from
                            // an earlier row, or null on the first row, so that value is what gets
                            // stored.
                            try {
                                date = inputFormat.parse(req_date);
                                reqdate = outputFormat.format(date);
                                date1 = inputFormat.parse(org_date);
                                orgdate = outputFormat.format(date1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            materialNoList.setRequireddate(reqdate);
                            materialNoList.setOriginationdate(orgdate);
                            materialNoList.setRequsterno(sc_Object.getString("mtr_mst_requester"));
                            materialNoList.setRequstername(sc_Object.getString("Requester_Name"));
                            materialNoLists.add(materialNoList);
                        }
                        // A new adapter wraps the refreshed list and this activity as its
                        // selection listener.
                        materialnoAdapter=new MaterialnoAdapter(MRPendingIssues.this,materialNoLists,MRPendingIssues.this);
                        materialnoAdapter.notifyDataSetChanged();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MRPendingIssues.this);
                        rv_mrpendinglist.setLayoutManager(mLayoutManager);
                        rv_mrpendinglist.setItemAnimator(new DefaultItemAnimator());
                        // Adds a vertical divider decoration with the value 3 passed to
                        // MyDividerItemDecoration.
                        rv_mrpendinglist.addItemDecoration(new MyDividerItemDecoration(MRPendingIssues.this,LinearLayoutManager.VERTICAL,3));
                        rv_mrpendinglist.setAdapter(materialnoAdapter);
                        progressBar.dismiss();
                    }else {
                        progressBar.dismiss();
                        message = obj.getString("message");
                        Helper.ErrorAlertDialog(MRPendingIssues.this, message);

                    }
                }catch (Exception e){
                    progressBar.dismiss();
                    e.printStackTrace();
                    Helper.ErrorAlertDialog(MRPendingIssues.this, e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts land here; the spinner is dismissed before the
                // error dialog opens.
                progressBar.dismiss();
                error.printStackTrace();
                Helper.ErrorAlertDialog(MRPendingIssues.this, error.toString());
            }
        });
        // Sets a 50000 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }
    /**
     * Same flow as get_MRPending; only the URL differs, passing EmpID as the requester together
     * with requester=ME.
     */
    public void get_My_MRPending(){
        progressBar.show();
        // Unlike get_MRPending, this query sends the employee id from preferences, so only that
        // employee's requests come back.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL+"/get_material_requestno.php?&site_cd="+sitecode+"&mtr_mst_requester="+EmpID+"&requester=ME", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG,"MaterialNoList:"+response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if(obj.getString("status").equals("SUCCESS"))
                    {
                        progressBar.dismiss();
                        // Replaces the previous contents of the shared list rather than appending
                        // to it.
                        materialNoLists.clear();
                        JSONArray array_sc = obj.getJSONArray("data");
                        for (int i = 0; i < array_sc.length(); i++) {
                            JSONObject sc_Object = array_sc.getJSONObject(i);
                            MaterialNoList materialNoList = new MaterialNoList();
                            materialNoList.setMaterialno(sc_Object.getString("mtr_mst_mtr_no"));
                            materialNoList.setAssetno(sc_Object.getString("mtr_mst_assetno"));
                            materialNoList.setWo_no(sc_Object.getString("mtr_mst_wo_no"));
                            materialNoList.setMr_status(sc_Object.getString("mtr_mst_mr_status"));
                            materialNoList.setCostcenter(sc_Object.getString("mtr_mst_costcenter"));
                            materialNoList.setAccount(sc_Object.getString("mtr_mst_account"));

                            materialNoList.setRowId(sc_Object.getString("RowID"));

                            // Parsed like get_MRPending: each date sits in the "date" field of a
                            // nested object.
                            String req_date=sc_Object.getJSONObject("mtr_mst_req_date").getString("date");
                            String org_date=sc_Object.getJSONObject("mtr_mst_org_date").getString("date");
                            Date date;
                            Date date1;
                            // On a failed parse the previous row's reqdate or orgdate value is
                            // kept, exactly as in get_MRPending.
                            try {
                                date = inputFormat.parse(req_date);
                                reqdate = outputFormat.format(date);
                                date1 = inputFormat.parse(org_date);
                                orgdate = outputFormat.format(date1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            materialNoList.setRequireddate(reqdate);
                            materialNoList.setOriginationdate(orgdate);
                            materialNoList.setRequsterno(sc_Object.getString("mtr_mst_requester"));
                            materialNoList.setRequstername(sc_Object.getString("Requester_Name"));
                            materialNoLists.add(materialNoList);
                        }
                        // Builds a fresh adapter over the refilled list and wires up the same
                        // layout manager, animator and divider as get_MRPending.
                        materialnoAdapter=new MaterialnoAdapter(MRPendingIssues.this,materialNoLists,MRPendingIssues.this);
                        materialnoAdapter.notifyDataSetChanged();
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MRPendingIssues.this);
                        rv_mrpendinglist.setLayoutManager(mLayoutManager);
                        rv_mrpendinglist.setItemAnimator(new DefaultItemAnimator());
                        rv_mrpendinglist.addItemDecoration(new MyDividerItemDecoration(MRPendingIssues.this,LinearLayoutManager.VERTICAL,3));
                        rv_mrpendinglist.setAdapter(materialnoAdapter);
                        progressBar.dismiss();
                    }else {
                        progressBar.dismiss();
                        message = obj.getString("message");
                        Helper.ErrorAlertDialog(MRPendingIssues.this, message);

                    }
                }catch (Exception e){
                    progressBar.dismiss();
                    e.printStackTrace();
                    Helper.ErrorAlertDialog(MRPendingIssues.this, e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                error.printStackTrace();
                Helper.ErrorAlertDialog(MRPendingIssues.this, error.toString());
            }
        });
        // Same retry policy as get_MRPending: a 50000 ms initial timeout with Volley's default
        // retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    @Override
    public void onBackPressed() {
        // Overrides the default back behaviour so the user always lands on a new dashboard instead
        // of whatever screen came before.
        Intent intent=new Intent(MRPendingIssues.this,Dashboard.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /* Check which request we're responding to */
        //Make sure the request was successful
        if (resultCode == RESULT_OK) {
            // A successful scan puts the decoded text into the adapter's filter, so the list
            // narrows to matching rows just as typed search text does.
            if (requestCode == REQUEST_CODE_QR_SCAN) {
                if(data==null)
                    return;
                //Getting the passed result
                String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                if (materialnoAdapter != null) {
                    materialnoAdapter.getFilter().filter(result);
                }
            }
        }else { Log.d(LOGTAG, "COULD NOT GET A GOOD RESULT.");
        if(data==null)
            return;
        //Getting the passed result
        String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
        // Only an error extra from the scanner triggers the dialog; its own text is not shown,
        // just a fixed message.
        if( result!=null)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(MRPendingIssues.this).create();
            alertDialog.setTitle("Scan Error");

            alertDialog.setMessage("QR Code could not be scanned");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }}
    }

    @Override
    public void onMaterialnoSeleted(MaterialNoList materialNoList) {
        // Passes the row's fields plus the current mode to the details screen so it can act on
        // this request without reloading the list.
        Intent i=new Intent(MRPendingIssues.this,MRPendingIssueDetails.class);
        i.putExtra("MRNO",materialNoList.getMaterialno());
        i.putExtra("costcenter",materialNoList.getCostcenter());
        i.putExtra("Assetno",materialNoList.getAssetno());
        i.putExtra("Mr_Status",materialNoList.getMr_status());
        i.putExtra("RowId",materialNoList.getRowId());
        i.putExtra("Wo_no",materialNoList.getWo_no());
        i.putExtra("account",materialNoList.getAccount());
        i.putExtra("ActivityName",services);
        // Requester number and name are joined as "number , name".
        i.putExtra("requestername",materialNoList.getRequsterno()+" , "+materialNoList.getRequstername());
        startActivity(i);
        // Closing here means returning from the details screen does not come back to this list.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads, which would otherwise outlive this screen.
        requestQueue.stop();
    }
}
