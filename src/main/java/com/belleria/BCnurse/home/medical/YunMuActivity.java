/*
 * Shows one examination record, lets the user edit and upload it, and lets them reject flagged
 * images. onCreate binds the views, registers check listeners, locks editing and calls getMedical.
 * getData then parses the reply into three top checkboxes, the per-section lists typeList and
 * typeListX, the note, itemId and the image grid. The edit icon unlocks the checkboxes through
 * setEnble, and the upload row sends the same layout back through getMyData and getMyDataX.
 * ExaminationAdapter reads typeList, typeListX, isCket and editable only at bind time, so every
 * change to them is followed by notifyDataSetChanged.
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity itself is the change listener for the eight top checkboxes, copying each state into
 * one of the cb or Xcb strings.
 */
public class YunMuActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * These fields are left non-private because the view binder assigns them directly; they are
     * null until ButterKnife.bind runs in onCreate.
     */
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
    @Bind(R.id.cb_xuechanggui_x)
    CheckBox cbXuechangguiX;
    @Bind(R.id.cb_xuechen_x)
    CheckBox cbXuechenX;
    @Bind(R.id.cb_xuexing_x)
    CheckBox cbXuexingX;
    @Bind(R.id.cb_kongfuxuetang_x)
    CheckBox cbKongfuxuetangX;


    /**
     * Read from the "bean" extra. getMedical sends its item id, and onCreate removes that id from
     * MyApplication.homeBean, so the extra must be present.
     */
    MedicalTypeBean bean;
    Intent intent;
    ExaminationAdapter examinationAdapter;
    MedicalTableAdapter adapter;
    /**
     * Holds one TatleBean per Examination.manTitle entry, each with one CkeBean per code in that
     * section's Examination.manCode row, and the left column's state in ck.
     */
    private ArrayList<TatleBean> typeList = new ArrayList<>();
    /**
     * Same shape as typeList, but its state is in xck. The adapter indexes both lists with the
     * same section and item index, so getData always rebuilds this list alongside typeList, even
     * for an unreviewed record.
     */
    private ArrayList<TatleBean> typeListX = new ArrayList<>();
    //第一张表的选项
    String cb1 = "false", cb2  = "false", cb3 = "false", cb4 = "false";
    /**
     * These hold the text "true" or "false", updated by onCheckedChanged. getMyData and getMyDataX
     * copy cb1..cb3 and Xcb1..Xcb3 into the upload maps as they stand.
     */
    String Xcb1 = "false", Xcb2  = "false", Xcb3 = "false", Xcb4 = "false";
    /**
     * Holds whichever request was started last; each request method overwrites it.
     */
    Call<String> call;
    Gson gson = new Gson();
    /**
     * The grid adapter is given this same list, so getData clears and refills it in place instead
     * of replacing it.
     */
    ArrayList<MedicalTableBean> images = new ArrayList<>();
    ImageView popupImageView;
    /**
     * Created on the first showBigImage call and reused after that.
     */
    PopupWindow popupWindow;
    /**
     * itemId comes from the loaded record and is null until a load succeeds. id is the "id" extra,
     * sent by getMedical and setNoPass.
     */
    String itemId, id;

    /**
     * isCket is set only by getData from is_check; editable only by setEnble.
     */
    boolean isCket = false, editable =false;//是否已复核, 是否可编辑
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_mu);
        // Binding must come before init and initView, which use the bound views.
        ButterKnife.bind(this);
        intent = getIntent();
        bean = (MedicalTypeBean) intent.getSerializableExtra("bean");
        id = intent.getStringExtra("id");
        // init has to run first. It creates examinationAdapter, which initView attaches and
        // setEnble notifies, and it registers the check listeners before the data load calls
        // setChecked.
        init();
        initView();

        // Removes this record's item id from the item list of each entry in item_array, then drops
        // the entries whose list is left empty.
        if (MyApplication.homeBean != null) {
            for (int i = 0; i < MyApplication.homeBean.getItem_array().size(); i++) {

                MyApplication.homeBean.getItem_array().get(i).getItem_id().remove(bean.getItem_id());
            }
            //然后移除掉元素为空的对象
            for (int i = MyApplication.homeBean.getItem_array().size() - 1; i >= 0; i--) {
                // The loop walks backwards so remove(i) only shifts entries already checked. With
                // sizes [0, 0], a forward loop would remove index 0, then stop at i = 1 and keep
                // the second empty entry.
                if (MyApplication.homeBean.getItem_array().get(i).getItem_id().size() < 1) {
                    MyApplication.homeBean.getItem_array().remove(i);
                }
            }
        }
    }

    /**
     * The listeners keep cb1..cb3 and Xcb1..Xcb3 in step with the setChecked calls made while
     * loading, since those calls fire onCheckedChanged whenever the state actually changes.
     */
    private void init() {
        examinationAdapter = new ExaminationAdapter();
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
        svContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);//防止第一个EditText获取焦点
        svContent.setFocusable(true);
        svContent.setFocusableInTouchMode(true);
        // Touching anywhere in the scroll area pulls focus to it. Returning false leaves the event
        // unconsumed, so scrolling still works.
        svContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        tvTitle.setText("男方体检");
        lvExamination.setAdapter(examinationAdapter);

        adapter = new MedicalTableAdapter(YunMuActivity.this, images);
        gvTable.setAdapter(adapter);

        // The screen opens read-only, with the upload row hidden, the edit icon shown and the
        // checkboxes disabled; then the record is fetched.
        llUpload.setVisibility(View.GONE);
        ivEditor.setVisibility(View.VISIBLE);
        setEnble(false);
        getMedical();
    }


    /**
     * Sends the intent's id, the bean's item id and the stored uid. Every path closes the progress
     * dialog: the null-body and failure paths here, and the parse path through getData's finally
     * block.
     */
    private void getMedical() {
        //网络请求
        call = apiService.getMedical(id, bean.getItem_id(), UserSharePreferencs.getInstance(this).getUid());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(YunMuActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                // Retrofit runs Android callbacks on the main thread, so getData can update views
                // directly.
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
     * Acts only on resultcode "200"; any other code leaves the screen as it was, apart from
     * closing the dialog. medical_items holds C11, C21 and C31 in its first three objects and
     * section i at index i + 3, keyed by the codes in Examination.manCode[i]. For example, item 2
     * of section 1 is read from medical_items[4] under manCode[1][2]. A missing key or index
     * throws JSONException, which stops the parse at that point.
     */
    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                JSONObject jsonObject = object.getJSONObject("result");

                // Clearing first keeps a reload, such as the one after setNoPass, from adding a
                // second copy of each section and image.
                images.clear();
                typeList.clear();
                typeListX.clear();

                JSONArray array = jsonObject.getJSONArray("medical_items");//获取第一行

                //第一张表格
                cbXuechanggui.setChecked(array.getJSONObject(0).getBoolean("C11"));
                cbXuechen.setChecked(array.getJSONObject(1).getBoolean("C21"));
                cbXuexing.setChecked(array.getJSONObject(2).getBoolean("C31"));
                // 第二张表格
                for (int i = 0; i < Examination.manTitle.length; i++) {
                    TatleBean tatleBean = new TatleBean();
                    ArrayList<CkeBean> list = new ArrayList<>();
                    for (int j = 0; j < Examination.manCode[i].length; j++) {
                        CkeBean bean = new CkeBean();
                        bean.setName(Examination.manneirong[i][j]);
                        // The index is offset by three because the first three objects carry the
                        // single top-level flags.
                        bean.setCk(array.getJSONObject(i + 3).getBoolean(Examination.manCode[i][j]));
                        list.add(bean);
                    }
                    tatleBean.setInto(list);
                    tatleBean.settName(Examination.manTitle[i]);
                    typeList.add(tatleBean);
                }

                // Any is_check other than "0" counts as reviewed. check_result is then read in the
                // same layout as medical_items, into xck.
                if (!"0".equals(jsonObject.getString("is_check"))) {  //如果是 1  为复核后的，如果是0   为未复核的单子
                    typeListX.clear();
                    isCket = true;
                    cbXuechangguiX.setVisibility(View.VISIBLE);
                    cbXuechenX.setVisibility(View.VISIBLE);
                    cbXuexingX.setVisibility(View.VISIBLE);
                    JSONArray arrayX = jsonObject.getJSONArray("check_result");
                    cbXuechangguiX.setChecked(arrayX.getJSONObject(0).getBoolean("C11"));
                    cbXuechenX.setChecked(arrayX.getJSONObject(1).getBoolean("C21"));
                    cbXuexingX.setChecked(arrayX.getJSONObject(2).getBoolean("C31"));

                    for (int i = 0; i < Examination.manTitle.length; i++) {
                        TatleBean tatleBean = new TatleBean();
                        ArrayList<CkeBean> list = new ArrayList<>();
                        for (int j = 0; j < Examination.manCode[i].length; j++) {
                            CkeBean bean = new CkeBean();
                            bean.setName(Examination.manneirong[i][j]);
                            bean.setXck(arrayX.getJSONObject(i + 3).getBoolean(Examination.manCode[i][j]));
                            list.add(bean);
                        }
                        tatleBean.setInto(list);
                        tatleBean.settName(Examination.manTitle[i]);
                        typeListX.add(tatleBean);
                    }


                } else {  //设置为空
                    // Even for an unreviewed record, typeListX is filled with false entries of the
                    // same shape, because the adapter reads
                    // typeListX.get(position).getInto().get(i) for every row.
                    typeListX.clear();
                    isCket = false;
                    cbXuechangguiX.setVisibility(View.GONE);
                    cbXuechenX.setVisibility(View.GONE);
                    cbXuexingX.setVisibility(View.GONE);
                    cbKongfuxuetangX.setVisibility(View.GONE);
                    // Unchecking fires onCheckedChanged, which also resets any Xcb string that was
                    // "true" to "false".
                    cbXuechangguiX.setChecked(false);
                    cbXuechenX.setChecked(false);
                    cbXuexingX.setChecked(false);
                    cbKongfuxuetangX.setChecked(false);

                    for (int i = 0; i < Examination.manTitle.length; i++) {
                        TatleBean tatleBean = new TatleBean();
                        ArrayList<CkeBean> list = new ArrayList<>();
                        for (int j = 0; j < Examination.manCode[i].length; j++) {
                            CkeBean bean = new CkeBean();
                            bean.setName(Examination.manneirong[i][j]);
                            bean.setXck(false);
                            list.add(bean);
                        }
                        tatleBean.setInto(list);
                        tatleBean.settName(Examination.manTitle[i]);
                        typeListX.add(tatleBean);
                    }
                }

                etBeizhu.setText(jsonObject.getString("note"));
                // Kept for setMedical and setNoPass, which send it back.
                itemId = jsonObject.getString("item_id");
                // Rows read typeList, typeListX, isCket and editable only when bound, so they must
                // be redrawn after these change.
                examinationAdapter.notifyDataSetChanged();


                //填充第三个部分
                JSONArray array1 = jsonObject.getJSONArray("image");

                for (int i = 0; i < array1.length(); i++) {
                    // Each image object is turned back into text and mapped by Gson onto
                    // MedicalTableBean.
                    images.add(gson.fromJson(array1.getJSONObject(i).toString(), MedicalTableBean.class));
                }
                adapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            // A parse error is only logged; no message is shown.
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }
    }

    /**
     * isChecked + "" stores the text "true" or "false", which is the form the upload maps carry.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_xuechanggui:
                cb1 = isChecked + "";
                break;
            case R.id.cb_xuechen:
                cb2 = isChecked + "";
                break;
            case R.id.cb_xuexing:
                cb3 = isChecked + "";
                break;
            case R.id.cb_kongfuxuetang:
                cb4 = isChecked + "";
                break;
            case R.id.cb_xuechanggui_x:
                Xcb1 = isChecked + "";
                break;
            case R.id.cb_xuechen_x:
                Xcb2 = isChecked + "";
                break;
            case R.id.cb_xuexing_x:
                Xcb3 = isChecked + "";
                break;
            case R.id.cb_kongfuxuetang_x:
                Xcb4 = isChecked + "";
                break;
        }
    }

    /**
     * The view binder gives these same three ids click listeners, which forward their clicks here.
     */
    @OnClick({R.id.ll_upload, R.id.iv_editor, R.id.tv_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_upload:
                setMedical();
                break;
            case R.id.tv_pass:  //不通过
                setNoPass();
                break;
            case R.id.iv_editor:
                // Switches to edit mode. INVISIBLE keeps the icon's space in the layout while the
                // upload row appears.
                setEnble(true);
                ivEditor.setVisibility(View.INVISIBLE);
                llUpload.setVisibility(View.VISIBLE);
                examinationAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Uploads both columns in the layout getData reads, plus the note text. On resultcode "200"
     * the activity finishes; any other code shows a failure toast and keeps the edits on screen.
     */
    private void setMedical() {
        LogUtil.e("this", "up" +"   "+gson.toJson(getMyData()));
        call = apiService.setMedical(itemId, gson.toJson(getMyData()),
                gson.toJson(getMyDataX()), etBeizhu.getText().toString(), UserSharePreferencs.getInstance(this).getUid());
        dialogDissmiss();
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                if(response.body()!=null) {
                    LogUtil.e("this", s);
                    dialogDissmiss();
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("200".equals(object.getString("resultcode"))) {
                            DisplayUtil.showShortToast(getApplication(), "编辑成功！");
                            YunMuActivity.this.finish();
                        } else {
                            DisplayUtil.showShortToast(getApplication(), "编辑失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        dialogDissmiss();
                    }
                } else {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(YunMuActivity.this.getApplication(), "服务器错误");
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
     * Builds the left column in the order getData reads it: three single-key maps for C11, C21 and
     * C31, then one map per typeList section keyed by Examination.manCode. With two sections the
     * list has five maps. Before any successful load typeList is empty, so only the first three
     * maps are sent.
     */
    public ArrayList<HashMap<String, String>> getMyData() {

        ArrayList<HashMap<String, String>> upList = new ArrayList<>();
        HashMap<String, String> oneMap = new HashMap<>();//初始化第一个map
        oneMap.put("C11", cb1);
        upList.add(oneMap); //添加到list中

        HashMap<String, String> twoMap = new HashMap<>();//初始化第2个map
        twoMap.put("C21", cb2);
        upList.add(twoMap); //添加到list中

        HashMap<String, String> threeMap = new HashMap<>();//初始化第3个map
        threeMap.put("C31", cb3);
        upList.add(threeMap); //添加到list中

        for (int i = 0; i < typeList.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            for (int j = 0; j < typeList.get(i).getInto().size(); j++) {
                // Item j of section i is keyed by manCode[i][j], which matches only because
                // getData built each section's items in manCode order.
                map.put(Examination.manCode[i][j], typeList.get(i).getInto().get(j).isCk() + "");
            }
            upList.add(map);
        }
        return upList;
    }

    /**
     * Same layout as getMyData, taken from the Xcb strings and the xck flags in typeListX. For an
     * unreviewed record those flags are all false.
     */
    public ArrayList<HashMap<String, String>> getMyDataX() {

        ArrayList<HashMap<String, String>> upList = new ArrayList<>();
        HashMap<String, String> oneMap = new HashMap<>();//初始化第一个map
        oneMap.put("C11", Xcb1);
        upList.add(oneMap); //添加到list中

        HashMap<String, String> twoMap = new HashMap<>();//初始化第2个map
        twoMap.put("C21", Xcb2);
        upList.add(twoMap); //添加到list中

        HashMap<String, String> threeMap = new HashMap<>();//初始化第3个map
        threeMap.put("C31", Xcb3);
        upList.add(threeMap); //添加到list中

        for (int i = 0; i < typeListX.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            for (int j = 0; j < typeListX.get(i).getInto().size(); j++) {
                map.put(Examination.manCode[i][j], typeListX.get(i).getInto().get(j).isXck() + "");
            }
            upList.add(map);
        }
        return upList;
    }


    /**
     * Collects the img_id of each image whose pass is "1". When there is at least one, it sends
     * them as a JSON array along with "2", the uid, id and itemId; with none, it only shows a
     * toast and sends nothing.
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
            call = apiService.setPassAndroid("2", gson.toJson(pass),
                    UserSharePreferencs.getInstance(this).getUid(), id, itemId);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Any reply closes the dialog; "200" also reloads the record.
                    dialogDissmiss();
                    if (response.body() == null) {
                        DisplayUtil.showShortToast(YunMuActivity.this.getApplication(), "服务器错误");
                        return;
                    }
                    String s = response.body();
                    LogUtil.e("this", s);
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("200".equals(object.getString("resultcode"))) {

                            DisplayUtil.showShortToast(getApplication(), "你的意见已提交！");
                            // Reloads the record so the grid and checkboxes reflect the server's
                            // state; getMedical opens its own progress dialog.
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
     * Shows one row per typeList section. Each outer row is inflated anew and gets its own inner
     * adapter, fixed to that section's position. The inner rows show the item name, the left
     * checkbox bound to ck and, for a reviewed record, the review checkbox bound to xck.
     */
    class ExaminationAdapter  extends BaseAdapter {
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
            // convertView is not reused here, so each rebind of the outer list inflates a new row
            // and a new inner adapter. The checkbox state lives only in typeList and typeListX.
            View view = LayoutInflater.from(YunMuActivity.this).inflate(R.layout.item_examination, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_examination);
            textView.setText(typeList.get(position).gettName());
            MyListViewForScrollView programListView = (MyListViewForScrollView) view.findViewById(R.id.lv_examination_content);
            programListView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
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

                @Override
                public View getView(final int i, View convertView, ViewGroup parent) {
                    ViewHolder viewHolder;
                    // Inner rows do reuse views, keeping their lookups in a ViewHolder tag, so
                    // every bind below must reset all three widgets.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(YunMuActivity.this).inflate(R.layout.item_examination_content, null);
                        viewHolder = new ViewHolder();
                        viewHolder.programText = (TextView) convertView.findViewById(R.id.tv_examination_program);
                        viewHolder.programCheckBox = (CheckBox) convertView.findViewById(R.id.cb_examination_program);
                        viewHolder.programCheckBoxX = (CheckBox) convertView.findViewById(R.id.cb_examination_program_x);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    viewHolder.programText.setText(typeList.get(position).getInto().get(i).getName());
                    viewHolder.programCheckBox.setOnCheckedChangeListener(null);
                    viewHolder.programCheckBox.setChecked(typeList.get(position).getInto().get(i).isCk());

                    // The listener is cleared before setChecked and replaced on every bind, so it
                    // writes to the section and item currently shown in this recycled row.
                    viewHolder.programCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            typeList.get(position).getInto().get(i).setCk(isChecked);
                        }
                    });

                    // The review column appears only when getData found a reviewed record.
                    if (isCket) {
                        viewHolder.programCheckBoxX.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.programCheckBoxX.setVisibility(View.GONE);
                    }

                    // editable comes from setEnble. Both columns follow it, so they are editable
                    // only in edit mode.
                    viewHolder.programCheckBoxX.setEnabled(editable);
                    viewHolder.programCheckBoxX.setOnCheckedChangeListener(null);
                    // Reads typeListX at the same section and item as typeList, which relies on
                    // getData giving both lists the same shape.
                    viewHolder.programCheckBoxX.setChecked(typeListX.get(position).getInto().get(i).isXck());
                    viewHolder.programCheckBoxX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            typeListX.get(position).getInto().get(i).setXck(isChecked);
                        }
                    });
                    viewHolder.programCheckBox.setEnabled(editable);
                    viewHolder.programCheckBoxX.setEnabled(editable);
                    return convertView;
                }

                // Holds one inner row's three widgets, so they are looked up once per inflated
                // view.
                class ViewHolder {
                    TextView programText;
                    CheckBox programCheckBox;
                    CheckBox programCheckBoxX;
                }
            });
            return view;
        }

    }


    /**
     * 弹窗显示大图片
     *
     * @param url
     */
    private void showBigImage(String url) {
        //如果已经显示过图片了
        if (popupWindow != null && popupImageView != null) {
            // Later calls only load the new url into the existing view and show the window again
            // if it was closed.
            Glide.with(this).load(url).into(popupImageView);
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
            }
        } else {
            // The first call creates a zooming image view and a screen-sized popup, centred over
            // the content view's first child. Tapping the image closes the popup.
            popupImageView = new ZoomImageView(this);

            Glide.with(this).load(url).into(popupImageView);
            int ScreenWidth = DisplayUtil.getScreenWidth(this);
            int ScreenHeight = DisplayUtil.getScreenHeight(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupImageView.setLayoutParams(params);
            popupWindow = new PopupWindow(popupImageView, ScreenWidth, ScreenHeight);
            popupImageView.requestLayout();
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_black_alpha)));
            popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
            popupImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }


    }

    /**
     * 返回按钮
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, closes an open image popup and is consumed; otherwise the key
        // goes to the base class.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showImage(String img) {
        // Runs the base class handling first, then shows the image in the popup.
        super.showImage(img);
        showBigImage(img);
    }


    /**
     * 是否允许编辑
     * @param b
     */
    private void setEnble(boolean b) {
        // Toggles the four left-column top checkboxes.
        cbKongfuxuetang.setEnabled(b);
        cbXuechanggui.setEnabled(b);;
        cbXuechen.setEnabled(b);
        cbXuexing.setEnabled(b);
        editable = b;
        // Redraws the section list so each inner row picks up the new editable value.
        examinationAdapter.notifyDataSetChanged();
    }
}
