/*
 * Shows MedicalTableBean rows, each with a Glide-loaded image, a tv_no label and a checkbox.
 * getView reuses a recycled row through its ViewHolder tag, sizes the image and label from the
 * screen width, and sends taps on either to the host BaseActivity's showImage. The checkbox writes
 * each bean's pass field as "1" or "0", and pass decides whether the label or the checkbox is
 * shown. The caller's list is held, not copied, so getCount and getView see later changes to it.
 */
package com.belleria.BCnurse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.MedicalTableBean;
import com.belleria.BCnurse.utils.DisplayUtil;

import java.util.List;

public class MedicalTableAdapter extends BaseAdapter {
    BaseActivity context;
    List<MedicalTableBean> list;

    public MedicalTableAdapter(BaseActivity context, List<MedicalTableBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Final so that the listeners created below act on this position's bean.
        final MedicalTableBean tableBean = list.get(i);

        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_customerdetail, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both sides come from the screen width: on a 1080-pixel-wide screen the image and label
        // get 360 wide by 540 high.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.getScreenWidth(context) / 3,
                DisplayUtil.getScreenWidth(context) / 2);
        viewHolder.sdvTijianbiao.setLayoutParams(params);
        viewHolder.tvNo.setLayoutParams(params);
        Glide.with(context).load(tableBean.getImage()).into(viewHolder.sdvTijianbiao);

        // This replaces any listener left on a recycled checkbox, so a toggle writes to this row's
        // bean. Checked sets pass to "1" and unchecked sets "0". The box then shows this bean's
        // pass, not the tick a recycled cell kept.
        viewHolder.cbTijianbiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tableBean.setPass("1");
                } else {
                    tableBean.setPass("0");
                }

            }
        });
        viewHolder.cbTijianbiao.setChecked("1".equals(tableBean.getPass()));


        viewHolder.sdvTijianbiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.showImage(tableBean.getImage());
            }
        });

        viewHolder.tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.showImage(tableBean.getImage());
            }
        });



        // A pass of "1" shows the label and hides the checkbox while keeping its space; any other
        // value, null included, removes the label and shows the checkbox. Both branches set both
        // views because the row may be recycled. A tick only changes pass, so the swap appears
        // when the row is next drawn.
        if ("1".equals(tableBean.getPass())) {
            viewHolder.tvNo.setVisibility(View.VISIBLE);
            viewHolder.cbTijianbiao.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvNo.setVisibility(View.GONE);
            viewHolder.cbTijianbiao.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class ViewHolder {
        @Bind(R.id.sdv_tijianbiao)
        ImageView sdvTijianbiao;
        @Bind(R.id.tv_no)
        TextView tvNo;
        @Bind(R.id.cb_tijianbiao)
        CheckBox cbTijianbiao;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
