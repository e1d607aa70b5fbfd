/*
 * Static helpers shared by the screens: a connectivity check, three modal dialogs, and two Volley
 * calls that unwrap the server's JSON envelope. getList and postTransaction both show the caller's
 * ProgressDialog before queueing the request and dismiss it in each response path. They then route
 * on the "status" field: SUCCESS goes to a RowReader or to the success dialog, and anything else
 * shows "message" in ErrorAlertDialog. SuccessAlertDialog restarts the calling activity from its
 * own intent, while ExitAlertDialog's Yes leaves for Home; both finish the activity.
 */
package com.talratec.Helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.talratec.Home;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared checks, dialogs and server calls of the screens.
 */
public class Helper {

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network is active, so null counts as
        // offline; a network that exists but is still connecting also gives false.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Shows the message in a dialog with an OK button.
     */
    public static void ErrorAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so back presses and outside taps leave it open until OK is pressed.
        builder.setTitle("Error")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Tells of a posted transaction; Ok starts the screen again with the same intent, which
     * resets its form.
     */
    public static void SuccessAlertDialog(final Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Success")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Copying the current intent keeps its extras, so a StockIssue opened with
                        // an MR shows that MR again after the restart.
                        Intent i = new Intent(activity.getIntent());
                        activity.finish();
                        // A zero transition after finish and again after startActivity suppresses
                        // both animations, so the restart looks like the form being cleared in
                        // place.
                        activity.overridePendingTransition(0, 0);
                        activity.startActivity(i);
                        activity.overridePendingTransition(0, 0);
                    }
                });
        builder.create().show();
    }

    /**
     * Asks before leaving a transaction screen; Yes opens Home.
     */
    public static void ExitAlertDialog(final Activity activity, String screen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Exit")
                .setMessage("Do want to Exit " + screen + " ")
                .setCancelable(true)
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Home is started before this activity finishes, so pressing back from
                        // Home does not return to the abandoned form.
                        activity.startActivity(new Intent(activity, Home.class));
                        activity.finish();
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Reads one row of a list the server sends.
     */
    public interface RowReader {
        /**
         * A JSONException thrown here is caught by getList, which shows it and stops reading the
         * remaining rows; rows read before it stay wherever the reader put them, and done is not
         * run.
         */
        void read(JSONObject row) throws JSONException;
    }

    /**
     * GETs url and hands each row of the answer's "data" to reader, then runs done if there is
     * one; any other status shows the server's message.
     */
    public static void getList(final Activity activity, RequestQueue requestQueue, final ProgressDialog progressBar,
                               String url, final RowReader reader, final Runnable done) {
        // Shown before queueing; the success, failure, exception and network-error paths below
        // each dismiss it.
        progressBar.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(activity.getClass().getSimpleName(), response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // getString throws when "status" is absent, which lands in the catch
                            // below. Example: {"status":"SUCCESS","data":[{..},{..}]} calls reader
                            // twice and then done, while {"status":"FAIL","message":"No data"}
                            // shows "No data" and reads nothing.
                            if (obj.getString("status").equals("SUCCESS")) {
                                JSONArray array_sc = obj.getJSONArray("data");
                                for (int i = 0; i < array_sc.length(); i++) {
                                    reader.read(array_sc.getJSONObject(i));
                                }
                                // Runs once, after every row has been read and only on SUCCESS, so
                                // callers can rebuild their views a single time.
                                if (done != null) {
                                    done.run();
                                }
                            } else {
                                ErrorAlertDialog(activity, obj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorAlertDialog(activity, e.toString());
                        }
                        progressBar.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                ErrorAlertDialog(activity, error.toString());
            }
        });
        // 50 000 ms timeout with one retry; with multiplier 1.0 Volley raises the retry's timeout
        // to 50 000 + 50 000 × 1.0 = 100 000 ms. A GET can be repeated without changing server
        // data.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * POSTs a transaction; on SUCCESS the success dialog starts the screen again, else the
     * server's message is shown.
     */
    public static void postTransaction(final Activity activity, RequestQueue requestQueue, final ProgressDialog progressBar,
                                       String url, JSONObject body) {
        progressBar.show();
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so the progress dialog is gone before the
                        // success dialog can finish the activity.
                        progressBar.dismiss();
                        try {
                            if (response.getString("status").equals("SUCCESS")) {
                                SuccessAlertDialog(activity, response.getString("message"));
                            } else {
                                ErrorAlertDialog(activity, response.getString("message"));
                            }
                        } catch (Exception e) {
                            // A response missing "status" or "message" ends up here with the
                            // JSONException text.
                            ErrorAlertDialog(activity, e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                ErrorAlertDialog(activity, error.toString());
            }
        });
        // No retry: Volley would resend a POST that times out, and the same stock could move twice.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(objectRequest);
    }
}
