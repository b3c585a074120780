/*
 * Binds the five views of one customer list row to a ViewHolder. bind looks each id up in source,
 * which is the row view, fails if any is missing, and casts the result to the field's type.
 */
package com.belleria.BCnurse.home.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class SubscribeActivity$MyBaseAdapter$ViewHolder$$ViewBinder<T extends com.belleria.BCnurse.home.subscribe.SubscribeActivity.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Clears the row's five view references. Nothing else on the holder is touched.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvNo = null;
    target.tvType = null;
    target.ivRedNew = null;
  }
}
