/*
 * Binds the three views of one customer row (photo, name, operation types) onto a ViewHolder, and
 * unbind clears them again.
 */
package com.belleria.BCnurse.home.surgery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class SurgeryCustomerActivity$MyBaseAdapter$ViewHolder$$ViewBinder<T extends SurgeryCustomerActivity.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  /**
   * This clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvType = null;
  }
}
