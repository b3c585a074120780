package com.belleria.BCnurse.adapter;

import android.content.Context;

import java.util.List;

/**
 * Names of the people on duty on the selected work-plan day, one text row each, as in the group
 * popup. The adapter keeps the list it is given, so the caller refills that list in place and then
 * calls notifyDataSetChanged.
 */
public class WorkPersonsAdapter extends PopupAdapter {

    public WorkPersonsAdapter(Context context, List<String> names) {
        super(context, names);
    }
}
