/*
 * Binds the three views of one sample row for MyAdapter's ViewHolder, whose constructor calls
 * ButterKnife.bind(this, view). Lookups run inside source, the row's own inflated view, so the ids
 * et_yangbeng and tv_note, which the activity also binds, return the row's views.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

@SuppressWarnings("unchecked")
public class PGD_TableActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.belleria.BCnurse.home.statistical.PGD_TableActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_yangbeng, "field 'etYangbeng'");
    target.etYangbeng = finder.castView(view, R.id.et_yangbeng, "field 'etYangbeng'");
    view = finder.findRequiredView(source, R.id.tv_jiguo, "field 'tvJiguo'");
    target.tvJiguo = finder.castView(view, R.id.tv_jiguo, "field 'tvJiguo'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
  }

  /**
   * Clears the three row fields; nothing else is released.
   */
  @Override public void unbind(T target) {
    target.etYangbeng = null;
    target.tvJiguo = null;
    target.tvNote = null;
  }
}
