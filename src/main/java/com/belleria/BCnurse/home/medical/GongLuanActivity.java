/*
 * Shows one examination record, lets the user edit its checkbox answers and note, and uploads
 * them. onCreate reads the bean and id from the Intent, and init wires listeners. initView then
 * sets adapters, locks editing and calls getMedical, whose JSON getData spreads over the four top
 * checkboxes, the grouped rows in typeList and typeListX, the note and the image list. The fields
 * cb1..Xcb4 and the CkeBean flags hold the edited state that getMyData and getMyDataX serialize in
 * setMedical. Tapping iv_editor unlocks editing, ll_upload uploads, tv_pass rejects images and
 * reloads, and showImage opens a zoomable popup.
 */
package com.belleria.BCnurse.home.medical;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.adapter.MedicalTableAdapter;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CkeBean;
import com.belleria.BCnurse.bean.MedicalTableBean;
import com.belleria.BCnurse.bean.MedicalTypeBean;
import com.belleria.BCnurse.bean.TatleBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.Examination;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.MyGridViewForScrollView;
import com.belleria.BCnurse.widget.MyListViewForScrollView;
import com.belleria.BCnurse.widget.ZoomImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnCheckedChangeListener so that the eight top checkboxes share one handler,
 * onCheckedChanged, which routes by view id.
 */
public class GongLuanActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.cb_xuechanggui)
    CheckBox cbXuechanggui;
    @Bind(R.id.ll_xuechanggui)
    LinearLayout llXuechanggui;
    @Bind(R.id.cb_xuechen)
    CheckBox cbXuechen;
    @Bind(R.id.ll_xuechen)
    LinearLayout llXuechen;
    @Bind(R.id.cb_xuexing)
    CheckBox cbXuexing;
    @Bind(R.id.ll_xuexing)
    LinearLayout llXuexing;
    @Bind(R.id.cb_kongfuxuetang)
    CheckBox cbKongfuxuetang;
    @Bind(R.id.ll_kongfuxuetang)
    LinearLayout llKongfuxuetang;
    @Bind(R.id.lv_examination)
    MyListViewForScrollView lvExamination;
    @Bind(R.id.et_beizhu)
    EditText etBeizhu;
    @Bind(R.id.gv_table)
    MyGridViewForScrollView gvTable;
    @Bind(R.id.sv_content)
    ScrollView svContent;
    @Bind(R.id.ll_upload)
    LinearLayout llUpload;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    /**
     * typeList holds one TatleBean per Examination.chuoaiTitle group, each with one CkeBean per
     * code, and only its ck flags are used. typeListX has the same shape but uses only xck flags.
     * The nested rows index both lists with the same (position, i), so the two must always be
     * rebuilt together.
     */
    private ArrayList<TatleBean> typeList;
    
    {
        typeList = new ArrayList<TatleBean>();
    }

    private ArrayList<TatleBean> typeListX;
    {
        typeListX = new ArrayList<TatleBean>();
    }
    /**
     * These mirror the top checkboxes as the strings "true"/"false", which getMyData and
     * getMyDataX upload as they stand. They start at "false", and onCheckedChanged only fires when
     * a box's state actually changes, so a box that stays unchecked through loading keeps "false".
     */
    String cb1 = "false";
    String cb2 = "false";
    String cb3 = "false";
    String cb4 = "false";
    String Xcb1 = "false";
    String Xcb2 = "false";
    String Xcb3 = "false";
    String Xcb4 = "false";
    /**
     * Holds the most recent Retrofit request. getMedical, setMedical and setNoPass each overwrite
     * it.
     */
    Call<String> call;
    ExaminationAdapter examinationAdapter;
    Gson gson = new Gson();
    /**
     * images is shared by reference with MedicalTableAdapter, so getData refills this same list
     * and then notifies the adapter rather than creating a new list.
     */
    ArrayList<MedicalTableBean> images = new ArrayList<>();
    MedicalTableAdapter adapter;
    Intent intent;
    MedicalTypeBean bean;
    @Bind(R.id.cb_xuechanggui_x)
    CheckBox cbXuechangguiX;
    @Bind(R.id.cb_xuechen_x)
    CheckBox cbXuechenX;
    @Bind(R.id.cb_xuexing_x)
    CheckBox cbXuexingX;
    @Bind(R.id.cb_kongfuxuetang_x)
    CheckBox cbKongfuxuetangX;

    /**
     * id comes from the Intent and is sent by getMedical and setPassAndroid. isCket is true when
     * the loaded record has check results, and it decides whether the X boxes show in the nested
     * rows.
     */
    String id;
    private boolean isCket = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before initView, because initView calls setEnble, which notifies
        // examinationAdapter, and that adapter is created in init. bean must be in the Intent,
        // since its item id is read here and in getMedical.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_luan);
        ButterKnife.bind(this);
        intent = getIntent();
        bean = (MedicalTypeBean) intent.getSerializableExtra("bean");
        id = intent.getStringExtra("id");
        init();
        initView();
        // Removes this bean's item id from every entry of the shared MyApplication.homeBean, then
        // walks backwards and removes entries left with no ids. Going from the end keeps the
        // indices of unvisited entries valid when one is removed. For example, with entries [a, b]
        // where a holds only this id, a is dropped and b stays.
        if (MyApplication.homeBean != null) {
            for (int i = 0; i < MyApplication.homeBean.getItem_array().size(); i++) {
                MyApplication.homeBean.getItem_array().get(i).getItem_id().remove(bean.getItem_id());
            }
            for (int i = MyApplication.homeBean.getItem_array().size() - 1; i >= 0; i--) {
                if (MyApplication.homeBean.getItem_array().get(i).getItem_id().size() < 1) {
                    MyApplication.homeBean.getItem_array().remove(i);

                }
            }


        }
    }

    private void init() {
        examinationAdapter = new ExaminationAdapter();
        // Registering before any setChecked call lets onCheckedChanged copy the server values into
        // cb1..Xcb4 as getData applies them.
        cbXuechanggui.setOnCheckedChangeListener(this);
        cbKongfuxuetang.setOnCheckedChangeListener(this);
        cbXuexing.setOnCheckedChangeListener(this);
        cbXuechen.setOnCheckedChangeListener(this);
        cbXuechangguiX.setOnCheckedChangeListener(this);
        cbKongfuxuetangX.setOnCheckedChangeListener(this);
        cbXuexingX.setOnCheckedChangeListener(this);
        cbXuechenX.setOnCheckedChangeListener(this);
    }

    private void initView() {
        // ScrollView 先于子View获取焦点，触摸时请求焦点
        svContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        svContent.setFocusable(true);
        svContent.setFocusableInTouchMode(true);
        // Returns false so the touch still reaches the ScrollView for scrolling. Requesting focus
        // first moves focus off a focused child, such as etBeizhu, whenever the user touches the
        // scroll area.
        svContent.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        tvTitle.setText("促排体检");
        lvExamination.setAdapter(examinationAdapter);
        adapter = new MedicalTableAdapter(this, images);
        gvTable.setAdapter(adapter);
        // The screen opens read-only, with the upload row hidden and the edit icon shown; the
        // iv_editor click reverses both.
        llUpload.setVisibility(View.GONE);
        ivEditor.setVisibility(View.VISIBLE);
        setEnble(false);

        getMedical();
    }

    /**
     * Loads the record for id, the bean's item id and the stored user id. The progress dialog
     * shown here is dismissed on every path: the null-body branch, onFailure, or the finally block
     * in getData.
     */
    private void getMedical() {
        //申请
        call = apiService.getMedical(id, bean.getItem_id(), UserSharePreferencs.getInstance(this).getUid());

        showProgessDialog();
        call.enqueue(new retrofit2.Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                // Retrofit returns a null body for non-success HTTP responses as well as for empty
                // ones, so this check catches server errors before getData tries to parse.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(GongLuanActivity.this.getApplication(), "服务器错误");
                    return;
                }
                LogUtil.e("this", s);
                getData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                dialogDissmiss();
                showDisplayIntel();
            }
        });

    }

    /**
     * Parses the record only when resultcode is "200"; otherwise nothing changes. A JSONException,
     * such as one from a missing key, skips the rest of the parsing, and the finally block still
     * dismisses the progress dialog that getMedical started.
     */
    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                JSONObject jsonObject = object.getJSONObject("result");
                // Both lists are cleared before refilling because getMedical runs again after
                // setNoPass succeeds. Without this, the rows and images would be duplicated.
                typeList.clear();
                images.clear();
                // medical_items is positional: objects 0 to 3 each hold one of A11, A21, A31 and
                // A41, and group i of Examination.chuoaiTitle is read from object i + 4. For
                // example, with two groups the array needs six objects, and group 1's codes come
                // from object 5.
                JSONArray array = jsonObject.getJSONArray("medical_items");
                cbXuechanggui.setChecked(array.getJSONObject(0).getBoolean("A11"));
                cbXuechen.setChecked(array.getJSONObject(1).getBoolean("A21"));
                cbXuexing.setChecked(array.getJSONObject(2).getBoolean("A31"));
                cbKongfuxuetang.setChecked(array.getJSONObject(3).getBoolean("A41"));
                for (int i = 0; i < Examination.chuoaiTitle.length; i++) {
                    TatleBean tatleBean = new TatleBean();
                    ArrayList<CkeBean> list = new ArrayList<>();
                    // Each group's codes and display names come from the parallel tables
                    // chuoaiTitleCode[i] and chuoaiTitlecontent[i], so both must have the same
                    // length for every i. The code is the JSON key, and the name goes on the row.
                    for (int j = 0; j < Examination.chuoaiTitleCode[i].length; j++) {
                        CkeBean bean = new CkeBean();
                        bean.setName(Examination.chuoaiTitlecontent[i][j]);
                        LogUtil.e("this", Examination.chuoaiTitleCode[i][j]);
                        bean.setCk(array.getJSONObject(i + 4).getBoolean(Examination.chuoaiTitleCode[i][j]));
                        LogUtil.e("this", "booooo" + array.getJSONObject(i + 4).getBoolean(Examination.chuoaiTitleCode[i][j]));
                        list.add(bean);
                    }
                    tatleBean.setInto(list);
                    tatleBean.settName(Examination.chuoaiTitle[i]);
                    typeList.add(tatleBean);
                }


                // Any is_check value other than "0" shows the X checkboxes and fills typeListX
                // from check_result, which is laid out like medical_items.
                if (!"0".equals(jsonObject.getString("is_check"))) {
                    typeListX.clear();
                    isCket = true;
                    cbXuechangguiX.setVisibility(View.VISIBLE);
                    cbXuechenX.setVisibility(View.VISIBLE);
                    cbXuexingX.setVisibility(View.VISIBLE);
                    cbKongfuxuetangX.setVisibility(View.VISIBLE);


                    JSONArray arrayX = jsonObject.getJSONArray("check_result");
                    cbXuechangguiX.setChecked(arrayX.getJSONObject(0).getBoolean("A11"));
                    cbXuechenX.setChecked(arrayX.getJSONObject(1).getBoolean("A21"));
                    cbXuexingX.setChecked(arrayX.getJSONObject(2).getBoolean("A31"));
                    cbKongfuxuetangX.setChecked(arrayX.getJSONObject(3).getBoolean("A41"));
                    for (int i = 0; i < Examination.chuoaiTitle.length; i++) {
                        TatleBean tatleBean = new TatleBean();
                        ArrayList<CkeBean> list = new ArrayList<>();
                        for (int j = 0; j < Examination.chuoaiTitleCode[i].length; j++) {
                            CkeBean bean = new CkeBean();
                            bean.setName(Examination.chuoaiTitlecontent[i][j]);
                            LogUtil.e("this", Examination.chuoaiTitleCode[i][j]);
                            bean.setXck(arrayX.getJSONObject(i + 4).getBoolean(Examination.chuoaiTitleCode[i][j]));
                            LogUtil.e("this", "booooo" + arrayX.getJSONObject(i + 4).getBoolean(Examination.chuoaiTitleCode[i][j]));
                            list.add(bean);
                        }
                        tatleBean.setInto(list);
                        tatleBean.settName(Examination.chuoaiTitle[i]);
                        typeListX.add(tatleBean);
                    }


                } else {
                    // Even with no check results, typeListX is rebuilt with the same groups and
                    // every xck false, because the nested rows read typeListX.get(position) for
                    // every row. Unchecking the X boxes also resets Xcb1..Xcb4 to "false" through
                    // onCheckedChanged.
                    typeListX.clear();
                    isCket = false;
                    cbXuechangguiX.setVisibility(View.GONE);
                    cbXuechenX.setVisibility(View.GONE);
                    cbXuexingX.setVisibility(View.GONE);
                    cbKongfuxuetangX.setVisibility(View.GONE);
                    cbXuechangguiX.setChecked(false);
                    cbXuechenX.setChecked(false);
                    cbXuexingX.setChecked(false);
                    cbKongfuxuetangX.setChecked(false);
                    for (int i = 0; i < Examination.chuoaiTitle.length; i++) {
                        TatleBean tatleBean = new TatleBean();
                        ArrayList<CkeBean> list = new ArrayList<>();
                        for (int j = 0; j < Examination.chuoaiTitleCode[i].length; j++) {
                            CkeBean bean = new CkeBean();
                            bean.setName(Examination.chuoaiTitlecontent[i][j]);
                            LogUtil.e("this", Examination.chuoaiTitleCode[i][j]);

                            bean.setXck(false);

                            list.add(bean);
                        }
                        tatleBean.setInto(list);
                        tatleBean.settName(Examination.chuoaiTitle[i]);
                        typeListX.add(tatleBean);
                    }


                }
                etBeizhu.setText(jsonObject.getString("note"));
                // itemId is taken from the response, not from the bean, and it is what setMedical
                // and setNoPass send later.
                itemId = jsonObject.getString("item_id");
                examinationAdapter.notifyDataSetChanged();

                // Each image object is mapped to a MedicalTableBean with Gson; setNoPass later
                // reads its pass and img_id.
                JSONArray array1 = jsonObject.getJSONArray("image");
                for (int i = 0; i < array1.length(); i++) {
                    images.add(gson.fromJson(array1.getJSONObject(i).toString(), MedicalTableBean.class));
                }
                adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }
    }


    /**
     * Stores each checkbox state as the string "true" or "false" ("" + isChecked). init registers
     * the four top checkboxes and their X boxes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_xuechanggui:
                cb1 = "" + isChecked;
                break;
            case R.id.cb_xuechen:
                cb2 = "" + isChecked;
                break;
            case R.id.cb_xuexing:
                cb3 = "" + isChecked;
                break;
            case R.id.cb_kongfuxuetang:
                cb4 = "" + isChecked;
                break;

            case R.id.cb_xuechanggui_x:
                Xcb1 = "" + isChecked;
                break;
            case R.id.cb_xuechen_x:
                Xcb2 = "" + isChecked;
                break;
            case R.id.cb_xuexing_x:
                Xcb3 = "" + isChecked;
                break;
            case R.id.cb_kongfuxuetang_x:
                Xcb4 = "" + isChecked;
                break;

            // Checkboxes in the nested rows have their own listeners and never reach this switch.
            default:
                break;
        }
    }

    @OnClick({R.id.ll_upload, R.id.tv_pass, R.id.iv_editor})
    public void onClick(View view) {
        switch (view.getId()) {
            // ll_upload is only visible after iv_editor has been tapped, so uploads happen in edit
            // mode.
            case R.id.ll_upload:
                setMedical();
                break;
            case R.id.tv_pass:
                setNoPass();
                break;
            // Switches to edit mode. The nested rows read editable in getView, so the list is
            // refreshed to enable their checkboxes.
            case R.id.iv_editor:
                setEnble(true);
                ivEditor.setVisibility(View.INVISIBLE);
                llUpload.setVisibility(View.VISIBLE);
                examinationAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Null until getData has parsed a successful response.
     */
    String itemId;

    /**
     * Sends itemId, the two checkbox lists as JSON arrays, the note text and the user id. It
     * dismisses any open dialog before showing a new one. On resultcode "200" it closes the
     * activity; on any other code it stays open for another try.
     */
    private void setMedical() {
        LogUtil.e("this", "up   " + gson.toJson(getMyData()) + gson.toJson(getMyDataX()));
        call = apiService.setMedical(itemId, gson.toJson(getMyData()), gson.toJson(getMyDataX()), etBeizhu.getText().toString()
                , UserSharePreferencs.getInstance(this).getUid());
        dialogDissmiss();
        showProgessDialog();
        call.enqueue(new retrofit2.Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(GongLuanActivity.this.getApplication(), "服务器错误");
                    return;
                }
                LogUtil.e("this", s);
                dialogDissmiss();

                try {
                    JSONObject object = new JSONObject(s);
                    if ("200".equals(object.getString("resultcode"))) {

                        DisplayUtil.showShortToast(getApplication(), "编辑成功！");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "编辑失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * Builds the upload list in the same positional layout that getData reads: four single-key
     * maps for A11..A41, then one map per typeList group keyed by its chuoaiTitleCode entries. The
     * values are strings, not booleans. For example, with only cb1 checked and one group of codes
     * c0 and c1, the JSON is
     * [{"A11":"true"},{"A21":"false"},{"A31":"false"},{"A41":"false"},{"c0":...,"c1":...}].
     */
    public ArrayList<HashMap<String, String>> getMyData() {
        ArrayList<HashMap<String, String>> upList = new ArrayList<>();
        HashMap<String, String> oneMap = new HashMap<>();
        oneMap.put("A11", cb1);
        upList.add(oneMap);
        HashMap<String, String> twoMap = new HashMap<>();
        twoMap.put("A21", cb2);
        upList.add(twoMap);
        HashMap<String, String> threeMap = new HashMap<>();
        threeMap.put("A31", cb3);
        upList.add(threeMap);
        HashMap<String, String> fourMap = new HashMap<>();
        fourMap.put("A41", cb4);
        upList.add(fourMap);


        LogUtil.e("this", "up1   " + upList.toString());
        for (int i = 0; i < typeList.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            for (int j = 0; j < typeList.get(i).getInto().size(); j++) {
                map.put(Examination.chuoaiTitleCode[i][j], typeList.get(i).getInto().get(j).isCk() + "");

            }
            upList.add(map);
        }
        return upList;
    }


    /**
     * Uses the same layout as getMyData but reads Xcb1..Xcb4 and the xck flags of typeListX. When
     * is_check was "0", every value is "false", because getData reset them.
     */
    public ArrayList<HashMap<String, String>> getMyDataX() {
        ArrayList<HashMap<String, String>> upList = new ArrayList<>();
        HashMap<String, String> oneMap = new HashMap<>();
        oneMap.put("A11", Xcb1);
        upList.add(oneMap);
        HashMap<String, String> twoMap = new HashMap<>();
        twoMap.put("A21", Xcb2);
        upList.add(twoMap);
        HashMap<String, String> threeMap = new HashMap<>();
        threeMap.put("A31", Xcb3);
        upList.add(threeMap);
        HashMap<String, String> fourMap = new HashMap<>();
        fourMap.put("A41", Xcb4);
        upList.add(fourMap);


        LogUtil.e("this", "up1   " + upList.toString());
        for (int i = 0; i < typeListX.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            for (int j = 0; j < typeListX.get(i).getInto().size(); j++) {
                map.put(Examination.chuoaiTitleCode[i][j], typeListX.get(i).getInto().get(j).isXck() + "");

            }
            upList.add(map);
        }
        return upList;
    }


    /**
     * Collects the img_id of every image whose pass is "1" and submits them, with "0" as the first
     * argument, along with the user id, id and itemId. With none marked, it only shows a toast and
     * sends nothing. On "200" it reloads the record with getMedical, which shows the progress
     * dialog again; any other result code only dismisses the dialog.
     */
    private void setNoPass() {

        ArrayList<String> pass = new ArrayList<>();

        for (MedicalTableBean ben : images) {
            if ("1".equals(ben.getPass())) {
                pass.add(ben.getImg_id());
            }
        }
        if (pass.size() < 1) {
            DisplayUtil.showShortToast(getApplication(), "没有不通过的体检表！");
        } else {
            Gson gson = new Gson();
            showProgessDialog();
            call = apiService.setPassAndroid("0", gson.toJson(pass),
                    UserSharePreferencs.getInstance(this).getUid(), id, itemId);

            call.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String s = response.body();
                    if (response.body() == null) {
                        dialogDissmiss();
                        DisplayUtil.showShortToast(GongLuanActivity.this.getApplication(), "服务器错误");
                        return;
                    }
                    LogUtil.e("this", s);
                    dialogDissmiss();
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("200".equals(object.getString("resultcode"))) {
                            DisplayUtil.showShortToast(getApplication(), "你的意见已提交！");
                            getMedical();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    dialogDissmiss();
                    showDisplayIntel();
                }
            });
        }


    }


    /**
     * Created on first use in showBigImage and reused afterwards, together with popupWindow.
     */
    ZoomImageView popupImageView;

    /**
     * The first call builds a screen-sized PopupWindow around a ZoomImageView, with the
     * bg_black_alpha colour as background, and closes it when the image is tapped. Later calls
     * reuse both: they load the new URL with Glide into the same view and show the window only if
     * it is hidden, so showAtLocation is never called on a visible popup.
     */
    private void showBigImage(String url) {
        if (popupWindow != null && popupImageView != null) {
            Glide.with(GongLuanActivity.this).load(url)
                    .into(popupImageView);
            if (!popupWindow.isShowing()) {
                // The anchor is the first child of the content view, which supplies the window
                // token. Gravity.CENTER with zero offsets centres the popup on screen.
                popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                        Gravity.CENTER, 0, 0);
            }
        } else {
            popupImageView = new ZoomImageView(GongLuanActivity.this);
            Glide.with(GongLuanActivity.this).load(url)

                    .into(popupImageView);
            int ScreenWidth = DisplayUtil.getScreenWidth(GongLuanActivity.this);
            int ScreenHeight = DisplayUtil.getScreenHeight(GongLuanActivity.this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupImageView.setLayoutParams(params);
            popupWindow = new PopupWindow(popupImageView,
                    ScreenWidth, ScreenHeight);

            popupImageView.requestLayout();
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_black_alpha)));
            popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                    Gravity.CENTER, 0, 0);
            popupImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }


    PopupWindow popupWindow;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the popup is showing, any key, Back included, only closes it and is consumed, so
        // the activity stays open. Otherwise the base class handles the key.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Overrides the base class hook so that a requested image URL is also shown full screen
     * through showBigImage.
     */
    @Override
    public void showImage(String img) {
        super.showImage(img);
        showBigImage(img);
    }

    // 是否能编辑
    boolean editable = false;
    /**
     * Enables or disables every checkbox, including the nested rows, which read editable in
     * getView.
     */
    private void setEnble(boolean b) {
        cbKongfuxuetang.setEnabled(b);
        cbXuechanggui.setEnabled(b);
        cbXuechen.setEnabled(b);
        cbXuexing.setEnabled(b);
        cbKongfuxuetangX.setEnabled(b);
        cbXuechangguiX.setEnabled(b);
        cbXuechenX.setEnabled(b);
        cbXuexingX.setEnabled(b);
        editable = b;
        // The notify rebinds the nested rows so they pick up the new editable value.
        examinationAdapter.notifyDataSetChanged();
    }


    /**
     * Shows one row per typeList group: a title plus a nested list of that group's codes. getView
     * inflates a fresh row and creates a new nested adapter on every call, so the nested rows
     * always read the current typeList, typeListX, isCket and editable. getItem returns null, and
     * getItemId returns the position.
     */
    class ExaminationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(GongLuanActivity.this).inflate(R.layout.item_examination, null);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_examination);
            textView.setText(typeList.get(position).gettName());
            MyListViewForScrollView programListView = (MyListViewForScrollView) convertView.findViewById(R.id.lv_examination_content);
            programListView.setAdapter(new BaseAdapter() {

                @Override
                public int getCount() {
                    // Here, position is the outer group, captured as final. The inner getItem and
                    // getItemId parameters shadow it, while getView uses i for the code index.
                    return typeList.get(position).getInto().size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                // Nested rows are recycled through ViewHolder. Each call clears both listeners
                // before setChecked, so the old ones write nothing, then sets listeners that write
                // to this row's (position, i) entry.
                @Override
                public View getView(final int i, View convertView, ViewGroup parent) {
                    ViewHolder viewHolder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(GongLuanActivity.this).inflate(R.layout.item_examination_content, null);
                        viewHolder = new ViewHolder();
                        viewHolder.programText = (TextView) convertView.findViewById(R.id.tv_examination_program);
                        viewHolder.programCheckBox = (CheckBox) convertView.findViewById(R.id.cb_examination_program);
                        viewHolder.programCheckBoxX  = (CheckBox) convertView.findViewById(R.id.cb_examination_program_x);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    viewHolder.programText.setText(typeList.get(position).getInto().get(i).getName());
                    viewHolder.programCheckBox.setOnCheckedChangeListener(null);
                    viewHolder.programCheckBox.setChecked(typeList.get(position).getInto().get(i).isCk());
                    viewHolder.programCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            typeList.get(position).getInto().get(i).setCk(isChecked);
                        }
                    });
                    // The X boxes follow isCket, which getData sets before it notifies the
                    // adapter.
                    if(isCket){
                        viewHolder.programCheckBoxX.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.programCheckBoxX.setVisibility(View.GONE);
                    }
                    viewHolder.programCheckBoxX.setOnCheckedChangeListener(null);
                    viewHolder.programCheckBoxX.setChecked(typeListX.get(position).getInto().get(i).isXck());
                    viewHolder.programCheckBoxX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            typeListX.get(position).getInto().get(i).setXck(isChecked);
                        }
                    });
                    // Applied on every bind, so rows rebound after setEnble(true) become editable,
                    // and recycled rows stay disabled while the screen is read-only.
                    viewHolder.programCheckBox.setEnabled(editable);
                    viewHolder.programCheckBoxX.setEnabled(editable);

                    return convertView;
                }

                // Caches the three row views, found once at inflation and reused through
                // setTag/getTag for recycled rows.
                class ViewHolder {
                    TextView programText;
                    CheckBox programCheckBox;
                    CheckBox programCheckBoxX;
                }
            });
            return convertView;
        }
    }
}
