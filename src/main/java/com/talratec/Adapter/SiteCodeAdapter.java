/*
 * Adapts site codes for a spinner or autocomplete field, showing each site name in
 * custom_spinner_items. getView and getDropDownView both go through initView. The filter searches
 * allSiteCodes, a snapshot taken at construction, for names starting with the typed text, ignoring
 * case. publishResults then replaces the adapter's items with the matches through clear and add.
 * siteCodes is the list handed to super, so those changes are what getCount and getItem read.
 */
package com.talratec.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.talratec.Modal.SiteCode;
import com.talratec.R;

import java.util.ArrayList;

public class SiteCodeAdapter  extends ArrayAdapter<SiteCode> {
    private int itemLayout;
    private Context context;
    private ArrayList<SiteCode> siteCodes;
    // Unfiltered copy of the site codes, used as the search source
    private ArrayList<SiteCode> allSiteCodes;

    public SiteCodeAdapter(Context context, int resource, ArrayList<SiteCode> arrayList) {
        super(context, resource, arrayList);
        this.context = context;
        this.siteCodes = arrayList;
        // A separate copy, because clear() during filtering empties the list held in siteCodes.
        this.allSiteCodes = new ArrayList<>(arrayList);
        itemLayout = resource;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return siteCodes.size();
    }

    @Override
    public SiteCode getItem(int position) {
        // Logs every item lookup, including each one made during view binding.
        Log.d("CustomListAdapter", String.valueOf(siteCodes.get(position)));
        return siteCodes.get(position);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.custom_spinner_items, parent, false);
        }

        TextView textViewName = convertView.findViewById(R.id.textview);

        SiteCode currentItem = getItem(position);

        if (currentItem != null) {
            textViewName.setText(currentItem.getSite_name());
        }
        return convertView;
    }

    //for searching
    Filter nameFilter = new Filter() {

        @Override
        public String convertResultToString(Object resultValue) {
            String str = ((SiteCode) resultValue).getSite_name();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, which publishResults ignores.
            if (constraint != null) {
                ArrayList<SiteCode> suggestions = new ArrayList<>();
                for (SiteCode customer : allSiteCodes) {
                    // Prefix match, so "no" matches "North Yard" but not "Annex North".
                    if (customer.getSite_name().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(customer);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<SiteCode> filteredList = (ArrayList<SiteCode>) results.values;
            // With no matches, count is 0 and the items shown stay as they were instead of
            // becoming empty.
            if (results != null && results.count > 0) {
                clear();
                for (SiteCode c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
