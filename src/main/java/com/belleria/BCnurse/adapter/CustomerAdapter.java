/*
 * Turns a list of customers into list rows showing the name and, after a "类型：" prefix, whatever
 * StringUtil.getList returns for the customer's operation_type list. Rows are recycled: a new row
 * is inflated only when the list view offers none, and its two text views are looked up once and
 * kept in a ViewHolder stored as the row's tag.
 */
package com.belleria.BCnurse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.utils.StringUtil;

import java.util.ArrayList;

/**
 * Customer list rows (item_customer): the name and "类型：" with the operation type labels. The
 * adapter keeps the list it is given, so callers refill that list in place and then call
 * notifyDataSetChanged.
 */
public class CustomerAdapter extends BaseAdapter {
    /**
     * Held by reference rather than copied; getCount and getView read it on every call, so changes
     * to the caller's list show up after notifyDataSetChanged.
     */
    private ArrayList<CustomerBean> customerBeans;
    private LayoutInflater inflater;

    public CustomerAdapter(Context context, ArrayList<CustomerBean> customerBeans) {
        this.customerBeans = customerBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return customerBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return customerBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list, not a particular
        // customer.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_customer, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row still carries the holder that was attached when it was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CustomerBean customerBean = customerBeans.get(position);
        viewHolder.tvName.setText(customerBean.getUser_name());
        viewHolder.tvType.setText("类型：" + StringUtil.getList(customerBean.getOperation_type()));
        return convertView;
    }

    private final class ViewHolder {
        private TextView tvName;
        private TextView tvType;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvType = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
