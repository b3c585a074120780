/*
 * Looks up a list row's photo, name and type views by id and stores them in a ViewHolder, failing
 * if any of the three is missing from the row layout; unbind sets the same three fields back to
 * null.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class DockingActivity$MyBaseAdapter$ViewHolder$$ViewBinder<T extends DockingActivity.MyBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvType = null;
  }
}
