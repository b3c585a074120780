/*
 * Binder for the adapter's row holder: bind fills ivRedNew and tvTime from the inflated row view
 * passed as source, and unbind nulls both fields.
 */
package com.belleria.BCnurse.home.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class WorksActivity$WorkListAdapter$ViewHolder$$ViewBinder<T extends WorksActivity.WorkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required, so the row layout inflated by the adapter must contain iv_red_new and
    // tv_time.
    view = finder.findRequiredView(source, R.id.iv_red_new, "field 'ivRedNew'");
    target.ivRedNew = finder.castView(view, R.id.iv_red_new, "field 'ivRedNew'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.ivRedNew = null;
    target.tvTime = null;
  }
}
