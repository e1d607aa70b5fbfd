/*
 * Shows the home menu as a RecyclerView of tiles built from HomeList rows. Each tile gets a name,
 * a thumbnail loaded through Glide and a background colour. A tap hands that row to the
 * HomeAdapterListener given to the constructor. The list is kept by reference and read again on
 * every bind and tap.
 */
package com.talratec.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talratec.Modal.HomeList;
import com.talratec.R;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    private Context mContext;
    private List<HomeList> homelist;
    private HomeAdapterListener listener;

    public HomeAdapter(Context context, List<HomeList> homeList, HomeAdapterListener listener) {
        mContext = context;
        homelist = homeList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedashboard, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final HomeList homeList = homelist.get(position);
        holder.title.setText(homeList.getName());
        // Glide loads the thumbnail asynchronously into backdrop, tied to mContext, so the image
        // can appear after the text. Binding a recycled row starts a new request for the same
        // ImageView, which replaces the earlier one.
        Glide.with(mContext).load(homeList.getThumbnail()).into(holder.backdrop);
        // getColour must be a string that Color.parseColor accepts, for example "#FF5722";
        // otherwise binding throws.
        holder.linerlayout.setBackgroundColor(Color.parseColor(homeList.getColour()));
    }

    @Override
    public int getItemCount() {
        return homelist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView backdrop;
        LinearLayout ll, linerlayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            backdrop = (ImageView) itemView.findViewById(R.id.backdrop);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            linerlayout = (LinearLayout) itemView.findViewById(R.id.linerlayout);

            // The row is read by the holder's current adapter position when the tile is tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSeleted(homelist.get(getAdapterPosition()));
                }
            });


        }
    }

    public interface HomeAdapterListener {
        void onItemSeleted(HomeList homeList);
    }
}
