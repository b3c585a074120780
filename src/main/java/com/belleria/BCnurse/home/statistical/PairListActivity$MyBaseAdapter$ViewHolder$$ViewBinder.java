/*
 * Fills the seven view fields of one list-row holder from a row view that the adapter inflated.
 * Each lookup goes through findRequiredView, so a row layout lacking any of these ids fails at
 * bind time rather than later in getView. unbind sets the same fields back to null.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class PairListActivity$MyBaseAdapter$ViewHolder$$ViewBinder<T extends PairListActivity.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_dai, "field 'tvDai'");
    target.tvDai = finder.castView(view, R.id.tv_dai, "field 'tvDai'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // ivRedNew is bound like the text fields; the adapter, not this binder, decides whether it is
    // shown.
    view = finder.findRequiredView(source, R.id.iv_red_new, "field 'ivRedNew'");
    target.ivRedNew = finder.castView(view, R.id.iv_red_new, "field 'ivRedNew'");
  }

  /**
   * No listeners are attached to row views here, so unbind has only field references to clear.
   */
  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvType = null;
    target.tvDai = null;
    target.tvTime = null;
    target.ivRedNew = null;
  }
}
