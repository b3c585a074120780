/*
 * Attaches a PGD_TableActivity to its inflated layout. bind looks up each of twenty views by
 * resource id inside source, casts it to the field's declared type and stores it on target. For
 * the eight views named in the activity's @OnClick list, bind also sets a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, which switches on the
 * view id. unbind sets the same twenty fields back to null. The activity calls
 * ButterKnife.bind(this) straight after setContentView, so the fields are set before any other
 * code in onCreate reads them.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

@SuppressWarnings("unchecked")
public class PGD_TableActivity$$ViewBinder<T extends com.belleria.BCnurse.home.statistical.PGD_TableActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The parameters are final so that the anonymous listeners below can capture target.
   * findRequiredView fails with an error that carries the description string when the id is not
   * found in source, so a layout missing any of these views stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the onClick method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // The debouncing listener drops a repeat tap that arrives before the earlier one has been
    // handled, then hands the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The spinner gets no click listener here; the activity gives it an item-selected listener in
    // onCreate.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.et_women_name, "field 'etWomenName'");
    target.etWomenName = finder.castView(view, R.id.et_women_name, "field 'etWomenName'");
    view = finder.findRequiredView(source, R.id.et_man_name, "field 'etManName'");
    target.etManName = finder.castView(view, R.id.et_man_name, "field 'etManName'");
    view = finder.findRequiredView(source, R.id.et_women_birthday, "field 'etWomenBirthday'");
    target.etWomenBirthday = finder.castView(view, R.id.et_women_birthday, "field 'etWomenBirthday'");
    view = finder.findRequiredView(source, R.id.et_man_birthday, "field 'etManBirthday'");
    target.etManBirthday = finder.castView(view, R.id.et_man_birthday, "field 'etManBirthday'");
    view = finder.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'onClick'");
    target.etTime = finder.castView(view, R.id.et_time, "field 'etTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textView6 is only bound and receives no listener.
    view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
    target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
    view = finder.findRequiredView(source, R.id.et_fenzu, "field 'etFenzu' and method 'onClick'");
    target.etFenzu = finder.castView(view, R.id.et_fenzu, "field 'etFenzu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_jieguo, "field 'etJieguo'");
    target.etJieguo = finder.castView(view, R.id.et_jieguo, "field 'etJieguo'");
    // Both list views are only bound here; the activity gives them their adapters in onCreate.
    view = finder.findRequiredView(source, R.id.list_fenzu, "field 'listFenzu'");
    target.listFenzu = finder.castView(view, R.id.list_fenzu, "field 'listFenzu'");
    view = finder.findRequiredView(source, R.id.et_yangbeng, "field 'etYangbeng'");
    target.etYangbeng = finder.castView(view, R.id.et_yangbeng, "field 'etYangbeng'");
    view = finder.findRequiredView(source, R.id.tv_jieguo, "field 'tvJieguo' and method 'onClick'");
    target.tvJieguo = finder.castView(view, R.id.tv_jieguo, "field 'tvJieguo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.ll_add_table, "field 'llAddTable' and method 'onClick'");
    target.llAddTable = finder.castView(view, R.id.ll_add_table, "field 'llAddTable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_emissions, "field 'listEmissions'");
    target.listEmissions = finder.castView(view, R.id.list_emissions, "field 'listEmissions'");
    // btAdd is the last click target; its handler branches on the activity's mode.
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.spinner = null;
    target.etWomenName = null;
    target.etManName = null;
    target.etWomenBirthday = null;
    target.etManBirthday = null;
    target.etTime = null;
    target.textView6 = null;
    target.etFenzu = null;
    target.etJieguo = null;
    target.listFenzu = null;
    target.etYangbeng = null;
    target.tvJieguo = null;
    target.tvNote = null;
    target.llAddTable = null;
    target.llAdd = null;
    target.listEmissions = null;
    target.btAdd = null;
  }
}
