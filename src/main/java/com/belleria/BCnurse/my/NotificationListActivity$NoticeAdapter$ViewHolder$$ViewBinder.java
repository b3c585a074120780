/*
 * Fills a notice row holder's time and brief-text fields from the row view passed as source, and
 * clears both fields in `unbind`; the holder's constructor triggers this binding once per inflated
 * row.
 */
package com.belleria.BCnurse.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class NotificationListActivity$NoticeAdapter$ViewHolder$$ViewBinder<T extends com.belleria.BCnurse.my.NotificationListActivity.NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time_notification, "field 'tvTimeNotification'");
    target.tvTimeNotification = finder.castView(view, R.id.tv_time_notification, "field 'tvTimeNotification'");
    view = finder.findRequiredView(source, R.id.tv_brief_notification, "field 'tvBriefNotification'");
    target.tvBriefNotification = finder.castView(view, R.id.tv_brief_notification, "field 'tvBriefNotification'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views.
    target.tvTimeNotification = null;
    target.tvBriefNotification = null;
  }
}
