/*
 * Wires the add screen's views into the activity's fields and releases them again. bind looks up
 * each required view by resource id in the source, casts it to the type of the matching field and
 * stores it on the target. The editor icon and the upload button also get click listeners that
 * forward to the target's onClick. unbind nulls the same sixteen fields that bind filled, so the
 * target stops referencing the views.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class MedicalEmissionsAddActivity$$ViewBinder<T extends MedicalEmissionsAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup describes the field for the error Butter Knife raises when
   * a required view is missing, so a layout lacking any of these ids fails here at bind time
   * rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This view backs both a field and a click handler, which is why its description names both;
    // it is cast for the field first and then given its listener.
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a quick double tap produces a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
    target.etHeight = finder.castView(view, R.id.et_height, "field 'etHeight'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
    target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
    view = finder.findRequiredView(source, R.id.cb_item1, "field 'cbItem1'");
    target.cbItem1 = finder.castView(view, R.id.cb_item1, "field 'cbItem1'");
    view = finder.findRequiredView(source, R.id.cb_item2, "field 'cbItem2'");
    target.cbItem2 = finder.castView(view, R.id.cb_item2, "field 'cbItem2'");
    view = finder.findRequiredView(source, R.id.et_note, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.et_note, "field 'etNote'");
    view = finder.findRequiredView(source, R.id.bt_up, "field 'btUp' and method 'onClick'");
    target.btUp = finder.castView(view, R.id.bt_up, "field 'btUp'");
    // The upload button shares the same target onClick as the editor icon; the activity tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_table, "field 'gvTable'");
    target.gvTable = finder.castView(view, R.id.gv_table, "field 'gvTable'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass'");
    target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
    view = finder.findRequiredView(source, R.id.cb_item1_x, "field 'cbItem1X'");
    target.cbItem1X = finder.castView(view, R.id.cb_item1_x, "field 'cbItem1X'");
    view = finder.findRequiredView(source, R.id.cb_item2_x, "field 'cbItem2X'");
    target.cbItem2X = finder.castView(view, R.id.cb_item2_x, "field 'cbItem2X'");
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.tvName = null;
    target.tvBirthday = null;
    target.etHeight = null;
    target.etWeight = null;
    target.cbItem1 = null;
    target.cbItem2 = null;
    target.etNote = null;
    target.btUp = null;
    target.gvTable = null;
    target.tv = null;
    target.tvPass = null;
    target.cbItem1X = null;
    target.cbItem2X = null;
  }
}
