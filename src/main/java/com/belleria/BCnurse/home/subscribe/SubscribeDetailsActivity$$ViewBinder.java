/*
 * Binds nine views from the SubscribeDetailsActivity layout to the activity's fields, and sends
 * clicks on five of them to its single onClick(View). bind looks up each id in source through the
 * finder and casts the view to the field's type. The finder reports the quoted description when a
 * required id is missing. unbind clears the same nine fields. The activity's fields can only be
 * used after bind has run, and they are null again after unbind.
 */
package com.belleria.BCnurse.home.subscribe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class SubscribeDetailsActivity$$ViewBinder<T extends com.belleria.BCnurse.home.subscribe.SubscribeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description names the field, plus the click method when a listener is wired, so a failed
   * lookup tells which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each setOnClickListener call attaches to the
    // view that was just bound and cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // DebouncingOnClickListener calls doClick only for clicks it does not debounce. All five
    // listeners pass the clicked view to target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_process, "field 'etProcess'");
    target.etProcess = finder.castView(view, R.id.et_process, "field 'etProcess'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.tvName = null;
    target.tvBirthday = null;
    target.tvType = null;
    target.tvTime = null;
    target.etProcess = null;
    target.btOk = null;
  }
}
