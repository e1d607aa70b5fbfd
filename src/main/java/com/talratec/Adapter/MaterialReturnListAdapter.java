/*
 * Shows the material lines to be returned in a RecyclerView, with an editable return quantity on
 * each row. Each row shows its 1-based line number, stock number, location, description, UOM and
 * used quantity. Each holder gets its own CountListener text watcher. Binding first points that
 * watcher at the row's position and then restores the row's text from etValArr, so each edit is
 * written both to etValArr and to that row object's return quantity. etValArr is sized from the
 * list when the adapter is built, so the same position indexes both the array and the list.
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

import androidx.recyclerview.widget.RecyclerView;

import com.talratec.Modal.Return_materialList;
import com.talratec.R;

import java.text.DecimalFormat;
import java.util.List;

public class MaterialReturnListAdapter extends RecyclerView.Adapter<MaterialReturnListAdapter.MyViewHolder> {
    private Context context;
    public  List<Return_materialList> materialLists;
    /**
     * Typed return text per position, kept here because row views are recycled and would otherwise
     * carry another row's text; entries stay null until the user types in that row.
     */
    String[] etValArr;
    String ReturnQty = null;
    String ActualQty = null;
    public MaterialReturnListAdapter(Context context, List<Return_materialList> materialLists) {
        this.context = context;
        this.materialLists = materialLists;
        etValArr = new String[materialLists.size()];

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stockmasterreturnlist, parent, false);

        MyViewHolder ph = new MyViewHolder(itemView, new CountListener());
        return ph;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Return_materialList materialNoList= materialLists.get(position);
        holder.tv_mrno.setText("MR LineNo:  " +String.valueOf(position + 1) );
        // Writes the shown 1-based number back into the model, so position 0 stores "1"; the model
        // gets it when its row is bound.
        materialNoList.setMRlineNo(String.valueOf(position + 1));
        holder.tv_stockno.setText("Stock No:  " +materialNoList.getItm_mtu_stockno());
        holder.tv_location.setText("Stock Location:  " + materialNoList.getItm_mtu_stk_locn());
        holder.tv_description.setText("Description:  " + materialNoList.getItm_mtu_desc());
        holder.tv_uom.setText("UOM:  " +materialNoList.getItm_mtu_used_uom());
        // parseFloat throws on a null or non-numeric used quantity; "##0.00" has no grouping, so
        // 1234.5 is shown as "1234.50" and 3 as "3.00".
        float usedQty = Float.parseFloat(materialNoList.getItm_mtu_used_qty());
        DecimalFormat lFormatter = new DecimalFormat("##0.00");
        final String Total_utput = lFormatter.format(usedQty);
        holder.tv_actualqty.setText("Used Qty:  "+Total_utput);
        // Point the shared watcher at this row before restoring its text
        holder.countListener.updatePosition(position,holder);
        // setText fires the watcher's onTextChanged, so the restored text is also copied back into
        // this position's etValArr slot and setRet_qty.
        holder.et_return.setText(etValArr[position]);
    }

    /**
     * Implements TextCallBackListener so that updatePosition can store the holder in the watcher
     * as textCallBackListener; updateText replaces the return field's text.
     */
    public class MyViewHolder extends  RecyclerView.ViewHolder  implements TextCallBackListener {
        TextView tv_mrno,tv_stockno,tv_location,tv_description,tv_uom,tv_actualqty;
        EditText et_return,et_requiredQty,et_actualqty;
        public  CountListener countListener;
        public MyViewHolder(View itemView, CountListener myLis) {
            super(itemView);
            tv_mrno=(TextView)itemView.findViewById(R.id.tv_mrno);
            tv_stockno=(TextView)itemView.findViewById(R.id.tv_stockno);
            tv_location=(TextView)itemView.findViewById(R.id.tv_location);
            tv_description=(TextView)itemView.findViewById(R.id.tv_description);
            tv_uom=(TextView)itemView.findViewById(R.id.tv_uom);
            tv_actualqty=(TextView)itemView.findViewById(R.id.tv_actualqty);

            et_return=(EditText)itemView.findViewById(R.id.et_return);
            this.countListener = myLis;
            // The watcher stays attached for the holder's whole life and is retargeted on each
            // bind instead of being added again.
            this.et_return.addTextChangedListener(myLis);
        }

        @Override
        public void updateText(String val) {
            et_return.setText(val);
        }
    }

    @Override
    public int getItemCount() {
        return materialLists.size();
    }


    public interface TextCallBackListener {
        void updateText(String val);
    }

    /**
     * One instance per holder; position starts at 0 and is whatever updatePosition last set, so
     * every edit is recorded against the row the holder was last bound to.
     */
    private class CountListener implements TextWatcher {
        private int position;
        TextCallBackListener textCallBackListener;
        public CountListener() {
        }

        public void updatePosition(int position, MyViewHolder holder) {
            this.position = position;
            this.textCallBackListener = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the whole current text on each change, so typing "2" then "5" stores "2" and
            // then "25".
            etValArr[position] =  s.toString();
            materialLists.get(position).setRet_qty(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
