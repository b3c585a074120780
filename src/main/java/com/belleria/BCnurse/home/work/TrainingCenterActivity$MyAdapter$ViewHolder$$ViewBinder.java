/*
 * Fills a training row holder's photo, title and intro fields from the row view passed in. The
 * holder's constructor runs it on each newly inflated row; unbind nulls the same three fields.
 */
package com.belleria.BCnurse.home.work;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class TrainingCenterActivity$MyAdapter$ViewHolder$$ViewBinder<T extends TrainingCenterActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_the_title, "field 'tvTheTitle'");
    target.tvTheTitle = finder.castView(view, R.id.tv_the_title, "field 'tvTheTitle'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
  }

  /**
   * Mirrors the three assignments in bind.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvTheTitle = null;
    target.tvIntro = null;
  }
}
