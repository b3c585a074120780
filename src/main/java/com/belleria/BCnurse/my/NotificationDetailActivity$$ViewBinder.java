/*
 * Links NotificationDetailActivity's title, editor image and intro fields to the views found by id
 * in the source, casting each view to its field's type. A missing id fails with the quoted field
 * description. unbind sets the same three fields back to null.
 */
package com.belleria.BCnurse.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class NotificationDetailActivity$$ViewBinder<T extends com.belleria.BCnurse.my.NotificationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvIntro = null;
  }
}
