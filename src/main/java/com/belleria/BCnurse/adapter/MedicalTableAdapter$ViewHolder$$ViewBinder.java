/*
 * Fills a MedicalTableAdapter row holder's three view fields (the image, the tv_no text and the
 * checkbox) by looking each id up in the given source view and casting it to the field's type, and
 * nulls all three on unbind. Every lookup is required, so the row layout must contain all three
 * ids.
 */
package com.belleria.BCnurse.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class MedicalTableAdapter$ViewHolder$$ViewBinder<T extends MedicalTableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_tijianbiao, "field 'sdvTijianbiao'");
    target.sdvTijianbiao = finder.castView(view, R.id.sdv_tijianbiao, "field 'sdvTijianbiao'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.cb_tijianbiao, "field 'cbTijianbiao'");
    target.cbTijianbiao = finder.castView(view, R.id.cb_tijianbiao, "field 'cbTijianbiao'");
  }

  @Override public void unbind(T target) {
    target.sdvTijianbiao = null;
    target.tvNo = null;
    target.cbTijianbiao = null;
  }
}
