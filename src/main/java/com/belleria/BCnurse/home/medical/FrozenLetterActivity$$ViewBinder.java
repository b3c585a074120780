/*
 * Connects the fields of FrozenLetterActivity to the views of its layout, and sends clicks on nine
 * of those views to the activity's single onClick. bind looks up each id in source, casts the view
 * to the field's type and stores it on target. For each clickable view it also attaches a
 * debouncing listener that passes the clicked view on, so onClick can tell the views apart by id.
 * unbind clears the same thirty fields, so bind must run before any of them is read.
 */
package com.belleria.BCnurse.home.medical;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.widget.MyGridViewForScrollView;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

/**
 * The bound on T lets one binder serve FrozenLetterActivity and its subclasses, since it only
 * touches the fields and the onClick method that the activity declares.
 */
public class FrozenLetterActivity$$ViewBinder<T extends com.belleria.BCnurse.home.medical.FrozenLetterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each click listener captures target, which is why target is final. All lookups use the same
   * finder and source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. It only matters until its field is stored and, for
    // clickable ids, until its listener is attached.
    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, if the id is
    // not in the inflated layout. So every id below must exist there.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts to the declared field type. A layout view of the wrong class fails with
    // IllegalStateException that carries the same description.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // DebouncingOnClickListener ignores a click that arrives before the reset from its previous
    // click has been posted back to the main thread. A quick double tap therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view on, rather than a fixed action, lets onClick switch on
        // view.getId().
        target.onClick(p0);
      }
    });
    // tvSave gets its own listener instance, but it calls the same onClick as every other
    // clickable view.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // spType gets no click binding. Its selections reach the activity through the
    // OnItemSelectedListener that initView installs.
    view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
    target.spType = finder.castView(view, R.id.sp_type, "field 'spType'");
    view = finder.findRequiredView(source, R.id.et_name_bride, "field 'etNameBride'");
    target.etNameBride = finder.castView(view, R.id.et_name_bride, "field 'etNameBride'");
    view = finder.findRequiredView(source, R.id.et_name_bridegroom, "field 'etNameBridegroom'");
    target.etNameBridegroom = finder.castView(view, R.id.et_name_bridegroom, "field 'etNameBridegroom'");
    view = finder.findRequiredView(source, R.id.et_DONOR, "field 'etDONOR'");
    target.etDONOR = finder.castView(view, R.id.et_DONOR, "field 'etDONOR'");
    view = finder.findRequiredView(source, R.id.et_quluanzhouqi, "field 'etQuluanzhouqi'");
    target.etQuluanzhouqi = finder.castView(view, R.id.et_quluanzhouqi, "field 'etQuluanzhouqi'");
    view = finder.findRequiredView(source, R.id.et_benzhouqihuoluan, "field 'etBenzhouqihuoluan'");
    target.etBenzhouqihuoluan = finder.castView(view, R.id.et_benzhouqihuoluan, "field 'etBenzhouqihuoluan'");
    view = finder.findRequiredView(source, R.id.et_icsi, "field 'etIcsi'");
    target.etIcsi = finder.castView(view, R.id.et_icsi, "field 'etIcsi'");
    view = finder.findRequiredView(source, R.id.et_shoujing, "field 'etShoujing'");
    target.etShoujing = finder.castView(view, R.id.et_shoujing, "field 'etShoujing'");
    view = finder.findRequiredView(source, R.id.et_keyongpeitai, "field 'etKeyongpeitai'");
    target.etKeyongpeitai = finder.castView(view, R.id.et_keyongpeitai, "field 'etKeyongpeitai'");
    view = finder.findRequiredView(source, R.id.et_yizhi, "field 'etYizhi'");
    target.etYizhi = finder.castView(view, R.id.et_yizhi, "field 'etYizhi'");
    view = finder.findRequiredView(source, R.id.et_yizhipeitaipingfen, "field 'etYizhipeitaipingfen'");
    target.etYizhipeitaipingfen = finder.castView(view, R.id.et_yizhipeitaipingfen, "field 'etYizhipeitaipingfen'");
    view = finder.findRequiredView(source, R.id.et_shengyupeitai, "field 'etShengyupeitai'");
    target.etShengyupeitai = finder.castView(view, R.id.et_shengyupeitai, "field 'etShengyupeitai'");
    // In onClick a click here appends one empty level row, so debouncing keeps a double tap from
    // adding two rows.
    view = finder.findRequiredView(source, R.id.ll_tianjialengdong, "field 'llTianjialengdong' and method 'onClick'");
    target.llTianjialengdong = finder.castView(view, R.id.ll_tianjialengdong, "field 'llTianjialengdong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid only holds the level rows. Its adapter is attached by the activity, not here.
    view = finder.findRequiredView(source, R.id.gv_tianjiapeitaijibie, "field 'gvTianjiapeitaijibie'");
    target.gvTianjiapeitaijibie = finder.castView(view, R.id.gv_tianjiapeitaijibie, "field 'gvTianjiapeitaijibie'");
    view = finder.findRequiredView(source, R.id.tv_benzhouyizhiguan, "field 'tvBenzhouyizhiguan'");
    target.tvBenzhouyizhiguan = finder.castView(view, R.id.tv_benzhouyizhiguan, "field 'tvBenzhouyizhiguan'");
    view = finder.findRequiredView(source, R.id.tv_yizhishijian, "field 'tvYizhishijian' and method 'onClick'");
    target.tvYizhishijian = finder.castView(view, R.id.tv_yizhishijian, "field 'tvYizhishijian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gonglengdongpeitai, "field 'tvGonglengdongpeitai'");
    target.tvGonglengdongpeitai = finder.castView(view, R.id.tv_gonglengdongpeitai, "field 'tvGonglengdongpeitai'");
    view = finder.findRequiredView(source, R.id.tv_gongfenguan, "field 'tvGongfenguan'");
    target.tvGongfenguan = finder.castView(view, R.id.tv_gongfenguan, "field 'tvGongfenguan'");
    view = finder.findRequiredView(source, R.id.et_shiyanyuan, "field 'etShiyanyuan'");
    target.etShiyanyuan = finder.castView(view, R.id.et_shiyanyuan, "field 'etShiyanyuan'");
    // etPeitailengdongriqi is a TextView field but is clickable: onClick opens a date picker for
    // it.
    view = finder.findRequiredView(source, R.id.et_peitailengdongriqi, "field 'etPeitailengdongriqi' and method 'onClick'");
    target.etPeitailengdongriqi = finder.castView(view, R.id.et_peitailengdongriqi, "field 'etPeitailengdongriqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_save, "field 'llAddSave' and method 'onClick'");
    target.llAddSave = finder.castView(view, R.id.ll_add_save, "field 'llAddSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_spinner, "field 'llSpinner'");
    target.llSpinner = finder.castView(view, R.id.ll_spinner, "field 'llSpinner'");
    // btOk leads to the send request. Debouncing keeps a fast double tap from sending two
    // requests.
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_fenzu, "field 'etFenzu' and method 'onClick'");
    target.etFenzu = finder.castView(view, R.id.et_fenzu, "field 'etFenzu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Neither list gets a binding here. listFenzu's item listener and the adapters of both lists
    // are set by the activity.
    view = finder.findRequiredView(source, R.id.list_fenzu, "field 'listFenzu'");
    target.listFenzu = finder.castView(view, R.id.list_fenzu, "field 'listFenzu'");
    view = finder.findRequiredView(source, R.id.list_what, "field 'listWhat'");
    target.listWhat = finder.castView(view, R.id.list_what, "field 'listWhat'");
    // ivAddTime appends one entry to the time list in onClick.
    view = finder.findRequiredView(source, R.id.iv_add_time, "field 'ivAddTime' and method 'onClick'");
    target.ivAddTime = finder.castView(view, R.id.iv_add_time, "field 'ivAddTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the thirty fields that bind assigned. After this call every bound field is null,
   * so code that touches these views must not run afterwards.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.spType = null;
    target.etNameBride = null;
    target.etNameBridegroom = null;
    target.etDONOR = null;
    target.etQuluanzhouqi = null;
    target.etBenzhouqihuoluan = null;
    target.etIcsi = null;
    target.etShoujing = null;
    target.etKeyongpeitai = null;
    target.etYizhi = null;
    target.etYizhipeitaipingfen = null;
    target.etShengyupeitai = null;
    target.llTianjialengdong = null;
    target.gvTianjiapeitaijibie = null;
    target.tvBenzhouyizhiguan = null;
    target.tvYizhishijian = null;
    target.tvGonglengdongpeitai = null;
    target.tvGongfenguan = null;
    target.etShiyanyuan = null;
    target.etPeitailengdongriqi = null;
    target.llAddSave = null;
    target.llSpinner = null;
    target.btOk = null;
    target.etFenzu = null;
    target.listFenzu = null;
    target.listWhat = null;
    target.ivAddTime = null;
  }
}
