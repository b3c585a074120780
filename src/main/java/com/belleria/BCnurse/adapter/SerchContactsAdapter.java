/*
 * Lists ContactsBean entries by display name, using the nickname or the user name. getView reuses
 * recycled rows through a ViewHolder tag whose getters find each child view on first use and then
 * keep it. Items are the beans themselves and item ids are their positions.
 */
package com.belleria.BCnurse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.bean.ContactsBean;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;

public class SerchContactsAdapter extends BaseAdapter {
    /**
     * Public and not copied, so callers can change the list in place; getCount and getView read it
     * on every call.
     */
    public ArrayList<ContactsBean> contactsBeen;
    public Context mContext;
    private LayoutInflater inflater;

    public SerchContactsAdapter(Context context, ArrayList<ContactsBean> contactsBeen) {
        mContext = context;
        this.contactsBeen = contactsBeen;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contactsBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return contactsBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewCache;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_serch_contacts, null);
            viewCache = new ViewHolder(convertView);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewHolder) convertView.getTag();
        }

        ContactsBean contactsBean = contactsBeen.get(position);
        // getNick_name must be non-null, since isEmpty is called on it directly. Only a
        // zero-length nickname falls back to getUser_name, so a nickname made of spaces is still
        // shown.
        String nickName;
        // 没有昵称时显示用户名
        if (!contactsBean.getNick_name().isEmpty()) {
            nickName = contactsBean.getNick_name();
        } else {
            nickName = contactsBean.getUser_name();
        }
        viewCache.getTv_name().setText(nickName);

        return convertView;
    }

    /**
     * Caches each child view after its first findViewById, so later binds of the same recycled row
     * skip the lookup.
     */
    private final class ViewHolder {
        private View baseView;
        private EaseImageView fb_photo;
        private TextView tv_name;
        public ViewHolder(View view) {
            baseView = view;

        }
        private EaseImageView getFb_photo() {
            if (fb_photo == null) {
                fb_photo = (EaseImageView) baseView.findViewById(R.id.fb_photo);
            }
            return fb_photo;
        }
        private TextView getTv_name() {
            if (tv_name == null) {
                tv_name = (TextView) baseView.findViewById(R.id.tv_name);
            }
            return tv_name;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
