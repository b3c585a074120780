/*
 * Binds the three row views of a DiagnoseActivity list item into its ViewHolder. bind finds each
 * required id in the inflated row and casts it to its field, and unbind nulls the same three
 * fields.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class DiagnoseActivity$MyBaseAdapter$ViewHolder$$ViewBinder<T extends com.belleria.BCnurse.home.doctor_advice.DiagnoseActivity.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails if the row layout lacks the id, so item_customer must contain all three.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvType = null;
  }
}
