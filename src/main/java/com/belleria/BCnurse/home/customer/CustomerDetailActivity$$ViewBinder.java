/*
 * Connects each view field of CustomerDetailActivity to the widget with the matching id in the
 * hierarchy it is given, and later clears those fields again. ButterKnife.bind(this) in the
 * activity's onCreate reaches bind here once setContentView has run, and unbind is the reverse
 * step. The ids here must match both the activity's @Bind annotations and the inflated layout,
 * because every lookup is required. The target's fields are written directly from this class, so
 * they cannot be private.
 */
package com.belleria.BCnurse.home.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.belleria.BCnurse.R;

/**
 * The bound T lets this binder serve CustomerDetailActivity or a subclass, and every field access
 * below is checked against that class when it compiles.
 */
public class CustomerDetailActivity$$ViewBinder<T extends CustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in order, and an exception stops it at the first failure. findRequiredView
   * throws when the id is absent from source, and castView throws when the found view cannot be
   * assigned to the field's type. Fields set before the failing line keep their views. The quoted
   * "field '...'" text only names the field in those error messages. Source is the activity itself
   * when bind is called from onCreate.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_priou, "field 'etPriou'");
    target.etPriou = finder.castView(view, R.id.et_priou, "field 'etPriou'");
    view = finder.findRequiredView(source, R.id.et_birthday, "field 'etBirthday'");
    target.etBirthday = finder.castView(view, R.id.et_birthday, "field 'etBirthday'");
    view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
    target.etHeight = finder.castView(view, R.id.et_height, "field 'etHeight'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
    target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
    // cb_man and cb_women must be found here, because initView registers the activity's check
    // listener on both right after binding.
    view = finder.findRequiredView(source, R.id.cb_man, "field 'cbMan'");
    target.cbMan = finder.castView(view, R.id.cb_man, "field 'cbMan'");
    view = finder.findRequiredView(source, R.id.cb_women, "field 'cbWomen'");
    target.cbWomen = finder.castView(view, R.id.cb_women, "field 'cbWomen'");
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
    // The id and the field use the cd_ and cd prefix while their neighbours use cb_. Both sides
    // must keep that spelling for the lookup and the assignment to line up.
    view = finder.findRequiredView(source, R.id.cd_xujing_new, "field 'cdXujingNew'");
    target.cdXujingNew = finder.castView(view, R.id.cd_xujing_new, "field 'cdXujingNew'");
    view = finder.findRequiredView(source, R.id.cb_pgd_new, "field 'cbPgdNew'");
    target.cbPgdNew = finder.castView(view, R.id.cb_pgd_new, "field 'cbPgdNew'");
    view = finder.findRequiredView(source, R.id.cb_dongjing_new, "field 'cbDongjingNew'");
    target.cbDongjingNew = finder.castView(view, R.id.cb_dongjing_new, "field 'cbDongjingNew'");
    // ll_1 and ll_2 are the two containers the activity hides or shows when a sex box changes.
    // They must exist in the layout even when they end up hidden.
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.et_mociyuejing, "field 'etMociyuejing'");
    target.etMociyuejing = finder.castView(view, R.id.et_mociyuejing, "field 'etMociyuejing'");
    view = finder.findRequiredView(source, R.id.et_yuejingzhouqi, "field 'etYuejingzhouqi'");
    target.etYuejingzhouqi = finder.castView(view, R.id.et_yuejingzhouqi, "field 'etYuejingzhouqi'");
    // etChixuTime is declared as a TextView in the activity, so castView only requires this view
    // to be a TextView, not an EditText.
    view = finder.findRequiredView(source, R.id.et_chixu_time, "field 'etChixuTime'");
    target.etChixuTime = finder.castView(view, R.id.et_chixu_time, "field 'etChixuTime'");
    view = finder.findRequiredView(source, R.id.cb_you_tongjing, "field 'cbYouTongjing'");
    target.cbYouTongjing = finder.castView(view, R.id.cb_you_tongjing, "field 'cbYouTongjing'");
    view = finder.findRequiredView(source, R.id.cb_wu_tongjing, "field 'cbWuTongjing'");
    target.cbWuTongjing = finder.castView(view, R.id.cb_wu_tongjing, "field 'cbWuTongjing'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.et_yun, "field 'etYun'");
    target.etYun = finder.castView(view, R.id.et_yun, "field 'etYun'");
    view = finder.findRequiredView(source, R.id.et_chan, "field 'etChan'");
    target.etChan = finder.castView(view, R.id.et_chan, "field 'etChan'");
    view = finder.findRequiredView(source, R.id.et_pofuchan, "field 'etPofuchan'");
    target.etPofuchan = finder.castView(view, R.id.et_pofuchan, "field 'etPofuchan'");
    view = finder.findRequiredView(source, R.id.et_yaoliu, "field 'etYaoliu'");
    target.etYaoliu = finder.castView(view, R.id.et_yaoliu, "field 'etYaoliu'");
    view = finder.findRequiredView(source, R.id.et_renliu, "field 'etRenliu'");
    target.etRenliu = finder.castView(view, R.id.et_renliu, "field 'etRenliu'");
    view = finder.findRequiredView(source, R.id.et_ziranliuchan, "field 'etZiranliuchan'");
    target.etZiranliuchan = finder.castView(view, R.id.et_ziranliuchan, "field 'etZiranliuchan'");
    view = finder.findRequiredView(source, R.id.et_yinchan, "field 'etYinchan'");
    target.etYinchan = finder.castView(view, R.id.et_yinchan, "field 'etYinchan'");
    view = finder.findRequiredView(source, R.id.et_zaochan, "field 'etZaochan'");
    target.etZaochan = finder.castView(view, R.id.et_zaochan, "field 'etZaochan'");
    view = finder.findRequiredView(source, R.id.et_gongwaiyun, "field 'etGongwaiyun'");
    target.etGongwaiyun = finder.castView(view, R.id.et_gongwaiyun, "field 'etGongwaiyun'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.et_bingli, "field 'etBingli'");
    target.etBingli = finder.castView(view, R.id.et_bingli, "field 'etBingli'");
    view = finder.findRequiredView(source, R.id.et_bingshi, "field 'etBingshi'");
    target.etBingshi = finder.castView(view, R.id.et_bingshi, "field 'etBingshi'");
    view = finder.findRequiredView(source, R.id.et_guominshi, "field 'etGuominshi'");
    target.etGuominshi = finder.castView(view, R.id.et_guominshi, "field 'etGuominshi'");
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.et_beizhu, "field 'etBeizhu'");
    // initView gives these two lists the advice adapter and the medical-table adapter after bind
    // returns. A missing id fails here, before any adapter is attached.
    view = finder.findRequiredView(source, R.id.list_doctor_advice, "field 'listDoctorAdvice'");
    target.listDoctorAdvice = finder.castView(view, R.id.list_doctor_advice, "field 'listDoctorAdvice'");
    view = finder.findRequiredView(source, R.id.lv_tijianbiao, "field 'lvTijianbiao'");
    target.lvTijianbiao = finder.castView(view, R.id.lv_tijianbiao, "field 'lvTijianbiao'");
    view = finder.findRequiredView(source, R.id.ll_upload, "field 'llUpload'");
    target.llUpload = finder.castView(view, R.id.ll_upload, "field 'llUpload'");
    // et_zj also lands in a TextView field, which the activity fills with the agency name from the
    // customer response.
    view = finder.findRequiredView(source, R.id.et_zj, "field 'etZj'");
    target.etZj = finder.castView(view, R.id.et_zj, "field 'etZj'");
    view = finder.findRequiredView(source, R.id.tv_wu_yi, "field 'tvWuYi'");
    target.tvWuYi = finder.castView(view, R.id.tv_wu_yi, "field 'tvWuYi'");
    view = finder.findRequiredView(source, R.id.tv_wu_ti, "field 'tvWuTi'");
    target.tvWuTi = finder.castView(view, R.id.tv_wu_ti, "field 'tvWuTi'");
  }

  /**
   * Sets every field bound above back to null, so the target no longer holds the widgets. Any
   * later use of these fields throws a NullPointerException. This list must match bind's list, or
   * a field left out keeps its view reachable from the target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivEditor = null;
    target.tvSave = null;
    target.etName = null;
    target.etPriou = null;
    target.etBirthday = null;
    target.etHeight = null;
    target.etWeight = null;
    target.cbMan = null;
    target.cbWomen = null;
    target.cbZiluanzihuaiNew = null;
    target.cbZiluanNew = null;
    target.cbXunluanNew = null;
    target.cbDaiyunNew = null;
    target.cbLuanmeiNew = null;
    target.cdXujingNew = null;
    target.cbPgdNew = null;
    target.cbDongjingNew = null;
    target.ll1 = null;
    target.etMociyuejing = null;
    target.etYuejingzhouqi = null;
    target.etChixuTime = null;
    target.cbYouTongjing = null;
    target.cbWuTongjing = null;
    target.textView5 = null;
    target.etYun = null;
    target.etChan = null;
    target.etPofuchan = null;
    target.etYaoliu = null;
    target.etRenliu = null;
    target.etZiranliuchan = null;
    target.etYinchan = null;
    target.etZaochan = null;
    target.etGongwaiyun = null;
    target.ll2 = null;
    target.etBingli = null;
    target.etBingshi = null;
    target.etGuominshi = null;
    target.etBeizhu = null;
    target.listDoctorAdvice = null;
    target.lvTijianbiao = null;
    target.llUpload = null;
    target.etZj = null;
    target.tvWuYi = null;
    target.tvWuTi = null;
  }
}
