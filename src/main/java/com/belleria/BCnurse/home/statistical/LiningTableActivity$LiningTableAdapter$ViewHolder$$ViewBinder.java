/*
 * Binds the three views of one list row, the table-name text and the two icons, onto a row holder
 * by id lookup and cast, and clears those references on unbind. It attaches no click handling; the
 * adapter sets the delete listener each time it draws a row.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class LiningTableActivity$LiningTableAdapter$ViewHolder$$ViewBinder<T extends LiningTableActivity.LiningTableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_table_name, "field 'tvTableName'");
    target.tvTableName = finder.castView(view, R.id.tv_table_name, "field 'tvTableName'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.tvTableName = null;
    target.ivMore = null;
    target.ivDelete = null;
  }
}
