/*
 * onCreate reads the site, base URL and employee id from shared preferences, then, only when
 * online, fetches the MR list and, if the extras carry an MR, shows that MR at once. Whether an MR
 * is picked or handed in, it goes through showRequest, which fills the header fields and calls
 * get_material_lines; that method's done callback attaches a fresh MaterialListAdapter and reveals
 * the Issue button. Issue requires a remark; get_issue then checks the issue quantity stored on
 * each line, builds the Header/Details body and hands it to Helper.postTransaction. The steps
 * share state through fields: mrno, set by showRequest, feeds both the line query and the header,
 * and materialLists is read by get_issue.
 */
package com.talratec;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputLayout;
import com.talratec.Adapter.MaterialListAdapter;
import com.talratec.Adapter.MaterialnoAdapter;
import com.talratec.Helper.Helper;
import com.talratec.Helper.Pickers;
import com.talratec.Modal.MaterialNoList;
import com.talratec.Utility.MyDividerItemDecoration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen for issuing stock against an approved material request (MR), the twin of StockReturn.
 * The user picks an MR, enters an issue quantity per line, confirms the employee the stock is
 * issued to and adds a remark. The issue is posted to update_stock_issue as a JSON body with
 * "Header" and "Details" arrays. Opened with an MR in its extras (as MRPendingIssueDetails is), it
 * shows that MR at once.
 */
public class StockIssue extends AppCompatActivity implements MaterialnoAdapter.MaterialnoAdapterListener {
    SharedPreferences pref;

    EditText et_mrno, et_costcenter, et_account, et_requestername, et_employee, et_remark, et_calender;
    TextInputLayout tv_mrno, tv_remark;
    TextView etika, tv_mrinfo, tv_totalcount;
    ImageView iv_back, iv_history;
    Button bt_issue;

    /**
     * All are null until initializeWidgets reads the preferences; mrno stays null until an MR is
     * shown.
     */
    String BaseURL = null, sitename = null, sitecode = null, EmpID = null, mrno = null;

    ProgressDialog progressBar;
    RequestQueue requestQueue;

    /**
     * materialNoLists holds the MR headers offered by the picker; materialLists holds the lines of
     * the MR on screen.
     */
    List<MaterialNoList> materialNoLists = new ArrayList<>();
    List<MaterialNoList> materialLists = new ArrayList<>();
    RecyclerView rv_material;
    MaterialnoAdapter materialnoAdapter;
    MaterialListAdapter materialListAdapter;

    /**
     * Holds the MR picker so onMaterialnoSeleted can dismiss it.
     */
    AlertDialog alertDialog;

    /**
     * The request body built by the latest successful pass of get_issue.
     */
    JSONObject jsonObjec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_issue);
        // Widgets and the progress dialog must exist before the listeners are attached and before
        // any getList call below uses progressBar and requestQueue.
        initializeWidgets();
        initializeListeners();

        // When offline, neither the MR list nor a handed MR is loaded and the form stays empty.
        if (Helper.isOnline(StockIssue.this)) {
            // With an MR in the extras, this request and the line request both use the same
            // progress dialog, and whichever response arrives first dismisses it.
            get_material_request_list();
            Intent intent = getIntent();
            // The requester extra is used as given and is expected in the "id , name" form that
            // get_issue splits.
            if (intent.hasExtra("MRNO")) {
                MaterialNoList materialNoList = new MaterialNoList();
                materialNoList.setMaterialno(intent.getStringExtra("MRNO"));
                materialNoList.setCostcenter(intent.getStringExtra("costcenter"));
                materialNoList.setAccount(intent.getStringExtra("account"));
                materialNoList.setAssetno(intent.getStringExtra("Assetno"));
                materialNoList.setWo_no(intent.getStringExtra("Wo_no"));
                materialNoList.setMr_status(intent.getStringExtra("Mr_Status"));
                materialNoList.setRowId(intent.getStringExtra("RowId"));
                showRequest(materialNoList, intent.getStringExtra("requestername"));
            }
        } else {
            Helper.ErrorAlertDialog(StockIssue.this, "Sorry! please check your internet connection and try again");
        }
    }

    public void initializeWidgets() {
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        sitename = pref.getString("SelectSiteName", null);
        sitecode = pref.getString("SelectSiteCode", null);
        BaseURL = pref.getString("URL", null);
        EmpID = pref.getString("EMPID", null);

        // One queue per screen instance, stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(StockIssue.this);

        etika = (TextView) findViewById(R.id.etika);
        etika.setText(sitename);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_history = (ImageView) findViewById(R.id.iv_history);

        tv_mrno = (TextInputLayout) findViewById(R.id.tv_mrno);
        tv_remark = (TextInputLayout) findViewById(R.id.tv_remark);
        et_mrno = (EditText) findViewById(R.id.et_mrno);
        et_costcenter = (EditText) findViewById(R.id.et_costcenter);
        et_account = (EditText) findViewById(R.id.et_account);
        et_requestername = (EditText) findViewById(R.id.et_requestername);
        et_employee = (EditText) findViewById(R.id.et_itm_rcv_rcv_emp);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_calender = (EditText) findViewById(R.id.et_calender);
        tv_mrinfo = (TextView) findViewById(R.id.tv_mrinfo);
        tv_totalcount = (TextView) findViewById(R.id.tv_totalcount);
        rv_material = (RecyclerView) findViewById(R.id.rv_material);
        bt_issue = (Button) findViewById(R.id.bt_issue);
        // Hidden until an MR's lines have loaded, so Issue cannot be pressed with no lines on
        // screen.
        bt_issue.setVisibility(View.GONE);

        // These fields are not focusable, so a tap opens a picker instead of the keyboard; the
        // date field only displays today's date, and get_issue formats the posted date separately.
        et_calender.setFocusable(false);
        et_mrno.setFocusable(false);
        et_costcenter.setFocusable(false);
        et_account.setFocusable(false);
        et_requestername.setFocusable(false);
        et_employee.setFocusable(false);
        et_calender.setText(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()));

        progressBar = new ProgressDialog(StockIssue.this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);
        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");
    }

    public void initializeListeners() {
        et_mrno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialNo_Search();
            }
        });
        iv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StockIssue.this, History.class).putExtra("Activity", "Stock Issue"));
                finish();
            }
        });
        et_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An MR must be shown before the employee picker opens.
                if (et_mrno.getText().toString().trim().isEmpty()) {
                    tv_mrno.setError("Please Enter the MR Number");
                } else {
                    tv_mrno.setErrorEnabled(false);
                    // The picker's choice replaces the requester that showRequest preset in
                    // et_employee.
                    Pickers.employee(StockIssue.this, et_employee, progressBar, requestQueue, BaseURL, sitecode);
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bt_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the remark is checked here; quantities are checked line by line in
                // get_issue.
                if (et_remark.getText().toString().trim().isEmpty()) {
                    tv_remark.setError("Please Enter the Remark");
                } else {
                    tv_remark.setErrorEnabled(false);
                    get_issue();
                }
            }
        });

        // Layout and decoration are set up now; the adapter is attached later, once an MR's lines
        // arrive.
        rv_material.setLayoutManager(new LinearLayoutManager(StockIssue.this));
        rv_material.setItemAnimator(new DefaultItemAnimator());
        rv_material.addItemDecoration(new MyDividerItemDecoration(StockIssue.this, LinearLayoutManager.VERTICAL, 3));
    }

    /**
     * Fetches the site's approved MRs that still have stock to issue.
     */
    public void get_material_request_list() {
        // Converts the server's "yyyy-MM-dd HH:mm:ss" date strings to day-month-year for display;
        // both formats use the English locale so month parsing does not depend on the device
        // language.
        final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        final SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // Cleared before the request, so the picker shows only rows from the latest response.
        materialNoLists.clear();
        Helper.getList(StockIssue.this, requestQueue, progressBar,
                BaseURL + "/get_material_requestno.php?&site_cd=" + sitecode + "&mtr_mst_requester=&requester=",
                new Helper.RowReader() {
                    @Override
                    public void read(JSONObject sc_Object) throws JSONException {
                        MaterialNoList materialNoList = new MaterialNoList();
                        materialNoList.setMaterialno(sc_Object.getString("mtr_mst_mtr_no"));
                        materialNoList.setAssetno(sc_Object.getString("mtr_mst_assetno"));
                        materialNoList.setWo_no(sc_Object.getString("mtr_mst_wo_no"));
                        materialNoList.setMr_status(sc_Object.getString("mtr_mst_mr_status"));
                        materialNoList.setCostcenter(sc_Object.getString("mtr_mst_costcenter"));
                        materialNoList.setAccount(sc_Object.getString("mtr_mst_account"));
                        materialNoList.setRowId(sc_Object.getString("RowID"));
                        // An unparseable date leaves that date unset but still adds the row; a
                        // missing key instead throws JSONException, which getList catches before
                        // reading further rows.
                        try {
                            materialNoList.setRequireddate(outputFormat.format(inputFormat.parse(sc_Object.getJSONObject("mtr_mst_req_date").getString("date"))));
                            materialNoList.setOriginationdate(outputFormat.format(inputFormat.parse(sc_Object.getJSONObject("mtr_mst_org_date").getString("date"))));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        materialNoList.setRequsterno(sc_Object.getString("mtr_mst_requester"));
                        materialNoList.setRequstername(sc_Object.getString("Requester_Name"));
                        materialNoLists.add(materialNoList);
                    }
                }, null);
    }

    /**
     * Shows the MR picker with a search filter. Picking a row calls onMaterialnoSeleted.
     */
    public void MaterialNo_Search() {
        // A new adapter over the same list each time, so the picker reflects whatever the last
        // fetch loaded.
        materialnoAdapter = new MaterialnoAdapter(StockIssue.this, materialNoLists, StockIssue.this);
        alertDialog = Pickers.list(StockIssue.this, "Search Approve Material Request Number", materialnoAdapter);
    }

    @Override
    public void onMaterialnoSeleted(MaterialNoList materialNoList) {
        // Dismisses the picker that MaterialNo_Search saved.
        alertDialog.dismiss();
        showRequest(materialNoList, materialNoList.getRequsterno() + " , " + materialNoList.getRequstername());
    }

    /**
     * Fills the header from the MR, presets its requester as the employee the stock is issued to
     * ("id , name", which get_issue splits) and loads its lines.
     */
    public void showRequest(MaterialNoList materialNoList, String requester) {
        // Kept in a field because get_material_lines builds its URL from it and get_issue sends it
        // in the header.
        mrno = materialNoList.getMaterialno();
        et_mrno.setText(mrno);
        et_costcenter.setText(materialNoList.getCostcenter());
        et_account.setText(materialNoList.getAccount());
        et_requestername.setText(requester);
        et_employee.setText(requester);
        tv_mrinfo.setText("Asset: " + materialNoList.getAssetno() + "   WO: " + materialNoList.getWo_no()
                + "   Status: " + materialNoList.getMr_status());
        tv_mrno.setErrorEnabled(false);
        // Each call clears and reloads the lines, so switching MRs replaces the previous lines.
        get_material_lines();
    }

    public void get_material_lines() {
        // Cleared before the fetch while the old adapter may still reference this list; done then
        // attaches a new adapter.
        materialLists.clear();
        Helper.getList(StockIssue.this, requestQueue, progressBar,
                BaseURL + "/get_material_request_details.php?site_cd=" + sitecode + "&mtr_mst_mtr_no=" + mrno,
                new Helper.RowReader() {
                    @Override
                    public void read(JSONObject sc_Object) throws JSONException {
                        MaterialNoList line = new MaterialNoList();
                        line.setLslrowID(sc_Object.getString("RowID"));
                        line.setMtr_lineno(sc_Object.getString("mtr_ls1_lineno"));
                        line.setStockno(sc_Object.getString("mtr_ls1_stockno"));
                        line.setStocklocation(sc_Object.getString("mtr_ls1_stk_locn"));
                        line.setStockdescription(sc_Object.getString("mtr_ls1_desc"));
                        line.setStockUOM(sc_Object.getString("mtr_ls1_uom"));
                        line.setRequiredqty(sc_Object.getString("mtr_ls1_req_qty"));
                        line.setActualqty(sc_Object.getString("mtr_ls1_act_qty"));
                        line.setOHqty(sc_Object.getString("itm_loc_oh_qty"));
                        line.setChg_costcenter(sc_Object.getString("mtr_ls1_chg_costcenter"));
                        line.setChg_account(sc_Object.getString("mtr_ls1_chg_account"));
                        materialLists.add(line);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Reached only on a SUCCESS response; three lines give "Total MR Lines:
                        // 3".
                        tv_totalcount.setText("Total MR Lines: " + materialLists.size());
                        bt_issue.setVisibility(View.VISIBLE);
                        // The adapter sizes its text cache from the list, so each MR gets its own.
                        materialListAdapter = new MaterialListAdapter(StockIssue.this, materialLists);
                        rv_material.setAdapter(materialListAdapter);
                    }
                });
    }

    /**
     * Checks every line with an issue quantity: at most what is still required and what is on
     * hand, and not zero. The first failing line is reported and nothing is posted; so is an
     * issue with no line filled.
     */
    public void get_issue() {
        try {
            JSONArray DetailsObject = new JSONArray();
            for (MaterialNoList line : materialLists) {
                String issue = line.getIssue();
                // Lines with no issue quantity are skipped, so only filled lines are checked and
                // posted.
                if (issue == null || issue.trim().isEmpty()) {
                    continue;
                }
                // Non-numeric text makes parseFloat throw NumberFormatException, which the catch
                // below shows as an error.
                float qty = Float.parseFloat(issue);
                String lineNo = "MR Line No : " + line.getMtr_lineno() + "\n";
                // The remaining quantity is required minus already issued: required 10 and actual
                // 4 leave 6, so 7 fails here and 6 passes on to the on-hand check, where an
                // on-hand of 5 would then reject it.
                if (qty > Float.parseFloat(line.getRequiredqty()) - Float.parseFloat(line.getActualqty())) {
                    Helper.ErrorAlertDialog(StockIssue.this, lineNo + "Issue Quantity Cannot be more then the Required Quantity");
                    return;
                }
                if (qty > Float.parseFloat(line.getOHqty())) {
                    Helper.ErrorAlertDialog(StockIssue.this, lineNo + "Issue Quantity Cannot be more then the OH Quantity");
                    return;
                }
                // Checked after the two upper limits, so a zero quantity gets this message only
                // when it passes both of those.
                if (qty == 0) {
                    Helper.ErrorAlertDialog(StockIssue.this, lineNo + "Issue Quantity Cannot be Zero");
                    return;
                }
                // isu_qty uses two decimals with English symbols, so the separator is a point on
                // any device: 2.5 gives "2.50" and 1234.5 gives "1234.50", without grouping.
                DetailsObject.put(new JSONObject()
                        .put("RowID", line.getLslrowID())
                        .put("mtr_ls1_lineno", line.getMtr_lineno())
                        .put("mtr_ls1_stockno", line.getStockno())
                        .put("mtr_ls1_stk_locn", line.getStocklocation())
                        .put("mtr_ls1_chg_costcenter", line.getChg_costcenter())
                        .put("isu_qty", new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(qty)));
            }
            // Reached after every filled line has passed; with no line filled, nothing is posted.
            if (DetailsObject.length() == 0) {
                Helper.ErrorAlertDialog(StockIssue.this, "Sorry! please Enter the  Issue Value");
                return;
            }
            // issue_date is month-day-year, unlike the day-month-year shown on screen. isu_empl_id
            // takes the text before the first comma, so "E102 , N" gives "E102"; a missing EMPID
            // preference makes trim throw, which the catch shows.
            JSONObject header = new JSONObject()
                    .put("site_cd", sitecode)
                    .put("issue_date", new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(new Date()))
                    .put("mst_empl_id", EmpID.trim())
                    .put("isu_empl_id", et_employee.getText().toString().split(",")[0].trim())
                    .put("remark", et_remark.getText().toString().trim())
                    .put("mtr_mst_mtr_no", mrno);
            // The body has the form {"Header":[header],"Details":[line, ...]}, each wrapped in an
            // array.
            jsonObjec = new JSONObject().put("Header", new JSONArray().put(header)).put("Details", DetailsObject);
        } catch (Exception e) {
            Helper.ErrorAlertDialog(StockIssue.this, e.toString());
            return;
        }

        // On success, starting again with the same intent resets the form, or shows the handed MR
        // again with its new totals.
        Helper.postTransaction(StockIssue.this, requestQueue, progressBar, BaseURL + "/update_stock_issue", jsonObjec);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation before leaving; Yes opens Home and finishes this screen.
        Helper.ExitAlertDialog(StockIssue.this, "Stock Issue");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads, which would otherwise outlive this screen.
        requestQueue.stop();
    }
}
