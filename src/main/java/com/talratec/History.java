/*
 * Shows a site's stock transactions between two chosen dates for the screen that opened it, which
 * is read from the "Activity" intent extra. initializeWidgets loads site and server values from
 * shared preferences and fills the date boxes with the last seven days. initializeListeners wires
 * the date pickers, the back action and the Retrieve button, and creates the adapter over
 * historyLists. Retrieve turns the box dates into query dates and a type code, then get_history
 * fetches rows with Volley, refills historyLists in place and refreshes the adapter. Back reopens
 * the screen named by Activity and closes this one.
 */
package com.talratec;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.talratec.Adapter.HistoryAdapter;
import com.talratec.Helper.Helper;
import com.talratec.Modal.HistoryList;
import com.talratec.Utility.MyDividerItemDecoration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class History extends AppCompatActivity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    ProgressDialog progressBar;

    RequestQueue requestQueue;
    HistoryAdapter historyAdapter;

    RecyclerView rv_history;

    DatePickerDialog picker;

    TextView etika, tv_all_stock;

    /**
     * Name of the screen that opened this one, taken from the "Activity" intent extra. It selects
     * the transaction type code, the screen Back returns to, and the label used in the total line
     * and on each row.
     */
    String Activity = null;

    EditText et_tocalender, et_fromcalender;
    Button bt_retrieve;

    ImageView iv_back, iv_tocalendar, iv_fromcalendar;

    /**
     * These start as the display pattern and the server timestamp pattern. Retrieve later replaces
     * both with parse-from-box and format-for-query patterns, so what each one holds depends on
     * whether Retrieve has run.
     */
    DateFormat inputFormat;
    DateFormat outputFormat;

    /**
     * Query values read by get_history. type is set from Activity, and the two dates in yyyy-MM-dd
     * form, only when Retrieve is pressed.
     */
    String type = null, from_date = null, to_date = null;

    String BaseURL = null;
    String rowid = null, sitename = null, sitecode = null, message = null, EmpID = null, EmpName = null;

    String TAG = "History";

    /**
     * The adapter gets this list by reference. get_history therefore fills this same object and
     * calls notifyDataSetChanged, rather than giving the adapter a new list.
     */
    List<HistoryList> historyLists = new ArrayList<>();

    String reqdate = null, orgdate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Widgets must be bound before listeners are attached, because initializeListeners
        // dereferences these views and also builds the adapter over historyLists.
        initializeWidgets();
        initializeListeners();
    }

    public void initializeWidgets(){
        // Site, server base URL and user values come from the shared preferences file. BaseURL and
        // sitecode become part of every history request URL.
        pref = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        editor = pref.edit();

        sitename = pref.getString("SelectSiteName",null);
        sitecode = pref.getString("SelectSiteCode",null);
        BaseURL = pref.getString("URL", null);
        rowid = pref.getString("RowID", null);
        EmpID = pref.getString("EMPID", null);
        EmpName = pref.getString("EMPNAME", null);

        requestQueue = Volley.newRequestQueue(this);

        Activity = getIntent().getStringExtra("Activity");

        bt_retrieve = findViewById(R.id.bt_retrieve);
        rv_history = findViewById(R.id.rv_history);

        iv_tocalendar = findViewById(R.id.iv_tocalendar);
        iv_fromcalendar = findViewById(R.id.iv_fromcalendar);

        et_tocalender = findViewById(R.id.et_tocalender);
        et_fromcalender = findViewById(R.id.et_fromcalender);

        tv_all_stock = findViewById(R.id.tv_all_stock);

        etika = findViewById(R.id.etika);
        etika.setText(sitename);

        iv_back = findViewById(R.id.iv_back);

        progressBar = new ProgressDialog(this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);
        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");

        outputFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
        inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);

        // The default range is the last seven days. The calendar moves back seven days from now
        // for the start, today is the end, and both are shown as dd-MM-yyyy.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -7);
        Date BeforeDate = cal.getTime();

        // These locals shadow the fields of the same names, so only the text boxes get the
        // defaults. The fields stay null until Retrieve converts the box text.
        String from_date = outputFormat.format(BeforeDate);
        String to_date = outputFormat.format(new Date());

        et_fromcalender.setText(from_date);
        et_tocalender.setText(to_date);

        // The boxes are not focusable, so a tap opens the date picker through the click listeners
        // rather than a keyboard, and the text keeps the form the picker writes.
        et_fromcalender.setFocusable(false);
        et_tocalender.setFocusable(false);

    }

    public void initializeListeners(){

        // The back arrow and the system back button share the same mapping from Activity to the
        // screen to reopen. Each branch finishes History so it does not stay on the back stack.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Activity.equals("Stock Receive")){
                    startActivity(new Intent(History.this,StockReceive.class));
                    finish();
                }else if(Activity.equals("Stock Issue")){
                    startActivity(new Intent(History.this,StockIssue.class));
                    finish();
                }else if(Activity.equals("Stock Return")){
                    startActivity(new Intent(History.this,StockReturn.class));
                    finish();
                }
            }
        });

        // The icon and the text box of each date open the same picker; the string argument only
        // chooses which box receives the picked date.
        iv_tocalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar("tocalendar");
            }
        });

        iv_fromcalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar("fromcalendar");
            }
        });

        et_fromcalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar("fromcalendar");
            }
        });

        et_tocalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar("tocalendar");
            }
        });

        bt_retrieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Box dates are converted from dd-MM-yyyy to yyyy-MM-dd for the query. For
                // example, the picker's unpadded 7-3-Y parses under dd-MM-yyyy and is sent as
                // Y-03-07.
                outputFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                inputFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
                try {
                    Date date = inputFormat.parse(et_fromcalender.getText().toString().trim());
                    from_date = outputFormat.format(date);

                    Date date1 = inputFormat.parse(et_tocalender.getText().toString().trim());
                    to_date = outputFormat.format(date1);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Maps the calling screen to the type code sent to the server. A name other than
                // these three leaves type as it was.
                if(Activity.equals("Stock Receive")){
                    type ="MT41";
                }else if(Activity.equals("Stock Issue")){
                    type ="MT21";
                }else if(Activity.equals("Stock Return")){
                    type ="MT51";
                }
                get_history();
            }
        });

        // The adapter is created once over historyLists, and later fetches only change that list's
        // contents.
        historyAdapter = new HistoryAdapter(this,historyLists);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_history.setLayoutManager(mLayoutManager);
        rv_history.setItemAnimator(new DefaultItemAnimator());
        rv_history.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 3));
        rv_history.setAdapter(historyAdapter);

    }

    public void calendar(final String s){
        // The picker always opens on today's date, whatever the box currently holds.
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);

        picker = new DatePickerDialog(History.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        if(s.equals("tocalendar")){
                            // DatePicker months start at 0, hence the +1. Day and month are not
                            // zero-padded, so day 7 of month index 2 becomes 7-3-year, which the
                            // dd-MM-yyyy parse in Retrieve still accepts.
                            et_tocalender.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }else {
                            et_fromcalender.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }
                    }
                }, year, month, day);
        picker.show();
    }

    public void get_history(){

        // The dialog is not cancelable, so every branch of both listeners below dismisses it.
        progressBar.show();

        // The GET query carries the site code, the type code and the two yyyy-MM-dd dates, for
        // example
        // BaseURL/get_history.php?site_cd=<code>&type=MT21&from_date=<date>&to_date=<date>.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL+"/get_history"+".php?site_cd="+sitecode+"&type="+type+"&from_date="
                +from_date+"&to_date="+to_date,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "History : "+response);

                        try {
                            // The reply must be a JSON object with status and message strings. Any
                            // other shape throws and ends in the catch below.
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");
                            String message = obj.getString("message");
                            // The list is cleared before the status check, so both a refusal and a
                            // new success replace whatever the previous retrieval showed.
                            historyLists.clear();
                            if (status.equals("SUCCESS")) {

                                // Each element of data becomes one row, in the order the server
                                // sends them.
                                JSONArray array_sc = obj.getJSONArray("data");
                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);

                                    HistoryList historyList = new HistoryList();

                                    // Every field is read with getString, so one missing key in
                                    // any row aborts the whole parse and no rows are shown.
                                    historyList.setItm_trx_doc_no(sc_Object.getString("itm_trx_doc_no"));
                                    historyList.setItm_trx_mtlrqnnum(sc_Object.getString("itm_trx_mtlrqnnum"));
                                    historyList.setItm_trx_pkg_slip_no(sc_Object.getString("itm_trx_pkg_slip_no"));
                                    historyList.setItm_trx_mtlrqn_lineno(sc_Object.getString("itm_trx_mtlrqn_lineno"));
                                    historyList.setItm_trx_chg_costcenter(sc_Object.getString("itm_trx_chg_costcenter"));
                                    historyList.setItm_trx_stockno(sc_Object.getString("itm_trx_stockno"));
                                    historyList.setItm_trx_rcv_qty(sc_Object.getString("itm_trx_rcv_qty"));
                                    historyList.setItm_trx_desc(sc_Object.getString("itm_trx_desc"));
                                    historyList.setItm_trx_isu_qty(sc_Object.getString("itm_trx_isu_qty"));
                                    historyList.setItm_trx_rtn_qty(sc_Object.getString("itm_trx_rtn_qty"));
                                    historyList.setItm_trx_item_cost(sc_Object.getString("itm_trx_item_cost"));
                                    historyList.setItm_trx_isu_empl_id(sc_Object.getString("itm_trx_isu_empl_id"));
                                    historyList.setEmp_mst_name(sc_Object.getString("emp_mst_name"));
                                    historyList.setItm_trx_remark(sc_Object.getString("itm_trx_remark"));
                                    // Each row also carries the calling screen's name.
                                    historyList.setActivity(Activity);

                                    // The transaction date arrives as an object whose date string
                                    // starts yyyy-MM-dd HH:mm:ss. Only the day part is kept and
                                    // shown as dd-MM-yyyy. If it does not parse, the row is still
                                    // added with no date set.
                                    JSONObject itm_trx_trx_date = sc_Object.getJSONObject("itm_trx_trx_date");
                                    String req_date = itm_trx_trx_date.getString("date");

                                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                                    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
                                    try {
                                        Date date = input.parse(req_date);
                                        String formatted = output.format(date);
                                        historyList.setItm_trx_trx_date(formatted);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    historyLists.add(historyList);

                                }
                                // The total line is the screen name plus the row count, for
                                // example "Stock Issue Total : 12".
                                tv_all_stock.setText(Activity+" Total : "+historyLists.size());
                                historyAdapter.notifyDataSetChanged();
                                progressBar.dismiss();

                            } else {
                                // On a refusal the emptied list is redrawn and the server's
                                // message is shown. The total line keeps its previous text.
                                historyAdapter.notifyDataSetChanged();
                                progressBar.dismiss();
                                Helper.ErrorAlertDialog(History.this, message);
                            }
                        } catch (Exception e) {
                            // Rows read before the failure are dropped, as a refusal drops them.
                            historyLists.clear();
                            historyAdapter.notifyDataSetChanged();
                            progressBar.dismiss();
                            Helper.ErrorAlertDialog(History.this, e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves the list and the total line as they were.
                progressBar.dismiss();
                Helper.ErrorAlertDialog(History.this, error.toString());
            }
        });
        // Each attempt may wait up to 150 seconds, using Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                150000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the system back action leaves only through these three
        // names. With any other Activity value it does nothing.
        if(Activity.equals("Stock Receive")){
            startActivity(new Intent(History.this,StockReceive.class));
            finish();
        }else if(Activity.equals("Stock Issue")){
            startActivity(new Intent(History.this,StockIssue.class));
            finish();
        }else if(Activity.equals("Stock Return")){
            startActivity(new Intent(History.this,StockReturn.class));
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
