/*
 * Lists material requests in a RecyclerView that can be filtered by request number, and a tap
 * hands the shown MaterialNoList to the listener. materialNoLists is the full source and
 * Filterlist is what is displayed; both start as the same list. The filter builds its result on a
 * worker thread: case-insensitive substring matches, or the full list for an empty query.
 * publishResults then swaps Filterlist and redraws. Binding, counting and click lookup all read
 * Filterlist, so positions always refer to the filtered view.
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

import com.talratec.Modal.MaterialNoList;
import com.talratec.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialnoAdapter extends RecyclerView.Adapter<MaterialnoAdapter.MyViewHolder>  implements Filterable {
    private Context context;
    private List<MaterialNoList> materialNoLists;
    /**
     * Rows currently displayed; it is the same object as materialNoLists until a filter result is
     * published.
     */
    private List<MaterialNoList > Filterlist;
    private MaterialnoAdapterListener listener;
    public MaterialnoAdapter(Context context, List<MaterialNoList> materialNoLists, MaterialnoAdapterListener listener) {
        this.context=context;
        this.materialNoLists=materialNoLists;
        this.Filterlist=materialNoLists;
        this.listener = listener;

    }

    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.materialnolist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {
       // position indexes the filtered list, not the full source.
       final MaterialNoList materialNoList=Filterlist.get(position);
       holder.tv_materialno.setText("Material Request No: "+ materialNoList.getMaterialno());
       holder.tv_costcenter.setText("Cost Center: "+ materialNoList.getCostcenter());
       holder.tv_requesterno.setText("Requester ID:" + materialNoList.getRequsterno());
       holder.tv_requestername.setText("Name: " +materialNoList.getRequstername());
       holder.tv_originationdate.setText("Origination Date: "+materialNoList.getOriginationdate());
       holder.tv_requireddate.setText("Required Date: "+materialNoList.getRequireddate());


    }

    @Override
    public int getItemCount() {
        return Filterlist.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_materialno,tv_costcenter,tv_requesterno,tv_requestername,tv_originationdate,tv_requireddate;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_materialno=(TextView)itemView.findViewById(R.id.tv_materialno);
            tv_costcenter=(TextView)itemView.findViewById(R.id.tv_costcenter);
            tv_requesterno=(TextView)itemView.findViewById(R.id.tv_requesterno);
            tv_requestername=(TextView)itemView.findViewById(R.id.tv_requestername);
            tv_originationdate=(TextView)itemView.findViewById(R.id.tv_originationdate);
            tv_requireddate=(TextView)itemView.findViewById(R.id.tv_requireddate);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tapped before the list is laid out again after a change has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The position is looked up in Filterlist, so with matches [MR-120, MR-312] a
                    // tap on the second row passes MR-312.
                    listener.onMaterialnoSeleted(Filterlist.get(getAdapterPosition()));
                }
            });

        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter object.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercasing makes matching case-insensitive; a null constraint throws here on
                // toString.
                String charString = charSequence.toString().toLowerCase();
                // Built on the filter's thread; the shown list changes only in publishResults.
                List<MaterialNoList> results;
                if (charString.isEmpty()) {
                    // An empty query publishes the full list itself, not a copy.
                    results = materialNoLists;
                } else {
                    List<MaterialNoList> filteredList = new ArrayList<>();
                    for (MaterialNoList row : materialNoLists) {

                        // Substring match on the request number only, so "12" matches "MR-120" and
                        // "MR-312"; a null number throws.
                        if (row.getMaterialno().toLowerCase().contains(charString)) {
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
                // The cast needs values to be an ArrayList: a filtered result always is, and for
                // an empty query it is the list passed to the constructor.
                Filterlist = (ArrayList<MaterialNoList>) filterResults.values;
                notifyDataSetChanged();
                // Logs the match count at error level under the tag FILTER_LIST.
                Log.e("FILTER_LIST", "results="+filterResults.count);
            }
        };
    }
    public interface MaterialnoAdapterListener {
         void onMaterialnoSeleted(MaterialNoList materialno);
    }
}
