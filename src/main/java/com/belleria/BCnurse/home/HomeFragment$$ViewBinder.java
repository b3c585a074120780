/*
 * Connects HomeFragment's view fields to the views of an inflated layout and detaches them again.
 * bind looks up each id under source through the finder, casts the view to the field's type and
 * writes it straight into the target, which is why those fields cannot be private. Four of the
 * containers also get a click listener that forwards to the target's single onClick, where the
 * view id decides the action. unbind only clears the fields.
 */
package com.belleria.BCnurse.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, and
   * castView fails when the view is not of the field's type, so a layout change that breaks a
   * binding shows up here at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_content, "field 'llTitleContent'");
    target.llTitleContent = finder.castView(view, R.id.ll_title_content, "field 'llTitleContent'");
    view = finder.findRequiredView(source, R.id.rv_navigation, "field 'rvNavigation'");
    target.rvNavigation = finder.castView(view, R.id.rv_navigation, "field 'rvNavigation'");
    view = finder.findRequiredView(source, R.id.banner_home, "field 'bannerHome'");
    target.bannerHome = finder.castView(view, R.id.banner_home, "field 'bannerHome'");
    view = finder.findRequiredView(source, R.id.ll_sousuoContainter, "field 'llSousuoContainter'");
    target.llSousuoContainter = finder.castView(view, R.id.ll_sousuoContainter, "field 'llSousuoContainter'");
    view = finder.findRequiredView(source, R.id.ll_kehuliebiao, "field 'llKehuliebiao' and method 'onClick'");
    target.llKehuliebiao = finder.castView(view, R.id.ll_kehuliebiao, "field 'llKehuliebiao'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so one tap
    // starts one screen; all four listeners call the same target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_yizhu, "field 'llYizhu' and method 'onClick'");
    target.llYizhu = finder.castView(view, R.id.ll_yizhu, "field 'llYizhu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_yuyue, "field 'llYuyue' and method 'onClick'");
    target.llYuyue = finder.castView(view, R.id.ll_yuyue, "field 'llYuyue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_shoushuanpai, "field 'llShoushuanpai' and method 'onClick'");
    target.llShoushuanpai = finder.castView(view, R.id.ll_shoushuanpai, "field 'llShoushuanpai'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The four icons get no listener; three of them later anchor the entry badges that
    // HomeFragment.getData creates.
    view = finder.findRequiredView(source, R.id.iv_kehuliebiao, "field 'ivKehuliebiao'");
    target.ivKehuliebiao = finder.castView(view, R.id.iv_kehuliebiao, "field 'ivKehuliebiao'");
    view = finder.findRequiredView(source, R.id.iv_yizhu, "field 'ivYizhu'");
    target.ivYizhu = finder.castView(view, R.id.iv_yizhu, "field 'ivYizhu'");
    view = finder.findRequiredView(source, R.id.iv_yuyue, "field 'ivYuyue'");
    target.ivYuyue = finder.castView(view, R.id.iv_yuyue, "field 'ivYuyue'");
    view = finder.findRequiredView(source, R.id.iv_shoushu, "field 'ivShoushu'");
    target.ivShoushu = finder.castView(view, R.id.iv_shoushu, "field 'ivShoushu'");
  }

  /**
   * Nulls all twelve fields so the fragment holds no views once its view is gone; the click
   * listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.llTitleContent = null;
    target.rvNavigation = null;
    target.bannerHome = null;
    target.llSousuoContainter = null;
    target.llKehuliebiao = null;
    target.llYizhu = null;
    target.llYuyue = null;
    target.llShoushuanpai = null;
    target.ivKehuliebiao = null;
    target.ivYizhu = null;
    target.ivYuyue = null;
    target.ivShoushu = null;
  }
}
