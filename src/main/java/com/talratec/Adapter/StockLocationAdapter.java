/*
 * Shows stock locations as a tappable, searchable list, each row giving a location code and its
 * description. Two lists are held: stockLocationLists is the full list as given, and
 * stockLocFiltered is the one that rows are bound from, counted and clicked. A Filter does a
 * case-insensitive substring match on code or description and swaps in its result in
 * publishResults, then redraws every row. A tap hands the row's item from the shown list to the
 * listener passed in the constructor.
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

import com.talratec.Modal.StockLocationList;
import com.talratec.R;

import java.util.ArrayList;
import java.util.List;

public class StockLocationAdapter extends RecyclerView.Adapter<StockLocationAdapter.MyViewHolder> implements Filterable {
    private Context mContext;
    private List<StockLocationList> stockLocationLists;
    /**
     * Rows are bound, counted and clicked from this list, so it is the list the user sees; the
     * full list is only read when filtering.
     */
    private List<StockLocationList> stockLocFiltered;
    private StockLocationAdapterListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_stockloc,tv_stockdes;
        public MyViewHolder(View view) {
            super(view);
            tv_stockloc = (TextView) view.findViewById(R.id.tv_stockloc);
            tv_stockdes = (TextView) view.findViewById(R.id.tv_stockdes);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tapped before the list is laid out again after a change has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The position indexes the shown list, so after a search the listener gets the
                    // item the row displays, not the item at that index in the full list.
                    listener.onStockLocSelected(stockLocFiltered.get(getAdapterPosition()));
                }
            });
        }
    }

    public StockLocationAdapter(Context mContext, List<StockLocationList> stockLocationLists,StockLocationAdapterListener listener)
    {
        this.mContext = mContext;
        this.stockLocationLists = stockLocationLists;
        // Both fields refer to the same list object until the first filter result replaces this
        // one.
        this.stockLocFiltered = stockLocationLists;
        this.listener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stocklocation, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Binding reads the same list that getItemCount sizes, so every position is in range.
        StockLocationList stockLocationList = stockLocFiltered.get(position);
        holder.tv_stockloc.setText(stockLocationList.getStk_loc());
        holder.tv_stockdes.setText(stockLocationList.getStk_dcp());
    }

    @Override
    public int getItemCount() {
        return stockLocFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lower-cased once and each field is lower-cased per row, so "wh"
                // matches a code "WH01" or a description "Main Warehouse".
                String charString = charSequence.toString().toLowerCase();
                // Built on the filter's thread; the shown list changes only in publishResults.
                List<StockLocationList> results;

                if (charString.isEmpty()) {
                    // An empty query brings back the full list itself, with no copy made.
                    results = stockLocationLists;
                } else {
                    ArrayList<StockLocationList> filteredList = new ArrayList<>();
                    for (StockLocationList row : stockLocationLists) {
                        // match on location code or description, ignoring case
                        if (row.getStk_loc().toLowerCase().contains(charString) || row.getStk_dcp().toLowerCase().contains(charString)) {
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
                // The whole set of rows may differ from before, so every row is redrawn rather
                // than only changed ones.
                stockLocFiltered = (ArrayList<StockLocationList>) filterResults.values;
                notifyDataSetChanged();
                Log.e("FILTER_LIST","results="+filterResults.count);
            }
        };
    }

    public interface StockLocationAdapterListener{
        void onStockLocSelected(StockLocationList stockLocationList);
    }
}
