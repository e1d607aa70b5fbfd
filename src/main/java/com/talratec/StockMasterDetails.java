/*
 * Shows the details of one stock item, chosen by the "StockNo" intent extra, for the site and
 * server saved in shared preferences. Three GET requests run as a chain, each started only from
 * the success branch of the one before. stockdetails fills the header fields and records the
 * item's row id. StockLocation then fills the list behind the recycler view, and Image uses that
 * row id to fetch an attachment thumbnail, which is loaded with Picasso. The progress dialog is
 * shown once at the start and closed wherever the chain stops.
 */
package com.talratec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.talratec.Adapter.StockMasterLocationAdapter;
import com.talratec.Helper.Helper;
import com.talratec.Modal.StockLocationList;
import com.talratec.Utility.MyDividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockMasterDetails extends AppCompatActivity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    RecyclerView rv_stocklocation;
    TextView tv_stockno, tv_masterlocation, tv_costcenter, tv_account, tv_orderrule, tv_commoditycode, tv_stockgroup, tv_partno, tv_issueprice, tv_totaloh, tv_description, tv_issueUOM, tv_receiveUOM;
    TextView tv_orderpoint, tv_ordermax, tv_orderpointqty, tv_imagename, etika;
    ImageView iv_stockimage, iv_back;
    CardView cv6;
    StockMasterLocationAdapter stockMasterLocationAdapter;
    RequestQueue requestQueue;
    ProgressDialog progressBar;
    /**
     * itm_mst_rowid is written by the stockdetails response and read by Image, which is why Image
     * is only reached through that response; lastOne and folder are derived from BaseURL inside
     * Image; message holds the latest server message and is overwritten by each response.
     */
    String folder, lastOne, Activity = null, StockNo = null, BaseURL = null, rowid = null, sitename = null, sitecode = null, message = null, itm_mst_rowid = null;
    String TAG = "StockMasterDetails";
    /**
     * The same list instance is handed to the adapter in initializeListeners, and StockLocation
     * only appends to it and notifies, so replacing this reference would detach it from what the
     * recycler view shows; nothing clears it, so entries from every call accumulate.
     */
    List<StockLocationList> stockLocationLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_master_details);
        Intent intent = getIntent();
        // StockNo is URL-encoded into both inventory queries; Activity decides where the back
        // button and back key lead.
        StockNo = intent.getStringExtra("StockNo");
        Activity = intent.getStringExtra("Activity");
        // Order matters: initializeWidgets finds iv_back and rv_stocklocation, which
        // initializeListeners uses, and it reads BaseURL and sitecode and creates the queue and
        // dialog, which stockdetails needs.
        initializeWidgets();
        initializeListeners();
        // When Helper.isOnline returns false the request chain never starts, so only the error
        // dialog appears and the fields keep their layout text.
        if (Helper.isOnline(StockMasterDetails.this)) {
            stockdetails();
        } else {
            Helper.ErrorAlertDialog(this, "Sorry! please check your internet connection and try again");
        }
    }

    public void initializeWidgets(){
        // A missing key gives null, and because the request URLs are built by string concatenation
        // a null sitecode appears in the query as the text "null".
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        editor = pref.edit();
        sitename = pref.getString("SelectSiteName",null);
        sitecode = pref.getString("SelectSiteCode",null);
        BaseURL = pref.getString("URL",null);
        rowid = pref.getString("RowID",null);
        BaseURL = pref.getString("URL",null);
        requestQueue = Volley.newRequestQueue(StockMasterDetails.this);
        tv_stockno = (TextView)findViewById(R.id.tv_stockno);
        tv_masterlocation = (TextView)findViewById(R.id.tv_masterlocation);
        tv_costcenter = (TextView)findViewById(R.id.tv_costcenter);
        tv_account = (TextView)findViewById(R.id.tv_account);
        tv_orderrule = (TextView)findViewById(R.id.tv_orderrule);
        tv_commoditycode = (TextView)findViewById(R.id.tv_commoditycode);
        tv_stockgroup = (TextView)findViewById(R.id.tv_stockgroup);
        tv_partno = (TextView)findViewById(R.id.tv_partno);
        tv_issueprice = (TextView)findViewById(R.id.tv_issueprice);
        tv_totaloh = (TextView)findViewById(R.id.tv_totaloh);
        tv_description = (TextView)findViewById(R.id.tv_description);
        tv_issueUOM = (TextView)findViewById(R.id.tv_issueUOM);
        tv_receiveUOM = (TextView)findViewById(R.id.tv_receiveUOM);
        tv_orderpoint = (TextView)findViewById(R.id.tv_orderpoint);
        tv_ordermax = (TextView)findViewById(R.id.tv_ordermax);
        tv_orderpointqty = (TextView)findViewById(R.id.tv_orderpointqty);
        tv_imagename = (TextView)findViewById(R.id.tv_imagename);
        etika = (TextView)findViewById(R.id.etika);
        etika.setText(sitename);
        iv_stockimage = (ImageView)findViewById(R.id.iv_stockimage);
        cv6 = (CardView) findViewById(R.id.cv6);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        rv_stocklocation = (RecyclerView)findViewById(R.id.rv_stocklocation);
        // The dialog is not cancelable, so the user cannot close it by tapping or pressing back;
        // it closes only through the dismiss calls in the request handlers and picasso.
        progressBar = new ProgressDialog(StockMasterDetails.this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setCancelable(false);
        progressBar.setIndeterminate(true);
        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");
    }

    public void initializeListeners(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the two listed values navigate; for any other value a tap does nothing and
                // this screen stays open.
                if(Activity.equals("StockBelowMin")) {
                    startActivity(new Intent(StockMasterDetails.this, StockBelowMinQuantity.class));
                    finish();
                }else if (Activity.equals("StockMaster")){
                    startActivity(new Intent(StockMasterDetails.this, StockMaster.class));
                    finish();
                }
            }
        });

        // The adapter is bound once, before any response arrives, so StockLocation can later just
        // add rows and call notifyDataSetChanged.
        stockMasterLocationAdapter = new StockMasterLocationAdapter(StockMasterDetails.this,stockLocationLists);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_stocklocation.setLayoutManager(mLayoutManager);
        rv_stocklocation.setItemAnimator(new DefaultItemAnimator());
        rv_stocklocation.addItemDecoration(new MyDividerItemDecoration(StockMasterDetails.this, DividerItemDecoration.VERTICAL, 3));
        rv_stocklocation.setAdapter(stockMasterLocationAdapter);
    }

    public void stockdetails(){
        progressBar.show();
        // Only the stock number is encoded, for example "A B/1" becomes "A+B%2F1"; status is fixed
        // to ACT and sitecode is appended as it is.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL +"/get_inventory_by_params.php?itm_mst_stockno="+URLEncoder.encode(StockNo)+"&status=ACT&site_cd="+sitecode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                        try {
                            // Any missing key makes getString throw, and the catch below shows the
                            // exception text; because message is read before the status check, a
                            // successful reply must also carry "message".
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");
                            message = obj.getString("message");
                            if(status.equals("SUCCESS")){
                                JSONObject obj_data = obj.getJSONObject("data");
                                JSONArray array_sc = obj_data.getJSONArray("itm");
                                // Each element overwrites the same views and itm_mst_rowid, so
                                // with several items the last one is shown and its row id is the
                                // one passed to Image; with an empty array the row id stays null
                                // and the chain continues anyway.
                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);
                                    itm_mst_rowid = sc_Object.getString("itm_mst_rowid");
                                    tv_stockno.setText(sc_Object.getString("itm_mst_stockno"));
                                    tv_masterlocation.setText(sc_Object.getString("itm_mst_mstr_locn"));
                                    tv_costcenter.setText(sc_Object.getString("itm_mst_costcenter"));
                                    tv_description.setText(sc_Object.getString("itm_mst_desc"));
                                    tv_commoditycode.setText(sc_Object.getString("itm_mst_com_code"));
                                    tv_stockgroup.setText(sc_Object.getString("itm_mst_itm_grp"));
                                    tv_issueUOM.setText(sc_Object.getString("itm_det_issue_uom"));
                                    tv_receiveUOM.setText(sc_Object.getString("itm_det_rcv_uom"));

                                    String isseu = sc_Object.getString("itm_mst_issue_price");
                                    String order = sc_Object.getString("itm_det_order_pt");
                                    String total = sc_Object.getString("itm_mst_ttl_oh");
                                    String max = sc_Object.getString("itm_det_maximum");

                                    // A non-numeric or empty value makes parseFloat throw a
                                    // NumberFormatException, which the outer catch shows as an
                                    // error, and the rest of the chain is skipped.
                                    float f1 = Float.parseFloat(isseu);
                                    float f2 = Float.parseFloat(total);
                                    float f3 = Float.parseFloat(order);
                                    float f4 = Float.parseFloat(max);
                                    // Worked example for 1234.5: lFormatter gives "1234.50" and
                                    // formatter adds grouping to give "1,234.50"; both always show
                                    // two decimals, using the separators of the default locale.
                                    DecimalFormat lFormatter = new DecimalFormat("##0.00");
                                    DecimalFormat formatter = new DecimalFormat("#,###,###,##0.00");
                                    tv_issueprice.setText(lFormatter.format(f1));
                                    tv_totaloh.setText(formatter.format(f2));
                                    tv_orderpoint.setText(lFormatter.format(f3));
                                    tv_ordermax.setText(lFormatter.format(f4));
                                }

                                // This flag sits at the top level of the reply, not inside "data";
                                // any value other than "Invisible" makes the quantity view
                                // visible, and a missing key throws.
                                String oderpoint = obj.getString("Order");
                                if(oderpoint.equals("Invisible")){
                                    tv_orderpointqty.setVisibility(View.INVISIBLE);
                                }
                                else{
                                    tv_orderpointqty.setVisibility(View.VISIBLE);
                                }

                                // The location request starts only after the details succeed, so
                                // the row id is already set when Image runs; the dialog is left
                                // open for the next steps.
                                StockLocation();
                            }
                            else{
                                progressBar.dismiss();
                                Helper.ErrorAlertDialog(StockMasterDetails.this, message);
                            }

                        } catch (Exception e) {
                            progressBar.dismiss();
                            Helper.ErrorAlertDialog(StockMasterDetails.this, e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.dismiss();
                        Helper.ErrorAlertDialog(StockMasterDetails.this, error.toString());
                    }
                });
        // Each request in the chain waits 50000 ms at first and uses Volley's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    public void StockLocation(){
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL +"/get_inventory_location_by_params.php?itm_mst_stockno="+URLEncoder.encode(StockNo)+"&site_cd="+sitecode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Location" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");
                            message = obj.getString("message");
                            if(status.equals("SUCCESS")){
                                // Here "data" is the array itself, unlike the details reply, where
                                // "data" is an object that holds the "itm" array.
                                JSONArray array_sc = obj.getJSONArray("data");
                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);
                                    StockLocationList stockLocationList1 = new StockLocationList();
                                    stockLocationList1.setStk_loc(sc_Object.getString("itm_loc_stk_loc"));
                                    stockLocationList1.setOh_qty(sc_Object.getString("itm_loc_oh_qty"));
                                    stockLocationList1.setPrimaryloc_check(sc_Object.getString("itm_loc_prim_locn_flg"));
                                    stockLocationLists.add(stockLocationList1);
                                }
                                stockMasterLocationAdapter.notifyDataSetChanged();
                                  // The image step runs even when the location array was empty.
                                  Image();

                            }
                            else{
                                progressBar.dismiss();
                                Helper.ErrorAlertDialog(StockMasterDetails.this, message);
                            }
                        }catch (Exception e) {
                            progressBar.dismiss();
                            Helper.ErrorAlertDialog(StockMasterDetails.this, e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressBar.dismiss();
                        Helper.ErrorAlertDialog(StockMasterDetails.this, error.toString());
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    public void Image(){
        // The attachment folder is the last path segment after the final '-' or '.' of the base URL
        String sPlit[] = BaseURL.split("-|\\.");
        for(int j =0;j<sPlit.length;j++){
            lastOne = sPlit[sPlit.length-1];
            System.out.println("UEG "+lastOne);
        }
        String sPlit2[] = lastOne.split("/");
        for(int j =0;j<sPlit2.length;j++){
            folder = sPlit2[sPlit2.length-1];
            System.out.println("get_empid "+folder);
        }
        // The row id, base URL and folder are appended without encoding; type is fixed to P.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL+"/get_work_order_attachment_by_params.php?site_cd="+sitecode+"&rowid="+itm_mst_rowid+"&type=P"+"&url="+BaseURL+"&folder="+folder,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Image"+response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");
                            message = obj.getString("message");
                            if(status.equals("SUCCESS")){
                                JSONArray array_sc = obj.getJSONArray("data");
                                // With no attachments, picasso, which would otherwise close the
                                // dialog, is never called, so the image card and view are hidden
                                // and the dialog is closed here.
                                if (array_sc.length() > 0) {
                                    // Each attachment overwrites the name label and starts another
                                    // load into the same image view, so the label shows the last
                                    // file's name.
                                    for (int i = 0; i < array_sc.length(); i++) {
                                        JSONObject sc_Object = array_sc.getJSONObject(i);
                                        String imgname = sc_Object.getString("file_name");
                                        String imgURL = sc_Object.getString("thumbnail_link");
                                        tv_imagename.setText("Stock Image: " + imgname);
                                        picasso(imgURL);

                                    }
                                } else {
                                    cv6.setVisibility(View.GONE);
                                    iv_stockimage.setVisibility(View.GONE);
                                    progressBar.dismiss();
                                }

                            }
                            else{
                                progressBar.dismiss();
                                Helper.ErrorAlertDialog(StockMasterDetails.this, message);
                            }

                        } catch (Exception e) {
                            progressBar.dismiss();
                            Helper.ErrorAlertDialog(StockMasterDetails.this, e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressBar.dismiss();
                        Helper.ErrorAlertDialog(StockMasterDetails.this, error.toString());
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Picasso loads asynchronously, so the dialog closes as soon as the load is queued, not when
     * the image arrives; with no error callback set, a failed load just leaves the view without an
     * image.
     */
    public void picasso(String url){
        Picasso.get()
                .load(url)
                .into(iv_stockimage);
        progressBar.dismiss();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so for an Activity value other than the two listed the back key
        // does nothing.
        if(Activity.equals("StockBelowMin")) {
            startActivity(new Intent(StockMasterDetails.this, StockBelowMinQuantity.class));
            finish();
        }
        else if (Activity.equals("StockMaster")) {
            startActivity(new Intent(StockMasterDetails.this, StockMaster.class));
            finish();
        }
    }

    /**
     * Downloads a bitmap on a background thread and, back on the UI thread, puts it into the image
     * view given to the constructor and closes the progress dialog.
     */
    private class DownLoadImageTask extends AsyncTask<String,Void,Bitmap> {
        ImageView imageView;

        public DownLoadImageTask(ImageView imageView){
            this.imageView = imageView;
        }

        /*
            doInBackground(Params... params)
                Override this method to perform a computation on a background thread.
         */
        @Override
        protected Bitmap doInBackground(String...urls){
            // Only the first URL passed to execute is used.
            String urlOfImage = urls[0];
            Bitmap logo = null;
            try{
                URL Url = new URL(urlOfImage);
                HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
                InputStream is = connection.getInputStream();
                /*
                    decodeStream(InputStream is)
                        Decode an input stream into a bitmap. If the input stream is null, or
                        cannot be used to decode a bitmap, the function returns null.
                        The stream's position will be where ever it was after the encoded data
                        was read.

                    Parameters
                        is InputStream : The input stream that holds the raw data
                                         to be decoded into a bitmap.
                    Returns
                        Bitmap : The decoded bitmap, or null if the image data could not be
                                 decoded.
                 */
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds false, the full image is decoded into pixels rather than
                // only its size being read.
                options.inJustDecodeBounds = false;
                logo = BitmapFactory.decodeStream(is, null, options);


            }catch(Exception e){
                // Any failure is only printed, so null is returned and onPostExecute sets a null
                // bitmap, which leaves the view without an image.
                e.printStackTrace();
            }
            return logo;
        }

        /*
            onPostExecute(Result result)
                Runs on the UI thread after doInBackground(Params...).
                The specified result is the value returned by doInBackground(Params...).
                This method won't be invoked if the task was cancelled.
         */
        @Override
        protected void onPostExecute(Bitmap result){
            imageView.setImageBitmap(result);
            progressBar.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads, which would otherwise outlive this screen.
        requestQueue.stop();
    }
}
