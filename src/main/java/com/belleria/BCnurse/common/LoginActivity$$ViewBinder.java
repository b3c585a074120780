/*
 * Connects LoginActivity's four view fields to their layout views by id and sends taps on the
 * login button to the activity's onClick method. Unbind sets those fields back to null.
 */
package com.belleria.BCnurse.common;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

/**
 * The description strings passed to the finder name the field or method involved. They appear in
 * the error the finder raises when a required view is missing or has the wrong type.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // The debouncing listener ignores extra taps that arrive in the same burst, so a fast double
    // tap on the login button calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_remember_username, "field 'cbRememberUsername'");
    target.cbRememberUsername = finder.castView(view, R.id.cb_remember_username, "field 'cbRememberUsername'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding on to its views. The click listener is
    // still attached to the button view itself.
    target.etUsername = null;
    target.etPassword = null;
    target.btLogin = null;
    target.cbRememberUsername = null;
  }
}
