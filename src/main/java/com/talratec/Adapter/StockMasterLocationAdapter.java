/*
 * Shows, read-only, the stock locations of one item, each with its on-hand quantity and a checkbox
 * marking the primary location. It has no filter or tap handling. Rows are bound straight from the
 * list given to the constructor.
 */
package com.talratec.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talratec.Modal.StockLocationList;
import com.talratec.R;

import java.text.DecimalFormat;
import java.util.List;

public class StockMasterLocationAdapter  extends RecyclerView.Adapter<StockMasterLocationAdapter.MyViewHolder> {
    private Context mContext;
    private List<StockLocationList> stockLocationLists;



    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_stockloc,tv_qty;
        CheckBox checkbox;
        public MyViewHolder(View view) {
            super(view);
            tv_stockloc = (TextView) view.findViewById(R.id.tv_stockloc);
            tv_qty = (TextView) view.findViewById(R.id.tv_qty);
            checkbox=(CheckBox)view.findViewById(R.id.checkbox);

        }
    }

    public StockMasterLocationAdapter(Context mContext, List<StockLocationList> stockLocationLists)
    {
        this.mContext = mContext;
        this.stockLocationLists = stockLocationLists;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stockmasterloc, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Rows come straight from the constructor's list, so changes the caller makes to it appear
        // on the next bind.
        StockLocationList Stlc = stockLocationLists.get(position);
        holder.tv_stockloc.setText(Stlc.getStk_loc());
        String ohtotal =Stlc.getOh_qty();
        // The on-hand text must parse as a float, or binding throws. It is shown with two
        // decimals, so "5" becomes "5.00".
        float f1 = Float.parseFloat(ohtotal);
        DecimalFormat lFormatter = new DecimalFormat("##0.00");
        String qty_utput = lFormatter.format(f1);
        holder.tv_qty.setText(qty_utput);
        // The checkbox is set in both branches because views are recycled, and a reused row would
        // otherwise keep the last row's tick. Only the exact text "1" ticks it.
        if (Stlc.getPrimaryloc_check().equals("1"))
        {
            holder.checkbox.setChecked(true);
        }
        else
            holder.checkbox.setChecked(false);


    }

    @Override
    public int getItemCount() {
        return stockLocationLists.size();
    }

}
