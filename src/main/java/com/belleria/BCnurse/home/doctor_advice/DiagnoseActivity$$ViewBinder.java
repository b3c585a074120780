/*
 * Wires DiagnoseActivity's annotated view fields to the views of its layout and clears them again.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * assigns it. It also attaches a click listener on the search label that calls target.onClick().
 * unbind sets every field that bind assigned back to null.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class DiagnoseActivity$$ViewBinder<T extends com.belleria.BCnurse.home.doctor_advice.DiagnoseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is absent from source, so
    // every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.list_customer, "field 'listCustomer'");
    target.listCustomer = finder.castView(view, R.id.list_customer, "field 'listCustomer'");
    view = finder.findRequiredView(source, R.id.iv_hunt, "field 'ivHunt'");
    target.ivHunt = finder.castView(view, R.id.iv_hunt, "field 'ivHunt'");
    view = finder.findRequiredView(source, R.id.et_hunt, "field 'etHunt'");
    target.etHunt = finder.castView(view, R.id.et_hunt, "field 'etHunt'");
    view = finder.findRequiredView(source, R.id.tv_hunt, "field 'tvHunt' and method 'onClick'");
    target.tvHunt = finder.castView(view, R.id.tv_hunt, "field 'tvHunt'");
    // The debouncing listener forwards to onClick, which runs searchClick. target is final so this
    // inner class can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.listCustomer = null;
    target.ivHunt = null;
    target.etHunt = null;
    target.tvHunt = null;
    target.tvEmpty = null;
  }
}
