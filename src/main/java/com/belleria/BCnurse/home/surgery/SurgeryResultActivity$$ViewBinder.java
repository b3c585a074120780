/*
 * Attaches SurgeryResultActivity to its layout. bind looks up twelve required views by id, casts
 * each one to its field's declared type and stores it on the target, then gives tv_name and bt_add
 * click listeners; unbind sets all twelve fields back to null. It has to run after setContentView,
 * because the activity reads these fields straight away in initView.
 */
package com.belleria.BCnurse.home.surgery;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class SurgeryResultActivity$$ViewBinder<T extends SurgeryResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.cb_below50, "field 'cbBelow50'");
    target.cbBelow50 = finder.castView(view, R.id.cb_below50, "field 'cbBelow50'");
    view = finder.findRequiredView(source, R.id.cb_between50and100, "field 'cbBetween50and100'");
    target.cbBetween50and100 = finder.castView(view, R.id.cb_between50and100, "field 'cbBetween50and100'");
    view = finder.findRequiredView(source, R.id.cb_above100, "field 'cbAbove100'");
    target.cbAbove100 = finder.castView(view, R.id.cb_above100, "field 'cbAbove100'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // Both clickable views pass the clicked view itself to onClick(View), which tells them apart
    // by getId. The debouncing listener ignores a repeat click delivered before the previous one
    // has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // castView converts to the field's declared type, and the activity declares etBeizhu as a
    // TextView, so et_beizhu only has to be some kind of TextView.
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.et_beizhu, "field 'etBeizhu'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_et, "field 'llEt'");
    target.llEt = finder.castView(view, R.id.ll_et, "field 'llEt'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.cbBelow50 = null;
    target.cbBetween50and100 = null;
    target.cbAbove100 = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.tvName = null;
    target.tvType = null;
    target.tvTime = null;
    target.etBeizhu = null;
    target.btAdd = null;
    target.llEt = null;
  }
}
