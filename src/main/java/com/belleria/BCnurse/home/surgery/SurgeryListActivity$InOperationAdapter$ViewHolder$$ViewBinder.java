/*
 * Fills the four fields of an inner-list ViewHolder from an inflated item_suy_in row. The holder's
 * constructor binds once per inflated row, and InOperationAdapter.getView then reuses those fields
 * every time the row is recycled; unbind clears the same four fields.
 */
package com.belleria.BCnurse.home.surgery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class SurgeryListActivity$InOperationAdapter$ViewHolder$$ViewBinder<T extends SurgeryListActivity.InOperationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the row layout lacks the id, binding fails with this
    // description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_red_new, "field 'ivRedNew'");
    target.ivRedNew = finder.castView(view, R.id.iv_red_new, "field 'ivRedNew'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.tvTime = null;
    target.ivRedNew = null;
  }
}
