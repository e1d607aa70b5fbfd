/*
 * Lists material request lines with read-only stock details and an editable issue quantity per
 * line. Each holder owns one CountListener, and binding points it at the row's position. Every
 * change to the issue field is then stored both in etValArr, which refills the field on bind, and
 * in the row through setIssue. Binding also numbers each row's MR line from its position.
 */
package com.talratec.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talratec.Modal.MaterialNoList;
import com.talratec.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.List;

public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.MyViewHolder>{

    private Context context;
    public List<MaterialNoList> materialLists;
    /**
     * Holds the issue text per position and is sized once from the constructor's list. A null slot
     * leaves the field empty on bind.
     */
    String[] etValArr;
    public MaterialListAdapter(Context context, List<MaterialNoList> materialLists){
        this.context = context;
        this.materialLists = materialLists;
        etValArr = new String[materialLists.size()];
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.materiallist, parent, false);
        MyViewHolder ph = new MyViewHolder(itemView, new MaterialListAdapter.CountListener());
        return ph;

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final MaterialNoList materialNoList = materialLists.get(position);
        // Line numbers are one-based display positions, so the first row is labelled and stored as
        // line "1"; the number is written into the row here, during binding.
        holder.tv_mrno.setText("MR LineNo:  "+String.valueOf(position+1));
        materialNoList.setMRlineNo(String.valueOf(position+1));
        holder.tv_stockno.setText("Stock No:  "+materialNoList.getStockno());
        holder.tv_location.setText("Stock Location:  "+materialNoList.getStocklocation());
        holder.tv_description.setText("Description:  "+materialNoList.getStockdescription());
        holder.tv_uom.setText("UOM:  "+materialNoList.getStockUOM());
        // All three quantities are stored as text and must parse as floats; each prints with two
        // decimals, for example "7" as "7.00".
        float reqqty = Float.parseFloat(materialNoList.getRequiredqty());
        float actqty = Float.parseFloat(materialNoList.getActualqty());
        float ohqty = Float.parseFloat(materialNoList.getOHqty());
        DecimalFormat lFormatter = new DecimalFormat("##0.00");
        holder.tv_requiredQty.setText("Required Qty:  "+lFormatter.format(reqqty));
        holder.tv_actualqty.setText("Actual Qty:  "+lFormatter.format(actqty));
        holder.tv_ohqty.setText("OH Quantity:  "+lFormatter.format(ohqty));

        // The watcher must receive this position before the setText below, because setText fires
        // onTextChanged. A new holder's watcher starts at position 0 and would otherwise write
        // this row's issue into row 0.
        holder.countListener.updatePosition(position,holder);
        holder.et_issue.setText(etValArr[position]);
    }

    @Override
    public int getItemCount() {
        return materialLists.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A distinct view type per position means a holder and its watcher are only reused for the
        // position they were created for.
        return position;
    }

    private class CountListener implements TextWatcher {

        private int position;
        MaterialListAdapter.TextCallBackListener textCallBackListener;

        public void updatePosition(int position,MaterialListAdapter.TextCallBackListener textCallBackListener){
            this.position = position;
            this.textCallBackListener = textCallBackListener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // Each change copies the whole field text into the cache slot and the row, so the
            // row's issue quantity is the raw typed string, not parsed.
            etValArr[position] = s.toString();
            materialLists.get(position).setIssue(s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {

            String str;
            str = s.toString();
            if(str.isEmpty())return;
        }
    }
    /**
     * Implements TextCallBackListener so updatePosition can be handed the holder itself.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements MaterialListAdapter.TextCallBackListener {
        EditText et_actualqty,et_requiredQty;
        TextView tv_mrno, tv_stockno,tv_location,tv_description,tv_uom,tv_requiredQty,tv_actualqty,tv_ohqty;
        TextInputLayout tv_issue;
        EditText et_issue;
        public MaterialListAdapter.CountListener countListener;

        public MyViewHolder(View itemView, MaterialListAdapter.CountListener myLis) {
            super(itemView);
            tv_mrno = (TextView) itemView.findViewById(R.id.tv_mrno);
            tv_stockno = (TextView) itemView.findViewById(R.id.tv_stockno);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_uom = (TextView) itemView.findViewById(R.id.tv_uom);
            tv_requiredQty = (TextView) itemView.findViewById(R.id.tv_requiredQty);
            tv_actualqty = (TextView) itemView.findViewById(R.id.tv_actualqty);
            tv_ohqty = (TextView) itemView.findViewById(R.id.tv_ohqty);
            tv_issue = (TextInputLayout) itemView.findViewById(R.id.tv_issue);
            et_issue = (EditText) itemView.findViewById(R.id.et_issue);
            countListener =myLis;
            // One watcher is attached for the holder's lifetime; binding only changes the position
            // it writes to.
            et_issue.addTextChangedListener(myLis);

        }

        @Override
        public void updateText(String val) {
            et_issue.setText(val);
        }

    }

    public interface TextCallBackListener {
        void updateText(String val);
    }





}
