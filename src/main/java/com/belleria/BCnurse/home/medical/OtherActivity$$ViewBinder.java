/*
 * Copies the views of OtherActivity's layout into the activity's fields and routes clicks to the
 * activity. bind looks up each view in the given source, casts it to the field's type and assigns
 * it. Two of the views, the edit icon and the save bar, get a click listener. unbind clears the
 * same eight fields, so the activity drops its view references once it is unbound.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class OtherActivity$$ViewBinder<T extends OtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description passed to findRequiredView names both the field and the method, so a missing
    // view in the layout fails with a message naming both bindings.
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // ButterKnife's debouncing listener passes the clicked view to target.onClick, which picks its
    // action by view id; the save bar below uses the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_add, "field 'llTitleAdd'");
    target.llTitleAdd = finder.castView(view, R.id.ll_title_add, "field 'llTitleAdd'");
    view = finder.findRequiredView(source, R.id.gview, "field 'gview'");
    target.gview = finder.castView(view, R.id.gview, "field 'gview'");
    view = finder.findRequiredView(source, R.id.tv_save_edit, "field 'tvSaveEdit'");
    target.tvSaveEdit = finder.castView(view, R.id.tv_save_edit, "field 'tvSaveEdit'");
    view = finder.findRequiredView(source, R.id.ll_add_save, "field 'llAddSave' and method 'onClick'");
    target.llAddSave = finder.castView(view, R.id.ll_add_save, "field 'llAddSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_miaosu, "field 'tvMiaosu'");
    target.tvMiaosu = finder.castView(view, R.id.tv_miaosu, "field 'tvMiaosu'");
    view = finder.findRequiredView(source, R.id.ll_miaosu, "field 'llMiaosu'");
    target.llMiaosu = finder.castView(view, R.id.ll_miaosu, "field 'llMiaosu'");
  }

  /**
   * Sets to null every field that bind assigned, and no others.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.llTitleAdd = null;
    target.gview = null;
    target.tvSaveEdit = null;
    target.llAddSave = null;
    target.tvMiaosu = null;
    target.llMiaosu = null;
  }
}
