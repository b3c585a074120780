/*
 * Connects Main2Activity's btOpenMap field to the view with id longin when the activity is bound,
 * and clears that field on unbind so the activity no longer holds the view.
 */
package com.belleria.BCnurse;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class Main2Activity$$ViewBinder<T extends Main2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.longin, "field 'btOpenMap'");
    target.btOpenMap = finder.castView(view, R.id.longin, "field 'btOpenMap'");
  }

  @Override public void unbind(T target) {
    target.btOpenMap = null;
  }
}
