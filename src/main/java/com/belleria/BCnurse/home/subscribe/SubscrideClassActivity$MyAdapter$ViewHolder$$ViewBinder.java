/*
 * Fills one list row's ViewHolder from its row view. bind finds four views by id inside the row
 * view passed as source, casts each to the field's type and stores it, and unbind nulls the same
 * four fields. The ViewHolder constructor triggers this binding once for each newly inflated row,
 * and recycled rows keep the fields already set.
 */
package com.belleria.BCnurse.home.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class SubscrideClassActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.belleria.BCnurse.home.subscribe.SubscrideClassActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_red_new, "field 'ivRedNew'");
    target.ivRedNew = finder.castView(view, R.id.iv_red_new, "field 'ivRedNew'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.tv_no_sub, "field 'tvNoSub'");
    target.tvNoSub = finder.castView(view, R.id.tv_no_sub, "field 'tvNoSub'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.ivRedNew = null;
    target.imageView2 = null;
    target.tvNoSub = null;
  }
}
