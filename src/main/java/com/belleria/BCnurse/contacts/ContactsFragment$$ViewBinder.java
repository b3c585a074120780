/*
 * Wires the contacts fragment's views to its fields through ButterKnife, looking each one up by
 * resource id in the inflated layout and casting it to the field's type. The search label also
 * gets a click listener that calls the fragment's onClick. unbind clears the same six fields so
 * the fragment holds no stale view references after its view is gone.
 */
package com.belleria.BCnurse.contacts;

import android.view.View;

import com.belleria.BCnurse.R;

public class ContactsFragment$$ViewBinder<T extends com.belleria.BCnurse.contacts.ContactsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description string is only used in the error that findRequiredView raises when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.hunt, "field 'etHunt'");
    target.etHunt = finder.castView(view, R.id.hunt, "field 'etHunt'");
    view = finder.findRequiredView(source, R.id.tv_hunt, "field 'tvHunt' and method 'onClick'");
    target.tvHunt = finder.castView(view, R.id.tv_hunt, "field 'tvHunt'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the search label does not toggle search twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hunt, "field 'ivHunt'");
    target.ivHunt = finder.castView(view, R.id.iv_hunt, "field 'ivHunt'");
    view = finder.findRequiredView(source, R.id.el_contact, "field 'elContact'");
    target.elContact = finder.castView(view, R.id.el_contact, "field 'elContact'");
    view = finder.findRequiredView(source, R.id.sh_contact, "field 'sh_Contact'");
    target.sh_Contact = finder.castView(view, R.id.sh_contact, "field 'sh_Contact'");
  }

  /**
   * Nulls exactly the fields set in bind; any new bound field must be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etHunt = null;
    target.tvHunt = null;
    target.ivHunt = null;
    target.elContact = null;
    target.sh_Contact = null;
  }
}
