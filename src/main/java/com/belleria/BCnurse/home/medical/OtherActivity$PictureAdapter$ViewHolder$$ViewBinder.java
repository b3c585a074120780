/*
 * Fills the three view fields of one OtherActivity grid cell: its picture, its remark text box and
 * its pass checkbox. It is applied when the holder's constructor binds itself to a freshly
 * inflated item view, and unbind clears the same three fields.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class OtherActivity$PictureAdapter$ViewHolder$$ViewBinder<T extends OtherActivity.PictureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_other, "field 'imageOther'");
    target.imageOther = finder.castView(view, R.id.image_other, "field 'imageOther'");
    view = finder.findRequiredView(source, R.id.et_beizhu_other, "field 'etBeizhuOther'");
    target.etBeizhuOther = finder.castView(view, R.id.et_beizhu_other, "field 'etBeizhuOther'");
    view = finder.findRequiredView(source, R.id.cb_celect_other, "field 'cbCelectOther'");
    target.cbCelectOther = finder.castView(view, R.id.cb_celect_other, "field 'cbCelectOther'");
  }

  @Override public void unbind(T target) {
    target.imageOther = null;
    target.etBeizhuOther = null;
    target.cbCelectOther = null;
  }
}
