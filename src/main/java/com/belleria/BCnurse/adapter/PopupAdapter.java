/*
 * Shows a list of strings as one-line rows. The list is kept by reference, so callers change it in
 * place and then notify the adapter. Each row's TextView is stored as the row's tag, so a recycled
 * row is not searched again.
 */
package com.belleria.BCnurse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.BCnurse.R;

import java.util.List;

/**
 * Names in the work-plan group popup (and the people of a day), one text row (item_popup) each.
 */
public class PopupAdapter extends BaseAdapter {
    private List<String> names;
    private LayoutInflater inflater;

    public PopupAdapter(Context context, List<String> names) {
        this.names = names;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row layout's own layout
            // params take effect; the list view attaches the row itself.
            convertView = inflater.inflate(R.layout.item_popup, parent, false);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        tvName.setText(names.get(position));
        return convertView;
    }
}
