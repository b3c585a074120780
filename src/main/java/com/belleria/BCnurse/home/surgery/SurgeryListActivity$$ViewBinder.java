/*
 * Connects SurgeryListActivity to its layout. bind finds each required view by id in source, casts
 * it to the type of the matching field on the target and stores it there. The editor icon also
 * gets a click listener that calls the activity's no-argument onClick, and unbind clears the same
 * seven fields. bind has to run after the layout is set and before any field is read, which is why
 * SurgeryListActivity calls it right after setContentView.
 */
package com.belleria.BCnurse.home.surgery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class SurgeryListActivity$$ViewBinder<T extends SurgeryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the click method, so a layout without iv_editor
    // reports every binding that needs it.
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not start SurgeryCustomerActivity twice from the same
    // event burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.list_customer, "field 'listCustomer'");
    target.listCustomer = finder.castView(view, R.id.list_customer, "field 'listCustomer'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.rb_w1, "field 'rbW1'");
    target.rbW1 = finder.castView(view, R.id.rb_w1, "field 'rbW1'");
    view = finder.findRequiredView(source, R.id.rb_w4, "field 'rbW4'");
    target.rbW4 = finder.castView(view, R.id.rb_w4, "field 'rbW4'");
    view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rgBottom'");
    target.rgBottom = finder.castView(view, R.id.rg_bottom, "field 'rgBottom'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; any of these fields read
   * after unbind is null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.listCustomer = null;
    target.tvEmpty = null;
    target.rbW1 = null;
    target.rbW4 = null;
    target.rgBottom = null;
  }
}
