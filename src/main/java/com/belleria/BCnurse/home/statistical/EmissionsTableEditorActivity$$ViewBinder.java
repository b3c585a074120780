/*
 * Binds the activity's six views by resource ID into its fields, casting each one to the field's
 * type. Clicks on the edit icon and the save button both go to the activity's single onClick,
 * through debouncing listeners. unbind clears those same six fields. The description strings
 * passed to findRequiredView only name the field or method for ButterKnife's error message when a
 * required view is absent.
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

public class EmissionsTableEditorActivity$$ViewBinder<T extends EmissionsTableEditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // The listener goes on the same view just stored in ivEditor, so taps on the edit icon reach
    // target.onClick with that view, and onClick branches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The save button reuses that onClick, so both buttons share one handler that tells them apart
    // by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lists are bound without click listeners, because the activity fills their rows through
    // its own adapters.
    view = finder.findRequiredView(source, R.id.list_table_one, "field 'listTableOne'");
    target.listTableOne = finder.castView(view, R.id.list_table_one, "field 'listTableOne'");
    view = finder.findRequiredView(source, R.id.list_table_two, "field 'listTableTwo'");
    target.listTableTwo = finder.castView(view, R.id.list_table_two, "field 'listTableTwo'");
    view = finder.findRequiredView(source, R.id.et_note, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.et_note, "field 'etNote'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.listTableOne = null;
    target.listTableTwo = null;
    target.etNote = null;
  }
}
