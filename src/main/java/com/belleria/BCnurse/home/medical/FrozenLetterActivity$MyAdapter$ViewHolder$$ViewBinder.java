/*
 * Binds the number label and input view of one level row to a MyAdapter ViewHolder, and clears
 * both on unbind. The ViewHolder constructor calls bind with the inflated row as source, so a row
 * layout missing either id throws there.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class FrozenLetterActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.belleria.BCnurse.home.medical.FrozenLetterActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
  }

  @Override
  public void unbind(T target) {
    target.tvNum = null;
    target.etInput = null;
  }
}
