/*
 * Shows stock-master entries in a filterable RecyclerView, and a tap passes the shown AllStock to
 * RDBAdapterListener. Each row shows stock number, cost center, master location, description and a
 * status text. It also shows issue price, total on-hand and minimum quantity, formatted as numbers
 * when present. stockMasterLists is the full source and masterListFiltered is what is displayed;
 * the two start as one list. The filter replaces masterListFiltered with the rows where any of
 * four text fields contains the query, ignoring case.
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

import com.talratec.Modal.AllStock;
import com.talratec.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RDB extends RecyclerView.Adapter<RDB.MyViewHolder>implements Filterable {
    private Context mContext;
    private List<AllStock> stockMasterLists;
    private List<AllStock> masterListFiltered;
    private RDBAdapterListener listener;

    public RDB(Context context, List<AllStock> stockMasterLists, RDBAdapterListener listener) {
        mContext = context;
        this.stockMasterLists = stockMasterLists;
        this.masterListFiltered = stockMasterLists;
        this.listener=listener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.stockmasterlist, viewGroup, false);
        return new RDB.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final AllStock masterList = masterListFiltered.get(position);
        holder.tv_stockno.setText("Stock No: " + masterList.getItm_mst_stockno());
        holder.tv_costcenter.setText("Cost Center: " + masterList.getItm_mst_costcenter());
        holder.tv_masterlocation.setText("Master Location: " + masterList.getItm_mst_mstr_locn());
        holder.tv_description.setText("Description: " + masterList.getItm_mst_desc());
        // The deactivation status text is shown as is, with no label.
        holder.tv_act.setText(masterList.getItm_det_part_deac_status());
        // lFormatter has no grouping (12.5 gives "12.50"); formatter groups thousands (1234567.5
        // gives "1,234,567.50"), and DecimalFormat takes its separators from the default locale.
        DecimalFormat lFormatter = new DecimalFormat("##0.00");
        DecimalFormat formatter = new DecimalFormat("#,###,###,##0.00");
        final String Order = masterList.getItm_det_minimum();
        final String isseu = masterList.getItm_mst_issue_price();
        final String ohtotal = masterList.getItm_mst_ttl_oh();
        // Empty text and the literal string "null" leave the label without a value; a null
        // reference throws on isEmpty, and non-numeric text throws in parseFloat.
        if (!isseu.isEmpty() && !isseu.equals("null")) {
            float issuePrice = Float.parseFloat(isseu);
            holder.tv_issueprice.setText("Issue Price: " + lFormatter.format(issuePrice));
        } else {
            holder.tv_issueprice.setText("Issue Price: ");
        }
        if (!ohtotal.isEmpty() && !ohtotal.equals("null")) {
            // The value passes through float, so "1234567.89" becomes 1234567.875 and is shown as
            // "1,234,567.88".
            float totalOh = Float.parseFloat(ohtotal);
            holder.tv_totaloh.setText("Total OH: " + formatter.format(totalOh));
        } else {
            holder.tv_totaloh.setText("Total OH: ");
        }
        if (!Order.isEmpty() && !Order.equals("null")) {
            float minQty = Float.parseFloat(Order);
            holder.tv_orderqty.setText("Min Qty: " +  formatter.format(minQty) );
        } else {
            holder.tv_orderqty.setText("Min Qty: ");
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
                String charString = charSequence.toString().toLowerCase();
                // Built on the filter's thread; the shown list changes only in publishResults.
                List<AllStock> results;
                if (charString.isEmpty()) {
                    // An empty query publishes the full source list itself.
                    results = stockMasterLists;
                } else {
                    List<AllStock> filteredList = new ArrayList<>();
                    for (AllStock row : stockMasterLists) {

                        // A row matches if any of the four fields contains the query, so "a1"
                        // matches a row whose master location holds "A1" even when its stock
                        // number does not; a null field throws.
                        if (row.getItm_mst_stockno().toLowerCase().contains(charString) ||
                                row.getItm_mst_costcenter().toLowerCase().contains(charString) ||
                                row.getItm_mst_desc().toLowerCase().contains(charString)
                                || row.getItm_mst_mstr_locn().toLowerCase().contains(charString)) {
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
                // The cast needs an ArrayList: a filtered result always is, and for an empty query
                // it is the list given to the constructor.
                masterListFiltered = (ArrayList<AllStock>) filterResults.values;
                notifyDataSetChanged();
                Log.e("FILTER_LIST", "results=" + filterResults.count);
            }
        };
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_stockno, tv_masterlocation, tv_costcenter, tv_description, tv_issueprice,
                tv_totaloh, tv_act, tv_orderqty;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_stockno = (TextView) itemView.findViewById(R.id.tv_stockno);
            tv_masterlocation = (TextView) itemView.findViewById(R.id.tv_masterlocation);
            tv_costcenter = (TextView) itemView.findViewById(R.id.tv_costcenter);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_issueprice = (TextView) itemView.findViewById(R.id.tv_issueprice);
            tv_totaloh = (TextView) itemView.findViewById(R.id.tv_totaloh);
            tv_act = (TextView) itemView.findViewById(R.id.tv_act);
            tv_orderqty = (TextView) itemView.findViewById(R.id.tv_orderqty);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tapped before the list is laid out again after a change has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Reads from the filtered list, so the item passed is the one displayed at the
                    // tapped position.
                    listener.onStockmasterSeleted(masterListFiltered.get(getAdapterPosition()));
                }
            });


        }


    }
    public interface RDBAdapterListener {
        void onStockmasterSeleted(AllStock stock);
    }
}
