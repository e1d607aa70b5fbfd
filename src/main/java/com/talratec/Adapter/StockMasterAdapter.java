/*
 * Shows stock master records as a tappable, searchable list, each row giving stock number, cost
 * center, master location, description, active flag, issue price and total on hand. The full list
 * is kept as given, and a second list is what rows are bound from, counted and clicked. A Filter
 * matches the query against four text fields, ignoring case, and swaps the shown list in
 * publishResults. A tap passes the shown row's record to the listener.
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

import com.talratec.Modal.StockMasterList;
import com.talratec.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockMasterAdapter  extends RecyclerView.Adapter<StockMasterAdapter.MyViewHolder> implements Filterable {
    private Context mContext;
    private List<StockMasterList> stockMasterLists;
    /**
     * The shown list; it starts as the same object as the full list and is replaced by each filter
     * result.
     */
    private List<StockMasterList> masterListFiltered;
    private StockMasterAdapterListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_stockno,tv_masterlocation,tv_costcenter,tv_description,tv_issueprice,tv_totaloh,tv_act;
        public MyViewHolder(View view) {
            super(view);
            tv_stockno = (TextView) view.findViewById(R.id.tv_stockno);
            tv_masterlocation = (TextView) view.findViewById(R.id.tv_masterlocation);
            tv_costcenter = (TextView) view.findViewById(R.id.tv_costcenter);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_issueprice = (TextView) view.findViewById(R.id.tv_issueprice);
            tv_totaloh = (TextView) view.findViewById(R.id.tv_totaloh);
            tv_act = (TextView) view.findViewById(R.id.tv_act);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tapped before the list is laid out again after a change has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The position indexes the shown list, so the record passed is the one the
                    // tapped row displays.
                    listener.onStockmasterSeleted(masterListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }

    public StockMasterAdapter(Context mContext, List<StockMasterList> stockMasterLists,StockMasterAdapterListener listener)
    {
        this.mContext = mContext;
        this.stockMasterLists = stockMasterLists;
        this.masterListFiltered = stockMasterLists;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stockmasterlist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        StockMasterList masterList = masterListFiltered.get(position);
        holder.tv_stockno.setText("Stock No: "+masterList.getStockno());
        holder.tv_costcenter.setText("Cost Center: "+masterList.getCostcenter());
        holder.tv_masterlocation.setText("Master Location: "+masterList.getMasterlocation());
        holder.tv_description.setText("Description: "+masterList.getDescription());
        holder.tv_act.setText(masterList.getActive());
        // The first pattern always gives two decimals (12.5 becomes "12.50"). The second groups
        // thousands and keeps at most three decimals (1234.5 becomes "1,234.5" in an English
        // locale). Separators follow the device's default locale.
        DecimalFormat lFormatter = new DecimalFormat("##0.00");
        DecimalFormat formatter = new DecimalFormat("###,###.###");
        String isseu = masterList.getIssuesprice();String ohtotal =masterList.getTotal();
        // An empty price or the text "null" leaves the label with no number. Any other value must
        // parse as a float, or binding throws NumberFormatException.
        if(!isseu.isEmpty()&&!isseu.equals("null")) {
            float f1 = Float.parseFloat(isseu);
            String isseu_utput = lFormatter.format(f1);
            holder.tv_issueprice.setText("Issue Price: "+isseu_utput+"  |");
        }else {
            // The trailing bar is kept so that the price and on-hand fields still show as separate
            // when there is no price.
            holder.tv_issueprice.setText("Issue Price:"+"   |");
        }
        // On-hand total follows the same rule as the price: empty or "null" shows no number, and
        // otherwise the text must parse as a float.
        if(!ohtotal.isEmpty()&&!ohtotal.equals("null")) {
            float f2 = Float.parseFloat(ohtotal);
            String Total_utput = formatter.format(f2);
            holder.tv_totaloh.setText("Total OH: "+Total_utput);
        }else {
            holder.tv_totaloh.setText("Total OH: ");
        }

    }

    @Override
    public int getItemCount() {
        return masterListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // For example "pump" matches a row whose description is "Water Pump" even when the
                // stock number, cost center and location do not contain it.
                String charString = charSequence.toString().toLowerCase();
                // Built on the filter's thread; the shown list changes only in publishResults.
                List<StockMasterList> results;
                if (charString.isEmpty()) {
                    results = stockMasterLists;
                } else {
                    ArrayList<StockMasterList> filteredList = new ArrayList<>();
                    for (StockMasterList row : stockMasterLists) {
                        // match on stock no, cost center, description or master location, ignoring case
                        if (row.getStockno().toLowerCase().contains(charString) || row.getCostcenter().toLowerCase().contains(charString)||row.getDescription().toLowerCase().contains(charString)||row.getMasterlocation().toLowerCase().contains(charString)) {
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
                // The shown list is replaced as a whole, so every row is redrawn.
                masterListFiltered = (ArrayList<StockMasterList>) filterResults.values;
                notifyDataSetChanged();
                Log.e("FILTER_LIST","results="+filterResults.count);
            }
        };
    }

    public interface StockMasterAdapterListener{
        void onStockmasterSeleted(StockMasterList stockMasterList);
    }
}
