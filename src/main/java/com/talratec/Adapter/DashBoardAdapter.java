/*
 * Shows dashboard tiles in a RecyclerView. Each DashBoardList row is inflated from the
 * dashboardlist layout and given its title, count and background colour. A tap on a tile passes
 * that row to the DashBoardListener given to the constructor. The list is kept by reference, so
 * the caller must notify the adapter after changing it.
 */
package com.talratec.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talratec.Modal.DashBoardList;
import com.talratec.R;

import java.util.List;

public class DashBoardAdapter extends RecyclerView.Adapter<DashBoardAdapter.MyViewHolder> {

    private Context mContext;
    private List<DashBoardList> dashBoardLists;

    private DashBoardListener listener;



    public DashBoardAdapter(Context context, List<DashBoardList> dashBoardLists, DashBoardListener listener) {
        mContext = context;
        this.dashBoardLists = dashBoardLists;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboardlist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final DashBoardList dashBoardList = dashBoardLists.get(position);
        holder.tv_title.setText(dashBoardList.getTitle());
        holder.tv_countno.setText(dashBoardList.getCountNumber());
        // getColor must hold a string that Color.parseColor accepts, such as "#27AE60"; any other
        // value makes binding throw.
        holder.linerlayout.setBackgroundColor(Color.parseColor(dashBoardList.getColor()));
    }

    @Override
    public int getItemCount() {
        return dashBoardLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_countno;
        CardView cardview;
        LinearLayout linerlayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_countno = (TextView) itemView.findViewById(R.id.tv_countno);
            cardview = (CardView) itemView.findViewById(R.id.cardview);
            linerlayout = (LinearLayout) itemView.findViewById(R.id.linerlayout);

            // The row is fetched by the holder's adapter position at the moment of the tap, not by
            // the position it was bound with, and is handed to the listener from the constructor.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSeleted(dashBoardLists.get(getAdapterPosition()));
                }
            });


        }
    }

    /**
     * Receives the DashBoardList row of each tapped tile.
     */
    public interface DashBoardListener{
        void onItemSeleted(DashBoardList dashBoardList);
    }
}
