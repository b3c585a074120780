/*
 * Binds one list row's name label and mark cell into a ViewHolder by view id within the row view
 * passed as source, and unbind nulls both fields; a row layout lacking either id fails at bind
 * time.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class PGD_TableEidiorActivity$MyAdapter$ViewHolder$$ViewBinder<T extends PGD_TableEidiorActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvItemName = null;
    target.tvContent = null;
  }
}
