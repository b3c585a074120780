/*
 * Connects LiningTableEditorActivity's six annotated view fields to its layout and sends taps on
 * both the editor icon and the save label to the single onClick(View), which tells them apart by
 * view id.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

public class LiningTableEditorActivity$$ViewBinder<T extends LiningTableEditorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // Both listeners pass the tapped view p0 on, because onClick(View) switches on its id. The
        // debouncing listener drops repeat taps that come before the previous one is handled, so a
        // quick double tap on save produces one onClick call.
        view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
        target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // listTableOne is cast to MyListViewForScrollView, the type declared on the field.
        view = finder.findRequiredView(source, R.id.list_table_one, "field 'listTableOne'");
        target.listTableOne = finder.castView(view, R.id.list_table_one, "field 'listTableOne'");
        view = finder.findRequiredView(source, R.id.et_drug, "field 'etDrug'");
        target.etDrug = finder.castView(view, R.id.et_drug, "field 'etDrug'");
        view = finder.findRequiredView(source, R.id.et_disease, "field 'etDisease'");
        target.etDisease = finder.castView(view, R.id.et_disease, "field 'etDisease'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the six fields bound above so the activity no longer holds its views.
        target.tvTitle = null;
        target.ivEditor = null;
        target.tvSave = null;
        target.listTableOne = null;
        target.etDrug = null;
        target.etDisease = null;
    }
}
