/*
 * Runs the login screen: on creation it reads a stored base URL from shared preferences, fetches
 * the site list from that server and fills a spinner with "code : name" entries. Picking an entry
 * splits it into the site code and name held in fields. The login button checks the typed name and
 * password, encrypts the password and, when the device is online, posts the credentials with the
 * chosen site code. A successful reply saves the employee id, name and site to the same
 * preferences and opens the home screen. Both requests share one Volley queue and one progress
 * dialog, which every response and error path dismisses.
 */
package com.talratec;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dev.materialspinner.MaterialSpinner;
import com.talratec.Adapter.SiteCodeAdapter;
import com.talratec.Helper.Helper;
import com.talratec.Modal.SiteCode;
import com.talratec.Utility.CryptoHelper;
import com.google.android.material.textfield.TextInputLayout;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Login extends AppCompatActivity {
    Button bt_login;
    ImageView iv_switch;
    /**
     * strpassword holds the URL-encoded form of the trimmed password, not the typed text.
     */
    String strname = null, strpassword = null;
    /**
     * cipher is the encrypted password sent as the "encrypted" parameter, and message is the
     * server's reply text shown on a failed login.
     */
    String message = null, cipher = null, output = null;
    EditText et_username, et_password;
    TextInputLayout tx_username, tx_password;
    TextInputLayout tx_sitecode;
    String BaseURL = null;
    RequestQueue requestQueue;
    String rowid = null;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ProgressDialog progressBar;
    String TAG = "LoginActivity";
    /**
     * The site name and code are set only by the spinner listener, so they stay null until the
     * user picks a site.
     */
    String select_sitename = null;
    String select_sitecode = null;

    AutoCompleteTextView sp_sitecode;
    MaterialSpinner sp_site;
    String[] strNames;
    String secret_key = "YOUR_SECRET_KEY";
    String iv = "YOUR_IV";
    /**
     * Recomputed on each login click: the name check resets it to true or false, and the password
     * check can only set it to false.
     */
    boolean isValid = true;
    ArrayList<SiteCode> arrayList = new ArrayList<>();
    SiteCodeAdapter arrayAdapter;
    /**
     * Holds the "code : name" strings built from the last site fetch.
     */
    List<String> list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initializeWidgets so findViewById finds the views.
        // Widgets and the progress dialog must exist before the listeners and the site fetch use
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initializeWidgets();
        initializeListeners();
        get_siteCode();
    }
    public void initializeWidgets() {
        // The URL read here and the employee and site values written after login share this one
        // preferences file.
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        editor = pref.edit();
        BaseURL = pref.getString("URL", null);
        requestQueue = Volley.newRequestQueue(this);
        bt_login = findViewById(R.id.bt_login);
        iv_switch = findViewById(R.id.iv_switch);
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        tx_username = findViewById(R.id.tx_username);
        tx_password = findViewById(R.id.tx_password);
        tx_sitecode = findViewById(R.id.tx_sitecode);
        sp_sitecode = findViewById(R.id.sp_sitecode);
        // Not focusable, so the field takes no focus and cannot be typed into.
        sp_sitecode.setFocusable(false);
        sp_site = findViewById(R.id.sp_site);
        progressBar = new ProgressDialog(Login.this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        // Not cancelable, so the dialog stays up until a response or error path dismisses it.
        progressBar.setCancelable(false);
        progressBar.setTitle("Please Wait..");
        progressBar.setMessage("Loading........");
    }
    public void initializeListeners() {
        iv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog();
            }
        });

        sp_site.setItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item is the "code : name" string built in get_siteCode.
                String item = parent.getItemAtPosition(position).toString();

                // Items have the form "<site code> : <site name>"
                StringTokenizer tokens = new StringTokenizer(item, ":");
                select_sitecode = tokens.nextToken().trim();
                // Each token runs to the next ':', so a site name that itself contains ':' keeps
                // only the part before it.
                select_sitename = tokens.nextToken().trim();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strname = et_username.getText().toString().trim();
                String strpasswords = et_password.getText().toString().trim();
                // URL-encoding changes special characters, for example "a b&c" becomes "a+b%26c".
                // An empty password stays empty, so the check below still works.
                strpassword = URLEncoder.encode(strpasswords);
                if(strname.isEmpty()) {
                    tx_username.setError("Please Enter the Your Name");
                    isValid = false;
                }
                else {
                    // Example: with an empty name and some password, isValid ends false. With a
                    // name and an empty password, it is set true here and then false by the
                    // password check.
                    isValid = true;
                    tx_username.setErrorEnabled(false);
                }
                if(strpassword.isEmpty()) {
                    tx_password.setError("Please Enter the Password");
                    isValid = false;
                }
                else {
                    tx_password.setErrorEnabled(false);
                }
                if(isValid) {
                    try {

                        // Any exception from encryption is caught below and only printed, so no
                        // request is sent and no dialog appears.
                        cipher = CryptoHelper.encrypt(strpassword);
                        output = CryptoHelper.decrypt(cipher);
                        // The request is sent only when Helper.isOnline reports true. Otherwise
                        // the user gets an error dialog and the progress dialog is never shown.
                        if (Helper.isOnline(Login.this)) {
                            get_Login();
                        } else {
                            Helper.ErrorAlertDialog(Login.this, "Sorry! please check your internet connection and try again");
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }
    public void get_Login() {
        // Shown before queueing. Every branch of both listeners dismisses it.
        progressBar.show();
        Log.d("API SERVICES", "Loging URL :" + BaseURL + "/authenticate_login.php?login_id=" + strname + "&site_cd=" + select_sitecode);
        // A POST whose body comes from getParams, which Volley form-encodes itself.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,BaseURL + "/authenticate_login.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG,"LOGIN RESPONSE:" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            Log.d(TAG,"LOGIN Response:" + response);
                            String status = obj.getString("status");
                            // The message is read before the status is tested, so a reply without
                            // "message" throws and the catch shows the raw response.
                            message = obj.getString("message");
                            // The comparison is case-sensitive, so only the exact "SUCCESS" is
                            // treated as a successful login.
                            if(status.equals("SUCCESS")) {
                                JSONObject obj1 = obj.getJSONObject("data");
                                String emp_id = obj1.getString("emp_mst_empl_id");
                                String emp_name = obj1.getString("emp_mst_name");
                                editor.putString("EMPID", emp_id);
                                editor.putString("EMPNAME", emp_name);
                                editor.putString("SelectSiteName", select_sitename);
                                editor.putString("SelectSiteCode", select_sitecode);
                                // commit writes synchronously, so the values are stored before
                                // Home starts. finish drops Login from the back stack.
                                editor.commit();
                                progressBar.dismiss();
                                startActivity(new Intent(Login.this, Home.class));
                                finish();
                            }
                            else {
                                progressBar.dismiss();
                                Helper.ErrorAlertDialog(Login.this,message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.dismiss();
                            // Reached when the reply is not JSON or lacks a field; the raw reply
                            // text is shown instead.
                            Helper.ErrorAlertDialog(Login.this,response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressBar.dismiss();
                Helper.ErrorAlertDialog(Login.this,error.toString());
            }
        }) {
            // The login goes in the request body, not in the URL that logs and proxies record.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("login_id", strname);
                params.put("secret_key", secret_key);
                params.put("encrypted", cipher);
                params.put("iv", iv);
                params.put("site_cd", select_sitecode);
                // Decoding reverses the encoding done on click, for example "a+b%26c" back to "a
                // b&c", so this sends the trimmed typed password.
                params.put("password", URLDecoder.decode(strpassword));
                return params;
            }
        };
        // Allows 30000 ms per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
    public void get_siteCode() {
        progressBar.show();
        // A GET with no query parameters.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL + "/get_sitecode.php?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            Log.d(TAG,"Site Code Response:" + response);
                            String status = obj.getString("status");
                            // Cleared before the status is checked, so entries never pile up
                            // across fetches. On failure the spinner keeps whatever adapter it
                            // had.
                            list.clear();
                            if(status.equals("SUCCESS")) {
                                JSONArray array_sc = obj.getJSONArray("data");
                                for(int i=0;i<array_sc.length();i++)
                                {
                                    JSONObject sc_Object = array_sc.getJSONObject(i);
                                    String SiteName = sc_Object.getString("site_name");
                                    String SiteCode = sc_Object.getString("site_cd");
                                    list.add(SiteCode+" : "+SiteName);
                                }
                                Object[] objNames = list.toArray();
                                // list.toArray() gives Object[], so the entries are copied into a
                                // String[] for the ArrayAdapter.
                                strNames = Arrays.copyOf(objNames, objNames.length, String[].class);
                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Login.this, android.R.layout.simple_list_item_1, strNames);
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                sp_site.setAdapter(spinnerArrayAdapter);
                            } else {
                                Helper.ErrorAlertDialog(Login.this, obj.getString("message"));
                            }
                            // Dismissed after either branch, so a failure message and the dialog
                            // never stay up together.
                            progressBar.dismiss();
                        } catch (Exception e) {
                            progressBar.dismiss();
                            e.printStackTrace();
                            Helper.ErrorAlertDialog(Login.this, e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                error.printStackTrace();
                Helper.ErrorAlertDialog(Login.this,error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
    public void AlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Login Alert")
                .setMessage("Are you sure, you want to change the URL")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Clearing removes every key, the base URL and saved employee and site
                        // values included. The URL screen then starts from an empty store.
                        editor.clear();
                        editor.commit();
                        startActivity(new Intent(Login.this, WebService.class));
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads, which would otherwise outlive this screen.
        requestQueue.stop();
    }
}
