/*
 * Connects the activity's view fields to the views in its layout, and releases them again on
 * unbind. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on the target. The tv_hunt view also gets a click listener that forwards to the
 * activity's onClick. unbind nulls every field that bind set, so bind must run first, and the
 * activity must not use these fields after unbind.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class DoctorAdviceListActivity$$ViewBinder<T extends DoctorAdviceListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, using the given description, when the id is not found in
        // source. A layout that lacks any of these ids therefore fails here at bind rather than
        // later.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.list_customer, "field 'listCustomer'");
        target.listCustomer = finder.castView(view, R.id.list_customer, "field 'listCustomer'");
        view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
        target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.iv_hunt, "field 'ivHunt'");
        target.ivHunt = finder.castView(view, R.id.iv_hunt, "field 'ivHunt'");
        view = finder.findRequiredView(source, R.id.et_hunt, "field 'etHunt'");
        target.etHunt = finder.castView(view, R.id.et_hunt, "field 'etHunt'");
        view = finder.findRequiredView(source, R.id.tv_hunt, "field 'tvHunt' and method 'onClick'");
        target.tvHunt = finder.castView(view, R.id.tv_hunt, "field 'tvHunt'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a quick double tap on tv_hunt runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_hunt, "field 'llHunt'");
        target.llHunt = finder.castView(view, R.id.ll_hunt, "field 'llHunt'");
        view = finder.findRequiredView(source, R.id.rb_w4, "field 'rbW4'");
        target.rbW4 = finder.castView(view, R.id.rb_w4, "field 'rbW4'");
        view = finder.findRequiredView(source, R.id.rb_w1, "field 'rbW1'");
        target.rbW1 = finder.castView(view, R.id.rb_w1, "field 'rbW1'");
        view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rgBottom'");
        target.rgBottom = finder.castView(view, R.id.rg_bottom, "field 'rgBottom'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eleven fields that bind set. The click listener is not removed and stays
        // attached to the tv_hunt view itself.
        target.tvTitle = null;
        target.listCustomer = null;
        target.ivEditor = null;
        target.tvEmpty = null;
        target.ivHunt = null;
        target.etHunt = null;
        target.tvHunt = null;
        target.llHunt = null;
        target.rbW4 = null;
        target.rbW1 = null;
        target.rgBottom = null;
    }
}
