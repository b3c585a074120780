/*
 * Looks up the sixteen views the work-plan screen uses and casts each into the matching field of
 * the target, including the custom MonthView calendar. Six category rows get a debouncing listener
 * that forwards taps to the target's click method. unbind sets all sixteen fields back to null.
 */
package com.belleria.BCnurse.home.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class WorkplanActivity$$ViewBinder<T extends com.belleria.BCnurse.home.work.WorkplanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name if the id is absent from the source, so every
   * listed id must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two arrow images get no listener here. The activity attaches its own month-changing
    // listeners to them.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    // castView casts to the field's declared type, so this view in the layout must be a MonthView.
    view = finder.findRequiredView(source, R.id.monthDateView, "field 'monthDateView'");
    target.monthDateView = finder.castView(view, R.id.monthDateView, "field 'monthDateView'");
    // The first of six rows bound with the same pattern. Each row's view is cast into its field
    // and then given a listener that calls click, which tells the rows apart by id.
    view = finder.findRequiredView(source, R.id.ll_bichao, "field 'llBichao' and method 'click'");
    target.llBichao = finder.castView(view, R.id.ll_bichao, "field 'llBichao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_dongjing, "field 'llDongjing' and method 'click'");
    target.llDongjing = finder.castView(view, R.id.ll_dongjing, "field 'llDongjing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_jiantai, "field 'llJiantai' and method 'click'");
    target.llJiantai = finder.castView(view, R.id.ll_jiantai, "field 'llJiantai'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_et, "field 'llEt' and method 'click'");
    target.llEt = finder.castView(view, R.id.ll_et, "field 'llEt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_choushui, "field 'llChoushui' and method 'click'");
    target.llChoushui = finder.castView(view, R.id.ll_choushui, "field 'llChoushui'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_opu, "field 'llOpu' and method 'click'");
    target.llOpu = finder.castView(view, R.id.ll_opu, "field 'llOpu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    // The persons row and its list are bound without click handling. The list's item clicks are
    // set up in the activity.
    view = finder.findRequiredView(source, R.id.ll_persons, "field 'llPersons'");
    target.llPersons = finder.castView(view, R.id.ll_persons, "field 'llPersons'");
    view = finder.findRequiredView(source, R.id.lv_work_per, "field 'lvWorkPer'");
    target.lvWorkPer = finder.castView(view, R.id.lv_work_per, "field 'lvWorkPer'");
    // The shared title bar views are bound here too. Only tvTitle is used by the activity's shown
    // code.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
  }

  /**
   * Clears every field that bind set, in the same order. The listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.ivRight = null;
    target.dateText = null;
    target.monthDateView = null;
    target.llBichao = null;
    target.llDongjing = null;
    target.llJiantai = null;
    target.llEt = null;
    target.llChoushui = null;
    target.llOpu = null;
    target.llPersons = null;
    target.lvWorkPer = null;
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.layoutMain = null;
  }
}
