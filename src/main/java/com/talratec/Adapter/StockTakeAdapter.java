/*
 * Lists stock-take count books, each showing its description, total item count, items counted,
 * pending count and a completed checkbox. A tap on a row opens StockTakeDetails and passes the
 * count book and description taken from that row's text views. Rows are bound straight from the
 * list given to the constructor.
 */
package com.talratec.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talratec.Modal.StockTakeList;
import com.talratec.R;
import com.talratec.StockTakeDetails;

import java.util.List;

public class StockTakeAdapter extends RecyclerView.Adapter<StockTakeAdapter.MyViewHolder> {
    private Context context;
    private List<StockTakeList> stockTakeLists;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_countbook,tv_description,tv_total,tv_itemcount,tv_pendigcount;
        CheckBox checkbox;
        public MyViewHolder(View view) {
            super(view);
            tv_countbook = (TextView) view.findViewById(R.id.tv_countbook);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_total = (TextView) view.findViewById(R.id.tv_total);
            tv_itemcount = (TextView) view.findViewById(R.id.tv_itemcount);
            checkbox=(CheckBox)view.findViewById(R.id.checkbox);
            tv_pendigcount=(TextView)view.findViewById(R.id.tv_pendigcount);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are read back from the row's views, so "count_book" is the bare
                    // count book, while "count_description" still has the "Description: " prefix
                    // added in binding, since trim removes only whitespace.
                    Intent i=new Intent(context, StockTakeDetails.class);
                    i.putExtra("count_book", tv_countbook.getText().toString().trim());
                    i.putExtra("count_description", tv_description.getText().toString().trim());
                    context.startActivity(i);
                }
            });
        }
    }

    public StockTakeAdapter(Context context, List<StockTakeList> stockTakeLists)
    {
        this.context = context;
        this.stockTakeLists = stockTakeLists;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stocktakelist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        StockTakeList stockTakeList = stockTakeLists.get(position);
        holder.tv_countbook.setText(stockTakeList.getCountBook());
        holder.tv_description.setText("Description: "+stockTakeList.getDescription());
        holder.tv_total.setText("Total Item: "+stockTakeList.getTotalItem());
        holder.tv_itemcount.setText("Item Count: "+stockTakeList.getItemCount());
        // Pending is the total minus the counted items, so a total of "40" with "25" counted shows
        // 15. Both texts must parse as ints, or binding throws NumberFormatException.
        int pendingCount = Integer.parseInt(stockTakeList.getTotalItem()) - Integer.parseInt(stockTakeList.getItemCount());
        holder.tv_pendigcount.setText("Pending Count :"+pendingCount);
        // The checkbox is set both ways because views are recycled. Only the exact text "1" marks
        // the book as completed.
        if (stockTakeList.getCompleted().equals("1"))
        {
            holder.checkbox.setChecked(true);
        }
        else
            holder.checkbox.setChecked(false);
    }

    @Override
    public int getItemCount() {
        return stockTakeLists.size();
    }
}
