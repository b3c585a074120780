/*
 * Connects FrozenActivity's annotated view fields to the views in its layout and sends taps on the
 * editor icon and the search text to the activity's onClick. bind looks up each required id
 * through the finder, casts the view to the field's type and stores it, and attaches a debouncing
 * listener to the two clickable views. unbind later nulls the same seven fields, so bind must run
 * after the layout is set, or findRequiredView throws for the missing id.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class FrozenActivity$$ViewBinder<T extends com.belleria.BCnurse.home.medical.FrozenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This view gets both a field and a click listener, so the description string names both for
    // the error message if the id is absent.
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // DebouncingOnClickListener drops a tap that arrives while another is being handled, so a
    // double tap reaches onClick once; the clicked view is passed on so onClick can switch on its
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_customer, "field 'listCustomer'");
    target.listCustomer = finder.castView(view, R.id.list_customer, "field 'listCustomer'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_hunt, "field 'ivHunt'");
    target.ivHunt = finder.castView(view, R.id.iv_hunt, "field 'ivHunt'");
    view = finder.findRequiredView(source, R.id.et_hunt, "field 'etHunt'");
    target.etHunt = finder.castView(view, R.id.et_hunt, "field 'etHunt'");
    view = finder.findRequiredView(source, R.id.tv_hunt, "field 'tvHunt' and method 'onClick'");
    target.tvHunt = finder.castView(view, R.id.tv_hunt, "field 'tvHunt'");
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
   * Clears every field that bind set, dropping the activity's references to the views; the
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.listCustomer = null;
    target.tvEmpty = null;
    target.ivHunt = null;
    target.etHunt = null;
    target.tvHunt = null;
  }
}
