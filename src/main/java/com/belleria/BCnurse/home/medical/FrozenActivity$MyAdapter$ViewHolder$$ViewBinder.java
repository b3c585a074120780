/*
 * Binds the five views of one row in the frozen list to the fields of the adapter's ViewHolder,
 * with the inflated row as the source; unbind nulls the same five fields. No listeners are set
 * here, so row taps reach the list's item click listener instead.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class FrozenActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.belleria.BCnurse.home.medical.FrozenActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the row layout lacks the id, so every id listed here must exist in the
    // row layout.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_man, "field 'tvMan'");
    target.tvMan = finder.castView(view, R.id.tv_man, "field 'tvMan'");
    view = finder.findRequiredView(source, R.id.tv_women, "field 'tvWomen'");
    target.tvWomen = finder.castView(view, R.id.tv_women, "field 'tvWomen'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvTime = null;
    target.tvNo = null;
    target.tvMan = null;
    target.tvWomen = null;
  }
}
