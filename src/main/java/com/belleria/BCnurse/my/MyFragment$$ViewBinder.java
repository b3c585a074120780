/*
 * Connects MyFragment's annotated view fields to the views of its inflated layout, and undoes that
 * link later. bind looks up each view id in the given source, casts the view to the field's type
 * and stores it on the target. The settings button also gets a click listener that calls the
 * target's onClick. unbind clears the same eight fields; MyFragment calls it when its view is
 * destroyed.
 */
package com.belleria.BCnurse.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class MyFragment$$ViewBinder<T extends com.belleria.BCnurse.my.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which fails with the quoted field description when the id
    // is absent. So every one of these views must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_telAndPosition, "field 'tvTelAndPosition'");
    target.tvTelAndPosition = finder.castView(view, R.id.tv_telAndPosition, "field 'tvTelAndPosition'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rv_my, "field 'rvMy'");
    target.rvMy = finder.castView(view, R.id.rv_my, "field 'rvMy'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'ibSetting' and method 'onClick'");
    target.ibSetting = finder.castView(view, R.id.ib_setting, "field 'ibSetting'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap opens
    // the settings screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.eiv_photo, "field 'eivPhoto'");
    target.eivPhoto = finder.castView(view, R.id.eiv_photo, "field 'eivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.llTop = null;
    target.tvTelAndPosition = null;
    target.tvName = null;
    target.rvMy = null;
    target.tvTitle = null;
    target.ibSetting = null;
    target.eivPhoto = null;
    target.tvGender = null;
  }
}
