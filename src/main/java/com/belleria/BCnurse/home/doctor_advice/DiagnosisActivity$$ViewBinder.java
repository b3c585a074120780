/*
 * Runs during ButterKnife.bind in DiagnosisActivity.onCreate. It looks up each annotated view by
 * id, casts it to the field's type and stores it, then wires the save bar to onClick. unbind
 * clears the same six fields.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

/**
 * Binds the diagnosis record screen's fields. Each id must exist in activity_diagnosis, or
 * findRequiredView throws.
 */
public class DiagnosisActivity$$ViewBinder<T extends com.belleria.BCnurse.home.doctor_advice.DiagnosisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.et_record, "field 'etRecord'");
    target.etRecord = finder.castView(view, R.id.et_record, "field 'etRecord'");
    // The description names both the field and the method, so the error on a missing id says what
    // needed it.
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onClick'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    // DebouncingOnClickListener turns rapid repeated taps into a single call, which keeps one tap
    // from sending duplicate requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is dropped because onClick takes no parameters.
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity release its views after unbinding.
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvName = null;
    target.tvTime = null;
    target.etRecord = null;
    target.llSave = null;
  }
}
