/*
 * Connects MedicalLiningActivity's annotated view fields to the views in its layout, and sends
 * clicks on three of those views to the activity's onClick. bind looks up each id in source
 * through the finder, casts the view to the field's type and stores it on target. Each description
 * string names the field, so a failed lookup or cast can point at the field that caused it. unbind
 * clears the same sixteen fields.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class MedicalLiningActivity$$ViewBinder<T extends MedicalLiningActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so if the layout lacks any of these ids, bind fails
     * rather than leaving a field null. The local view is reused as a scratch variable for each
     * lookup in turn.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // iv_editor, bt_up and tv_pass also get a click listener. Their description mentions both
        // the field and 'onClick', so an error message covers both bindings.
        view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
        target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
        // DebouncingOnClickListener hands a click to doClick but drops any further clicks that
        // arrive before it re-enables itself. This keeps a fast double tap from calling onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            // target is declared final so the anonymous listener can capture it. onClick receives
            // the clicked view and chooses its action by the view's id.
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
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
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.gv_table, "field 'gvTable'");
        target.gvTable = finder.castView(view, R.id.gv_table, "field 'gvTable'");
        view = finder.findRequiredView(source, R.id.cb_item1_x, "field 'cbItem1X'");
        target.cbItem1X = finder.castView(view, R.id.cb_item1_x, "field 'cbItem1X'");
        view = finder.findRequiredView(source, R.id.cb_item2_x, "field 'cbItem2X'");
        target.cbItem2X = finder.castView(view, R.id.cb_item2_x, "field 'cbItem2X'");
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
        view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
        target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }

  /**
   * Sets each bound field back to null so the target no longer references its views. The listeners
   * attached in bind are not removed here and stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.etName = null;
    target.tvBirthday = null;
    target.etHeight = null;
    target.etWeight = null;
    target.cbItem1 = null;
    target.cbItem2 = null;
    target.etNote = null;
    target.btUp = null;
    target.tvSave = null;
    target.gvTable = null;
    target.cbItem1X = null;
    target.cbItem2X = null;
    target.tv = null;
    target.tvPass = null;
  }
}
