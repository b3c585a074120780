/*
 * Attaches MemoActivity's layout views to its fields and sends taps on the editor icon and the
 * confirm button to its onClick(View). Each lookup uses findRequiredView, which throws if the id
 * is absent, so bind only works after the activity's content view holds all ten ids. unbind clears
 * the same ten fields so the activity no longer keeps references to the views.
 */
package com.belleria.BCnurse.home.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class MemoActivity$$ViewBinder<T extends MemoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the method so a failed lookup reports what depended
    // on this view.
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // DebouncingOnClickListener drops a second tap that arrives within its short debounce window,
    // so a double tap does not open the panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v, "field 'v'");
    // No cast is needed because the field is declared as a plain View.
    target.v = view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    // The confirm button shares onClick(View) with the editor icon; the activity dispatches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_memo, "field 'llAddMemo'");
    target.llAddMemo = finder.castView(view, R.id.ll_add_memo, "field 'llAddMemo'");
    view = finder.findRequiredView(source, R.id.list_works, "field 'listWorks'");
    target.listWorks = finder.castView(view, R.id.list_works, "field 'listWorks'");
  }

  /**
   * Each field set in bind is nulled here, so the two lists must change together.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.v = null;
    target.tvDay = null;
    target.tvYear = null;
    target.ivNext = null;
    target.etMemo = null;
    target.tvOk = null;
    target.llAddMemo = null;
    target.listWorks = null;
  }
}
