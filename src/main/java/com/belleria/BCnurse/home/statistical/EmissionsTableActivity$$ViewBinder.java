/*
 * Binds the screen's views into the fields of an EmissionsTableActivity and routes three of its
 * clicks to the activity's onClick. ButterKnife.bind(this) in the activity calls bind once, after
 * setContentView; unbind clears the same fields. Each view is looked up by resource id and cast to
 * its field's type, so the layout must hold a view of a fitting type for every id used here.
 */
package com.belleria.BCnurse.home.statistical;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belleria.BCnurse.R;

public class EmissionsTableActivity$$ViewBinder<T extends EmissionsTableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent; the quoted text names the field and
    // method in that error, so a layout missing any listed id stops binding instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The local view is reused for each lookup; the listener just below attaches to the view found
    // here, which is the same object as the ivEditor field.
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onClick'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap on the edit icon runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save button: like ivEditor, it keeps a field and forwards clicks to target.onClick, which
    // tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    // The view with id et_phone fills the field etBirthday, so this id in the layout decides which
    // widget shows and returns the birthday value that getDtpaInfo and getInputInfo use.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etBirthday'");
    target.etBirthday = finder.castView(view, R.id.et_phone, "field 'etBirthday'");
    view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
    target.etHeight = finder.castView(view, R.id.et_height, "field 'etHeight'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
    target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
    view = finder.findRequiredView(source, R.id.et_agency_name, "field 'etAgencyName'");
    target.etAgencyName = finder.castView(view, R.id.et_agency_name, "field 'etAgencyName'");
    view = finder.findRequiredView(source, R.id.et_period, "field 'etPeriod'");
    target.etPeriod = finder.castView(view, R.id.et_period, "field 'etPeriod'");
    view = finder.findRequiredView(source, R.id.et_last_menstruation, "field 'etLastMenstruation'");
    target.etLastMenstruation = finder.castView(view, R.id.et_last_menstruation, "field 'etLastMenstruation'");
    view = finder.findRequiredView(source, R.id.et_next_menstruation, "field 'etNextMenstruation'");
    target.etNextMenstruation = finder.castView(view, R.id.et_next_menstruation, "field 'etNextMenstruation'");
    // The four views cb_zi, cb_dai, cb_ke and cb_juan get no listener here; the activity's init
    // attaches its own OnCheckedChangeListener to them.
    view = finder.findRequiredView(source, R.id.cb_zi, "field 'cbZi'");
    target.cbZi = finder.castView(view, R.id.cb_zi, "field 'cbZi'");
    view = finder.findRequiredView(source, R.id.cb_dai, "field 'cbDai'");
    target.cbDai = finder.castView(view, R.id.cb_dai, "field 'cbDai'");
    view = finder.findRequiredView(source, R.id.cb_ke, "field 'cbKe'");
    target.cbKe = finder.castView(view, R.id.cb_ke, "field 'cbKe'");
    view = finder.findRequiredView(source, R.id.cb_juan, "field 'cbJuan'");
    target.cbJuan = finder.castView(view, R.id.cb_juan, "field 'cbJuan'");
    view = finder.findRequiredView(source, R.id.cb_ziluanzihuai_new, "field 'cbZiluanzihuaiNew'");
    target.cbZiluanzihuaiNew = finder.castView(view, R.id.cb_ziluanzihuai_new, "field 'cbZiluanzihuaiNew'");
    view = finder.findRequiredView(source, R.id.cb_ziluan_new, "field 'cbZiluanNew'");
    target.cbZiluanNew = finder.castView(view, R.id.cb_ziluan_new, "field 'cbZiluanNew'");
    view = finder.findRequiredView(source, R.id.cb_xunluan_new, "field 'cbXunluanNew'");
    target.cbXunluanNew = finder.castView(view, R.id.cb_xunluan_new, "field 'cbXunluanNew'");
    view = finder.findRequiredView(source, R.id.cb_daiyun_new, "field 'cbDaiyunNew'");
    target.cbDaiyunNew = finder.castView(view, R.id.cb_daiyun_new, "field 'cbDaiyunNew'");
    view = finder.findRequiredView(source, R.id.cb_luanmei_new, "field 'cbLuanmeiNew'");
    target.cbLuanmeiNew = finder.castView(view, R.id.cb_luanmei_new, "field 'cbLuanmeiNew'");
    // The id prefix cd_ is bound into the field cdXujingNew as written; the name must match the
    // activity's field exactly.
    view = finder.findRequiredView(source, R.id.cd_xujing_new, "field 'cdXujingNew'");
    target.cdXujingNew = finder.castView(view, R.id.cd_xujing_new, "field 'cdXujingNew'");
    view = finder.findRequiredView(source, R.id.cb_pgd_new, "field 'cbPgdNew'");
    target.cbPgdNew = finder.castView(view, R.id.cb_pgd_new, "field 'cbPgdNew'");
    view = finder.findRequiredView(source, R.id.cb_dongjing_new, "field 'cbDongjingNew'");
    target.cbDongjingNew = finder.castView(view, R.id.cb_dongjing_new, "field 'cbDongjingNew'");
    view = finder.findRequiredView(source, R.id.et_plan, "field 'etPlan'");
    target.etPlan = finder.castView(view, R.id.et_plan, "field 'etPlan'");
    // The add row is the third view whose clicks go to target.onClick, matching the three ids in
    // the activity's @OnClick.
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is bound as its declared widget type; the activity sets its adapter and item click
    // listener after binding.
    view = finder.findRequiredView(source, R.id.list_emissions, "field 'listEmissions'");
    target.listEmissions = finder.castView(view, R.id.list_emissions, "field 'listEmissions'");
  }

  /**
   * Sets to null each field that bind assigned, all 27 of them. Click listeners stay on the views;
   * only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.etName = null;
    target.textView4 = null;
    target.etBirthday = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etAgencyName = null;
    target.etPeriod = null;
    target.etLastMenstruation = null;
    target.etNextMenstruation = null;
    target.cbZi = null;
    target.cbDai = null;
    target.cbKe = null;
    target.cbJuan = null;
    target.cbZiluanzihuaiNew = null;
    target.cbZiluanNew = null;
    target.cbXunluanNew = null;
    target.cbDaiyunNew = null;
    target.cbLuanmeiNew = null;
    target.cdXujingNew = null;
    target.cbPgdNew = null;
    target.cbDongjingNew = null;
    target.etPlan = null;
    target.llAdd = null;
    target.listEmissions = null;
  }
}
