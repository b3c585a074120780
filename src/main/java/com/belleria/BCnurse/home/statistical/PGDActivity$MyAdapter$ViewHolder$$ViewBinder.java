/*
 * Fills the seven view fields of a PGDActivity list-row holder from a row view; there is no click
 * handling. Each id is looked up as required and cast to the field's declared type. A row layout
 * that lacks any of these ids therefore fails when the holder is bound, not later when a row is
 * drawn. unbind sets all seven fields back to null.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class PGDActivity$MyAdapter$ViewHolder$$ViewBinder<T extends PGDActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, view) in the holder's constructor, with the inflated
   * row as the source.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.iv_red_new, "field 'ivRedNew'");
    target.ivRedNew = finder.castView(view, R.id.iv_red_new, "field 'ivRedNew'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvTime = null;
    target.tvNo = null;
    target.tvMan = null;
    target.tvWomen = null;
    target.ivRedNew = null;
    target.imageView = null;
  }
}
