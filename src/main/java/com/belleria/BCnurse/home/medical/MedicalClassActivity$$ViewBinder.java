/*
 * Binds MedicalClassActivity's title text, editor icon and list view to its fields by layout id,
 * and routes clicks on the editor icon to target.onClick. The activity's layout must already be
 * set, since each view is looked up as required. unbind clears the same three fields.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class MedicalClassActivity$$ViewBinder<T extends MedicalClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // A debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // open and close the popup at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_table, "field 'lvTable'");
    target.lvTable = finder.castView(view, R.id.lv_table, "field 'lvTable'");
  }

  /**
   * Clearing the fields releases the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.lvTable = null;
  }
}
