/*
 * Two modal search pickers built from layouts. list accepts any RecyclerView adapter that is also
 * Filterable, feeds every keystroke and submit to its filter, and returns the dialog so the caller
 * can dismiss it when its adapter reports a pick. employee fills an ArrayAdapter from the local
 * emp_mst rows and writes the chosen "id , name" string straight into the target EditText. Its
 * refresh icon empties the table, refetches it from get_emp_detail.php through Helper.getList, and
 * reloads the list in getList's done callback. The list behind that ArrayAdapter is shared with
 * loadEmployees, so it is changed in place and the adapter notified rather than replaced.
 */
package com.talratec.Helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.talratec.R;
import com.talratec.RoomDataBase.DatabaseClient;
import com.talratec.RoomDataBase.Entity.Employee_list;
import com.talratec.Utility.MyDividerItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The search dialogs of the stock issue and receive screens.
 */
public class Pickers {

    /**
     * Shows the adapter's rows in the stockcode search dialog; the search box filters them. Its
     * master-location button starts hidden.
     */
    public static <A extends RecyclerView.Adapter<?> & Filterable> AlertDialog list(Activity activity, String title, final A adapter) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.stockcode, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(title);
        dialogView.findViewById(R.id.bt_masterloc).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.rv_stockcode);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 3));
        recyclerView.setAdapter(adapter);
        SearchView searchView = (SearchView) dialogView.findViewById(R.id.SearchView);
        searchView.setQueryHint("Search Here");
        // Typing and submitting filter the same way; returning false from submit lets the
        // SearchView carry out its default action as well.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Android's Filter runs the filtering off the main thread and publishes the
                // results later, so the list can lag a fast typist by a moment.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // This method registers no pick listener; the adapter reports picks to the caller, which
        // needs the dialog to dismiss it.
        return alertDialog;
    }

    /**
     * Shows the employee picker, backed by the local employee table, as StockReturn's; a pick
     * writes "id , name" into target. Its refresh icon reloads the table from the server.
     */
    public static void employee(final Activity activity, final EditText target, final ProgressDialog progressBar,
                                final RequestQueue requestQueue, final String BaseURL, final String sitecode) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.employeeid_searchbox, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText("Search EmployeeID");
        // The ArrayAdapter below holds this same list object, so loadEmployees must clear and
        // refill it in place for the adapter to see new rows.
        final ArrayList<String> arrayList = new ArrayList<>();
        final ArrayAdapter<String> emp_adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, arrayList);
        ListView list = (ListView) dialogView.findViewById(R.id.List);
        list.setAdapter(emp_adapter);
        // Reads the table synchronously on the main thread; an empty table gives an empty list
        // until refresh is pressed.
        loadEmployees(activity, arrayList, emp_adapter);

        SearchView searchView = (SearchView) dialogView.findViewById(R.id.SearchView);
        searchView.setQueryHint("Search Here");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                emp_adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                emp_adapter.getFilter().filter(query);
                return false;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition reads from the adapter's current, possibly filtered, rows, so
                // position matches what the user sees.
                target.setText((String) adapterView.getItemAtPosition(position));
                alertDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offline check comes before the delete, so the local table is not emptied
                // when it could not be refilled.
                if (!Helper.isOnline(activity)) {
                    Helper.ErrorAlertDialog(activity, "Sorry! please check your internet connection and try again");
                    return;
                }
                // The table is emptied before the request is sent; if the request fails or the
                // server returns non-SUCCESS, done is not run, so the dialog keeps showing the old
                // rows while the table stays empty.
                DatabaseClient.getInstance(activity.getApplicationContext()).getAppDatabase().employee_list_dao().delete();
                Helper.getList(activity, requestQueue, progressBar, BaseURL + "/get_emp_detail.php?&site_cd=" + sitecode,
                        new Helper.RowReader() {
                            @Override
                            public void read(JSONObject row) throws JSONException {
                                // One insert per row, run on the main thread inside getList's
                                // response listener.
                                Employee_list employee_list = new Employee_list();
                                employee_list.setEmp_mst_empl_id(row.getString("emp_mst_empl_id"));
                                employee_list.setEmp_mst_name(row.getString("emp_mst_name"));
                                DatabaseClient.getInstance(activity.getApplicationContext()).getAppDatabase()
                                        .employee_list_dao().insert(employee_list);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                // Runs once after all rows are inserted, rebuilding the visible
                                // list from the refilled table.
                                loadEmployees(activity, arrayList, emp_adapter);
                            }
                        });
            }
        });
        alertDialog.show();
    }

    /**
     * Rebuilds the shared list as "id , name" strings, the form StockIssue.get_issue splits on the
     * first comma: id "E102" with name "N" becomes "E102 , N" and is later read back as "E102".
     */
    private static void loadEmployees(Activity activity, ArrayList<String> arrayList, ArrayAdapter<String> emp_adapter) {
        arrayList.clear();
        for (Employee_list employee_list : DatabaseClient.getInstance(activity.getApplicationContext()).getAppDatabase()
                .employee_list_dao().get_emp_mst()) {
            arrayList.add(employee_list.getEmp_mst_empl_id() + " , " + employee_list.getEmp_mst_name());
        }
        emp_adapter.notifyDataSetChanged();
    }
}
