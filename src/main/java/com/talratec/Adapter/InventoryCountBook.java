/*
 * Lists inventory count-book rows for entering counted quantities and remarks, with a text filter
 * over stock number, location and description. Binding points each holder's CountListener and
 * RemarkListener at its row. Typing then writes the text into that row and into the etValArr and
 * etValremark caches, which binding uses to refill the fields. The row's button copies both fields
 * into the row and passes it to InventoryCountBookListener. Every bind, text change and tap
 * indexes countBookListFiltered, which filtering swaps.
 */
package com.talratec.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talratec.Modal.CountBookList;
import com.talratec.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InventoryCountBook extends RecyclerView.Adapter<InventoryCountBook.MyViewHolder> implements Filterable {

    private Context context;
    private List<CountBookList> countBookLists;
    private List<CountBookList> countBookListFiltered;
    private InventoryCountBookListener listener;
    /**
     * Each array has one slot per row, indexed by adapter position, holding the count or remark
     * text put back into the fields on bind. Both are sized once from the list passed to the
     * constructor.
     */
    String[] etValArr;
    String[] etValremark;
    DecimalFormat lFormatter;

    public InventoryCountBook(Context context, List<CountBookList> countBookLists, InventoryCountBookListener listener) {
        this.context = context;
        this.countBookLists = countBookLists;
        // Both fields start as the same list. The filter later replaces only
        // countBookListFiltered, leaving countBookLists as the source it searches.
        this.countBookListFiltered = countBookLists;
        this.listener = listener;
        etValArr = new String[countBookLists.size()];
        etValremark = new String[countBookLists.size()];

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.countbooklist, parent, false);
        MyViewHolder ph = new MyViewHolder(itemView, new InventoryCountBook.CountListener(), new InventoryCountBook.RemarkListener());
        return ph;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final CountBookList countBookList = countBookListFiltered.get(position);

        holder.tv_stockno.setText("Stock No: "+countBookList.getItm_rcf_stockno());
        holder.tv_description.setText("Description: "+countBookList.getItm_mst_desc());
        holder.tv_stocklocation.setText("Stock Location: "+countBookList.getItm_rcf_stk_loc());
        // This must be set before updatePosition below, which formats the stored count with it. The
        // count is read back as a number, so it always takes a decimal point.
        lFormatter = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // The on-hand quantity arrives as text and must parse as a float; for example "12" shows
        // as "On Hand Qty: 12.00".
        float ohqty = Float.parseFloat(countBookList.getItm_rcf_oh_qty());
        holder.tv_handqty.setText("On Hand Qty: "+lFormatter.format(ohqty));
        // Both listeners must learn this position before the setText calls below, because setText
        // fires their onTextChanged, which writes into the slot and row at the stored position. A
        // new holder's listeners start at position 0, so in the other order they would write this
        // row's text into row 0.
        holder.countListener.updatePosition(position,holder);
        holder.remarkListener.RemarkupdatePosition(position,holder);
        // Setting the text fires CountListener, so the cached value is also passed to the row's
        // count setter; a stored count of "5" is shown and written back as "5.00".
        holder.et_itemcount.setText(etValArr[position]);
        holder.et_remark.setText(etValremark[position]);


    }

    @Override
    public int getItemCount() {
        return countBookListFiltered.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder, with its listeners, for the position it was created for.
        return position;
    }
    private class CountListener implements TextWatcher {

        private int position;
        InventoryCountBook.TextCallBackListener textCallBackListener;

        public void updatePosition(int position,MyViewHolder holder){
            this.position = position;
            this.textCallBackListener = holder;

            // Every pass reads the bound row. After the loop, each slot of etValArr holds that
            // row's count formatted to two decimals, or null when the count is empty or the text
            // "null". The status label turns green COMPLETED or red PENDING to match.
            for(int j =0; j< etValArr.length; j++)
            {
                String itemcount = countBookListFiltered.get(position).getItm_rcf_item_count();
                if(!itemcount.equals("null")&&!itemcount.isEmpty()) {
                    float itmcount = Float.parseFloat(itemcount);
                    etValArr[j] = String.valueOf(lFormatter.format(itmcount));
                    holder.tv_status.setTextColor(Color.parseColor("#27AE60"));
                    holder.tv_status.setText("COMPLETED");
                }
                else {
                    String count = null;
                    etValArr[j] = count;
                    holder.tv_status.setTextColor(Color.RED);
                    holder.tv_status.setText("PENDING");

                }

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            // Each keystroke passes the whole field text to the row's count setter and stores the
            // setter's return value in the cache slot for this position.
            etValArr[position] = countBookListFiltered.get(position).setItm_rcf_item_count(s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class RemarkListener implements TextWatcher {

        private int remakrposition;
        InventoryCountBook.TextCallBackListener textCallBackListener;

        public void RemarkupdatePosition(int position,MyViewHolder holder){
            this.remakrposition = position;
            this.textCallBackListener = holder;

            // This follows the same pattern as the count: each slot of etValremark receives the
            // bound row's remark, or null when it is empty or the text "null".
            for (int j =0; j< etValremark.length; j++)
            {
                String remark = countBookListFiltered.get(position).getRemark();
                if (!remark.equals("null")&&!remark.isEmpty()) {
                    etValremark[j] = remark;
                }
                else
                {
                    String remarks = null;
                    etValremark[j] = remarks;
                }
            }
        }


        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            etValremark[remakrposition] = countBookListFiltered.get(remakrposition).setRemark(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    @Override
    public Filter getFilter() {

        return new Filter(){

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Matching is a lower-cased substring test, so "ab" finds stock number "XAB-1".
                String charString = charSequence.toString().toLowerCase();
                // Built on the filter's thread; the shown list changes only in publishResults.
                List<CountBookList> results;
                // An empty query restores the full source list itself rather than a copy.
                if (charString.isEmpty()) {
                    results = countBookLists;
                } else {

                    ArrayList<CountBookList> filteredList = new ArrayList<>();

                    for (CountBookList row : countBookLists) {

                        // A row is kept when any of the three fields contains the query, so each
                        // getter must be non-null here.
                        if (row.getItm_rcf_stockno().toLowerCase().contains(charString) || row.getItm_rcf_stk_loc().toLowerCase().contains(charString) || row.getItm_mst_desc().toLowerCase().contains(charString)) {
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

                // This runs on the main thread, so swapping the list and notifying the
                // RecyclerView happen together. Positions used after this index the new list.
                countBookListFiltered = (ArrayList<CountBookList>)filterResults.values;
                notifyDataSetChanged();
                Log.e("FILTER_LIST", "results="+filterResults.count);

            }
        };
    }

    /**
     * Implements TextCallBackListener so the listeners can keep a reference to the holder they
     * serve.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements TextCallBackListener {

        TextView tv_stockno, tv_stocklocation,tv_handqty,tv_description;
        TextInputLayout tv_itemcount,tv_remark;
        EditText et_remark,et_itemcount;
        Button bt_allcount;
        TextView tv_status;

        public CountListener countListener;
        public RemarkListener remarkListener;

        public MyViewHolder(final View itemView, CountListener myLis,RemarkListener marLis) {
            super(itemView);
            tv_stockno = (TextView) itemView.findViewById(R.id.tv_stockno);
            tv_stocklocation = (TextView) itemView.findViewById(R.id.tv_stocklocation);
            tv_handqty = (TextView) itemView.findViewById(R.id.tv_handqty);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_itemcount = (TextInputLayout) itemView.findViewById(R.id.tv_itemcount);
            tv_remark = (TextInputLayout) itemView.findViewById(R.id.tv_remark);
            et_remark = (EditText) itemView.findViewById(R.id.et_remark);
            et_itemcount = (EditText) itemView.findViewById(R.id.et_itemcount);
            bt_allcount = (Button) itemView.findViewById(R.id.bt_allcount);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);

            countListener = myLis;
            remarkListener = marLis;
            // Each field gets exactly one watcher for the holder's lifetime; binding changes only
            // where that watcher writes.
            et_itemcount.addTextChangedListener(myLis);
            et_remark.addTextChangedListener(remarkListener);

            bt_allcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A blank or whitespace-only count stops here with a toast, so nothing reaches
                    // the listener; the remark may be empty.
                    if(et_itemcount.getText().toString().trim().equals("")|| et_itemcount.getText().toString().trim().length()==0)
                    {
                        Toast.makeText(context.getApplicationContext(), "Please key in counted quantity", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A row tapped before the list is laid out again after a change has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The current field texts are copied into the filtered row before it is handed
                    // over, so the listener receives the row with both values as shown on screen.
                    countBookListFiltered.get(getAdapterPosition()).setItm_rcf_item_count(et_itemcount.getText().toString());
                    countBookListFiltered.get(getAdapterPosition()).setRemark(et_remark.getText().toString());
                    listener.onInventoryCountBookSeleted(countBookListFiltered.get(getAdapterPosition()));
                }
            });

        }

        /**
         * Puts the same text into both the count and remark fields, which in turn fires both
         * watchers.
         */
        @Override
        public void updateText(String val) {

            et_itemcount.setText(val);
            et_remark.setText(val);
        }
    }

    public interface InventoryCountBookListener {
        void onInventoryCountBookSeleted(CountBookList countBookList);
    }

    public interface TextCallBackListener {
        void updateText(String val);
    }
}
