/*
 * Runs from ButterKnife.bind in DockingClassActivity.onCreate. It stores the title, edit icon and
 * list views in their fields, and unbind nulls them again.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

/**
 * Binds the views of DockingClassActivity by id; activity_docking_class must keep all three.
 */
public class DockingClassActivity$$ViewBinder<T extends com.belleria.BCnurse.home.statistical.DockingClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.list_docking, "field 'listDocking'");
    // castView must yield a ListView; a different view class under this id fails the bind.
    target.listDocking = finder.castView(view, R.id.list_docking, "field 'listDocking'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.listDocking = null;
  }
}
