/*
 * Ties each view field of a WatchOutActivity to its view in the layout, and later clears those
 * fields. bind looks up each id in the source and casts the view to the field's widget type.
 * unbind sets the same seven fields to null, so the activity no longer holds its views.
 */
package com.belleria.BCnurse.home.work;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class WatchOutActivity$$ViewBinder<T extends WatchOutActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {


        // findRequiredView fails when the id is absent instead of returning null, and the quoted
        // field name goes into that error message. castView then checks that the view has the
        // field's type.
        View view_title = (View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)finder.castView(view_title, R.id.tv_title, "field 'tvTitle'");
        View view_rb_w1 = (View)finder.findRequiredView(source, R.id.rb_w1, "field 'rbW1'");
        target.rbW1 = (RadioButton)finder.castView(view_rb_w1, R.id.rb_w1, "field 'rbW1'");
        View view_rb_w2 = (View)finder.findRequiredView(source, R.id.rb_w2, "field 'rbW2'");
        target.rbW2 = (RadioButton)finder.castView(view_rb_w2, R.id.rb_w2, "field 'rbW2'");
        View view_rb_w3 = (View)finder.findRequiredView(source, R.id.rb_w3, "field 'rbW3'");
        target.rbW3 = (RadioButton)finder.castView(view_rb_w3, R.id.rb_w3, "field 'rbW3'");
        View view_rb_w4 = (View)finder.findRequiredView(source, R.id.rb_w4, "field 'rbW4'");
        target.rbW4 = (RadioButton)finder.castView(view_rb_w4, R.id.rb_w4, "field 'rbW4'");
        View view_rg_bottom = (View)finder.findRequiredView(source, R.id.rg_bottom, "field 'rgBottom'");
        target.rgBottom = (RadioGroup)finder.castView(view_rg_bottom, R.id.rg_bottom, "field 'rgBottom'");
        View view_tv_watch_out = (View)finder.findRequiredView(source, R.id.tv_watch_out, "field 'tvWatchOut'");
        target.tvWatchOut = (EditText)finder.castView(view_tv_watch_out, R.id.tv_watch_out, "field 'tvWatchOut'");
    }


    /**
     * This must set to null every field that bind assigns, so adding a view to bind means adding
     * it here too.
     */
    public void unbind(T target) {

        target.tvTitle = null;
        target.rbW1 = null;
        target.rbW2 = null;
        target.rbW3 = null;
        target.rbW4 = null;
        target.rgBottom = null;
        target.tvWatchOut = null;
    }
}
