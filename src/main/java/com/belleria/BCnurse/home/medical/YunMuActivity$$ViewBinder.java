/*
 * Connects YunMuActivity's view fields to its inflated layout and routes three kinds of click to
 * it. bind looks up each id in source through the Finder and casts the view into the matching
 * field of target. For iv_editor, ll_upload and tv_pass it also installs a listener that calls
 * target.onClick with the clicked view, and onClick switches on that view's id. unbind clears
 * every field that bind set. bind has to run before the activity reads any of these fields, since
 * they stay null until then.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.widget.MyGridViewForScrollView;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

public class YunMuActivity$$ViewBinder<T extends com.belleria.BCnurse.home.medical.YunMuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted description names the
   * field in that failure, so a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below is attached right after the lookup
    // it belongs to, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and onClick because this one view is cast into ivEditor
    // and is also given the click listener below.
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // The debouncing listener drops a click that arrives right after one it has just handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.cb_xuechanggui, "field 'cbXuechanggui'");
    target.cbXuechanggui = finder.castView(view, R.id.cb_xuechanggui, "field 'cbXuechanggui'");
    view = finder.findRequiredView(source, R.id.ll_xuechanggui, "field 'llXuechanggui'");
    target.llXuechanggui = finder.castView(view, R.id.ll_xuechanggui, "field 'llXuechanggui'");
    view = finder.findRequiredView(source, R.id.cb_xuechen, "field 'cbXuechen'");
    target.cbXuechen = finder.castView(view, R.id.cb_xuechen, "field 'cbXuechen'");
    view = finder.findRequiredView(source, R.id.ll_xuechen, "field 'llXuechen'");
    target.llXuechen = finder.castView(view, R.id.ll_xuechen, "field 'llXuechen'");
    view = finder.findRequiredView(source, R.id.cb_xuexing, "field 'cbXuexing'");
    target.cbXuexing = finder.castView(view, R.id.cb_xuexing, "field 'cbXuexing'");
    view = finder.findRequiredView(source, R.id.ll_xuexing, "field 'llXuexing'");
    target.llXuexing = finder.castView(view, R.id.ll_xuexing, "field 'llXuexing'");
    view = finder.findRequiredView(source, R.id.cb_kongfuxuetang, "field 'cbKongfuxuetang'");
    target.cbKongfuxuetang = finder.castView(view, R.id.cb_kongfuxuetang, "field 'cbKongfuxuetang'");
    view = finder.findRequiredView(source, R.id.ll_kongfuxuetang, "field 'llKongfuxuetang'");
    target.llKongfuxuetang = finder.castView(view, R.id.ll_kongfuxuetang, "field 'llKongfuxuetang'");
    view = finder.findRequiredView(source, R.id.lv_examination, "field 'lvExamination'");
    target.lvExamination = finder.castView(view, R.id.lv_examination, "field 'lvExamination'");
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.et_beizhu, "field 'etBeizhu'");
    view = finder.findRequiredView(source, R.id.gv_table, "field 'gvTable'");
    target.gvTable = finder.castView(view, R.id.gv_table, "field 'gvTable'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    // Same wiring as ivEditor: the upload row is both a field and a source of onClick calls.
    view = finder.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onClick'");
    target.llUpload = finder.castView(view, R.id.ll_upload, "field 'llUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    // tvPass likewise forwards its clicks to onClick, where its id selects the path that submits
    // the rejected images.
    view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four review-column checkboxes get no listener here; the activity registers its own
    // change listener on them after binding.
    view = finder.findRequiredView(source, R.id.cb_xuechanggui_x, "field 'cbXuechangguiX'");
    target.cbXuechangguiX = finder.castView(view, R.id.cb_xuechanggui_x, "field 'cbXuechangguiX'");
    view = finder.findRequiredView(source, R.id.cb_xuechen_x, "field 'cbXuechenX'");
    target.cbXuechenX = finder.castView(view, R.id.cb_xuechen_x, "field 'cbXuechenX'");
    view = finder.findRequiredView(source, R.id.cb_xuexing_x, "field 'cbXuexingX'");
    target.cbXuexingX = finder.castView(view, R.id.cb_xuexing_x, "field 'cbXuexingX'");
    view = finder.findRequiredView(source, R.id.cb_kongfuxuetang_x, "field 'cbKongfuxuetangX'");
    target.cbKongfuxuetangX = finder.castView(view, R.id.cb_kongfuxuetang_x, "field 'cbKongfuxuetangX'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.cbXuechanggui = null;
    target.llXuechanggui = null;
    target.cbXuechen = null;
    target.llXuechen = null;
    target.cbXuexing = null;
    target.llXuexing = null;
    target.cbKongfuxuetang = null;
    target.llKongfuxuetang = null;
    target.lvExamination = null;
    target.etBeizhu = null;
    target.gvTable = null;
    target.svContent = null;
    target.llUpload = null;
    target.tv = null;
    target.tvPass = null;
    target.cbXuechangguiX = null;
    target.cbXuechenX = null;
    target.cbXuexingX = null;
    target.cbKongfuxuetangX = null;
  }
}
