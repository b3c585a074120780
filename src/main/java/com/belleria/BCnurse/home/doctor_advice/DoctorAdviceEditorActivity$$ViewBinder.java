/*
 * Wires the editor activity's layout views into its fields and sends clicks on two of them to the
 * activity's shared onClick. bind finds each required view by id in source, casts it to the
 * field's type and stores it; unbind nulls the same eight fields so the activity stops holding the
 * views. bind has to run before any field is used.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class DoctorAdviceEditorActivity$$ViewBinder<T extends com.belleria.BCnurse.home.doctor_advice.DoctorAdviceEditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.pic_container, "field 'picContainer'");
    target.picContainer = finder.castView(view, R.id.pic_container, "field 'picContainer'");
    view = finder.findRequiredView(source, R.id.rl_add_pic, "field 'rlAddPic' and method 'onClick'");
    target.rlAddPic = finder.castView(view, R.id.rl_add_pic, "field 'rlAddPic'");
    // The add-picture cell and the save button both route to target.onClick, which tells them
    // apart by view id. The debouncing listener drops rapid repeat clicks, so a quick double tap
    // does not trigger the action twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_save, "field 'llAddSave' and method 'onClick'");
    target.llAddSave = finder.castView(view, R.id.ll_add_save, "field 'llAddSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_adavice, "field 'etAdavice'");
    target.etAdavice = finder.castView(view, R.id.et_adavice, "field 'etAdavice'");
    view = finder.findRequiredView(source, R.id.tv_save_edit, "field 'tvSaveEdit'");
    target.tvSaveEdit = finder.castView(view, R.id.tv_save_edit, "field 'tvSaveEdit'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled; any field added to bind must also be nulled here.
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.picContainer = null;
    target.rlAddPic = null;
    target.llAddSave = null;
    target.etAdavice = null;
    target.tvSaveEdit = null;
  }
}
