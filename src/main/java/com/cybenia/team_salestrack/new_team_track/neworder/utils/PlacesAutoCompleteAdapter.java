/*
 * Backs a filterable list with the strings held in resultList: getCount and getItem read that list
 * rather than the ArrayAdapter's own storage, and the filter hands the same list back as its
 * result. Because the filter never changes the list, filtering only refreshes the view, or
 * invalidates it when the list is empty.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * Never filled in this class, so the adapter shows no suggestions.
     */
    private ArrayList<String> resultList = new ArrayList<>();

    public PlacesAutoCompleteAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint yields a count of zero, so publishResults takes the invalidate
                // branch.
                if (constraint != null) {
                    // Assign the data to the FilterResults
                    filterResults.values = resultList;
                    filterResults.count = resultList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }


}
