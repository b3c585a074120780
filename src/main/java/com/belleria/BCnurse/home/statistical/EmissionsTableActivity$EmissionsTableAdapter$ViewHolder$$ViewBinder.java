/*
 * Binds one list row's name text, more icon and delete icon into a ViewHolder. The ViewHolder
 * constructor calls ButterKnife.bind(this, view) on each newly inflated row. No listener is set
 * here; getView attaches the delete click itself.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class EmissionsTableActivity$EmissionsTableAdapter$ViewHolder$$ViewBinder<T extends EmissionsTableActivity.EmissionsTableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A row layout lacking any of these three ids fails in findRequiredView when the row is first
    // inflated.
    view = finder.findRequiredView(source, R.id.tv_table_name, "field 'tvTableName'");
    target.tvTableName = finder.castView(view, R.id.tv_table_name, "field 'tvTableName'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  /**
   * Clears the three row references that bind set.
   */
  @Override public void unbind(T target) {
    target.tvTableName = null;
    target.ivMore = null;
    target.ivDelete = null;
  }
}
