/*
 * Attaches the training-center screen's seven views to TrainingCenterActivity's fields. Only the
 * search button gets a click listener, which calls the activity's no-argument onClick(). Every
 * lookup is required, so the layout must contain each id or bind throws. unbind clears the same
 * seven fields.
 */
package com.belleria.BCnurse.home.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class TrainingCenterActivity$$ViewBinder<T extends TrainingCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.list_customer, "field 'listCustomer'");
    target.listCustomer = finder.castView(view, R.id.list_customer, "field 'listCustomer'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.iv_hunt, "field 'ivHunt'");
    target.ivHunt = finder.castView(view, R.id.iv_hunt, "field 'ivHunt'");
    view = finder.findRequiredView(source, R.id.et_hunt, "field 'etHunt'");
    target.etHunt = finder.castView(view, R.id.et_hunt, "field 'etHunt'");
    // The target method takes no View, so the listener drops p0 and calls onClick() directly.
    view = finder.findRequiredView(source, R.id.tv_hunt, "field 'tvHunt' and method 'onClick'");
    target.tvHunt = finder.castView(view, R.id.tv_hunt, "field 'tvHunt'");
    // DebouncingOnClickListener ignores a repeat tap inside its debounce window, so one tap
    // toggles search or cancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Must null every field set in bind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.listCustomer = null;
    target.ivEditor = null;
    target.ivHunt = null;
    target.etHunt = null;
    target.tvHunt = null;
    target.tvEmpty = null;
  }
}
