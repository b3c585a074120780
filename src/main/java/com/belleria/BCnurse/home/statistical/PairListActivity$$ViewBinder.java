/*
 * Connects PairListActivity's view fields to the views of its layout and wires two of those views
 * to its click handler. bind looks up each id in source through the finder, casts the view to the
 * field's type and assigns it, so every field is set before any click can arrive. unbind clears
 * the same seven fields.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class PairListActivity$$ViewBinder<T extends PairListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // The image button and the search label share target.onClick, which tells them apart by view
    // id. The debouncing listener drops a click that follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_customer, "field 'listCustomer'");
    target.listCustomer = finder.castView(view, R.id.list_customer, "field 'listCustomer'");
    view = finder.findRequiredView(source, R.id.iv_hunt, "field 'ivHunt'");
    target.ivHunt = finder.castView(view, R.id.iv_hunt, "field 'ivHunt'");
    view = finder.findRequiredView(source, R.id.et_hunt, "field 'etHunt'");
    target.etHunt = finder.castView(view, R.id.et_hunt, "field 'etHunt'");
    view = finder.findRequiredView(source, R.id.tv_hunt, "field 'tvHunt' and method 'onClick'");
    target.tvHunt = finder.castView(view, R.id.tv_hunt, "field 'tvHunt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.tvTitle = null;
    target.ivEditor = null;
    target.listCustomer = null;
    target.ivHunt = null;
    target.etHunt = null;
    target.tvHunt = null;
    target.tvEmpty = null;
  }
}
