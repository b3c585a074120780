/*
 * Connects LiningActivity's seven annotated view fields to the views in its inflated layout and
 * sends taps on the search label to its onClick; unbind later releases the same seven fields.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class LiningActivity$$ViewBinder<T extends LiningActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup by id throws if the layout lacks that view, and the quoted description names
        // the field in that error; castView then assigns the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
        target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
        view = finder.findRequiredView(source, R.id.list_customer, "field 'listCustomer'");
        target.listCustomer = finder.castView(view, R.id.list_customer, "field 'listCustomer'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.iv_hunt, "field 'ivHunt'");
        target.ivHunt = finder.castView(view, R.id.iv_hunt, "field 'ivHunt'");
        view = finder.findRequiredView(source, R.id.et_hunt, "field 'etHunt'");
        target.etHunt = finder.castView(view, R.id.et_hunt, "field 'etHunt'");
        view = finder.findRequiredView(source, R.id.tv_hunt, "field 'tvHunt' and method 'onClick'");
        target.tvHunt = finder.castView(view, R.id.tv_hunt, "field 'tvHunt'");
        // tv_hunt is both stored and given a click listener. The debouncing listener drops repeat
        // taps that arrive before the previous one is handled, so one quick double tap calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each field bound above so the activity no longer holds its views.
        target.tvTitle = null;
        target.ivEditor = null;
        target.listCustomer = null;
        target.tvEmpty = null;
        target.ivHunt = null;
        target.etHunt = null;
        target.tvHunt = null;
    }
}
