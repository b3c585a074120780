/*
 * Binds the activity's annotated fields to their views by id and routes clicks on the add-picture
 * and save views to the activity's onClick. bind must run after the layout is set, because each
 * lookup searches the inflated views in source. unbind clears the same seven fields, so views are
 * not held after the screen goes away.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class AddDoctorAdviceActivity$$ViewBinder<T extends com.belleria.BCnurse.home.doctor_advice.AddDoctorAdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView gives
    // the field's declared type.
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
    // The debouncing listener drops rapid repeat taps, so one burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_save, "field 'llAddSave' and method 'onClick'");
    target.llAddSave = finder.castView(view, R.id.ll_add_save, "field 'llAddSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_adavice, "field 'etAdavice'");
    target.etAdavice = finder.castView(view, R.id.et_adavice, "field 'etAdavice'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay on the views.
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.picContainer = null;
    target.rlAddPic = null;
    target.llAddSave = null;
    target.etAdavice = null;
  }
}
