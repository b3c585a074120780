/*
 * Connects CompanyListActivity's view fields to the views in its inflated layout using
 * ButterKnife's Finder, and clears them again. bind finds each id in source, casts it to the
 * field's declared type and stores it on target. unbind nulls the same eleven fields. The tv_hunt
 * view also gets a click listener that forwards to target.onClick, so the search label does
 * nothing until bind has run.
 */
package com.belleria.BCnurse.home.work;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class CompanyListActivity$$ViewBinder<T extends CompanyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every id is required. findRequiredView fails with an error naming the quoted field if the id
    // is absent from source. castView fails the same way if the view has a different type. So a
    // layout that lacks any of these ids cannot be bound.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.list_customer, "field 'listCustomer'");
    target.listCustomer = finder.castView(view, R.id.list_customer, "field 'listCustomer'");
    view = finder.findRequiredView(source, R.id.ll_hunt, "field 'llHunt'");
    target.llHunt = finder.castView(view, R.id.ll_hunt, "field 'llHunt'");
    view = finder.findRequiredView(source, R.id.rb_w4, "field 'rbW4'");
    target.rbW4 = finder.castView(view, R.id.rb_w4, "field 'rbW4'");
    view = finder.findRequiredView(source, R.id.rb_w1, "field 'rbW1'");
    target.rbW1 = finder.castView(view, R.id.rb_w1, "field 'rbW1'");
    view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rgBottom'");
    target.rgBottom = finder.castView(view, R.id.rg_bottom, "field 'rgBottom'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.iv_hunt, "field 'ivHunt'");
    target.ivHunt = finder.castView(view, R.id.iv_hunt, "field 'ivHunt'");
    view = finder.findRequiredView(source, R.id.et_hunt, "field 'etHunt'");
    target.etHunt = finder.castView(view, R.id.et_hunt, "field 'etHunt'");
    view = finder.findRequiredView(source, R.id.tv_hunt, "field 'tvHunt' and method 'onClick'");
    target.tvHunt = finder.castView(view, R.id.tv_hunt, "field 'tvHunt'");
    // Clicks go through ButterKnife's debouncing listener, which drops a second tap that arrives
    // before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.listCustomer = null;
    target.llHunt = null;
    target.rbW4 = null;
    target.rbW1 = null;
    target.rgBottom = null;
    target.ivEditor = null;
    target.ivHunt = null;
    target.etHunt = null;
    target.tvHunt = null;
    target.tvEmpty = null;
  }
}
