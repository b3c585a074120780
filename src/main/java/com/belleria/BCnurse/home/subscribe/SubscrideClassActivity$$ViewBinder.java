/*
 * Connects the four views of the appointment-list screen to the fields of a
 * SubscrideClassActivity. bind looks up each id inside source, casts the view to the field's type
 * and stores it, and unbind sets the same four fields back to null. bind has to run after the
 * layout holding these ids is in place, because findRequiredView fails when an id is absent.
 */
package com.belleria.BCnurse.home.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class SubscrideClassActivity$$ViewBinder<T extends com.belleria.BCnurse.home.subscribe.SubscrideClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.list_sub_class, "field 'listSubClass'");
    target.listSubClass = finder.castView(view, R.id.list_sub_class, "field 'listSubClass'");
  }

  /**
   * Clears every reference that bind set, so the target no longer holds these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.listSubClass = null;
  }
}
