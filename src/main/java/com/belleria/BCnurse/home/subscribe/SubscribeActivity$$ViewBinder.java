/*
 * Wires each SubscribeActivity view field to the view with the matching id inside source, and
 * attaches the search button's click handler. Each field is found with findRequiredView and then
 * cast to the field's declared type. This means bind must run after the layout is set and before
 * the activity reads any field. unbind clears the same fields again.
 */
package com.belleria.BCnurse.home.subscribe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class SubscribeActivity$$ViewBinder<T extends com.belleria.BCnurse.home.subscribe.SubscribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.list_customer, "field 'listCustomer'");
    target.listCustomer = finder.castView(view, R.id.list_customer, "field 'listCustomer'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_hunt, "field 'ivHunt'");
    target.ivHunt = finder.castView(view, R.id.iv_hunt, "field 'ivHunt'");
    view = finder.findRequiredView(source, R.id.et_hunt, "field 'etHunt'");
    target.etHunt = finder.castView(view, R.id.et_hunt, "field 'etHunt'");
    // This description names both the field and the method, so a missing view reports both uses.
    // The same view is then cast and given a debounced listener that calls target.onClick,
    // ignoring which view was clicked.
    view = finder.findRequiredView(source, R.id.tv_hunt, "field 'tvHunt' and method 'onClick'");
    target.tvHunt = finder.castView(view, R.id.tv_hunt, "field 'tvHunt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_w1, "field 'rbW1'");
    target.rbW1 = finder.castView(view, R.id.rb_w1, "field 'rbW1'");
    view = finder.findRequiredView(source, R.id.rb_w4, "field 'rbW4'");
    target.rbW4 = finder.castView(view, R.id.rb_w4, "field 'rbW4'");
    view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rgBottom'");
    target.rgBottom = finder.castView(view, R.id.rg_bottom, "field 'rgBottom'");
  }

  /**
   * Sets every field bound above back to null so the target no longer holds its views. The click
   * listener set in bind is left on the view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.listCustomer = null;
    target.tvEmpty = null;
    target.ivHunt = null;
    target.etHunt = null;
    target.tvHunt = null;
    target.rbW1 = null;
    target.rbW4 = null;
    target.rgBottom = null;
  }
}
