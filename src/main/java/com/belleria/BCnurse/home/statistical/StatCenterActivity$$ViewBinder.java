/*
 * Assigns StatCenterActivity's title and six count text views from its layout. Each id is looked
 * up through findRequiredView, so a missing view stops binding with an error naming the field, and
 * castView gives the view the field's type. unbind clears the same seven fields. No click
 * listeners are set, because the activity only displays values.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

public class StatCenterActivity$$ViewBinder<T extends StatCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title is bound here and written by the activity in onCreate, right after binding.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_num_day, "field 'tvNumDay'");
    target.tvNumDay = finder.castView(view, R.id.tv_num_day, "field 'tvNumDay'");
    view = finder.findRequiredView(source, R.id.tv_num_week, "field 'tvNumWeek'");
    target.tvNumWeek = finder.castView(view, R.id.tv_num_week, "field 'tvNumWeek'");
    view = finder.findRequiredView(source, R.id.tv_num_month, "field 'tvNumMonth'");
    target.tvNumMonth = finder.castView(view, R.id.tv_num_month, "field 'tvNumMonth'");
    view = finder.findRequiredView(source, R.id.tv_num_year, "field 'tvNumYear'");
    target.tvNumYear = finder.castView(view, R.id.tv_num_year, "field 'tvNumYear'");
    view = finder.findRequiredView(source, R.id.tv_num_success, "field 'tvNumSuccess'");
    target.tvNumSuccess = finder.castView(view, R.id.tv_num_success, "field 'tvNumSuccess'");
    view = finder.findRequiredView(source, R.id.tv_num_failure, "field 'tvNumFailure'");
    target.tvNumFailure = finder.castView(view, R.id.tv_num_failure, "field 'tvNumFailure'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to these views.
    target.tvTitle = null;
    target.tvNumDay = null;
    target.tvNumWeek = null;
    target.tvNumMonth = null;
    target.tvNumYear = null;
    target.tvNumSuccess = null;
    target.tvNumFailure = null;
  }
}
