/*
 * Lists units of measure, each a code and a description, in a filterable RecyclerView, and a tap
 * reports the shown entry to ReceiveUMOAdapterListener. recevieUomLists holds every entry and
 * recevieUomLFiltered holds the displayed ones. The filter matches the query as a case-insensitive
 * substring of either field and swaps the displayed list on publish. Binding, counting and click
 * lookup all read the displayed list.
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

import com.talratec.Modal.RecevieUomList;
import com.talratec.R;

import java.util.ArrayList;
import java.util.List;

public class ReceiveUOMAdapter extends RecyclerView.Adapter<ReceiveUOMAdapter.MyViewHolder> implements Filterable {
    /**
     * The empty lists from the field initializers are replaced in the constructor, after which
     * both fields refer to the same passed list.
     */
    private List<RecevieUomList> recevieUomLists = new ArrayList<>();
    private Context context;//context object
    private List<RecevieUomList> recevieUomLFiltered = new ArrayList<>();
    private ReceiveUMOAdapterListener listener;
    public ReceiveUOMAdapter(Context mContext, List<RecevieUomList> recevieUomLists, ReceiveUMOAdapterListener listener) {
        this.context = mContext;
        this.recevieUomLists=recevieUomLists;
        this.recevieUomLFiltered=recevieUomLists;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString().toLowerCase();
                // Built on the filter's thread; the shown list changes only in publishResults.
                List<RecevieUomList> results;
                if (charString.isEmpty()) {
                    // An empty query restores the full list itself.
                    results = recevieUomLists;
                } else {
                    List<RecevieUomList> filteredList = new ArrayList<>();
                    for (RecevieUomList row : recevieUomLists) {

                        // Matches either field, so "kg" matches both code "KG" and description
                        // "Kilogram"; a null code or description throws.
                        if (row.getUom_mst_uom().toLowerCase().contains(charString) ||
                                row.getUom_mst_desc().toLowerCase().contains(charString)) {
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
                // it is the constructor's list.
                recevieUomLFiltered = (ArrayList<RecevieUomList>) filterResults.values;
                notifyDataSetChanged();
                Log.e("FILTER_LIST", "results=" + filterResults.count);
            }
        };
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.receiveuom, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position is within the filtered list.
        RecevieUomList recevieUomList= recevieUomLFiltered.get(position);
        holder.tv_uomcode.setText(recevieUomList.getUom_mst_uom());
        holder.tv_description.setText(recevieUomList.getUom_mst_desc());

    }

    @Override
    public int getItemCount() {
        return recevieUomLFiltered.size();
    }

    public class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView tv_uomcode,tv_description;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_uomcode=(TextView)itemView.findViewById(R.id.tv_uomcode);
            tv_description=(TextView)itemView.findViewById(R.id.tv_description);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tapped before the list is laid out again after a change has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The entry passed is taken from the filtered list at the tapped position.
                    listener.onReceiveUmoSelected(recevieUomLFiltered.get(getAdapterPosition()));
                }
            });
        }
    }
    public interface ReceiveUMOAdapterListener {
        void onReceiveUmoSelected(RecevieUomList recevieUomList);
    }
}
