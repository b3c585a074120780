/*
 * Connects a PairDetailsActivity instance to its inflated layout. bind looks up each required view
 * by id in the given source and casts it into the matching field of the target. Six of those views
 * also get a debouncing click listener that forwards to the target's single onClick handler, which
 * then dispatches on the view id. unbind clears every field bound here so the activity no longer
 * holds its views. bind must run after the layout is set, because findRequiredView throws when an
 * id is missing from source.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

public class PairDetailsActivity$$ViewBinder<T extends PairDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only label the field or method in ButterKnife's error message when a view
   * is missing or has the wrong type; they play no part in the lookup itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_fenzu, "field 'llFenzu'");
    target.llFenzu = finder.castView(view, R.id.ll_fenzu, "field 'llFenzu'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // All wired views reach the same target.onClick. DebouncingOnClickListener ignores a click
    // that arrives before the re-enable it posts after the previous click has run, so a fast
    // double tap calls the handler once.
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names do not follow the ids here: et_name fills etAgencyName and et_spouse_name fills
    // etOperationTime. Renaming either id in the layout must keep this mapping.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etAgencyName'");
    target.etAgencyName = finder.castView(view, R.id.et_name, "field 'etAgencyName'");
    view = finder.findRequiredView(source, R.id.et_spouse_name, "field 'etOperationTime' and method 'onClick'");
    target.etOperationTime = finder.castView(view, R.id.et_spouse_name, "field 'etOperationTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_man_name, "field 'etManName'");
    target.etManName = finder.castView(view, R.id.et_man_name, "field 'etManName'");
    view = finder.findRequiredView(source, R.id.et_women_name, "field 'etWomenName'");
    target.etWomenName = finder.castView(view, R.id.et_women_name, "field 'etWomenName'");
    view = finder.findRequiredView(source, R.id.et_daima_name, "field 'etDaimaName'");
    target.etDaimaName = finder.castView(view, R.id.et_daima_name, "field 'etDaimaName'");
    view = finder.findRequiredView(source, R.id.tv_zhen, "field 'tvZhen' and method 'onClick'");
    target.tvZhen = finder.castView(view, R.id.tv_zhen, "field 'tvZhen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_zhen_name, "field 'etZhenName' and method 'onClick'");
    target.etZhenName = finder.castView(view, R.id.et_zhen_name, "field 'etZhenName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cb_sperm, cb_egg and the rest below, except bt_up, are bound as fields only, with no click
    // listener attached.
    view = finder.findRequiredView(source, R.id.cb_sperm, "field 'cbSperm'");
    target.cbSperm = finder.castView(view, R.id.cb_sperm, "field 'cbSperm'");
    view = finder.findRequiredView(source, R.id.et_sperm, "field 'etSperm'");
    target.etSperm = finder.castView(view, R.id.et_sperm, "field 'etSperm'");
    view = finder.findRequiredView(source, R.id.cb_egg, "field 'cbEgg'");
    target.cbEgg = finder.castView(view, R.id.cb_egg, "field 'cbEgg'");
    view = finder.findRequiredView(source, R.id.et_egg, "field 'etEgg'");
    target.etEgg = finder.castView(view, R.id.et_egg, "field 'etEgg'");
    view = finder.findRequiredView(source, R.id.list_cb, "field 'listCb'");
    target.listCb = finder.castView(view, R.id.list_cb, "field 'listCb'");
    view = finder.findRequiredView(source, R.id.et_note, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.et_note, "field 'etNote'");
    view = finder.findRequiredView(source, R.id.bt_up, "field 'btUp' and method 'onClick'");
    target.btUp = finder.castView(view, R.id.bt_up, "field 'btUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the eighteen fields set in bind, in the same order. Only the references held by
   * the target are cleared; the views keep the listeners attached to them.
   */
  @Override public void unbind(T target) {
    target.llFenzu = null;
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.etAgencyName = null;
    target.etOperationTime = null;
    target.etManName = null;
    target.etWomenName = null;
    target.etDaimaName = null;
    target.tvZhen = null;
    target.etZhenName = null;
    target.cbSperm = null;
    target.etSperm = null;
    target.cbEgg = null;
    target.etEgg = null;
    target.listCb = null;
    target.etNote = null;
    target.btUp = null;
  }
}
