/*
 * Wires DiagnosisDetailsActivity's annotated fields to its layout's views and releases them again.
 * bind finds each required id in source, casts it to the field's type and stores it. It also
 * attaches a debouncing click listener on the add icon that calls target.onClick(). unbind nulls
 * all six fields it set.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class DiagnosisDetailsActivity$$ViewBinder<T extends com.belleria.BCnurse.home.doctor_advice.DiagnosisDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    // The description names both the field and the click method, and it is the text reported if
    // iv_add is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Forwarding to onClick starts DiagnosisActivity with type 1 and the customer bean.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.list_diagnosis, "field 'listDiagnosis'");
    target.listDiagnosis = finder.castView(view, R.id.list_diagnosis, "field 'listDiagnosis'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvName = null;
    target.tvBirthday = null;
    target.ivAdd = null;
    target.listDiagnosis = null;
  }
}
