/*
 * Binds a diagnosis list row's time and content text views into DiagnosisDetailsActivity's row
 * holder. bind looks up each required id in the row and casts it, and unbind nulls both fields.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class DiagnosisDetailsActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.belleria.BCnurse.home.doctor_advice.DiagnosisDetailsActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A row layout missing either id fails here with the field's description.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvContent = null;
  }
}
