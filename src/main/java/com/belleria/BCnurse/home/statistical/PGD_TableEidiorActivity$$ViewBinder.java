/*
 * Wires the editor screen's widgets into the target's fields by looking each one up by view id in
 * the given source. It routes clicks on the editor icon, the save text and the confirm button to
 * the target's single onClick, which tells them apart by view id. bind must run before any of
 * these fields is used, and unbind clears the same eleven fields so the target stops holding its
 * views.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

public class PGD_TableEidiorActivity$$ViewBinder<T extends PGD_TableEidiorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when its id is absent from source, and castView converts the view
   * to the field's declared type. The quoted text only names the field or method in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // DebouncingOnClickListener ignores a click that follows too closely on another, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_pgd_table, "field 'listPgdTable'");
    target.listPgdTable = finder.castView(view, R.id.list_pgd_table, "field 'listPgdTable'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.et_jieguo, "field 'etJieguo'");
    target.etJieguo = finder.castView(view, R.id.et_jieguo, "field 'etJieguo'");
    view = finder.findRequiredView(source, R.id.et_yanben, "field 'etYanben'");
    target.etYanben = finder.castView(view, R.id.et_yanben, "field 'etYanben'");
    view = finder.findRequiredView(source, R.id.et_note, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.et_note, "field 'etNote'");
    view = finder.findRequiredView(source, R.id.tv_yanben, "field 'tvYanben'");
    target.tvYanben = finder.castView(view, R.id.tv_yanben, "field 'tvYanben'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.listPgdTable = null;
    target.spinner = null;
    target.etJieguo = null;
    target.etYanben = null;
    target.etNote = null;
    target.tvYanben = null;
    target.tvNote = null;
    target.btOk = null;
  }
}
