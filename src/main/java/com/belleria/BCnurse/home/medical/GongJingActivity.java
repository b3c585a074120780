/*
 * Shows and edits a checklist of examination items for one record, with an optional second column
 * of results. onCreate reads the "bean" and "id" extras and binds the views. It wires the
 * checkboxes, locks editing and asks the server for the record. getData turns the JSON reply into
 * four top flags and the typeList/typeListX groups, built from the code tables in Examination,
 * plus the image list shown in the grid. After the edit icon is tapped the boxes unlock, and the
 * upload bar posts both columns built by getMyData/getMyDataX. The pass text reports the images
 * whose pass value is "1".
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

public class GongJingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds one TatleBean per Examination.yizhiTitle entry. Each one's CkeBean rows carry the ck
     * flag read from medical_items, and row checkboxes write back into it directly.
     */
    private ArrayList<TatleBean> typeList = new ArrayList<>();//移植体检表的模型
    /**
     * Has the same shape as typeList but carries xck flags. The adapter indexes both lists with
     * the same group and row numbers, so getData always rebuilds it with as many groups and rows
     * as typeList, using all false when there is no check result.
     */
    private ArrayList<TatleBean> typeListX = new ArrayList<>();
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
     * The record's item id, taken from the reply's "item_id". It stays null until a reply with
     * resultcode "200" has been parsed, and setMedical and setNoPass both send it.
     */
    String itemId;
    /**
     * The record id from the intent extra "id". It is sent with the load request and with
     * setNoPass.
     */
    String id;
    Intent intent;
    /**
     * These hold "true"/"false" text mirroring the four top checkboxes, and only onCheckedChanged
     * updates them. They start at "false" to match an unchecked box, because setChecked fires the
     * listener only when the state actually changes.
     */
    String cb1 = "false";
    String cb2 = "false";
    String cb3 = "false";
    String cb4 = "false";
    /**
     * Mirrors the four second-column top checkboxes in the same way as cb1 to cb4. getMyDataX
     * uploads these values.
     */
    String Xcb1 = "false";
    String Xcb2 = "false";
    String Xcb3 = "false";
    String Xcb4 = "false";
    Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_jing);
        // Binding must come before init and initView, which use the bound views. init must come
        // before initView, because initView hands examinationAdapter to the list and setEnble
        // calls notifyDataSetChanged on it.
        ButterKnife.bind(this);
        intent = getIntent();
        // bean must not be null: the homeBean loop and getMedical both call bean.getItem_id().
        bean  = (MedicalTypeBean) intent.getSerializableExtra("bean");
        id = intent.getStringExtra("id");
        init();
        initView();
       // Removes this record's item id from the id list of every item_array entry in the shared
       // homeBean, then drops entries left with no ids.
       if (MyApplication.homeBean != null){
           for (int i = 0; i < MyApplication.homeBean.getItem_array().size(); i++) {
               MyApplication.homeBean.getItem_array().get(i).getItem_id().remove(bean.getItem_id());
           }
           // Stepping i back after a removal keeps the next entry from being skipped. For example,
           // with entries [A empty, B empty], A is removed at index 0, i goes back to -1 and then
           // 0, and B is checked and removed too.
           for (int i = 0; i < MyApplication.homeBean.getItem_array().size(); i++) {
               if (MyApplication.homeBean.getItem_array().get(i).getItem_id().size()<1){
                   MyApplication.homeBean.getItem_array().remove(i);
                   i--;
               }
           }
       }
    }

    MedicalTableAdapter adapter;
    /**
     * Registers this activity as the listener for all eight top checkboxes, so onCheckedChanged
     * can route each change to its string flag by view id.
     */
    private void init() {
        llKongfuxuetang.setVisibility(View.VISIBLE);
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
        // The scroll view takes focus before its children and requests focus on every touch, which
        // pulls focus off the note field when the user touches elsewhere. Returning false still
        // lets the scroll view handle the touch itself.
        svContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        svContent.setFocusable(true);
        svContent.setFocusableInTouchMode(true);
        svContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        tvTitle.setText("移植体检");
        lvExamination.setAdapter(examinationAdapter);
        // The grid adapter reads the same images list that getData clears and refills, so
        // notifyDataSetChanged is enough to refresh it.
        adapter = new MedicalTableAdapter(this, images);
        gvTable.setAdapter(adapter);
        llUpload.setVisibility(View.GONE);
        ivEditor.setVisibility(View.VISIBLE);
        // The screen starts read-only, and only the edit icon unlocks it.
        setEnble(false);
        getMedical();
    }

    MedicalTypeBean bean;
    /**
     * Shared by all three requests, so it always refers to the most recent one.
     */
    Call<String>call;
    /**
     * Sends the record id, the bean's item id and the stored user id. The reply goes to getData,
     * which also closes the progress dialog. setNoPass calls this again to reload after a
     * successful submit.
     */
    private void getMedical() {
        call = apiService.getMedical(id,bean.getItem_id(),UserSharePreferencs.getInstance(this).getUid());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                // Retrofit returns a null body for a non-2xx status. That case only closes the
                // dialog and shows a server error toast.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(GongJingActivity.this.getApplication(), "服务器错误");
                    return;
                }
                LogUtil.e("this",s);
                getData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                 // A network or conversion failure closes the dialog and hands off to the base
                 // class's showDisplayIntel.
                 dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * Expects result.medical_items, where entries 0 to 3 hold B11, B21, B31 and B41 and entry i+4
     * holds the codes of group i. A missing key or entry throws JSONException, which is printed;
     * the finally block still closes the progress dialog.
     */
    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // For any resultcode other than "200", nothing on screen changes and only the dialog
            // is closed.
            if ("200".equals(object.getString("resultcode"))){
                JSONObject jsonObject = object.getJSONObject("result");
                // Clearing first stops a reload, for example after setNoPass, from appending a
                // second copy of the groups and images.
                typeList.clear();
                images.clear();

                JSONArray array = jsonObject.getJSONArray("medical_items");
                // setChecked fires onCheckedChanged whenever the state changes, so cb1 to cb4 end
                // up matching the server values without being set here.
                cbXuechanggui.setChecked(array.getJSONObject(0).getBoolean("B11"));
                cbXuechen.setChecked(array.getJSONObject(1).getBoolean("B21"));
                cbXuexing.setChecked(array.getJSONObject(2).getBoolean("B31"));
                cbKongfuxuetang.setChecked(array.getJSONObject(3).getBoolean("B41"));
                // Group i is read from array entry i+4. For example, group 0 takes its labels from
                // yizhineirong[0] and its flags from entry 4 under the keys yizhiCode[0][j]. Both
                // code arrays must have the same shape.
                for (int i = 0; i < Examination.yizhiTitle.length; i++) {
                    TatleBean tatleBean = new TatleBean();
                    ArrayList<CkeBean> list = new ArrayList<>();
                    for (int j = 0; j < Examination.yizhiCode[i].length; j++) {
                        CkeBean bean = new CkeBean();
                        bean.setName(Examination.yizhineirong[i][j]);
                        LogUtil.e("this",Examination.yizhiCode[i][j]);
                        bean.setCk(array.getJSONObject(i+4).getBoolean(Examination.yizhiCode[i][j]));
                        LogUtil.e("this","booooo"+array.getJSONObject(i+4).getBoolean(Examination.yizhiCode[i][j]));
                        list.add(bean);
                    }
                    tatleBean.setInto(list);
                    tatleBean.settName(Examination.yizhiTitle[i]);
                    typeList.add(tatleBean);
                }
                // Any is_check value other than "0" turns on the second column. isCket makes the
                // row adapter show its second checkbox too.
                if (!"0".equals(jsonObject.getString("is_check"))){//重复度高，可以封装
                    typeListX.clear();
                    isCket = true;
                    cbXuechangguiX.setVisibility(View.VISIBLE);
                    cbXuechenX.setVisibility(View.VISIBLE);
                    cbXuexingX.setVisibility(View.VISIBLE);
                    cbKongfuxuetangX.setVisibility(View.VISIBLE);

                    JSONArray arrayX = jsonObject.getJSONArray("check_result");//获取副checkbox的json
                    // The four top keys are read from check_result entries 0 to 3. Groups are read
                    // from entry i+4, as in medical_items.
                    cbXuechangguiX.setChecked(arrayX.getJSONObject(0).getBoolean("B11"));
                    cbXuechenX.setChecked(arrayX.getJSONObject(1).getBoolean("B21"));
                    cbXuexingX.setChecked(arrayX.getJSONObject(2).getBoolean("B31"));
                    cbKongfuxuetangX.setChecked(arrayX.getJSONObject(3).getBoolean("B41"));
                    // Only xck is set on these rows; ck keeps its default because the first column
                    // is read from typeList.
                    for (int i = 0; i < Examination.yizhiTitle.length; i++) {//模型，把json放进副模型
                        TatleBean tatleBean = new TatleBean();
                        ArrayList<CkeBean> list = new ArrayList<>();
                        for (int j = 0; j < Examination.yizhiCode[i].length; j++) {
                            CkeBean bean = new CkeBean();
                            bean.setName(Examination.yizhineirong[i][j]);
                            LogUtil.e("this",Examination.yizhiCode[i][j]);
                            bean.setXck(arrayX.getJSONObject(i+4).getBoolean(Examination.yizhiCode[i][j]));
                            LogUtil.e("this","booooo"+arrayX.getJSONObject(i+4).getBoolean(Examination.yizhiCode[i][j]));
                            list.add(bean);
                        }
                        tatleBean.setInto(list);
                        tatleBean.settName(Examination.yizhiTitle[i]);
                        typeListX.add(tatleBean);
                    }
                }else {
                    // Without a check result, the second column is hidden, and typeListX is filled
                    // with false rows of the same shape so the adapter and getMyDataX can still
                    // index it.
                    typeListX.clear();
                    isCket = false;
                    cbXuechangguiX.setVisibility(View.GONE);
                    cbXuechenX.setVisibility(View.GONE);
                    cbXuexingX.setVisibility(View.GONE);
                    cbKongfuxuetangX.setVisibility(View.GONE);
                    // Unchecking fires onCheckedChanged, which puts "false" into Xcb1 to Xcb3.
                    cbXuechangguiX.setChecked(false);
                    cbXuechenX.setChecked(false);
                    cbXuexingX.setChecked(false);

                    for (int i = 0; i < Examination.yizhiTitle.length; i++) {
                        TatleBean tatleBean = new TatleBean();
                        ArrayList<CkeBean> list = new ArrayList<>();
                        for (int j = 0; j < Examination.yizhiCode[i].length; j++) {
                            CkeBean bean = new CkeBean();
                            bean.setName(Examination.yizhineirong[i][j]);
                            LogUtil.e("this",Examination.yizhiCode[i][j]);
                            bean.setXck(false);
                            list.add(bean);
                        }
                        tatleBean.setInto(list);
                        tatleBean.settName(Examination.yizhiTitle[i]);
                        typeListX.add(tatleBean);
                    }
                }
                etBeizhu.setText(jsonObject.getString("note"));
                itemId = jsonObject.getString("item_id");
                // Rebuilds the group rows from the new typeList and typeListX.
                examinationAdapter.notifyDataSetChanged();
                // Gson turns each image entry into a MedicalTableBean for the grid and for
                // setNoPass.
                JSONArray array1 = jsonObject.getJSONArray("image");
                for (int i = 0; i < array1.length(); i++) {
                    images.add(gson.fromJson(array1.getJSONObject(i).toString(),MedicalTableBean.class));
                }
                adapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Runs on success, on a non-200 code and on a parse error, so the progress dialog
            // always closes after a reply.
            dialogDissmiss();
        }
    }

    /**
     * Stores the state as "true"/"false" text for getMyData/getMyDataX. This runs both for user
     * taps and for setChecked calls in getData.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//选择后赋值给模型，后面根据上传的模型做请求
        switch (buttonView.getId()){
            case R.id.cb_xuechanggui:
                cb1 = ""+isChecked;
                break;
            case R.id.cb_xuechen:
                cb2 = ""+isChecked;
                break;
            case R.id.cb_xuexing:
                cb3= ""+isChecked;
                break;
            case R.id.cb_kongfuxuetang:
                cb4= ""+isChecked;
                break;

            case R.id.cb_xuechanggui_x:
                Xcb1 = ""+isChecked;
                break;
            case R.id.cb_xuechen_x:
                Xcb2= ""+isChecked;
                break;
            case R.id.cb_xuexing_x:
                Xcb3= ""+isChecked;
                break;
            case R.id.cb_kongfuxuetang_x:
                Xcb4= ""+isChecked;
                break;

        }
    }

    @OnClick({R.id.ll_upload, R.id.tv_pass, R.id.iv_editor})
    public void onClick(View view) {
        // The three ids are exactly those the binder sends here. Any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_upload:
                setMedical();
                break;
            case R.id.tv_pass:
                setNoPass();
                break;
            case R.id.iv_editor:
                // Unlocks both checkbox columns, then swaps the edit icon for the upload bar.
                setEnble(true);
                ivEditor.setVisibility(View.INVISIBLE);
                llUpload.setVisibility(View.VISIBLE);
                examinationAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Posts the item id, both columns as JSON arrays of maps, the note text and the user id. A
     * "200" reply closes the screen; any other code shows a failure toast and keeps the edits on
     * screen.
     */
    private void setMedical() {
        // getMyData builds a new list on each call, so the logged JSON matches what is sent on the
        // next line.
        LogUtil.e("this", "up   " + gson.toJson(getMyData()));
        call = apiService.setMedical(itemId, gson.toJson(getMyData()), gson.toJson(getMyDataX()), etBeizhu.getText().toString(), UserSharePreferencs.getInstance(this).getUid());
        dialogDissmiss();
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(GongJingActivity.this.getApplication(), "服务器错误");
                    return;
                }
                LogUtil.e("this",s);
                dialogDissmiss();
                try {
                    JSONObject object = new JSONObject(s);
                    if ("200".equals(object.getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "编辑成功！");
                        finish();
                    }else {
                        DisplayUtil.showShortToast(getApplication(), "编辑失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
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

    ExaminationAdapter examinationAdapter;

    /**
     * Builds one row per typeList group. Each row holds a title and a nested list with one row per
     * item, and each item row has a checkbox for each column.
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
            // A new row view and a new nested adapter are made on every call, ignoring
            // convertView, so each group always draws from the current typeList.
            View view = LayoutInflater.from(GongJingActivity.this).inflate(R.layout.item_examination, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_examination);
            textView.setText(typeList.get(position).gettName());
            MyListViewForScrollView programListView = (MyListViewForScrollView) view.findViewById(R.id.lv_examination_content);
            programListView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // Here position is the outer group index captured from getView, while the
                    // nested methods' own index is the item within that group.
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

                @Override//模型改变视图
                public View getView(final int i, View convertView, ViewGroup parent) {//视图改变模型
                    ViewHolder viewHolder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(GongJingActivity.this).inflate(R.layout.item_examination_content, null);
                        viewHolder = new ViewHolder();
                        viewHolder.programText = (TextView) convertView.findViewById(R.id.tv_examination_program);
                        viewHolder.programCheckBox = (CheckBox) convertView.findViewById(R.id.cb_examination_program);
                        viewHolder.programCheckBoxX = (CheckBox) convertView.findViewById(R.id.cb_examination_program_x);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }

                    viewHolder.programText.setText(typeList.get(position).getInto().get(i).getName());
                    // Clearing the listener before setChecked stops a recycled row's old listener,
                    // with its old position and i, from writing this row's state into another
                    // item.
                    viewHolder.programCheckBox.setOnCheckedChangeListener(null);
                    viewHolder.programCheckBox.setChecked(typeList.get(position).getInto().get(i).isCk());
                    viewHolder.programCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            typeList.get(position).getInto().get(i).setCk(isChecked);//交叉多层嵌套，所以麻烦

                        }
                    });
                    // isCket decides whether the second-column checkbox shows on each row.
                    if (isCket ){
                        viewHolder.programCheckBoxX.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.programCheckBoxX.setVisibility(View.GONE);
                    }
                    viewHolder.programCheckBoxX.setOnCheckedChangeListener(null);
                    // typeListX.get(position) relies on typeListX matching typeList's shape, which
                    // getData ensures in both branches.
                    viewHolder.programCheckBoxX.setChecked(typeListX.get(position).getInto().get(i).isXck());
                    viewHolder.programCheckBoxX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            typeListX.get(position).getInto().get(i).setXck(isChecked);
                        }
                    });


                    // Row checkboxes follow editable. setEnble calls notifyDataSetChanged so rows
                    // already on screen pick up the change.
                    viewHolder.programCheckBox.setEnabled(editable);
                    viewHolder.programCheckBoxX.setEnabled(editable);
                    return convertView;
                }



                // Caches the three child views on the recycled item view so findViewById runs only
                // when a row is first inflated.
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
     * Shared with the grid adapter. getData refills it and setNoPass reads each entry's pass
     * value.
     */
    ArrayList<MedicalTableBean> images = new ArrayList<>();
    /**
     * Created on the first showBigImage call and reused after that.
     */
    ZoomImageView popupImageView;
    PopupWindow popupWindow;

    /**
     * 不通过
     */
    private void setNoPass() {
        // Collects the ids of images whose pass value is "1". For example, pass values "1", "0",
        // "1" send the first and third ids. With no such image, only a toast is shown and no
        // request is made.
        ArrayList<String> pass = new ArrayList<>();
        for (MedicalTableBean ben : images) {
            if ("1".equals(ben.getPass())) {
                pass.add(ben.getImg_id());
            }
        }
        if (pass.size() < 1) {
            DisplayUtil.showShortToast(getApplication(), "没有不通过的体检表！");
            return;
        } else {
            Gson gson = new Gson();
            showProgessDialog();
            // Sends "1", the id list as a JSON array, the user id, the record id and the item id.
            call = apiService.setPassAndroid("1", gson.toJson(pass), UserSharePreferencs.getInstance(this).getUid(), id,itemId);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String s = response.body();
                    if (response.body() == null) {
                        dialogDissmiss();
                        DisplayUtil.showShortToast(GongJingActivity.this.getApplication(), "服务器错误");
                        return;
                    }
                    LogUtil.e("this", s);
                    dialogDissmiss();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if ("200".equals(jsonObject.getString("resultcode"))) {
                            DisplayUtil.showShortToast(getApplication(), "你的意见已提交！");
                            // A "200" reply reloads the record so the screen shows the server's
                            // new state.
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
     * Builds the list in the order getData reads it: four single-key maps for B11 to B41 at
     * indexes 0 to 3, then one map per group keyed by yizhiCode[i][j] with "true"/"false". For
     * example, two groups give six maps.
     */
    public ArrayList<HashMap<String, String>> getMyData() {//移植体检表
        ArrayList<HashMap<String, String>> upList = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> oneMap = new HashMap<String, String>();
        oneMap.put("B11", cb1);
        upList.add(oneMap);
        HashMap<String, String> twoMap = new HashMap<String, String>();
        twoMap.put("B21", cb2);
        upList.add(twoMap);
        HashMap<String, String> threeMap = new HashMap<String, String>();
        threeMap.put("B31", cb3);
        upList.add(threeMap);
        HashMap<String, String> fourMap = new HashMap<String, String>();
        fourMap.put("B41", cb4);
        upList.add(fourMap);


        for (int i = 0; i < typeList.size(); i++) {
            HashMap<String, String> maps = new HashMap<String, String>();
            for (int j = 0; j < typeList.get(i).getInto().size(); j++) {
                maps.put(Examination.yizhiCode[i][j], typeList.get(i).getInto().get(j).isCk() + "");
            }
            upList.add(maps);
        }
        return upList;
    }

    /**
     * Has the same layout as getMyData but uses Xcb1 to Xcb4 and the xck flags of typeListX. When
     * is_check was "0", every group value here is "false".
     */
    public ArrayList<HashMap<String, String>> getMyDataX() {//体检结果
        ArrayList<HashMap<String, String>> upList = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> oneMap = new HashMap<String, String>();
        oneMap.put("B11", Xcb1);
        upList.add(oneMap);
        HashMap<String, String> twoMap = new HashMap<String, String>();
        twoMap.put("B21", Xcb2);
        upList.add(twoMap);
        HashMap<String, String> threeMap = new HashMap<String, String>();
        threeMap.put("B31", Xcb3);
        upList.add(threeMap);
        HashMap<String, String> fourMap = new HashMap<String, String>();
        fourMap.put("B41", Xcb4);
        upList.add(fourMap);


        for (int i = 0; i < typeListX.size(); i++) {
            HashMap<String, String> maps = new HashMap<String, String>();
            for (int j = 0; j < typeListX.get(i).getInto().size(); j++) {
                maps.put(Examination.yizhiCode[i][j], typeListX.get(i).getInto().get(j).isXck() + "");
            }
            upList.add(maps);
        }
        return upList;
    }

    private void showBigImage(String imageuri) {
        // The popup and its image view are created on the first call and reused afterwards; later
        // calls load the new image into them and show the popup again once it was closed.
        if (popupWindow != null && popupImageView != null) {
            Glide.with(this).load(imageuri).into(popupImageView);
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
            }
        } else {
            popupImageView = new ZoomImageView(this);
            Glide.with(this).load(imageuri).into(popupImageView);
            int ScreenWidth = DisplayUtil.getScreenWidth(this);
            int ScreenHeight = DisplayUtil.getScreenHeight(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupImageView.setLayoutParams(params);
            // The popup covers the full screen size and is centered over the first child of the
            // content view. Tapping the image closes it.
            popupWindow = new PopupWindow(popupImageView, ScreenWidth, ScreenHeight);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void showImage(String img) {
        super.showImage(img);
        showBigImage(img);
    }

    /**
     * Toggles both columns of the four top checkboxes and, through editable, every row checkbox.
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
        // editable has to be set before notifyDataSetChanged so the redrawn rows read the new
        // value.
        editable = b;
        examinationAdapter.notifyDataSetChanged();
    }

    /**
     * Set only by getData. It stays false until a reply has been parsed, so the rows' second
     * checkbox starts hidden.
     */
    private boolean isCket = false;
    /**
     * Starts false so every checkbox is locked until the edit icon is tapped.
     */
    boolean editable = false;
}
