/*
 * Fills the outer-row ViewHolder with the date text, the tv_no text and the nested list from an
 * item_suy_out row. OperationAdapter.getView reaches this through the holder constructor and then
 * sets the date and the nested adapter through these fields; unbind clears all three.
 */
package com.belleria.BCnurse.home.surgery;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

public class SurgeryListActivity$OperationAdapter$ViewHolder$$ViewBinder<T extends SurgeryListActivity.OperationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    // castView converts to the field's declared type, so the view with id lv_in_suy must be a
    // MyListViewForScrollView.
    view = finder.findRequiredView(source, R.id.lv_in_suy, "field 'lvInSuy'");
    target.lvInSuy = finder.castView(view, R.id.lv_in_suy, "field 'lvInSuy'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvNo = null;
    target.lvInSuy = null;
  }
}
