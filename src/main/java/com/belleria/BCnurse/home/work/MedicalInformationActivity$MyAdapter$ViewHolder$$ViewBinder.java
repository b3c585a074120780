/*
 * Connects the icon, title and intro views of a MedicalInformationActivity list row to its
 * ViewHolder, and nulls them again. The ViewHolder constructor calls bind with the inflated row as
 * source.
 */
package com.belleria.BCnurse.home.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class MedicalInformationActivity$MyAdapter$ViewHolder$$ViewBinder<T extends MedicalInformationActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The row layout must contain all three ids with matching widget types, or the Finder raises
    // an error naming the field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_the_title, "field 'tvTheTitle'");
    target.tvTheTitle = finder.castView(view, R.id.tv_the_title, "field 'tvTheTitle'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
  }

  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvTheTitle = null;
    target.tvIntro = null;
  }
}
