/*
 * Records the return of issued stock against an approved material request (MR). On start it loads
 * the site's returnable MR numbers from the server. The user picks one by tapping the MR field or
 * by scanning a QR code, which fills the header fields and loads that MR's lines into a list where
 * return quantities are typed. The return button checks the quantities, then get_return posts a
 * JSON body with one Header object and a Details entry for each line that has a quantity, and
 * restarts the screen on success. Site, server URL and logged-in employee come from shared
 * preferences; one request queue, progress dialog and dialog field serve every request and picker.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blikoon.qrcodescanner.QrCodeActivity;
import com.talratec.Adapter.MaterialReturnListAdapter;
import com.talratec.Adapter.MaterialnoAdapter;
import com.talratec.Helper.Helper;
import com.talratec.Modal.MaterialNoList;
import com.talratec.Modal.Return_materialList;
import com.talratec.RoomDataBase.DatabaseClient;
import com.talratec.RoomDataBase.Entity.Employee_list;
import com.talratec.Utility.MyDividerItemDecoration;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the MR picker's listener, so the MaterialnoAdapter built in MaterialNo_Search calls
 * back into onMaterialnoSeleted when a row is chosen.
 */
public class StockReturn extends AppCompatActivity implements MaterialnoAdapter.MaterialnoAdapterListener {
    /**
     * Preferences store holding the selected site, the server base URL and the logged-in employee,
     * read once in initializeWidgets.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    EditText et_costcenter,et_account,et_requestername,et_requesterno,et_calender
    ,et_remark,et_mrno;
    TextInputLayout tv_remark,tv_account,tv_costcenter,tv_requesterno
            ,tv_requestername,tv_mrno;



    /**
     * BaseURL prefixes every request path; sitecode goes into each query and into the posted
     * header; EmpID and EmpName identify the logged-in user and fill the requester fields. message
     * holds the most recent server message for the error dialog.
     */
    String BaseURL=null,rowid=null,sitename=null,sitecode=null,message=null,EmpID=null,EmpName=null;
    String TAG="StockReturn";

    ImageView iv_back;

    ProgressDialog progressBar;
    RequestQueue requestQueue;
    TextView etika,tv_totalcount;
    /**
     * Date formats shared by the code. initializeWidgets sets them for the server's list dates,
     * and get_return replaces both with its own pair for the return date.
     */
    DateFormat outputFormat,inputFormat;
    /**
     * Shared scratch values for converted dates. get_material_return_list writes them for each MR
     * row, and get_return reuses reqdate for the return date it posts.
     */
    String reqdate=null,orgdate=null;

    /**
     * Returnable MR headers. get_material_return_list fills it, and each new picker adapter built
     * in MaterialNo_Search shows it.
     */
    List<MaterialNoList>materialNoLists=new ArrayList<>();
    RecyclerView rv_materialno;
    MaterialnoAdapter materialnoAdapter;
    MaterialReturnListAdapter materialReturnListAdapter;


    String Wo_no=null,RowId=null,Assetno=null;
    String Mr_Status=null;


    /**
     * Lines of the chosen MR. get_materialreturn_List clears and refills it, and the validation in
     * the return button's listener reads the quantities from it by index.
     */
    List<Return_materialList> materialreturn_Lists=new ArrayList<>();
    RecyclerView rv_material;

    EditText et_employee;
    TextInputLayout til_itm_rcv_rcv_emp;

    /**
     * Holds whichever picker dialog was created last, the employee one or the MR one.
     * onMaterialnoSeleted and the close buttons dismiss the dialog stored here.
     */
    AlertDialog alertDialog;
    /**
     * Display strings in the form "id , name" for the employee picker, rebuilt from the local
     * employee table in EmployeeId_Search and in get_empy.
     */
    ArrayList<String>arrayList=new ArrayList<>();

    /**
     * Validation flag shared by the listeners. Each check overwrites it, and get_return tests it
     * again before sending, so it holds the result of whichever check ran last.
     */
    boolean isValid=true;

    Button bt_return;

    /**
     * Request body reused across submissions. get_return overwrites its "Header" key on every call
     * and sets "Details" as lines are added.
     */
    JSONObject jsonObjec=new JSONObject();

    /**
     * Details array built afresh by each get_return call; its length tells whether any line had a
     * return quantity.
     */
    JSONArray DetailsObject;

    ArrayAdapter emp_adapter;
    List<Employee_list> employeeLists=new ArrayList<>();

    ImageView iv_history;
    ImageView qrcode;

    /**
     * Request code used to recognise the scanner's result in onActivityResult.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;


    /**
     * Widgets must be bound before listeners are attached, because the listeners refer to the
     * views. Then the MR list is requested at once so the picker has data when it is first opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_return);

        initializeWidgets();
        initializeListeners();

        if(Helper.isOnline(StockReturn.this)) {
            get_material_return_list();
        }
        else {
            Helper.ErrorAlertDialog(StockReturn.this, "Sorry! please check your internet connection and try again");

        }

    }


    /**
     * Reads the stored session values, creates the request queue, binds the views, shows today's
     * date and sets up the shared progress dialog.
     */
    public  void initializeWidgets(){
        // Each value read below is null if it was never stored.
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        // Editor taken here but nothing in this screen writes through it.
        editor = pref.edit();

        // Site name is shown in the title bar; site code and base URL are needed by every request
        // below.
        sitename=pref.getString("SelectSiteName", null);
        sitecode=pref.getString("SelectSiteCode", null);
        BaseURL=pref.getString("URL", null);
        rowid=pref.getString("RowID", null);
        EmpID=pref.getString("EMPID", null);
        EmpName=pref.getString("EMPNAME", null);

        // One queue for the lifetime of the screen; onDestroy stops it.
        requestQueue=Volley.newRequestQueue(StockReturn.this);

        etika=(TextView)findViewById(R.id.etika);
        etika.setText(sitename);

        // Server list dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "dd-MM-yyyy"; both
        // use English so parsing does not depend on the device locale.
        outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);


        tv_costcenter= (TextInputLayout) findViewById(R.id.tv_costcenter);
        tv_account= (TextInputLayout) findViewById(R.id.tv_account);
        tv_requestername= (TextInputLayout) findViewById(R.id.tv_requestername);
        tv_requesterno= (TextInputLayout) findViewById(R.id.tv_requesterno);
        tv_remark= (TextInputLayout) findViewById(R.id.tv_remark);
        til_itm_rcv_rcv_emp=(TextInputLayout) findViewById(R.id.til_itm_rcv_rcv_emp);
        tv_mrno=(TextInputLayout) findViewById(R.id.tv_mrno);

        iv_back=(ImageView)findViewById(R.id.iv_back);


        et_mrno=(EditText)findViewById(R.id.et_mrno);

        qrcode=(ImageView)findViewById(R.id.qrcode);

        et_remark=(EditText)findViewById(R.id.et_remark);

        et_costcenter=(EditText)findViewById(R.id.et_costcenter);
        et_account=(EditText)findViewById(R.id.et_account);
        et_requestername=(EditText)findViewById(R.id.et_requestername);
        et_requesterno=(EditText)findViewById(R.id.et_requesterno);
        et_employee=(EditText)findViewById(R.id.et_itm_rcv_rcv_emp);

        rv_material=(RecyclerView)findViewById(R.id.rv_material);

        bt_return=(Button)findViewById(R.id.bt_return) ;
        // Hidden until an MR's lines have loaded, so nothing can be returned before a list exists.
        bt_return.setVisibility(View.GONE);

        et_calender=(EditText)findViewById(R.id.et_calender);
        tv_totalcount=(TextView)findViewById(R.id.tv_totalcount);
        iv_history=(ImageView)findViewById(R.id.iv_history) ;

        // These fields are not focusable, so a tap reaches their click listeners and opens a
        // picker instead of the keyboard; their text is set only from the pickers or from code.
        et_calender.setFocusable(false);
        et_mrno.setFocusable(false);

        et_costcenter.setFocusable(false);
        et_account.setFocusable(false);
        et_requestername.setFocusable(false);
        et_requesterno.setFocusable(false);

        et_employee.setFocusable(false);

        // This text must be readable by the "dd MMM yyyy" parser in get_return, so it uses the same
        // Locale.ENGLISH month abbreviations.
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
        // The date field starts at today's date, and the user cannot edit it since it is not
        // focusable.
        LocalDateTime now = LocalDateTime.now();
        et_calender.setText(dtf.format(now));

        // Spinner shown during every network call; it cannot be cancelled, so each success,
        // failure and exception path must dismiss it.
        progressBar = new ProgressDialog(StockReturn.this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);

        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");

    }
    /**
     * Wires taps to pickers, the scanner, history, exit and submit.
     */
    public void initializeListeners(){

        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the QR scanner; the result comes back in onActivityResult under
                // REQUEST_CODE_QR_SCAN.
                Intent i = new Intent(StockReturn.this, QrCodeActivity.class);
                startActivityForResult(i, REQUEST_CODE_QR_SCAN);
            }
        });

        et_mrno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialNo_Search();
            }
        });

        iv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History is opened with an extra that names this screen, and this screen is
                // closed.
                startActivity(new Intent(StockReturn.this,History.class).putExtra("Activity","Stock Return"));
                StockReturn.this.finish();
            }
        });

        et_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An employee can only be chosen once an MR number is present; otherwise the MR
                // field shows an error and the picker does not open.
                if (et_mrno.getText().toString().trim().isEmpty()) {

                    tv_mrno.setError("Please Enter the MR Number");
                    isValid = false;
                } else {
                    isValid = true;
                    tv_mrno.setErrorEnabled(false);
                }

                if (isValid) {
                    EmployeeId_Search();
                }
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Exit();
            }
        });

        // Submit: the remark is required, then every line with a typed return quantity is checked.
        // With 5 used, a return of 3 passes, 6 fails as more than used, 0 fails as zero and "abc"
        // fails as not a number. The first failing line shows its MR line number and stops the
        // loop.
        bt_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_remark.getText().toString().trim().isEmpty()) {

                    tv_remark.setError("Please Enter the Remark");
                    isValid = false;
                } else {
                    isValid = true;
                    tv_remark.setErrorEnabled(false);


                    // Emptiness is read from the adapter's list, while the numbers below are read
                    // from materialreturn_Lists at the same index.
                    for(int i=0;i<materialReturnListAdapter.materialLists.size();i++){
                        // Lines left blank are skipped and are later left out of the posted
                        // details.
                        if(materialReturnListAdapter.materialLists.get(i).getRet_qty().isEmpty()){
                        }
                        else{
                             float FinalQty;
                             try {
                                 FinalQty = Float.parseFloat(materialreturn_Lists.get(i).getRet_qty());
                             } catch (NumberFormatException e) {
                                 isValid = false;
                                 Helper.ErrorAlertDialog(StockReturn.this, "MR Line No : "+materialreturn_Lists.get(i).getMRlineNo()+"\nReturn Quantity is not a number");
                                 break;
                             }
                             // Used quantity is compared as a float with the typed return
                             // quantity.
                             float UsedQuty = Float.parseFloat(materialreturn_Lists.get(i).getItm_mtu_used_qty());

                            // Written as a negation so any comparison that is not true, including
                            // one with a NaN value, counts as a failure.
                            if (!(UsedQuty >= FinalQty)) {
                                isValid = false;
                                Helper.ErrorAlertDialog(StockReturn.this, "MR Line No : "+materialreturn_Lists.get(i).getMRlineNo()+"\nReturn Quantity Cannot be more then the Used Quantity ");
                                 break;
                            }
                            else{
                                isValid = true;
                                if(FinalQty==0){
                                    isValid = false;
                                    Helper.ErrorAlertDialog(StockReturn.this, "MR Line No : "+materialreturn_Lists.get(i).getMRlineNo()+"\nReturn Quantity Cannot be Zero the Used Quantity");
                                    break;
                                }
                                else{
                                    isValid = true;
                                }

                            }

                        }
                        }
                    }

                // Reached with isValid true only when the remark is present and no checked line
                // failed.
                if (isValid) {


                    get_return();
                }

            }
        });

    }

    /**
     * Handles the scanner's result. A cancelled or failed scan returns without touching the form,
     * and shows an alert only when the scanner reports a decoding error.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is handled here, whatever the request code.
        if(resultCode != RESULT_OK)
        {
            if (data == null)
                return;
            //Getting the passed result
            String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            if (result != null)
            {
                AlertDialog alertDialog = new AlertDialog.Builder(StockReturn.this).create();
                alertDialog.setTitle("Scan Error");
                alertDialog.setMessage("QR Code could not be scanned");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
            return;
        }
        // Successful scans are matched by request code before the text is read.
        if(requestCode == REQUEST_CODE_QR_SCAN)
        {
            if (data == null)
                return;
            //Getting the passed result
            String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
            // The scanned text filters the MR picker, as typed search would.
            MaterialNo_Search();
            // The picker must be opened first, because MaterialNo_Search is what creates
            // materialnoAdapter; filtering before it would use an adapter from an earlier picker
            // or none.
            materialnoAdapter.getFilter().filter(result);

        }
    }


    /**
     * Employee picker built from the local employee table. Rows read "id , name", the search box
     * filters them, and a tap copies the row into the employee field in the form get_return splits
     * on its comma.
     */
    public void EmployeeId_Search() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(StockReturn.this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.employeeid_searchbox, null);
        dialogBuilder.setView(dialogView);



        alertDialog = dialogBuilder.create();

        final ListView list = (ListView) dialogView.findViewById(R.id.List);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        ImageView iv_refresh = (ImageView) dialogView.findViewById(R.id.iv_refresh);
        tv_title.setText("Search EmployeeID");

        // Cleared before refilling so reopening the picker does not duplicate rows.
        arrayList.clear();


        // Reads the local table on the calling thread; the list is empty until employees have been
        // loaded by get_empy.
        employeeLists= DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                .employee_list_dao().get_emp_mst();

        for(Employee_list employee_list:employeeLists){

            arrayList.add(employee_list.getEmp_mst_empl_id()+" , "+employee_list.getEmp_mst_name());
        }

        // The adapter shows arrayList directly, so get_empy can refill that same list and call
        // notifyDataSetChanged to update an open picker.
        emp_adapter = new ArrayAdapter(StockReturn.this, android.R.layout.simple_list_item_1, arrayList);

        list.setAdapter(emp_adapter);

        SearchManager searchManager =(SearchManager)getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView)dialogView.findViewById(R.id.SearchView);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search Here");
        // Keeps the search box from taking focus, so the keyboard does not pop up when the dialog
        // opens.
        if(!searchView.isFocused()){
            searchView.clearFocus();
        }



        // Tapping the collapsed search icon expands it for typing.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setIconified(false);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter list when query submitted
                emp_adapter.getFilter().filter(query);
                // Returning false lets the search view go on with its own handling of the query.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter list when text is changed
                emp_adapter.getFilter().filter(query);
                return false;
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows are plain strings, so the chosen text is copied as shown, "id , name".
                String select_employee = (String) adapterView.getItemAtPosition(position);

                et_employee.setText(select_employee);
                alertDialog.dismiss();

            }
        });


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                closeKeyboard();
            }
        });

        // Refresh empties the local employee table and then reloads it from the server; if the
        // request fails, the table stays empty until the next successful refresh.
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Helper.isOnline(StockReturn.this)) {
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                            .employee_list_dao().delete();

                    get_empy();
                } else {
                    Helper.ErrorAlertDialog(StockReturn.this, "Sorry! please check your internet connection and try again");
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Downloads the site's employees, inserts each into the local table, then rebuilds arrayList
     * from that table and refreshes the picker. It expects EmployeeId_Search to have created
     * emp_adapter, as the refresh button that calls it lives in that dialog.
     */
    public void get_empy() {

        progressBar.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL + "/get_emp_detail.php?" +
                "&site_cd=" + sitecode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                        try {
                            JSONObject obj = new JSONObject(response);



                            // A missing "status" or "message" key throws a JSONException, which
                            // lands in the catch below and is shown as an error.
                            String status = obj.getString("status");
                            message = obj.getString("message");
                            if (status.equals("SUCCESS")) {


                                // Each element needs both "emp_mst_empl_id" and "emp_mst_name"; a
                                // missing key stops the loop, and rows inserted before it stay in
                                // the table.
                                JSONArray array_sc = obj.getJSONArray("data");

                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);
                                    Employee_list employee_list=new Employee_list();

                                    employee_list.setEmp_mst_empl_id(sc_Object.getString("emp_mst_empl_id"));
                                    employee_list.setEmp_mst_name(sc_Object.getString("emp_mst_name"));

                                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                                            .employee_list_dao().insert(employee_list);
                                }

                                // Rebuilt from the table rather than from the response, so the
                                // picker shows exactly what was stored.
                                arrayList.clear();
                                employeeLists= DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                                        .employee_list_dao().get_emp_mst();

                                for(Employee_list employee_list:employeeLists){

                                    arrayList.add(employee_list.getEmp_mst_empl_id()+" , "+employee_list.getEmp_mst_name());
                                }


                                emp_adapter.notifyDataSetChanged();
                                progressBar.dismiss();
                            } else {
                                progressBar.dismiss();
                                Helper.ErrorAlertDialog(StockReturn.this, message);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.dismiss();
                            Helper.ErrorAlertDialog(StockReturn.this, e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressBar.dismiss();
                Helper.ErrorAlertDialog(StockReturn.this, error.toString());
            }
        });
        // 50 second timeout with one retry. Volley's backoff adds timeout times the multiplier on
        // a retry, so the second attempt waits 100 seconds, about 150 seconds in all at worst.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                1, 1.0f));
        requestQueue.add(stringRequest);
    }



    /**
     * Opens the MR picker over materialNoLists with a fresh adapter each time. Choosing a row
     * calls onMaterialnoSeleted, and the search box filters through the adapter's filter.
     */
    public void MaterialNo_Search() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(StockReturn.this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.stockcode, null);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();

        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        tv_title.setText("Search Approve Material Request Number");
        Button bt_masterloc=(Button)dialogView.findViewById(R.id.bt_masterloc) ;
        // The master-location button in this shared layout is not used here.
        bt_masterloc.setVisibility(View.GONE);

        rv_materialno = (RecyclerView) dialogView.findViewById(R.id.rv_stockcode);

        // Passes this activity as the selection listener; the adapter and materialnoAdapter are
        // replaced on every call, so the QR path filters whichever was made last.
        materialnoAdapter = new MaterialnoAdapter(StockReturn.this, materialNoLists, StockReturn.this);
        materialnoAdapter.notifyDataSetChanged();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(StockReturn.this);
        rv_materialno.setLayoutManager(mLayoutManager);
        rv_materialno.setItemAnimator(new DefaultItemAnimator());

        // A new RecyclerView comes with every inflated dialog, so the divider is added only once
        // per list here.
        rv_materialno.addItemDecoration(new MyDividerItemDecoration(StockReturn.this, LinearLayoutManager.VERTICAL, 3));
        rv_materialno.setAdapter(materialnoAdapter);


        SearchManager searchManager =(SearchManager)getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView)dialogView.findViewById(R.id.SearchView);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search Here");
        // Keeps the keyboard down when the picker first appears.
        if(!searchView.isFocused()){
            searchView.clearFocus();
        }



        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setIconified(false);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                materialnoAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                materialnoAdapter.getFilter().filter(query);
                return false;
            }
        });



        // Shown before the close listener is attached; the listener still applies because taps can
        // only come after show returns.
        alertDialog.show();


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                closeKeyboard();
            }
        });


    }

    /**
     * Loads the site's approved MRs available for return into materialNoLists for the picker. Each
     * row needs its MR number, cost centre, account, RowID, requester number and name, and two
     * dates sent as objects with a "date" string.
     */
    public void get_material_return_list() {
        progressBar.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL + "/get_material_return_list.php?" +
                "&site_cd=" + sitecode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "MaterialNoList:" + response);

                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");

                            if (status.equals("SUCCESS")) {
                                progressBar.dismiss();
                                // Cleared only on a SUCCESS status, so a failure keeps whatever
                                // list was loaded before.
                                materialNoLists.clear();

                                JSONArray array_sc = obj.getJSONArray("data");
                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);
                                    MaterialNoList materialNoList = new MaterialNoList();

                                    materialNoList.setMaterialno(sc_Object.getString("mtr_mst_mtr_no"));
                                    materialNoList.setCostcenter(sc_Object.getString("mtr_mst_costcenter"));
                                    materialNoList.setAccount(sc_Object.getString("mtr_mst_account"));

                                    // Each date is a nested object; its "date" text is parsed with
                                    // inputFormat and shown with outputFormat.
                                    String req_date = sc_Object.getJSONObject("mtr_mst_req_date").getString("date");
                                    String org_date = sc_Object.getJSONObject("mtr_mst_org_date").getString("date");



                                    materialNoList.setRowId(sc_Object.getString("RowID"));

                                    // If either date fails to parse, the row takes reqdate and
                                    // orgdate as they were left by the previous row, or null for
                                    // the first row.
                                    try {
                                        final Date date = inputFormat.parse(req_date);
                                        reqdate = outputFormat.format(date);


                                        final Date date1 = inputFormat.parse(org_date);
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
                                progressBar.dismiss();

                            } else {

                                progressBar.dismiss();
                                message = obj.getString("message");
                                Helper.ErrorAlertDialog(StockReturn.this, message);

                            }
                        } catch (Exception e) {
                            progressBar.dismiss();
                            e.printStackTrace();
                            Helper.ErrorAlertDialog(StockReturn.this, e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                error.printStackTrace();

                Helper.ErrorAlertDialog(StockReturn.this, error.toString());
            }
        });
        // Same 50 second timeout and single retry as the employee download.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                1, 1.0f));
        requestQueue.add(stringRequest);

    }

    /**
     * Loads the lines of one MR for return. On success it replaces materialreturn_Lists, shows the
     * line count and the return button, and puts a new adapter on rv_material; on failure the old
     * list and adapter stay.
     */
    public void get_materialreturn_List(String mtr_no) {

        progressBar.show();

        // The MR number is appended to the query as given.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL + "/get_material_returnlist_details.php?" +
                "site_cd=" + sitecode + "&itm_mtu_mtr_no=" + mtr_no,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Total_Material_List:" + response);

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equals("SUCCESS")) {
                                progressBar.dismiss();
                                materialreturn_Lists.clear();

                                JSONArray array_sc = obj.getJSONArray("data");
                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);

                                    Return_materialList returnMaterialList = new Return_materialList();

                                    returnMaterialList.setRowID(sc_Object.getString("RowID"));
                                    returnMaterialList.setItm_mtu_stockno(sc_Object.getString("itm_mtu_stockno"));
                                    // Descriptions are trimmed; every other field is stored
                                    // exactly as sent. A missing key throws and the whole load
                                    // goes to the catch below, after the list was already cleared.
                                    returnMaterialList.setItm_mtu_desc(sc_Object.getString("itm_mtu_desc").trim());
                                    returnMaterialList.setItm_mtu_stk_locn(sc_Object.getString("itm_mtu_stk_locn"));
                                    returnMaterialList.setItm_mtu_used_uom(sc_Object.getString("itm_mtu_used_uom"));
                                    returnMaterialList.setItm_mtu_used_qty(sc_Object.getString("itm_mtu_used_qty"));
                                    returnMaterialList.setItm_mtu_serial_no(sc_Object.getString("itm_mtu_serial_no"));
                                    returnMaterialList.setItm_mtu_mtr_no(sc_Object.getString("itm_mtu_mtr_no"));
                                    returnMaterialList.setItm_mtu_mtr_lineno(sc_Object.getString("itm_mtu_mtr_lineno"));
                                    returnMaterialList.setItm_mtu_wo(sc_Object.getString("itm_mtu_wo"));
                                    returnMaterialList.setItm_mtu_assetno(sc_Object.getString("itm_mtu_assetno"));
                                    returnMaterialList.setItm_mtu_chg_costcenter(sc_Object.getString("itm_mtu_chg_costcenter"));
                                    returnMaterialList.setItm_mtu_chg_account(sc_Object.getString("itm_mtu_chg_account"));
                                    returnMaterialList.setItm_mtu_crd_costcenter(sc_Object.getString("itm_mtu_crd_costcenter"));
                                    returnMaterialList.setItm_mtu_crd_account(sc_Object.getString("itm_mtu_crd_account"));
                                    returnMaterialList.setItm_mtu_po_account(sc_Object.getString("itm_mtu_po_account"));
                                    returnMaterialList.setItm_mtu_po_costcenter(sc_Object.getString("itm_mtu_po_costcenter"));
                                    returnMaterialList.setItm_mtu_po_crd_account(sc_Object.getString("itm_mtu_po_crd_account"));
                                    returnMaterialList.setItm_mtu_po_crd_costcenter(sc_Object.getString("itm_mtu_po_crd_costcenter"));
                                    returnMaterialList.setItm_mtu_item_cost(sc_Object.getString("itm_mtu_item_cost"));
                                    returnMaterialList.setItm_mtu_mtc_id(sc_Object.getString("itm_mtu_mtc_id"));
                                    materialreturn_Lists.add(returnMaterialList);

                                }

                                // Count of lines received, whether or not they get a return
                                // quantity.
                                tv_totalcount.setText("Total MR Lines: "+materialreturn_Lists.size());

                                bt_return.setVisibility(View.VISIBLE);

                                // A new adapter for each MR. The validation loop and get_return
                                // read the typed quantities from this adapter's materialLists.
                                materialReturnListAdapter = new MaterialReturnListAdapter(StockReturn.this, materialreturn_Lists);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(StockReturn.this);
                                rv_material.setLayoutManager(mLayoutManager);
                                rv_material.setItemAnimator(new DefaultItemAnimator());
                                // A RecyclerView keeps its decorations across adapter changes, so
                                // without this check each MR loaded would add another divider and
                                // the lines would thicken.
                                if (rv_material.getItemDecorationCount() == 0) {
                                    rv_material.addItemDecoration(new MyDividerItemDecoration(StockReturn.this, LinearLayoutManager.VERTICAL, 3));
                                }
                                rv_material.setAdapter(materialReturnListAdapter);

                                materialReturnListAdapter.notifyDataSetChanged();

                                progressBar.dismiss();

                            } else {


                                progressBar.dismiss();
                                message = obj.getString("message");
                                Helper.ErrorAlertDialog(StockReturn.this, message);

                            }
                        } catch (Exception e) {
                            progressBar.dismiss();
                            e.printStackTrace();
                            Helper.ErrorAlertDialog(StockReturn.this, e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                error.printStackTrace();

                Helper.ErrorAlertDialog(StockReturn.this, error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Builds and posts the return. The employee id is the text before the first comma of the
     * employee field, and the shown date is converted to "MM-dd-yyyy". The header also holds the
     * site, the logged-in employee id and the remark, and each line with a return quantity becomes
     * a details entry with the quantity formatted to two decimals.
     */
    public void get_return() {

        //Employee

        String Empid = et_employee.getText().toString().trim();
        // Splits on the comma of the "id , name" text; for "E01 , NAME" the first token is "E01 "
        // with the space before the comma kept. An empty field has no token and nextToken throws.
        StringTokenizer tokens = new StringTokenizer(Empid, ",");
        String get_empid = tokens.nextToken();

        //Calendar

        String cal_date = et_calender.getText().toString().trim();
        // Replaces the shared formats: the date field's "dd MMM yyyy" text is parsed and written
        // as "MM-dd-yyyy" for the server.
        outputFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        inputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            final Date date = inputFormat.parse(cal_date);
            reqdate = outputFormat.format(date);
            Log.d("DATE", reqdate);

        } catch (ParseException e) {
            e.printStackTrace();
            Helper.ErrorAlertDialog(StockReturn.this, e.toString());
            // Without a valid date nothing is built or sent.
            return;
        }


        // The header is an array holding a single object, set under "Header" on the shared request
        // body.
        JSONArray HeaderObject = new JSONArray();


        try {
            JSONObject jsonObjectPost = new JSONObject();


            jsonObjectPost.put("site_cd", sitecode);
            jsonObjectPost.put("return_date", reqdate);
            // The logged-in employee's id is sent as mst_empl_id, and the one chosen in the picker
            // as isu_empl_id.
            jsonObjectPost.put("mst_empl_id", EmpID.trim());
            jsonObjectPost.put("isu_empl_id", get_empid);
            jsonObjectPost.put("remark", et_remark.getText().toString().trim());

            HeaderObject.put(jsonObjectPost);

            jsonObjec.put("Header", HeaderObject);
            Log.d("check", "Reference" + jsonObjec);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A new array on each call, so entries from an earlier attempt are not carried over.
        DetailsObject = new JSONArray();
        for (int i = 0; i < materialReturnListAdapter.materialLists.size(); i++) {

            try{
                // Lines with no typed quantity are left out, as in the validation.
                if (materialReturnListAdapter.materialLists.get(i).getRet_qty().isEmpty()) {
                } else {
                    // The quantity was already checked as a number before get_return is called
                    // from the submit button.
                    float FinalQty = Float.parseFloat(materialReturnListAdapter.materialLists.get(i).getRet_qty());
                    DecimalFormat lFormatter = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                    // "##0.00" always gives two decimals, a decimal point and no grouping. For
                    // example, 2.5 becomes "2.50" and 1234.5 becomes "1234.50". 0.125 becomes
                    // "0.12" under DecimalFormat's default half-even rounding.
                    String RequiredQty = lFormatter.format(FinalQty);

                    // Each detail echoes the line's fields as loaded from the server, plus the
                    // formatted return quantity under "ret_qty".
                    JSONObject jsonObjectPost = new JSONObject();
                    jsonObjectPost.put("itm_mtu_stockno", materialReturnListAdapter.materialLists.get(i).getItm_mtu_stockno());
                    jsonObjectPost.put("itm_mtu_desc", materialReturnListAdapter.materialLists.get(i).getItm_mtu_desc());
                    jsonObjectPost.put("itm_mtu_stk_locn", materialReturnListAdapter.materialLists.get(i).getItm_mtu_stk_locn());
                    jsonObjectPost.put("itm_mtu_used_uom", materialReturnListAdapter.materialLists.get(i).getItm_mtu_used_uom());
                    jsonObjectPost.put("itm_mtu_used_qty", materialReturnListAdapter.materialLists.get(i).getItm_mtu_used_qty());
                    jsonObjectPost.put("itm_mtu_serial_no", materialReturnListAdapter.materialLists.get(i).getItm_mtu_serial_no());
                    jsonObjectPost.put("itm_mtu_mtr_no", materialReturnListAdapter.materialLists.get(i).getItm_mtu_mtr_no());
                    jsonObjectPost.put("itm_mtu_mtr_lineno", materialReturnListAdapter.materialLists.get(i).getItm_mtu_mtr_lineno());
                    jsonObjectPost.put("itm_mtu_wo", materialReturnListAdapter.materialLists.get(i).getItm_mtu_wo());
                    jsonObjectPost.put("itm_mtu_assetno", materialReturnListAdapter.materialLists.get(i).getItm_mtu_assetno());
                    jsonObjectPost.put("itm_mtu_chg_costcenter", materialReturnListAdapter.materialLists.get(i).getItm_mtu_chg_costcenter());
                    jsonObjectPost.put("itm_mtu_chg_account", materialReturnListAdapter.materialLists.get(i).getItm_mtu_chg_account());
                    jsonObjectPost.put("itm_mtu_crd_costcenter", materialReturnListAdapter.materialLists.get(i).getItm_mtu_crd_costcenter());
                    jsonObjectPost.put("itm_mtu_crd_account", materialReturnListAdapter.materialLists.get(i).getItm_mtu_crd_account());
                    jsonObjectPost.put("itm_mtu_po_costcenter", materialReturnListAdapter.materialLists.get(i).getItm_mtu_po_costcenter());
                    jsonObjectPost.put("itm_mtu_po_account", materialReturnListAdapter.materialLists.get(i).getItm_mtu_po_account());
                    jsonObjectPost.put("itm_mtu_po_crd_costcenter", materialReturnListAdapter.materialLists.get(i).getItm_mtu_po_crd_costcenter());
                    jsonObjectPost.put("itm_mtu_po_crd_account", materialReturnListAdapter.materialLists.get(i).getItm_mtu_po_crd_account());
                    jsonObjectPost.put("itm_mtu_item_cost", materialReturnListAdapter.materialLists.get(i).getItm_mtu_item_cost());
                    jsonObjectPost.put("itm_mtu_mtc_id", materialReturnListAdapter.materialLists.get(i).getItm_mtu_mtc_id());
                    jsonObjectPost.put("RowID", materialReturnListAdapter.materialLists.get(i).getRowID());
                    jsonObjectPost.put("ret_qty", RequiredQty);

                    DetailsObject.put(jsonObjectPost);

                    // Sets the same array again after each added line, so "Details" always refers
                    // to the array being filled.
                    jsonObjec.put("Details", DetailsObject);
                    Log.d("check", "Reference" + jsonObjec);
                }

        }
            catch (Exception e) {
            e.printStackTrace();
            // An exception ends the loop, and the entries already added are what is checked and
            // sent below.
            break;
        }

        }
        // Stays true on the path from the submit button, which calls this only after its checks
        // pass.
        if (isValid) {

            // No line with a return quantity means nothing to post, so the user is asked to enter
            // one.
            if (DetailsObject==null || DetailsObject.length()==0) {
                Helper.ErrorAlertDialog(StockReturn.this, "Sorry! please Enter the  Return Value");
            } else {
                if (Helper.isOnline(StockReturn.this)) {


                    progressBar.show();

                    // Posts the shared request body as JSON; the response is read for "status" and
                    // "message" like the GET calls.
                    final JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, BaseURL + "/update_stock_return?", jsonObjec,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d(TAG, String.valueOf(response));


                                    try {
                                        // Re-reading the response through its string gives a plain
                                        // object whose missing keys throw into the catch below.
                                        JSONObject obj = new JSONObject(String.valueOf(response));
                                        String status = obj.getString("status");
                                        String message = obj.getString("message");

                                        if (status.equals("SUCCESS")) {
                                            progressBar.dismiss();

                                            // Cannot be cancelled, so the user must press Ok,
                                            // which restarts the screen.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(StockReturn.this);
                                            builder.setTitle("Success")
                                                    .setMessage(message)
                                                    .setCancelable(false)
                                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {

                                                            dialog.dismiss();

                                                            // Finishing and restarting the screen clears the
                                                            // form and reloads the MR list for the next return.
                                                            // The zero transitions remove the animation so the
                                                            // restart looks like an in-place refresh.
                                                            Intent i=new Intent(StockReturn.this,StockReturn.class);
                                                            StockReturn.this.finish();
                                                            overridePendingTransition(0, 0);
                                                            startActivity(i);
                                                            overridePendingTransition(0, 0);

                                                        }
                                                    });
                                            AlertDialog dialog = builder.create();
                                            dialog.show();

                                        }
                                        else {

                                            progressBar.dismiss();
                                            Helper.ErrorAlertDialog(StockReturn.this, message);

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        progressBar.dismiss();
                                        Helper.ErrorAlertDialog(StockReturn.this, e.toString());

                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            progressBar.dismiss();
                            Helper.ErrorAlertDialog(StockReturn.this, error.toString());

                        }
                    });
                    // No retry: Volley would resend a POST that times out, and the same return
                    // could reach update_stock_return twice.
                    objectRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                            0, 1.0f));
                    // Queued only after the connectivity check above passes.
                    requestQueue.add(objectRequest);
                } else {
                    Helper.ErrorAlertDialog(StockReturn.this, "Sorry! please check your internet connection and try again");
                }
            }
        }

    }



    /**
     * Hides the soft keyboard from whatever view has focus; with no focused view it does nothing.
     */
    private void closeKeyboard() {

        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }


    /**
     * Picker callback. Fills the header from the chosen MR and loads its lines. The requester name
     * field shows the logged-in user, and the employee field starts as the MR requester in the "id
     * , name" form that get_return splits.
     */
    @Override
    public void onMaterialnoSeleted(MaterialNoList materialNoList) {
        et_mrno.setText(materialNoList.getMaterialno());
        et_costcenter.setText(materialNoList.getCostcenter());
        // RowId is kept on the activity but is not read anywhere else on this screen.
        RowId =materialNoList.getRowId().toString().trim();
        et_account.setText(materialNoList.getAccount());
        et_requestername.setText(EmpID+" , " + EmpName);
        et_requesterno.setText(materialNoList.getRequsterno());
        et_employee.setText(materialNoList.getRequsterno()+" , "+materialNoList.getRequstername());


        // Clears any earlier MR error once the field holds a number.
        if (et_mrno.getText().toString().trim().isEmpty()) {


            tv_mrno.setError("Please Enter the MR Number");
            isValid = false;
        } else {
            isValid = true;
            tv_mrno.setErrorEnabled(false);
        }
        // Dismisses the stored dialog, which is the MR picker that made this call.
        alertDialog.dismiss();

        String no=et_mrno.getText().toString().trim();


        // Lines are fetched only when online; otherwise the header stays filled with no lines
        // loaded.
        if(Helper.isOnline(StockReturn.this)) {
            get_materialreturn_List(no);
        }
        else {
            Helper.ErrorAlertDialog(StockReturn.this, "Sorry! please check your internet connection and try again");

        }

    }

    /**
     * Back goes through the same confirmation as the back icon instead of closing the screen at
     * once.
     */
    @Override
    public void onBackPressed() {
        Exit();

    }

    /**
     * Asks before leaving. The button labelled "No" only closes the dialog, and "Yes" opens Home
     * and finishes this screen.
     */
    public void Exit(){
        AlertDialog.Builder builder = new AlertDialog.Builder(StockReturn.this);
        builder.setTitle("Exit")
                .setMessage("Do want to Exit Stock Return ")
                .setCancelable(true)
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                })
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        startActivity(new Intent(StockReturn.this,Home.class));
                        finish();
                        dialog.dismiss();

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The queue was created in initializeWidgets and is shared by every request, so it is stopped
     * here when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads, which would otherwise outlive this screen.
        requestQueue.stop();
    }
}
