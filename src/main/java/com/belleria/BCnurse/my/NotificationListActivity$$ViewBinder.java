/*
 * Connects the notification screen's title, notice list, empty-state text and pull-to-refresh
 * layout to their views. `bind` looks up each id in the source and casts the view into the
 * matching activity field. `unbind` nulls the same four fields, so the activity no longer holds
 * those views.
 */
package com.belleria.BCnurse.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class NotificationListActivity$$ViewBinder<T extends com.belleria.BCnurse.my.NotificationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with the quoted field description when the id is absent, so every
    // id here must exist in the layout set before binding.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_notification, "field 'lvNotification'");
    target.lvNotification = finder.castView(view, R.id.lv_notification, "field 'lvNotification'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.srf_notice_refresh, "field 'srfNoticeRefresh'");
    target.srfNoticeRefresh = finder.castView(view, R.id.srf_notice_refresh, "field 'srfNoticeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.lvNotification = null;
    target.tvEmpty = null;
    target.srfNoticeRefresh = null;
  }
}
