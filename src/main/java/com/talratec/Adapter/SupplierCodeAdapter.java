/*
 * Shows supplier codes with their descriptions as a tappable, searchable list. The full list is
 * kept as given, and a second list is what rows are bound from, counted and clicked. A Filter
 * matches the query against code or description, ignoring case, and swaps the shown list in
 * publishResults before redrawing. A tap hands the shown row's supplier to the listener.
 */
package com.talratec.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talratec.Modal.SupplierCode;
import com.talratec.R;

import java.util.ArrayList;
import java.util.List;

public class SupplierCodeAdapter extends RecyclerView.Adapter<SupplierCodeAdapter.MyViewHolder> implements Filterable {
    /**
     * The empty starting lists are replaced in the constructor, where both fields are set to the
     * caller's list.
     */
    private List<SupplierCode> supplierCodeList = new ArrayList<>();
    private List<SupplierCode> supplierCodeListFiltered = new ArrayList<>();
    private Context context;
    private SupplierCodeAdapterListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_uomcode, tv_description;

        public MyViewHolder(View view) {
            super(view);
            tv_uomcode = (TextView) view.findViewById(R.id.tv_uomcode);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tapped before the list is laid out again after a change has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The position indexes the shown list, so after a search the listener gets the
                    // supplier the row displays.
                    listener.onSupplierCodeSelected(supplierCodeListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }

    public SupplierCodeAdapter(Context mContext, List<SupplierCode> supplierCodeList, SupplierCodeAdapterListener listener) {
        this.context = mContext;
        this.supplierCodeList = supplierCodeList;
        // Both fields refer to the same list object until the first filter result replaces this
        // one.
        this.supplierCodeListFiltered = supplierCodeList;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lower-casing the query and each field makes "abc" match a code "ABC12" or a
                // description containing "Abc".
                String charString = charSequence.toString().toLowerCase();
                // Built on the filter's thread; the shown list changes only in publishResults.
                List<SupplierCode> results;

                if (charString.isEmpty()) {
                    // An empty query gives back the full list itself, which undoes an earlier
                    // search.
                    results = supplierCodeList;
                } else {
                    ArrayList<SupplierCode> filteredList = new ArrayList<>();
                    for (SupplierCode row : supplierCodeList) {
                        // match on supplier code or description, ignoring case
                        if (row.getSup_mst_supplier_cd().toLowerCase().contains(charString) || row.getSup_mst_desc().toLowerCase().contains(charString)) {
                            filteredList.add(row);
                        }
                    }
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.count = results.size();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Every row is redrawn because the shown list is replaced as a whole.
                supplierCodeListFiltered = (ArrayList<SupplierCode>) filterResults.values;
                notifyDataSetChanged();
                Log.e("FILTER_LIST", "results=" + filterResults.count);
            }
        };
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.supliercode, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Binding reads the shown list, the same one getItemCount sizes, so positions stay in
        // range after a search.
        SupplierCode supplierCode = supplierCodeListFiltered.get(position);
        // The supplier code goes in the first text view, and the description in the second.
        holder.tv_uomcode.setText(supplierCode.getSup_mst_supplier_cd());
        holder.tv_description.setText(supplierCode.getSup_mst_desc());
    }

    @Override
    public int getItemCount() {
        return supplierCodeListFiltered.size();
    }

    public interface SupplierCodeAdapterListener {
        void onSupplierCodeSelected(SupplierCode supplierCode);
    }
}
