/*
 * Fills one list row's holder with its time text, type text and red "new" marker, looking each up
 * as a required view inside the row passed as source. Rows are found in the inflated row view, not
 * the activity window, so every recycled row gets its own holder.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class MedicalClassActivity$MedicalTableAdapter$ViewHolder$$ViewBinder<T extends MedicalClassActivity.MedicalTableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_red_new, "field 'ivRedNew'");
    target.ivRedNew = finder.castView(view, R.id.iv_red_new, "field 'ivRedNew'");
  }

  /**
   * Clears the three view references of the holder.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvType = null;
    target.ivRedNew = null;
  }
}
