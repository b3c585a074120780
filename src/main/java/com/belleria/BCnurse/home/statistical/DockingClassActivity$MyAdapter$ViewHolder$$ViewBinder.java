/*
 * Fills a row holder's time and status TextViews from one inflated item_docking_class view. It
 * runs once per new row view, from the holder's constructor.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

/**
 * Binds one row's ViewHolder from item_docking_class.
 */
public class DockingClassActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.belleria.BCnurse.home.statistical.DockingClassActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
  }

  /**
   * Clears both fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvSure = null;
  }
}
