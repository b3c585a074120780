/*
 * Connects FrozenPeriodActivity's three annotated fields to the views in its layout and sends taps
 * on the editor icon to the activity's parameterless onClick. bind looks up each required id,
 * casts the view and stores it; unbind nulls the same fields.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class FrozenPeriodActivity$$ViewBinder<T extends com.belleria.BCnurse.home.medical.FrozenPeriodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is not passed on because the target method takes no argument; the
          // debouncing listener still drops repeated taps.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_period, "field 'lvPeriod'");
    target.lvPeriod = finder.castView(view, R.id.lv_period, "field 'lvPeriod'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.lvPeriod = null;
  }
}
