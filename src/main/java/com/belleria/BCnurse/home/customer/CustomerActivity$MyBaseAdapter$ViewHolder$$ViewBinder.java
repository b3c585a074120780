/*
 * Fills one customer row's ViewHolder: bind finds each of the five views by id inside the row view
 * passed as source, casts it and stores it on the holder, and unbind nulls the same five fields.
 */
package com.belleria.BCnurse.home.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class CustomerActivity$MyBaseAdapter$ViewHolder$$ViewBinder<T extends CustomerActivity.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so the row layout must contain all five views or binding fails for that
    // row.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_red_new, "field 'ivRedNew'");
    target.ivRedNew = finder.castView(view, R.id.iv_red_new, "field 'ivRedNew'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvNo = null;
    target.tvType = null;
    target.ivRedNew = null;
  }
}
