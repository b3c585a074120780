/*
 * Shows one customer's record read-only. onCreate takes the customer from the launching intent's
 * "bean" extra, binds the layout, sets up the form and two lists, then requests the full record
 * from the server. The callback parses the reply into text fields, check boxes and two backing
 * lists, list and typeBeens, which the advice adapter and the medical-table adapter read. Tapping
 * a medical-table row opens a detail screen chosen by its type. Tapping an advice image opens a
 * full-screen zoomable popup, which any key press closes.
 */
package com.belleria.BCnurse.home.customer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.AdviceBean;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.HomeBean;
import com.belleria.BCnurse.bean.MedicalTypeBean;
import com.belleria.BCnurse.home.medical.GongJingActivity;
import com.belleria.BCnurse.home.medical.GongLuanActivity;
import com.belleria.BCnurse.home.medical.MedicalLiningActivity;
import com.belleria.BCnurse.home.medical.OtherActivity;
import com.belleria.BCnurse.home.medical.YunMuActivity;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.MyListViewForScrollView;
import com.belleria.BCnurse.widget.ZoomImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户详情
 */
public class CustomerDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    /**
     * The caller passes this customer as the "bean" extra. Its user_id keys the server request and
     * is sent on as "id" to the medical screens, so it must be non-null before getCustomer runs.
     */
    CustomerBean bean;

    Intent intent;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_priou)
    EditText etPriou;
    @Bind(R.id.et_birthday)
    EditText etBirthday;
    @Bind(R.id.et_height)
    EditText etHeight;
    @Bind(R.id.et_weight)
    EditText etWeight;
    @Bind(R.id.cb_man)
    CheckBox cbMan;
    @Bind(R.id.cb_women)
    CheckBox cbWomen;
    @Bind(R.id.cb_ziluanzihuai_new)
    CheckBox cbZiluanzihuaiNew;
    @Bind(R.id.cb_ziluan_new)
    CheckBox cbZiluanNew;
    @Bind(R.id.cb_xunluan_new)
    CheckBox cbXunluanNew;
    @Bind(R.id.cb_daiyun_new)
    CheckBox cbDaiyunNew;
    @Bind(R.id.cb_luanmei_new)
    CheckBox cbLuanmeiNew;
    @Bind(R.id.cd_xujing_new)
    CheckBox cdXujingNew;
    @Bind(R.id.cb_pgd_new)
    CheckBox cbPgdNew;
    @Bind(R.id.cb_dongjing_new)
    CheckBox cbDongjingNew;
    @Bind(R.id.ll_upload)
    LinearLayout llUpload;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.et_mociyuejing)
    EditText etMociyuejing;
    @Bind(R.id.et_yuejingzhouqi)
    EditText etYuejingzhouqi;
    /**
     * Bound as a TextView, so the layout's et_chixu_time view need not be an EditText. It shows
     * the reply's chixu_time value.
     */
    @Bind(R.id.et_chixu_time)
    TextView etChixuTime;
    @Bind(R.id.cb_you_tongjing)
    CheckBox cbYouTongjing;
    @Bind(R.id.cb_wu_tongjing)
    CheckBox cbWuTongjing;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.et_yun)
    EditText etYun;
    @Bind(R.id.et_chan)
    EditText etChan;
    @Bind(R.id.et_pofuchan)
    EditText etPofuchan;
    @Bind(R.id.et_yaoliu)
    EditText etYaoliu;
    @Bind(R.id.et_renliu)
    EditText etRenliu;
    @Bind(R.id.et_ziranliuchan)
    EditText etZiranliuchan;
    @Bind(R.id.et_yinchan)
    EditText etYinchan;
    @Bind(R.id.et_zaochan)
    EditText etZaochan;
    @Bind(R.id.et_gongwaiyun)
    EditText etGongwaiyun;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.et_bingli)
    EditText etBingli;
    @Bind(R.id.et_bingshi)
    EditText etBingshi;
    @Bind(R.id.et_guominshi)
    EditText etGuominshi;
    @Bind(R.id.et_beizhu)
    EditText etBeizhu;
    @Bind(R.id.list_doctor_advice)
    MyListViewForScrollView listDoctorAdvice;
    @Bind(R.id.lv_tijianbiao)
    MyListViewForScrollView lvTijianbiao;
    @Bind(R.id.tv_wu_yi)
    TextView tvWuYi;
    @Bind(R.id.tv_wu_ti)
    TextView tvWuTi;

    /**
     * Holds the advice entries that AdviceAdapter shows. getData clears it before parsing, so a
     * repeat parse does not duplicate its rows.
     */
    ArrayList<AdviceBean> list = new ArrayList<>();
    /**
     * Holds the medical-table entries that MedicalTableAdapter shows. The row click handler
     * indexes it by position, so its order must match the adapter's rows.
     */
    ArrayList<MedicalTypeBean> typeBeens = new ArrayList<>();
    ArrayList<String> typeList = new ArrayList<>();

    AdviceAdapter adviceAdapter;
    MedicalTableAdapter medicalTableAdapter;

    private int ScreenWidth;
    Call<String> call;
    /**
     * The first showBigImage call creates it, and later calls reuse it. onKeyDown checks it to
     * decide whether a key press only closes the popup.
     */
    PopupWindow popupWindow;
    /**
     * The zoomable image inside popupWindow. Both are assigned in the same branch of showBigImage,
     * and the reuse path needs both to be non-null.
     */
    ZoomImageView popupImageView;
    String user_name, height, weight, sex, operation_type, menstruation_time, menstruation_cycle, dysmenorrhea, pregnancies_num;
    String birth, cesarean, medical_abortion, stream_people, odinopoeia, premature_delivery, exfetation;
    String medical_history, medical_home, allergy, remarks, user_id;
    String birthday;
    @Bind(R.id.et_zj)
    TextView etZj;


    /**
     * The order of these steps matters. The layout must be set before ButterKnife.bind looks up
     * the views. initView must attach the sex-box listeners and create both adapters before
     * getCustomer, because getData calls notifyDataSetChanged on the adapters and its setChecked
     * calls fire onCheckedChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        ButterKnife.bind(this);
        ScreenWidth = DisplayUtil.getScreenWidth(getApplication());
        intent = this.getIntent();
        bean = (CustomerBean) getIntent().getSerializableExtra("bean");
        initView();
        getCustomer();
    }

    /**
     * Shows a loading dialog, then asks the server for the customer identified by bean's user_id,
     * passing the uid stored in UserSharePreferencs. The call is asynchronous. On Android,
     * Retrofit delivers the callback on the main thread, so getData can update views directly.
     */
    private void getCustomer() {
        DialogUtil.getInstance(this).showDialog(this, "");
        call = apiService.getCustomer(bean.getUser_id(), UserSharePreferencs.getInstance(this).getUid());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An empty body is treated as a server error. The dialog is closed, a short toast
                // is shown, and the form stays as initView left it.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(CustomerDetailActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                getData(s);
                dialogDissmiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure, the dialog is closed through DialogUtil and a "cannot
                // connect" toast is shown. No retry is made.
                DialogUtil.getInstance(CustomerDetailActivity.this).dismissDialog();
                DisplayUtil.showShortToast(
                        CustomerDetailActivity.this,
                        "无法连接到服务器");

            }
        });
    }

    /**
     * Fills the form from the JSON reply, and changes nothing unless resultcode is the string
     * "200". Each getString or getJSONArray throws JSONException for an absent key, and the catch
     * below handles it. Fields set before the missing key keep their new values, while later ones,
     * including the list refresh, are skipped.
     */
    private void getData(String s) {
        list.clear();
        JSONObject object = null;
        try {
            object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                if (MyApplication.homeBean != null) {
                    // Once the record loads, removes this customer's user_id from the reg array of
                    // the app-wide homeBean, when that shared bean exists.
                    MyApplication.homeBean.getReg_array().remove(bean.getUser_id());
                }

                JSONObject o = object.getJSONObject("result");
                etName.setText(o.getString("user_name"));
                etPriou.setText(o.getString("spouse_name"));
                etBirthday.setText(o.getString("birthday"));
                etHeight.setText(o.getString("height"));
                etWeight.setText(o.getString("weight"));
                etChixuTime.setText(o.getString("chixu_time"));
                etZj.setText(o.getString("agency_name"));
                // Each integer in operation_type checks one box. For example, [0, 3] checks
                // cbZiluanzihuaiNew and cbDaiyunNew. Values outside 0 to 7 are ignored, and this
                // loop only checks boxes, never unchecks them.
                JSONArray array2 = o.getJSONArray("operation_type");
                for (int i = 0; i < array2.length(); i++) {
                    switch (array2.getInt(i)) {
                        case 0:
                            cbZiluanzihuaiNew.setChecked(true);
                            break;
                        case 1:
                            cbZiluanNew.setChecked(true);
                            break;
                        case 2:
                            cbXunluanNew.setChecked(true);
                            break;
                        case 3:
                            cbDaiyunNew.setChecked(true);
                            break;
                        case 4:
                            cbLuanmeiNew.setChecked(true);
                            break;
                        case 5:
                            cdXujingNew.setChecked(true);
                            break;
                        case 6:
                            cbPgdNew.setChecked(true);
                            break;
                        case 7:
                            cbDongjingNew.setChecked(true);
                            break;
                    }
                }

                etMociyuejing.setText(o.getString("menstruation_time"));
                etYuejingzhouqi.setText(o.getString("menstruation_cycle"));

                dysmenorrhea = o.getString("dysmenorrhea");
                // Only the exact string "1" checks cbYouTongjing. "0", an empty string or any
                // other value checks cbWuTongjing, so one of the two is always checked after this
                // point.
                if ("1".equals(o.getString("dysmenorrhea"))) {
                    cbYouTongjing.setChecked(true);
                } else {
                    cbWuTongjing.setChecked(true);
                }
                etYun.setText(o.getString("pregnancies_num"));

                etChan.setText(o.getString("birth"));
                etPofuchan.setText(o.getString("cesarean"));
                etYaoliu.setText(o.getString("medical_abortion"));
                etRenliu.setText(o.getString("stream_people"));
                etYinchan.setText(o.getString("odinopoeia"));
                sex = o.getString("sex");

                // "0" checks cbWomen, "1" checks cbMan, and any other value checks neither.
                // initView already registered the listener, so when this changes a box's state,
                // onCheckedChanged runs: cbMan hides ll1 and ll2, and cbWomen shows them.
                if ("0".equals(sex)) {
                    cbWomen.setChecked(true);
                } else if ("1".equals(sex)) {
                    cbMan.setChecked(true);
                }

                etZaochan.setText(o.getString("premature_delivery"));

                etGongwaiyun.setText(o.getString("exfetation"));
                etBingli.setText(o.getString("medical_history"));
                etBingshi.setText(o.getString("medical_home"));
                etGuominshi.setText(o.getString("allergy"));
                etBeizhu.setText(o.getString("remarks"));
                etZiranliuchan.setText(o.getString("ziranliuchan"));
                LogUtil.e("this", "--------------");
                // Each advice object becomes an AdviceBean holding its id, text, time and the full
                // advice_img URL array. AdviceAdapter later shows at most the first nine images.
                JSONArray adviceArray = o.getJSONArray("advice");
                for (int i = 0; i < adviceArray.length(); i++) {
                    AdviceBean bean = new AdviceBean();
                    bean.setAdvice_id(adviceArray.getJSONObject(i).getString("advice_id"));
                    bean.setAdvice(adviceArray.getJSONObject(i).getString("advice"));
                    bean.setTime(adviceArray.getJSONObject(i).getString("time"));
                    ArrayList<String> imgs = new ArrayList<>();
                    JSONArray imgArray = adviceArray.getJSONObject(i).getJSONArray("advice_img");
                    for (int j = 0; j < imgArray.length(); j++) {
                        imgs.add(imgArray.getString(j));
                    }
                    bean.setAdvice_img(imgs);
                    list.add(bean);
                }
                LogUtil.e("this", "list.size" + list.size());
                // Medical items are appended to typeBeens in reply order. That order is also the
                // row order in lvTijianbiao and the index the click handler uses.
                JSONArray array1 = o.getJSONArray("medical_item");
                for (int i = 0; i < array1.length(); i++) {
                    MedicalTypeBean bean = new MedicalTypeBean();
                    bean.setItem_id(array1.getJSONObject(i).getString("item_id"));
                    bean.setMedical_type(array1.getJSONObject(i).getString("medical_type"));
                    bean.setTime(array1.getJSONObject(i).getString("time"));
                    typeBeens.add(bean);
                }

                // tvWuTi and tvWuYi are placeholders shown only when their list is empty. For
                // example, an empty medical_item array makes tvWuTi visible, while tvWuYi depends
                // only on the advice count.
                if (typeBeens.size() > 0) {
                    tvWuTi.setVisibility(View.GONE);
                } else {
                    tvWuTi.setVisibility(View.VISIBLE);
                }

                if (list.size() > 0) {
                    tvWuYi.setVisibility(View.GONE);
                } else {
                    tvWuYi.setVisibility(View.VISIBLE);
                }
                // Both adapters read the backing lists directly. The lists must be filled before
                // these calls, so the redraw picks up the new rows.
                adviceAdapter.notifyDataSetChanged();
                medicalTableAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the title and registers this activity as the listener of the two sex boxes. It then
     * disables the inputs through setMyEnabled(false) and hides the edit icon, leaving the screen
     * view-only. Last, it attaches the adapters to their lists, which are still empty.
     */
    private void initView() {
        tvTitle.setText("客户详情");
        cbMan.setOnCheckedChangeListener(this);
        cbWomen.setOnCheckedChangeListener(this);
        setMyEnabled(false);
        ivEditor.setVisibility(View.INVISIBLE);
        medicalTableAdapter = new MedicalTableAdapter();
        lvTijianbiao.setAdapter(medicalTableAdapter);
        adviceAdapter = new AdviceAdapter();
        listDoctorAdvice.setAdapter(adviceAdapter);
        lvTijianbiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes typeBeens directly, because the adapter's rows are that list in
                // order. Types "0" to "4" open GongLuanActivity, GongJingActivity, YunMuActivity,
                // OtherActivity and MedicalLiningActivity in that order, and any other type opens
                // nothing. The local bean hides the activity's field, which is why the customer id
                // comes from CustomerDetailActivity.this.bean and is passed as "id", with the
                // row's MedicalTypeBean passed as "bean".
                MedicalTypeBean bean = typeBeens.get(position);
                if ("0".equals(bean.getMedical_type())) {
                    Intent intent = new Intent(CustomerDetailActivity.this, GongLuanActivity.class);
                    intent.putExtra("id", CustomerDetailActivity.this.bean.getUser_id());
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else if ("1".equals(bean.getMedical_type())) {
                    Intent intent = new Intent(CustomerDetailActivity.this, GongJingActivity.class);
                    intent.putExtra("id", CustomerDetailActivity.this.bean.getUser_id());
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else if ("2".equals(bean.getMedical_type())) {
                    Intent intent = new Intent(CustomerDetailActivity.this, YunMuActivity.class);
                    intent.putExtra("id", CustomerDetailActivity.this.bean.getUser_id());
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else if ("3".equals(bean.getMedical_type())) {
                    Intent intent = new Intent(CustomerDetailActivity.this, OtherActivity.class);
                    intent.putExtra("id", CustomerDetailActivity.this.bean.getUser_id());
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else if ("4".equals(bean.getMedical_type())) {
                    Intent intent = new Intent(CustomerDetailActivity.this, MedicalLiningActivity.class);
                    intent.putExtra("id", CustomerDetailActivity.this.bean.getUser_id());
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets the enabled state of the form's edit texts and check boxes in one call. etChixuTime and
     * etZj are not touched, so they keep their layout state.
     */
    private void setMyEnabled(boolean b) {
        etBeizhu.setEnabled(b);
        etMociyuejing.setEnabled(b);
        etBingli.setEnabled(b);
        etBirthday.setEnabled(b);
        etGuominshi.setEnabled(b);
        etBingshi.setEnabled(b);
        etChan.setEnabled(b);
        etGongwaiyun.setEnabled(b);
        etHeight.setEnabled(b);
        etName.setEnabled(b);
        etPofuchan.setEnabled(b);
        etRenliu.setEnabled(b);
        etWeight.setEnabled(b);
        etYaoliu.setEnabled(b);
        etYinchan.setEnabled(b);
        etYuejingzhouqi.setEnabled(b);
        etYun.setEnabled(b);
        etZaochan.setEnabled(b);
        cbZiluanzihuaiNew.setEnabled(b);
        cbZiluanNew.setEnabled(b);
        cbPgdNew.setEnabled(b);
        cbDaiyunNew.setEnabled(b);
        cbWuTongjing.setEnabled(b);
        cbYouTongjing.setEnabled(b);
        cbMan.setEnabled(b);
        cbWomen.setEnabled(b);
        cbZiluanzihuaiNew.setEnabled(b);
        cbZiluanNew.setEnabled(b);
        cbXunluanNew.setEnabled(b);
        cbDaiyunNew.setEnabled(b);
        cbLuanmeiNew.setEnabled(b);
        cdXujingNew.setEnabled(b);
        cbPgdNew.setEnabled(b);
        cbDongjingNew.setEnabled(b);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_man:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                break;
            case R.id.cb_women:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 弹窗显示大图
     */
    private void showBigImage(String url) {
        //如果popup不为空
        if (popupWindow != null && popupImageView != null) {
            // On a repeat call, the existing popup and image view are reused. The new URL is
            // loaded into the same view, and the popup is shown again only if it was closed,
            // centred over the first child of the content view.
            Glide.with(this).load(url).into(popupImageView);
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
            }
        } else {
            // On the first call, builds a ZoomImageView that fills a PopupWindow the size of the
            // screen, gives the popup the semi-transparent black background, and shows it centred.
            // Tapping the image closes the popup, but both objects are kept for the next call.
            popupImageView = new ZoomImageView(this);
            Glide.with(this).load(url).into(popupImageView);
            int ScreenWidth = DisplayUtil.getScreenWidth(this);
            int ScreenHeight = DisplayUtil.getScreenHeight(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            popupImageView.setLayoutParams(params);
            //填充的宽度-->屏幕的宽度
            popupWindow = new PopupWindow(popupImageView,
                    ScreenWidth,
                    ScreenHeight
            );
            popupImageView.requestLayout();
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_black_alpha)));
            popupWindow.showAtLocation(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
            popupImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }

    }


    /**
     * While the image popup is showing, any key press, not only back, just closes it and is
     * reported as handled. Otherwise the key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Reads the optional "home" extra and falls back to a new HomeBean when the caller passed
     * none, so the result is never null.
     */
    private HomeBean getHome() {
        HomeBean bean = (HomeBean) getIntent().getSerializableExtra("home");
        if (bean == null) {
            bean = new HomeBean();
        }
        return bean;
    }

    /**
     * 体检表的Adapter
     */
    class MedicalTableAdapter extends BaseAdapter {

        /**
         * The row count follows typeBeens, so rows appear only after getData fills it and calls
         * notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return typeBeens.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView through the ViewHolder stored in its tag, so each row view is
            // inflated and bound once. The label is chosen by the same "0" to "4" type codes that
            // the row click handler uses, so the two places must change together.
            MedicalTypeBean bean = typeBeens.get(position);
            MedicalTableAdapter.ViewHolder viewHolder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_medical_day, null);
                viewHolder = new MedicalTableAdapter.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MedicalTableAdapter.ViewHolder) convertView.getTag();
            }


            viewHolder.tvTime.setText(bean.getTime());
            if ("0".equals(bean.getMedical_type())) {
                viewHolder.tvType.setText("促排");
            } else if ("1".equals(bean.getMedical_type())) {
                viewHolder.tvType.setText("移植");
            } else if ("2".equals(bean.getMedical_type())) {
                viewHolder.tvType.setText("男方");
            } else if ("3".equals(bean.getMedical_type())) {
                viewHolder.tvType.setText("其他");
            } else if ("4".equals(bean.getMedical_type())) {
                viewHolder.tvType.setText("内膜");
            }

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_type)
            TextView tvType;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 医嘱的Adapter
     */
    class AdviceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // bean is final because the image click listeners created below read it after getView
            // returns.
            final AdviceBean bean = list.get(position);
            ArrayList<ImageView> ivList = new ArrayList<>();
            AdviceAdapter.ViewHolder viewHolder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_advice, null);
                viewHolder = new AdviceAdapter.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AdviceAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.tvDateAdvice.setText(bean.getTime());
            viewHolder.tvContentAdvice.setText(bean.getAdvice());

            // All nine images are hidden first, because a recycled row may still show an earlier
            // advice's images. Only the ones this advice needs are turned back on.
            viewHolder.iv1.setVisibility(View.GONE);
            viewHolder.iv2.setVisibility(View.GONE);
            viewHolder.iv3.setVisibility(View.GONE);
            viewHolder.iv4.setVisibility(View.GONE);
            viewHolder.iv5.setVisibility(View.GONE);
            viewHolder.iv6.setVisibility(View.GONE);
            viewHolder.iv7.setVisibility(View.GONE);
            viewHolder.iv8.setVisibility(View.GONE);
            viewHolder.iv9.setVisibility(View.GONE);
            ivList.add(viewHolder.iv1);
            ivList.add(viewHolder.iv2);
            ivList.add(viewHolder.iv3);
            ivList.add(viewHolder.iv4);
            ivList.add(viewHolder.iv5);
            ivList.add(viewHolder.iv6);
            ivList.add(viewHolder.iv7);
            ivList.add(viewHolder.iv8);
            ivList.add(viewHolder.iv9);
            // Shows images in order, capped at nine. An advice with 2 URLs shows iv1 and iv2, and
            // one with 12 shows iv1 to iv9 and leaves out the rest. Each visible image gets a
            // listener that opens its URL in showBigImage. finalI copies the loop index because
            // the anonymous listener can only capture an effectively final local.
            for (int i = 0; i < bean.getAdvice_img().size() && i < 9; i++) {
                ivList.get(i).setVisibility(View.VISIBLE);
                Glide.with(CustomerDetailActivity.this).load(bean.getAdvice_img().get(i)).into(ivList.get(i));
                final int finalI = i;
                ivList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBigImage(bean.getAdvice_img().get(finalI));
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_date_advice)
            TextView tvDateAdvice;
            @Bind(R.id.tv_content_advice)
            TextView tvContentAdvice;
            @Bind(R.id.iv_1)
            ImageView iv1;
            @Bind(R.id.iv_2)
            ImageView iv2;
            @Bind(R.id.iv_3)
            ImageView iv3;
            @Bind(R.id.ll_ivtitlw_1)
            LinearLayout llIvtitlw1;
            @Bind(R.id.iv_4)
            ImageView iv4;
            @Bind(R.id.iv_5)
            ImageView iv5;
            @Bind(R.id.iv_6)
            ImageView iv6;
            @Bind(R.id.ll_ivtitlw_2)
            LinearLayout llIvtitlw2;
            @Bind(R.id.iv_7)
            ImageView iv7;
            @Bind(R.id.iv_8)
            ImageView iv8;
            @Bind(R.id.iv_9)
            ImageView iv9;
            @Bind(R.id.ll_ivtitlw_3)
            LinearLayout llIvtitlw3;

            /**
             * Binding through the item view fills the two texts, the nine images and the three row
             * containers. The holder is then cached in the row's tag.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
