/*
 * Connects LiningTableActivity's annotated view fields to the views of its layout and routes taps
 * on six of them to the activity's onClick. bind works through the fields in a fixed order: it
 * looks each view up by id, casts it to the field's type and stores it on the target. For each
 * clickable view it also attaches a debouncing listener that passes the tapped view on. unbind
 * clears the same 29 references so the activity no longer holds the views.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

/**
 * T is bounded by LiningTableActivity, so subclasses of the activity reuse this binder. Every
 * field it writes is assigned directly, so each must stay non-private and keep the type it is cast
 * to here.
 */
public class LiningTableActivity$$ViewBinder<T extends LiningTableActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When bound through ButterKnife.bind(this), source is the activity itself. A findRequiredView
   * whose id is absent from the layout fails with an error quoting its description string, so
   * binding stops at that field instead of leaving it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // DebouncingOnClickListener drops extra taps that arrive before it re-arms, so one tap on the
    // editor icon yields a single onClick. All six listeners call the same target.onClick, which
    // tells the views apart by id.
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
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // etBirthday is declared as a TextView in the activity, and castView returns whatever type the
    // assignment expects. The description string only names the field in error messages.
    view = finder.findRequiredView(source, R.id.et_birthday, "field 'etBirthday' and method 'onClick'");
    target.etBirthday = finder.castView(view, R.id.et_birthday, "field 'etBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
    target.etHeight = finder.castView(view, R.id.et_height, "field 'etHeight'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
    target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
    view = finder.findRequiredView(source, R.id.et_period, "field 'etPeriod'");
    target.etPeriod = finder.castView(view, R.id.et_period, "field 'etPeriod'");
    view = finder.findRequiredView(source, R.id.et_tong, "field 'etTong' and method 'onClick'");
    target.etTong = finder.castView(view, R.id.et_tong, "field 'etTong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_last_menstruation, "field 'etLastMenstruation' and method 'onClick'");
    target.etLastMenstruation = finder.castView(view, R.id.et_last_menstruation, "field 'etLastMenstruation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_history, "field 'etHistory'");
    target.etHistory = finder.castView(view, R.id.et_history, "field 'etHistory'");
    view = finder.findRequiredView(source, R.id.et_agency_name, "field 'etAgencyName'");
    target.etAgencyName = finder.castView(view, R.id.et_agency_name, "field 'etAgencyName'");
    view = finder.findRequiredView(source, R.id.cb_zi, "field 'cbZi'");
    target.cbZi = finder.castView(view, R.id.cb_zi, "field 'cbZi'");
    view = finder.findRequiredView(source, R.id.cb_dai, "field 'cbDai'");
    target.cbDai = finder.castView(view, R.id.cb_dai, "field 'cbDai'");
    view = finder.findRequiredView(source, R.id.cb_ke, "field 'cbKe'");
    target.cbKe = finder.castView(view, R.id.cb_ke, "field 'cbKe'");
    view = finder.findRequiredView(source, R.id.cb_juan, "field 'cbJuan'");
    target.cbJuan = finder.castView(view, R.id.cb_juan, "field 'cbJuan'");
    view = finder.findRequiredView(source, R.id.cb_ziyun_1, "field 'cbZiyun1'");
    target.cbZiyun1 = finder.castView(view, R.id.cb_ziyun_1, "field 'cbZiyun1'");
    view = finder.findRequiredView(source, R.id.cb_juannuan_2, "field 'cbJuannuan2'");
    target.cbJuannuan2 = finder.castView(view, R.id.cb_juannuan_2, "field 'cbJuannuan2'");
    view = finder.findRequiredView(source, R.id.cb_zihuai_3, "field 'cbZihuai3'");
    target.cbZihuai3 = finder.castView(view, R.id.cb_zihuai_3, "field 'cbZihuai3'");
    view = finder.findRequiredView(source, R.id.cb_daiyun_4, "field 'cbDaiyun4'");
    target.cbDaiyun4 = finder.castView(view, R.id.cb_daiyun_4, "field 'cbDaiyun4'");
    view = finder.findRequiredView(source, R.id.cb_juanjing_5, "field 'cbJuanjing5'");
    target.cbJuanjing5 = finder.castView(view, R.id.cb_juanjing_5, "field 'cbJuanjing5'");
    view = finder.findRequiredView(source, R.id.cb_PGD_6, "field 'cbPGD6'");
    target.cbPGD6 = finder.castView(view, R.id.cb_PGD_6, "field 'cbPGD6'");
    view = finder.findRequiredView(source, R.id.cb_xuluan_7, "field 'cbXuluan7'");
    target.cbXuluan7 = finder.castView(view, R.id.cb_xuluan_7, "field 'cbXuluan7'");
    // The field is a plain View, so no cast is needed and the found view is stored as is.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.et_medical_history, "field 'etMedicalHistory'");
    target.etMedicalHistory = finder.castView(view, R.id.et_medical_history, "field 'etMedicalHistory'");
    // ll_add is both a field and a click source, and its taps go through the same onClick switch
    // as the other five.
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listLining is cast to the project's MyListViewForScrollView, so a layout declaring a
    // different view class under this id fails at this cast.
    view = finder.findRequiredView(source, R.id.list_lining, "field 'listLining'");
    target.listLining = finder.castView(view, R.id.list_lining, "field 'listLining'");
  }

  /**
   * Drops the target's references in the same order they were bound. The click listeners stay on
   * the views, and the views themselves are not detached.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.textView3 = null;
    target.etName = null;
    target.etBirthday = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etPeriod = null;
    target.etTong = null;
    target.etLastMenstruation = null;
    target.etHistory = null;
    target.etAgencyName = null;
    target.cbZi = null;
    target.cbDai = null;
    target.cbKe = null;
    target.cbJuan = null;
    target.cbZiyun1 = null;
    target.cbJuannuan2 = null;
    target.cbZihuai3 = null;
    target.cbDaiyun4 = null;
    target.cbJuanjing5 = null;
    target.cbPGD6 = null;
    target.cbXuluan7 = null;
    target.view = null;
    target.textView2 = null;
    target.etMedicalHistory = null;
    target.llAdd = null;
    target.listLining = null;
  }
}
