/*
 * ButterKnife binder for WorksActivity: bind looks up each view by id in the given source, casts
 * it into the matching activity field, and for the editor, save and add views attaches a
 * debouncing click listener that forwards to the activity's onClick. unbind clears the same six
 * fields, so views are not reached through the activity after teardown.
 */
package com.belleria.BCnurse.home.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class WorksActivity$$ViewBinder<T extends WorksActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, so every bound id must exist in
   * activity_works; the description string only feeds that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // One listener is created per clickable view, all routing to the single onClick, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_works, "field 'listWorks'");
    target.listWorks = finder.castView(view, R.id.list_works, "field 'listWorks'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_work, "field 'listWork'");
    target.listWork = finder.castView(view, R.id.list_work, "field 'listWork'");
  }

  /**
   * Only the field references are nulled; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.listWorks = null;
    target.ivAdd = null;
    target.listWork = null;
  }
}
