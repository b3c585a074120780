/*
 * Connects the fields of DoctorAdviceDetailActivity to the views found in the given source, and
 * sends clicks on four of those views to the activity's single onClick method. bind looks up each
 * view by id, casts it and stores it on the target, one field at a time in layout-id order. unbind
 * clears the same fields afterwards. Any id that cannot be found stops binding with an error that
 * names the field in its description string.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class DoctorAdviceDetailActivity$$ViewBinder<T extends com.belleria.BCnurse.home.doctor_advice.DoctorAdviceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null, so every field set here is non-null once
   * bind returns. The one local view variable is reused for each lookup, so each listener is
   * attached before the variable moves on to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.lv_doctor_advice, "field 'lvDoctorAdvice'");
    target.lvDoctorAdvice = finder.castView(view, R.id.lv_doctor_advice, "field 'lvDoctorAdvice'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // This view is used twice: it is stored in ivAddAdvice and it also gets a click listener. The
    // description names both uses so a lookup failure points at each of them.
    view = finder.findRequiredView(source, R.id.iv_add_advice, "field 'ivAddAdvice' and method 'onClick'");
    target.ivAddAdvice = finder.castView(view, R.id.iv_add_advice, "field 'ivAddAdvice'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released on the main thread. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four listeners call the same target.onClick, which switches on the view id to tell
          // which of them was tapped.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType'");
    target.tvSelectType = finder.castView(view, R.id.tv_select_type, "field 'tvSelectType'");
    view = finder.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onClick'");
    target.llSelectType = finder.castView(view, R.id.ll_select_type, "field 'llSelectType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime'");
    target.tvSelectTime = finder.castView(view, R.id.tv_select_time, "field 'tvSelectTime'");
    view = finder.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onClick'");
    target.llSelectTime = finder.castView(view, R.id.ll_select_time, "field 'llSelectTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_send, "field 'llSend' and method 'onClick'");
    target.llSend = finder.castView(view, R.id.ll_send, "field 'llSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null exactly the twelve fields that bind assigned. The click listeners stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvName = null;
    target.tvType = null;
    target.lvDoctorAdvice = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.ivAddAdvice = null;
    target.tvSelectType = null;
    target.llSelectType = null;
    target.tvSelectTime = null;
    target.llSelectTime = null;
    target.llSend = null;
  }
}
