/*
 * Binds the time label and the type label of one medical-table row to its ViewHolder when the
 * holder calls ButterKnife.bind on the inflated row, and nulls both on unbind. If either id is
 * missing from the row layout, bind throws.
 */
package com.belleria.BCnurse.home.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class CustomerDetailActivity$MedicalTableAdapter$ViewHolder$$ViewBinder<T extends CustomerDetailActivity.MedicalTableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvType = null;
  }
}
