/*
 * Wires the customer-list screen's views onto an EmissionsActivity. bind looks up each required
 * view by id in the source, casts it to the field's type and stores it on the target. It also
 * attaches click handlers to the edit icon and the search text, and both forward to
 * target.onClick. unbind nulls the same seven fields. Because every lookup is required, bind must
 * run after the layout is set.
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

public class EmissionsActivity$$ViewBinder<T extends EmissionsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A lookup fails with the quoted description if the id is absent from the source, so all
        // seven views must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.list_customer, "field 'listCustomer'");
        target.listCustomer = finder.castView(view, R.id.list_customer, "field 'listCustomer'");
        view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
        target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
        // Each clickable view gets its own debouncing listener, and both lead into the single
        // onClick, which tells them apart by view id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.iv_hunt, "field 'ivHunt'");
        target.ivHunt = finder.castView(view, R.id.iv_hunt, "field 'ivHunt'");
        view = finder.findRequiredView(source, R.id.et_hunt, "field 'etHunt'");
        target.etHunt = finder.castView(view, R.id.et_hunt, "field 'etHunt'");
        view = finder.findRequiredView(source, R.id.tv_hunt, "field 'tvHunt' and method 'onClick'");
        target.tvHunt = finder.castView(view, R.id.tv_hunt, "field 'tvHunt'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.listCustomer = null;
        target.ivEditor = null;
        target.tvEmpty = null;
        target.ivHunt = null;
        target.etHunt = null;
        target.tvHunt = null;
    }
}
