/*
 * Connects each widget field of a DockingMessageActivity to its view in the inflated layout, and
 * sends clicks on three of those views to the activity's single onClick(View) handler. bind looks
 * up every id through the ButterKnife Finder, casts the result into the target field and, for
 * clickable views, attaches a debouncing listener. unbind clears the same fields to null. The
 * activity can only touch these fields after bind has run.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

/**
 * Generic over T so that a subclass of DockingMessageActivity can be bound with the same field
 * assignments.
 */
public class DockingMessageActivity$$ViewBinder<T extends DockingMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run in a fixed order, one per field. findRequiredView throws an exception naming the
   * description string when an id is absent from source, so a layout missing any of these ids
   * stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // The listener goes on the view just found, before view is reassigned for the next id.
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable it
    // posts, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_spouse_name, "field 'etSpouseName'");
    target.etSpouseName = finder.castView(view, R.id.et_spouse_name, "field 'etSpouseName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_type, "field 'etType'");
    target.etType = finder.castView(view, R.id.et_type, "field 'etType'");
    view = finder.findRequiredView(source, R.id.cb_pick_up, "field 'cbPickUp'");
    target.cbPickUp = finder.castView(view, R.id.cb_pick_up, "field 'cbPickUp'");
    view = finder.findRequiredView(source, R.id.cb_send, "field 'cbSend'");
    target.cbSend = finder.castView(view, R.id.cb_send, "field 'cbSend'");
    view = finder.findRequiredView(source, R.id.et_cost, "field 'etCost'");
    target.etCost = finder.castView(view, R.id.et_cost, "field 'etCost'");
    view = finder.findRequiredView(source, R.id.cb_no_room, "field 'cbNoRoom'");
    target.cbNoRoom = finder.castView(view, R.id.cb_no_room, "field 'cbNoRoom'");
    view = finder.findRequiredView(source, R.id.cb_yes_room, "field 'cbYesRoom'");
    target.cbYesRoom = finder.castView(view, R.id.cb_yes_room, "field 'cbYesRoom'");
    view = finder.findRequiredView(source, R.id.et_injection_time, "field 'etInjectionTime' and method 'onClick'");
    target.etInjectionTime = finder.castView(view, R.id.et_injection_time, "field 'etInjectionTime'");
    // The injection time view gets the same handler, and the activity decides by view id what each
    // click does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_complete, "field 'cbComplete'");
    target.cbComplete = finder.castView(view, R.id.cb_complete, "field 'cbComplete'");
    view = finder.findRequiredView(source, R.id.cb_no_complete, "field 'cbNoComplete'");
    target.cbNoComplete = finder.castView(view, R.id.cb_no_complete, "field 'cbNoComplete'");
    view = finder.findRequiredView(source, R.id.et_medication, "field 'etMedication'");
    target.etMedication = finder.castView(view, R.id.et_medication, "field 'etMedication'");
    view = finder.findRequiredView(source, R.id.bt_up, "field 'btUp' and method 'onClick'");
    target.btUp = finder.castView(view, R.id.bt_up, "field 'btUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description carries the field name exactly as declared, underscore included, and is used
    // only in the failure message.
    view = finder.findRequiredView(source, R.id.cb_take, "field 'cb_Take'");
    target.cb_Take = finder.castView(view, R.id.cb_take, "field 'cb_Take'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.et_hangban, "field 'etHangban'");
    target.etHangban = finder.castView(view, R.id.et_hangban, "field 'etHangban'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds its views.
   * Listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.etName = null;
    target.etSpouseName = null;
    target.etPhone = null;
    target.etType = null;
    target.cbPickUp = null;
    target.cbSend = null;
    target.etCost = null;
    target.cbNoRoom = null;
    target.cbYesRoom = null;
    target.etInjectionTime = null;
    target.cbComplete = null;
    target.cbNoComplete = null;
    target.etMedication = null;
    target.btUp = null;
    target.cb_Take = null;
    target.tvSave = null;
    target.etHangban = null;
  }
}
