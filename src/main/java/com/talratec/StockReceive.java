/*
 * Records a stock receipt for the current site. On create it requests four site-scoped lists
 * (active inventory items, stock locations, suppliers and units of measure) through
 * Helper.getList, and each row reader turns a JSON row into a model added to this screen's list.
 * Tapping a read-only field opens a Pickers.list dialog over the matching list; the adapter then
 * calls one of the four selection callbacks, which fills the field and dismisses the dialog held
 * in alertDialog. Choosing an item also stores it in stockMasterList, which the location picker
 * and get_receive read later. The receive button checks three required fields, then get_receive
 * builds the Header/Details body and hands it to Helper.postTransaction.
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputLayout;
import com.talratec.Adapter.ReceiveUOMAdapter;
import com.talratec.Adapter.StockLocationAdapter;
import com.talratec.Adapter.StockMasterAdapter;
import com.talratec.Adapter.SupplierCodeAdapter;
import com.talratec.Helper.Helper;
import com.talratec.Helper.Pickers;
import com.talratec.Modal.RecevieUomList;
import com.talratec.Modal.StockLocationList;
import com.talratec.Modal.StockMasterList;
import com.talratec.Modal.SupplierCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen for receiving stock into a location. The user picks the stock item, its location (or
 * the item's master location), the supplier and the receive unit, types the quantity, confirms
 * the receiving employee and adds a remark. The receipt is posted to update_stock_receive as a
 * JSON body with "Header" and "Details" arrays.
 */
public class StockReceive extends AppCompatActivity implements StockMasterAdapter.StockMasterAdapterListener,
        StockLocationAdapter.StockLocationAdapterListener, SupplierCodeAdapter.SupplierCodeAdapterListener,
        ReceiveUOMAdapter.ReceiveUMOAdapterListener {
    SharedPreferences pref;

    EditText et_stockno, et_description, et_costcenter, et_account, et_stockloc, et_supplier, et_rcv_uom, et_qty,
            et_employee, et_remark, et_calender;
    TextInputLayout tv_stockno, tv_stockloc, tv_qty;
    TextView etika;
    ImageView iv_back, iv_history;
    Button bt_receive;

    /**
     * Filled from preferences in initializeWidgets; BaseURL prefixes every endpoint, and sitecode
     * is sent as site_cd in each list request and in the posted header.
     */
    String BaseURL = null, sitename = null, sitecode = null, EmpID = null, EmpName = null;

    ProgressDialog progressBar;
    RequestQueue requestQueue;

    /**
     * Picker sources, filled by the row readers in onCreate and passed to a new adapter each time
     * the matching picker opens.
     */
    List<StockMasterList> stockMasterLists = new ArrayList<>();
    List<StockLocationList> stockLocationLists = new ArrayList<>();
    List<SupplierCode> supplierCodes = new ArrayList<>();
    List<RecevieUomList> recevieUomLists = new ArrayList<>();
    /**
     * Last item chosen in the stock picker, null until a choice is made; get_receive reads its row
     * id, cost center, account and issue price, and the location picker reads its master location.
     */
    StockMasterList stockMasterList;

    /**
     * Dialog of the picker opened most recently; every selection callback dismisses whatever this
     * holds, so each picker assigns it when opened.
     */
    AlertDialog alertDialog;
    /**
     * Request body built by get_receive and then posted.
     */
    JSONObject jsonObjec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_receive);
        initializeWidgets();
        initializeListeners();

        // The four lists are requested only when online; otherwise every picker opens over an
        // empty list.
        if (Helper.isOnline(StockReceive.this)) {
            // Only items with status ACTIVE are requested; each row becomes a StockMasterList
            // holding the fields later copied into the form and into the posted Details. All four
            // requests share one progress dialog and queue.
            Helper.getList(StockReceive.this, requestQueue, progressBar, BaseURL + "/get_inventory_by_params_all.php?site_cd=" + sitecode + "&status=ACTIVE", new Helper.RowReader() {
                @Override
                public void read(JSONObject row) throws JSONException {
                    StockMasterList item = new StockMasterList();
                    item.setItm_mst_rowid(row.getString("RowID"));
                    item.setStockno(row.getString("itm_mst_stockno"));
                    item.setMasterlocation(row.getString("itm_mst_mstr_locn"));
                    item.setCostcenter(row.getString("itm_mst_costcenter"));
                    item.setDescription(row.getString("itm_mst_desc"));
                    item.setIssuesprice(row.getString("itm_mst_issue_price"));
                    item.setTotal(row.getString("itm_mst_ttl_oh"));
                    item.setItm_det_rcv_uom(row.getString("itm_det_rcv_uom"));
                    item.setActive(row.getString("itm_det_part_deac_status"));
                    item.setItm_mst_account(row.getString("itm_mst_account"));
                    stockMasterLists.add(item);
                }
            }, null);
            // Only the location code reaches the form on selection; the description is stored with
            // it for the picker.
            Helper.getList(StockReceive.this, requestQueue, progressBar, BaseURL + "/get_stock_location.php?site_cd=" + sitecode, new Helper.RowReader() {
                @Override
                public void read(JSONObject row) throws JSONException {
                    StockLocationList location = new StockLocationList();
                    location.setStk_loc(row.getString("loc_mst_stk_loc"));
                    location.setStk_dcp(row.getString("loc_mst_desc"));
                    stockLocationLists.add(location);
                }
            }, null);
            // The supplier code is what onSupplierCodeSelected writes into et_supplier and what
            // the receipt posts as supplier_cd.
            Helper.getList(StockReceive.this, requestQueue, progressBar, BaseURL + "/get_supplier.php?site_cd=" + sitecode, new Helper.RowReader() {
                @Override
                public void read(JSONObject row) throws JSONException {
                    SupplierCode supplier = new SupplierCode();
                    supplier.setSup_mst_supplier_cd(row.getString("sup_mst_supplier_cd"));
                    supplier.setSup_mst_desc(row.getString("sup_mst_desc"));
                    supplierCodes.add(supplier);
                }
            }, null);
            // Units offered by the receive-unit picker; the chosen uom_mst_uom code is posted as
            // rcv_uom.
            Helper.getList(StockReceive.this, requestQueue, progressBar, BaseURL + "/get_uom.php?site_cd=" + sitecode, new Helper.RowReader() {
                @Override
                public void read(JSONObject row) throws JSONException {
                    RecevieUomList uom = new RecevieUomList();
                    uom.setUom_mst_uom(row.getString("uom_mst_uom"));
                    uom.setUom_mst_desc(row.getString("uom_mst_desc"));
                    recevieUomLists.add(uom);
                }
            }, null);
        } else {
            Helper.ErrorAlertDialog(StockReceive.this, "Sorry! please check your internet connection and try again");
        }
    }

    public void initializeWidgets() {
        // Every value read here is null when its key is absent.
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        sitename = pref.getString("SelectSiteName", null);
        sitecode = pref.getString("SelectSiteCode", null);
        BaseURL = pref.getString("URL", null);
        EmpID = pref.getString("EMPID", null);
        EmpName = pref.getString("EMPNAME", null);

        // One queue serves the list loads, the employee picker and the post; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(StockReceive.this);

        etika = (TextView) findViewById(R.id.etika);
        etika.setText(sitename);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_history = (ImageView) findViewById(R.id.iv_history);

        tv_stockno = (TextInputLayout) findViewById(R.id.tv_stockno);
        tv_stockloc = (TextInputLayout) findViewById(R.id.tv_stockloc);
        tv_qty = (TextInputLayout) findViewById(R.id.tv_qty);
        et_stockno = (EditText) findViewById(R.id.et_stockno);
        et_description = (EditText) findViewById(R.id.et_description);
        et_costcenter = (EditText) findViewById(R.id.et_costcenter);
        et_account = (EditText) findViewById(R.id.et_account);
        et_stockloc = (EditText) findViewById(R.id.et_stockloc);
        et_supplier = (EditText) findViewById(R.id.et_supplier);
        et_rcv_uom = (EditText) findViewById(R.id.et_rcv_uom);
        et_qty = (EditText) findViewById(R.id.et_qty);
        et_employee = (EditText) findViewById(R.id.et_itm_rcv_rcv_emp);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_calender = (EditText) findViewById(R.id.et_calender);
        bt_receive = (Button) findViewById(R.id.bt_receive);

        // These fields are filled only by pickers or defaults, so they take no keyboard input,
        // while taps still reach the click listeners set in initializeListeners. Quantity and
        // remark stay editable.
        for (EditText picked : new EditText[]{et_calender, et_stockno, et_description, et_costcenter, et_account,
                et_stockloc, et_supplier, et_rcv_uom, et_employee}) {
            picked.setFocusable(false);
        }
        // Today's date, with an abbreviated month, is for display only; get_receive reads the
        // clock again and formats rcv_date as month-day-year.
        et_calender.setText(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()));
        // Defaults the receiving employee to the logged-in user as "id , name"; get_receive posts
        // only the part before the first comma as rcv_empl_id.
        et_employee.setText(EmpID + " , " + EmpName);

        // One non-cancelable spinner shared by every request this screen makes.
        progressBar = new ProgressDialog(StockReceive.this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);
        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");
    }

    public void initializeListeners() {
        et_stockno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection arrives in onStockmasterSeleted, which dismisses this dialog.
                alertDialog = Pickers.list(StockReceive.this, "Search Stock No",
                        new StockMasterAdapter(StockReceive.this, stockMasterLists, StockReceive.this));
            }
        });
        et_stockloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog = Pickers.list(StockReceive.this, "Search Stock Location",
                        new StockLocationAdapter(StockReceive.this, stockLocationLists, StockReceive.this));
                // The master-location button takes the chosen item's own location.
                if (stockMasterList != null) {
                    // Made visible only after an item has been chosen; both its label and the
                    // value it writes come from that item's master location.
                    Button bt_masterloc = (Button) alertDialog.findViewById(R.id.bt_masterloc);
                    bt_masterloc.setVisibility(View.VISIBLE);
                    bt_masterloc.setText("Master Location: " + stockMasterList.getMasterlocation());
                    bt_masterloc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Writes the field directly rather than through onStockLocSelected, so
                            // this listener has to dismiss the dialog itself.
                            et_stockloc.setText(stockMasterList.getMasterlocation());
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        });
        et_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog = Pickers.list(StockReceive.this, "Search Supplier",
                        new SupplierCodeAdapter(StockReceive.this, supplierCodes, StockReceive.this));
            }
        });
        et_rcv_uom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog = Pickers.list(StockReceive.this, "Search Receive UOM",
                        new ReceiveUOMAdapter(StockReceive.this, recevieUomLists, StockReceive.this));
            }
        });
        et_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pickers.employee(StockReceive.this, et_employee, progressBar, requestQueue, BaseURL, sitecode);
            }
        });
        iv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens History with the extra "Activity" set to "Stock Receive", then finishes
                // this screen so it leaves the back stack.
                startActivity(new Intent(StockReceive.this, History.class).putExtra("Activity", "Stock Receive"));
                finish();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed below instead of closing at once.
                onBackPressed();
            }
        });
        bt_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each required call sits before the &&, so all three checks always run and every
                // empty field shows its error together rather than only the first. Only emptiness
                // is checked here; parsing and the zero check happen in get_receive.
                boolean isValid = required(tv_stockno, et_stockno, "Please Select the Stock No");
                isValid = required(tv_stockloc, et_stockloc, "Please Select the Stock Location") && isValid;
                isValid = required(tv_qty, et_qty, "Please Enter the Receive Quantity") && isValid;
                if (isValid) {
                    get_receive();
                }
            }
        });
    }

    /**
     * Text that is empty or only whitespace counts as empty. A filled field has its error
     * disabled, which also clears a message left from an earlier attempt.
     */
    private boolean required(TextInputLayout layout, EditText field, String error) {
        if (field.getText().toString().trim().isEmpty()) {
            layout.setError(error);
            return false;
        }
        layout.setErrorEnabled(false);
        return true;
    }

    /**
     * Builds the receipt body from stockMasterList and the on-screen fields, then posts it. Any
     * exception while building, such as quantity text that is not a number, ends in an error
     * dialog, and nothing is posted.
     */
    public void get_receive() {
        try {
            // Example: "2.5" parses to 2.5, while "abc" throws NumberFormatException and lands in
            // the catch below.
            float qty = Float.parseFloat(et_qty.getText().toString().trim());
            // Text such as "0" or "0.00" parses to 0 and stops here, before any body is built.
            if (qty == 0) {
                Helper.ErrorAlertDialog(StockReceive.this, "Receive Quantity Cannot be Zero");
                return;
            }
            // The single header holds the site, today's date as month-day-year with dashes, the
            // logged-in employee and the employee shown on screen. Splitting "E1 , Name" on the
            // comma gives "E1"; text without a comma is posted whole.
            JSONObject header = new JSONObject()
                    .put("site_cd", sitecode)
                    .put("rcv_date", new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(new Date()))
                    .put("mst_empl_id", EmpID.trim())
                    .put("rcv_empl_id", et_employee.getText().toString().split(",")[0].trim())
                    .put("remark", et_remark.getText().toString().trim());
            // Item fields come from the chosen StockMasterList, and item_cost is its issue price.
            // Location, supplier and unit come from the on-screen text, which may differ from the
            // item's defaults. rcv_qty always has two decimals and an English period whatever the
            // device locale: 12.5 becomes "12.50" and 3 becomes "3.00".
            JSONObject details = new JSONObject()
                    .put("itm_mst_stockno", stockMasterList.getStockno())
                    .put("itm_mst_rowid", stockMasterList.getItm_mst_rowid())
                    .put("itm_mst_costcenter", stockMasterList.getCostcenter())
                    .put("itm_mst_account", stockMasterList.getItm_mst_account())
                    .put("item_cost", stockMasterList.getIssuesprice())
                    .put("stk_loc", et_stockloc.getText().toString().trim())
                    .put("supplier_cd", et_supplier.getText().toString().trim())
                    .put("rcv_uom", et_rcv_uom.getText().toString().trim())
                    .put("rcv_qty", new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(qty));
            // Header and Details each hold one object, so one receipt posts exactly one line.
            jsonObjec = new JSONObject().put("Header", new JSONArray().put(header)).put("Details", new JSONArray().put(details));
        } catch (Exception e) {
            // e.toString() shows the exception class and its message to the user.
            Helper.ErrorAlertDialog(StockReceive.this, e.toString());
            return;
        }

        // Reached only once the body is built; the shared queue and progress dialog are passed
        // along with the update_stock_receive endpoint.
        Helper.postTransaction(StockReceive.this, requestQueue, progressBar, BaseURL + "/update_stock_receive", jsonObjec);
    }

    @Override
    public void onStockmasterSeleted(StockMasterList stockMasterList) {
        this.stockMasterList = stockMasterList;
        et_stockno.setText(stockMasterList.getStockno());
        et_description.setText(stockMasterList.getDescription());
        et_costcenter.setText(stockMasterList.getCostcenter());
        et_account.setText(stockMasterList.getItm_mst_account());
        et_rcv_uom.setText(stockMasterList.getItm_det_rcv_uom());
        alertDialog.dismiss();
    }

    @Override
    public void onStockLocSelected(StockLocationList stockLocationList) {
        et_stockloc.setText(stockLocationList.getStk_loc());
        alertDialog.dismiss();
    }

    @Override
    public void onSupplierCodeSelected(SupplierCode supplierCode) {
        et_supplier.setText(supplierCode.getSup_mst_supplier_cd());
        alertDialog.dismiss();
    }

    @Override
    public void onReceiveUmoSelected(RecevieUomList recevieUomList) {
        et_rcv_uom.setText(recevieUomList.getUom_mst_uom());
        alertDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back goes through Helper.ExitAlertDialog instead of the default finish.
        Helper.ExitAlertDialog(StockReceive.this, "Stock Receive");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads, which would otherwise outlive this screen.
        requestQueue.stop();
    }
}
