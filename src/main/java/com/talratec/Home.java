/*
 * Main menu after login, shown as a two-column grid of tiles. onCreate first checks the local Room
 * employee table. With rows, it builds the tiles at once; without rows, it downloads the site's
 * employees, stores each one, then builds the tiles, or shows an error when offline. Choosing a
 * tile opens the screen of the same name and finishes Home. Logout, after confirmation, removes
 * the user and site preferences, empties the stock and employee tables and returns to Login.
 */
package com.talratec;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.talratec.Adapter.HomeAdapter;
import com.talratec.Helper.Helper;
import com.talratec.Modal.HomeList;
import com.talratec.RoomDataBase.DatabaseClient;
import com.talratec.RoomDataBase.Entity.Employee_list;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Home extends AppCompatActivity implements HomeAdapter.HomeAdapterListener {

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    RequestQueue requestQueue;

    ImageView iv_logout , iv_history;

    RecyclerView recyclerView;

    /**
     * The list is shared with homeadapter. prepareAlbums fills this same object and then notifies
     * the adapter.
     */
    List<HomeList> homeList;
    HomeAdapter homeadapter;

    TextView etika, tv_username;

    ProgressDialog progressBar;

    String BaseURL = null;
    String rowid = null, sitename = null, sitecode = null, EmpID = null, EmpName = null;

    String folder, lastOne;
    List<Employee_list> employeeLists = new ArrayList<>();

    /**
     * Layout animations indexed by i. i is only ever 0 in this class, so the down-to-up animation
     * is the one used.
     */
    int[] animationList = {R.anim.layout_animation_down_to_up,R.anim.layout_animation_up_to_down};

    int i=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initializeWidgets();
        initializeListeners();

        // A non-empty local employee table means an earlier download is cached, so the menu is
        // built without a network call. An empty table leads to a download, or to an error when
        // offline.
        employeeLists = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                .employee_list_dao()
                .emp_mst_count();
        if(employeeLists.size()>0){
            prepareAlbums();
        }else {
            if(Helper.isOnline(this)){   // online
                get_empy();
            }else {         // offline
                Helper.ErrorAlertDialog(this,"Sorry! please check your internet connection and try again");
            }
        }
    }

    public void initializeWidgets(){
        pref = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        editor = pref.edit();

        // Site name and employee name fill the header texts. BaseURL and sitecode build the
        // employee download URL.
        sitename = pref.getString("SelectSiteName",null);
        sitecode = pref.getString("SelectSiteCode",null);
        BaseURL = pref.getString("URL", null);
        rowid = pref.getString("RowID", null);
        EmpID = pref.getString("EMPID", null);
        EmpName = pref.getString("EMPNAME", null);

        requestQueue = Volley.newRequestQueue(this);

        recyclerView = findViewById(R.id.recycler_view);

        iv_logout = findViewById(R.id.iv_logout);

        etika = findViewById(R.id.etika);
        etika.setText(sitename);

        tv_username = findViewById(R.id.tv_username);
        tv_username.setText("Login Info:  "+EmpName);

        // get_empy shows this dialog, and prepareAlbums or any failure branch closes it. On the
        // cached path prepareAlbums dismisses a dialog that was never shown.
        progressBar = new ProgressDialog(this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);
        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");

        // The adapter starts over an empty list, so the layout animation scheduled here runs
        // before any tiles exist. prepareAlbums adds them later.
        homeList = new ArrayList<>();
        homeadapter = new HomeAdapter(this,homeList,this);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(homeadapter);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, animationList[i]);
        recyclerView.setLayoutAnimation(controller);
        homeadapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    public void initializeListeners(){

        iv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog();
            }
        });

    }

    public void get_empy(){

        progressBar.show();

        // The request URL has the shape BaseURL/get_emp_detail.php?&site_cd=<site code>.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL+"/get_emp_detail"+".php?&site_cd="+sitecode,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("");

                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");
                            String message = obj.getString("message");
                            // On SUCCESS, each element of data is inserted into the local employee
                            // table, then the menu is built. prepareAlbums also closes the dialog.
                            if (status.equals("SUCCESS")) {
                                JSONArray array_sc = obj.getJSONArray("data");
                                for (int i = 0; i < array_sc.length(); i++) {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);

                                    Employee_list employee_list = new Employee_list();
                                    employee_list.setEmp_mst_empl_id(sc_Object.getString("emp_mst_empl_id"));
                                    employee_list.setEmp_mst_name(sc_Object.getString("emp_mst_name"));

                                    // Each insert is a separate database call. If a later element
                                    // lacks a key, the rows already inserted stay stored and the
                                    // catch shows the error.
                                    DatabaseClient.getInstance(Home.this.getApplicationContext()).getAppDatabase()
                                            .employee_list_dao()
                                            .insert(employee_list);
                                }
                                prepareAlbums();
                            } else {
                                // On a refusal the menu is not built; only the server's message is
                                // shown.
                                progressBar.dismiss();
                                Helper.ErrorAlertDialog(Home.this, message);
                            }
                        } catch (Exception e) {
                            // A parse failure closes the dialog and shows why; the menu is not
                            // built.
                            e.printStackTrace();
                            progressBar.dismiss();
                            Helper.ErrorAlertDialog(Home.this, e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also leaves the menu empty, and shows the error.
                progressBar.dismiss();
                Helper.ErrorAlertDialog(Home.this, error.toString());
            }
        });
        // Each attempt may wait up to 50 seconds, using Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Appends the six menu tiles, each with a label, a colour and an icon. It appends without
     * clearing, so each call adds another full set.
     */
    private void prepareAlbums() {

        HomeList homeitem ;
        int[] covers = new int[]{
                R.drawable.dashboard1,
                R.drawable.stockmaster2,
                R.drawable.stockreceive1,
                R.drawable.stockissue2,
                R.drawable.stockreturn1,
                R.drawable.stocktake1,
                R.drawable.history
        };

        // Labels must match the strings onItemSeleted compares against, since navigation is chosen
        // by tile name.
        homeitem = new HomeList("DashBoard", "#0199DA",covers[0]);
        homeList.add(homeitem);

        homeitem = new HomeList("Stock Master", "#33CF9D",covers[1]);
        homeList.add(homeitem);

        homeitem = new HomeList("Stock Receive", "#8D5D83",covers[2]);
        homeList.add(homeitem);

        homeitem = new HomeList("Stock Issue", "#F2925F",covers[3]);
        homeList.add(homeitem);

        homeitem = new HomeList("Stock Return", "#FB7572",covers[4]);
        homeList.add(homeitem);

        homeitem = new HomeList("Stock Take", "#5C86B8",covers[5]);
        homeList.add(homeitem);

        homeadapter.notifyDataSetChanged();

        progressBar.dismiss();
    }

    public void AlertDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so it closes only through Yes or No.
        builder.setTitle("Logout")
                .setMessage("Are you sure, you want to continue ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Removes the user and site keys but keeps URL, so LandingPage next routes
                        // to Login rather than to server setup.
                        editor.remove("EMPID");
                        editor.remove("EMPNAME");
                        editor.remove("SelectSiteName");
                        editor.remove("SelectSiteCode");
                        // commit writes synchronously, so the keys are gone before Login starts.
                        editor.commit();

                        // Empties the cached stock and employee tables, so the next visit to Home
                        // downloads the employees again.
                        DatabaseClient.getInstance(Home.this.getApplicationContext()).getAppDatabase()
                                .all_stock_dao()
                                .delete();

                        DatabaseClient.getInstance(Home.this.getApplicationContext()).getAppDatabase()
                                .employee_list_dao()
                                .delete();

                        startActivity(new Intent(Home.this,Login.class));
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onItemSeleted(HomeList homeList) {
        // Navigation is matched on the tile's label; a label outside these six does nothing. Each
        // branch finishes Home so it leaves the back stack.
        String str_name = homeList.getName();

        if(str_name.equals("DashBoard")){
            startActivity(new Intent(Home.this,Dashboard.class));
            finish();
        }else if(str_name.equals("Stock Master")){
            startActivity(new Intent(Home.this,StockMaster.class));
            finish();
        }else if(str_name.equals("Stock Receive")){
            startActivity(new Intent(Home.this,StockReceive.class));
            finish();
        }else if(str_name.equals("Stock Issue")){
            startActivity(new Intent(Home.this,StockIssue.class));
            finish();
        }else if(str_name.equals("Stock Return")){
            startActivity(new Intent(Home.this,StockReturn.class));
            finish();
        }else if(str_name.equals("Stock Take")){
            startActivity(new Intent(Home.this,StockTake.class));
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
