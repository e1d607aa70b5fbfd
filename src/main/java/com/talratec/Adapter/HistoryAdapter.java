/*
 * Renders read-only stock transaction history: each HistoryList row becomes a card of labelled
 * text fields. The four numeric fields are parsed from strings and formatted again to two
 * decimals. The row's activity decides which quantity lines stay visible, so a receive, issue or
 * return shows only its own quantity. The adapter has no click handling and keeps the caller's
 * list by reference.
 */
package com.talratec.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talratec.Modal.HistoryList;
import com.talratec.R;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder>{


    private Context context;
    List<HistoryList> historyLists;


    public HistoryAdapter(Context mcontext, List<HistoryList> historyLists){
        this.context = mcontext;
        this.historyLists = historyLists;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.historylist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final HistoryList historyList = historyLists.get(position);
        holder.tv_stockno.setText("Stock No: "+historyList.getItm_trx_stockno());
        holder.tv_costcenter.setText("Cost Center: "+historyList.getItm_trx_chg_costcenter());
        holder.tv_emp_name.setText("Employee Name: "+historyList.getEmp_mst_name());
        holder.tv_doc_no.setText("Document No: "+historyList.getItm_trx_doc_no());
        holder.tv_requireddate.setText("Date: "+historyList.getItm_trx_trx_date());
        holder.tv_remark.setText("Remark: "+historyList.getItm_trx_remark());
        holder.tv_description.setText("Description: "+historyList.getItm_trx_desc());
        // Both patterns always print two decimals. The second also groups thousands, so 1234.5
        // shows as "1,234.50" while lFormatter gives "1234.50". Both use the default locale's
        // symbols, so the separators follow the device setting.
        DecimalFormat lFormatter = new DecimalFormat("##0.00");
        DecimalFormat formatter = new DecimalFormat("#,###,###,##0.00");
        // Each quantity and the cost arrive as strings. Float.parseFloat throws on null, empty or
        // non-numeric text, so every row must carry a number in all four, even in the quantities
        // hidden below.
        float rcv_qty = Float.parseFloat(historyList.getItm_trx_rcv_qty());
        holder.tv_rcv_qty.setText("Receive Qty: "+ lFormatter.format(rcv_qty));

        float isu_qty = Float.parseFloat(historyList.getItm_trx_isu_qty());
        holder.tv_isu_qty.setText("Issue Qty: "+lFormatter.format(isu_qty));

        float rtn_qty = Float.parseFloat(historyList.getItm_trx_rtn_qty());
        holder.tv_rtn_qty.setText("Return Qty: "+lFormatter.format(rtn_qty));

        float item_cost = Float.parseFloat(historyList.getItm_trx_item_cost());
        holder.tv_item_cost.setText("Item Cost: "+formatter.format(item_cost));

        // getActivity must not be null, since equals is called on it; the match is exact and
        // case-sensitive.
        String purpose = historyList.getActivity();

        // recycled rows may still have fields hidden from a previous item
        holder.tv_rcv_qty.setVisibility(View.VISIBLE);
        holder.tv_isu_qty.setVisibility(View.VISIBLE);
        holder.tv_rtn_qty.setVisibility(View.VISIBLE);

        // Each branch hides the two quantities that do not belong to the activity: "Stock Issue"
        // leaves only Issue Qty, and an activity matching none of the three strings keeps all
        // three lines visible.
        if(purpose.equals("Stock Receive"))
        {
            holder.tv_isu_qty.setVisibility(View.GONE);
            holder.tv_rtn_qty.setVisibility(View.GONE);
        }
        else if(purpose.equals("Stock Issue"))
        {
            holder.tv_rcv_qty.setVisibility(View.GONE);
            holder.tv_rtn_qty.setVisibility(View.GONE);
        }
        else if(purpose.equals("Stock Return"))
        {
            holder.tv_isu_qty.setVisibility(View.GONE);
            holder.tv_rcv_qty.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return historyLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * There is one field per line of the historylist layout, looked up once when the holder is
         * created, so binding only sets text and visibility.
         */
        TextView tv_stockno, tv_costcenter,tv_emp_name,tv_doc_no,tv_requireddate,tv_remark,tv_description,tv_rcv_qty,tv_isu_qty,tv_item_cost,tv_rtn_qty;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_stockno = (TextView) itemView.findViewById(R.id.tv_stockno);
            tv_costcenter = (TextView) itemView.findViewById(R.id.tv_costcenter);
            tv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);
            tv_doc_no = (TextView) itemView.findViewById(R.id.tv_doc_no);
            tv_requireddate = (TextView) itemView.findViewById(R.id.tv_requireddate);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_rcv_qty = (TextView) itemView.findViewById(R.id.tv_rcv_qty);
            tv_isu_qty = (TextView) itemView.findViewById(R.id.tv_isu_qty);
            tv_item_cost = (TextView) itemView.findViewById(R.id.tv_item_cost);
            tv_rtn_qty = (TextView) itemView.findViewById(R.id.tv_rtn_qty);

        }
    }
}
