/*
 * Lets the user tick examination items for one customer and uploads the choice. onCreate reads a
 * CustomerBean from the intent extra "bean", wires four top-level checkboxes (plus four hidden "X"
 * twins) to onCheckedChanged, and builds groups of CkeBean items from the Examination tables in
 * getLUAN, shown as a list of nested lists by ExaminationAdapter. Item checkboxes write straight
 * into the shared beans, and the "全选" button ticks everything. Tapping ll_upload runs addMedical,
 * which turns getMyData into JSON, posts it with the note text and closes the screen when the
 * server answers resultcode "200".
 */
package com.belleria.BCnurse.home.medical;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CkeBean;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.TatleBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.Examination;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.MyGridViewForScrollView;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 体检项目
 */
public class GongLuanAddActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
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

    Intent intent;
    /**
     * addMedical reads this bean's user id, so the screen must be started with the "bean" extra
     * before an upload.
     */
    CustomerBean bean;
    /**
     * Holds the most recent request; each upload replaces it.
     */
    Call<String> call;
    ExaminationAdapter examinationAdapter;
    /**
     * Both lists hold the same TatleBean objects (see getLUAN), so they share item beans. ck and
     * xck are separate flags on each shared bean.
     */
    ArrayList<TatleBean> typeList = new ArrayList<>();
    ArrayList<TatleBean> typeListX = new ArrayList<>();
    /**
     * The text of the four top-level boxes, "true" or "false". They start as "false", so a box
     * never touched is uploaded as "false". They are strings because they go straight into the
     * upload maps.
     */
    String cb1 = "false", cb2 = "false", cb3 = "false", cb4 = "false";
    /**
     * Written only by the hidden X boxes and read only by getMyDataX.
     */
    String Xcb1 = "false", Xcb2 = "false", Xcb3 = "false", Xcb4 = "false";
    Gson gson = new Gson();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks every bound view up in
        // that content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_luan);
        ButterKnife.bind(this);
        intent = getIntent();
        bean = (CustomerBean) intent.getSerializableExtra("bean");
        // init must run before initView, because initView hands the adapter created here to the
        // list. getLUAN fills the lists last and refreshes that adapter.
        init();
        initView();
        getLUAN();

    }

    /**
     * Creates the adapter and registers this activity as listener for all eight top-level boxes.
     * Because of this registration, setChecked calls made later by the "全选" button also update cb1
     * to cb4.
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

        cbXuechangguiX.setVisibility(View.GONE);
        cbKongfuxuetangX.setVisibility(View.GONE);
        cbXuexingX.setVisibility(View.GONE);
        cbXuechenX.setVisibility(View.GONE);

    }

    private void initView() {
        // The scroll view takes focus before its children and grabs focus on each touch. The touch
        // listener returns false, so scrolling and child clicks still receive the event.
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

        tvTitle.setText("体检项目");
        tv.setVisibility(View.GONE);
        gvTable.setVisibility(View.GONE);
        tvPass.setVisibility(View.GONE);
        lvExamination.setAdapter(examinationAdapter);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("全选");
        // Ticks the four top-level boxes; onCheckedChanged then sets cb1 to cb4 to "true". A box
        // that is already checked fires no change, but its string is already "true". The item rows
        // are redrawn so the forced check below takes effect.
        tvSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cbXuechanggui.setChecked(true);
                cbKongfuxuetang.setChecked(true);
                cbXuechen.setChecked(true);
                cbXuexing.setChecked(true);
                // Every item row reads this on bind. Only this button sets it; unticking a box
                // sets it back to false.
                allC = true;
                examinationAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * While true, every item row is forced to checked on bind. While false, every row shows its
     * item's own state.
     */
    boolean allC = false;

    /**
     * Maps the id of each top-level box to its string. isChecked + "" gives "true" or "false", and
     * any other id is ignored.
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

            default:
                break;
        }

    }

    /**
     * Wired by the view binder through a debouncing click listener on ll_upload.
     */
    @OnClick(R.id.ll_upload)
    public void onClick() {
        addMedical();
    }

    /**
     * Dismisses any dialog already shown, then shows the progress dialog for the request.
     */
    private void addMedical() {
        dialogDissmiss();
        showProgessDialog();

        LogUtil.e("this", gson.toJson(getMyData()));
        // The arguments are the customer's user id, getMyData as JSON, the note text, the literal
        // "0" and the uid kept in shared preferences. getMyData is built afresh for each call, so
        // the logged JSON and the sent JSON come from the same state.
        call = apiService.addMedical(bean.getUser_id(),
                gson.toJson(getMyData()), etBeizhu.getText().toString(), "0",
                UserSharePreferencs.getInstance(this).getUid());
        // enqueue runs the request asynchronously; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so the toasts and finish are safe to call there.
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, and also when the
                // body is empty; either case shows "服务器错误" and keeps the screen open.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(GongLuanAddActivity.this.getApplication(), "服务器错误");
                    return;
                }
                LogUtil.e("this", s);
                dialogDissmiss();
                // Only resultcode "200" closes the screen; any other code shows the failure toast.
                // If "resultcode" is missing, getString throws, which is caught with no toast. The
                // finally block dismisses the dialog on every path.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("200".equals(jsonObject.getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "添加成功！");

                        finish();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "添加失败！");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }

            }

            // Reached on a network error or when the request cannot be made; the dialog is closed
            // before showDisplayIntel runs.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * Builds the upload list. It begins with four one-entry maps, "A11" to "A41", holding cb1 to
     * cb4, followed by one map per group that maps each item's code to its ck flag as text.
     * Example: groups with 3 and 2 items give 6 maps, and the fifth holds the 3 codes
     * chuoaiTitleCode[0][0..2]. Gson writes this as a JSON array of objects; key order inside each
     * map is not fixed.
     */
    public ArrayList<HashMap<String, String>> getMyData() {
        ArrayList<HashMap<String, String>> upList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> oneMap = new HashMap<String, String>();

        oneMap.put("A11", cb1);
        upList.add(oneMap);
        HashMap<String, String> twoMap = new HashMap<String, String>();
        twoMap.put("A21", cb2);
        upList.add(twoMap);
        HashMap<String, String> threeMap = new HashMap<String, String>();
        threeMap.put("A31", cb3);
        upList.add(threeMap);
        HashMap<String, String> fourMap = new HashMap<String, String>();
        fourMap.put("A41", cb4);
        upList.add(fourMap);

        LogUtil.e("this", "upList   " + upList.get(0).toString());
        LogUtil.e("this", "up1   "+upList.toString());

        for (int i = 0; i < typeList.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();

            // Row i of chuoaiTitleCode must match group i and have at least as many codes as that
            // group has items. getLUAN builds both from the same rows.
            for (int j = 0; j < typeList.get(i).getInto().size(); j++) {
                map.put(Examination.chuoaiTitleCode[i][j],
                        "" + typeList.get(i).getInto().get(j).isCk());

            }
            upList.add(map);

        }

        return upList;

    }

    /**
     * Same shape as getMyData, but built from Xcb1 to Xcb4 and each item's xck flag.
     */
    public ArrayList<HashMap<String, String>> getMyDataX() {
        ArrayList<HashMap<String, String>> upList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> oneMap = new HashMap<String, String>();

        oneMap.put("A11", Xcb1);
        upList.add(oneMap);
        HashMap<String, String> twoMap = new HashMap<String, String>();
        twoMap.put("A21", Xcb2);
        upList.add(twoMap);
        HashMap<String, String> threeMap = new HashMap<String, String>();
        threeMap.put("A31", Xcb3);
        upList.add(threeMap);
        HashMap<String, String> fourMap = new HashMap<String, String>();
        fourMap.put("A41", Xcb4);
        upList.add(fourMap);

        LogUtil.e("this", "up1   "+upList.toString());

        for (int i = 0; i < typeListX.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();

            for (int j = 0; j < typeListX.get(i).getInto().size(); j++) {
                map.put(Examination.chuoaiTitleCode[i][j],
                        "" + typeListX.get(i).getInto().get(j).isXck());

            }
            upList.add(map);

        }

        return upList;

    }

    /**
     * Makes one group per entry of chuoaiTitle. A group's item count comes from
     * chuoaiTitleCode[i].length and its names from chuoaiTitlecontent[i][j], so each row of
     * chuoaiTitlecontent needs at least that many entries. Every call appends a further full set
     * of groups, and onCreate calls it once.
     */
    private void getLUAN() {
        for (int i = 0; i < Examination.chuoaiTitle.length; i++) {

            TatleBean tatleBean = new TatleBean();
            ArrayList<CkeBean> list = new ArrayList<CkeBean>();
            for (int j = 0; j < Examination.chuoaiTitleCode[i].length; j++) {
                // This local bean hides the field bean inside the loop; the customer bean is left
                // untouched.
                CkeBean bean = new CkeBean();
                bean.setName(Examination.chuoaiTitlecontent[i][j]);
                bean.setCk(false);
                bean.setXck(false);
                list.add(bean);

            }
            tatleBean.setInto(list);
            tatleBean.settName(Examination.chuoaiTitle[i]);
            typeList.add(tatleBean);
            // The same group object goes into both lists, so both lists see every item bean.
            typeListX.add(tatleBean);
        }

        // The lists are filled after the adapter was set on the list, so it has to be told to
        // redraw.
        examinationAdapter.notifyDataSetChanged();

    }

    /**
     * Shows one row per group. Each row holds a nested list whose adapter reads
     * typeList.get(position) for that group. getItem returns null, and no code shown here calls
     * it.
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
            // A new row is inflated on every call and convertView is ignored, so each group row
            // gets its own nested list and adapter, tied to its position.
            View view = LayoutInflater.from(GongLuanAddActivity.this).inflate(R.layout.item_examination, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_examination);
            textView.setText(typeList.get(position).gettName());
            MyListViewForScrollView programListView = (MyListViewForScrollView) view.findViewById(R.id.lv_examination_content);
            programListView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // position here is the outer group index, captured from the enclosing getView.
                    // The parameter of the same name in getItem hides it only inside that method.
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
                    class ViewHolder {
                        TextView programText;
                        CheckBox programCheckBox;
                        CheckBox programCheckBoxX;

                    }
                    ViewHolder viewHolder;
                    if (convertView == null) {

                        convertView = LayoutInflater.from(GongLuanAddActivity.this).inflate(R.layout.item_examination_content, null);
                        viewHolder = new ViewHolder();
                        viewHolder.programText = (TextView) convertView.findViewById(R.id.tv_examination_program);
                        viewHolder.programCheckBox = (CheckBox) convertView.findViewById(R.id.cb_examination_program);
                        viewHolder.programCheckBoxX = (CheckBox) convertView.findViewById(R.id.cb_examination_program_x);
                        convertView.setTag(viewHolder);
                    } else {

                        viewHolder = (ViewHolder) convertView.getTag();
                    }

                    viewHolder.programText.setText(typeList.get(position).getInto().get(i).getName());
                    // The old listener is removed before the state is set. A recycled view still
                    // carries the listener of its previous item, and setChecked would otherwise
                    // write this item's state into that other item.
                    viewHolder.programCheckBox.setOnCheckedChangeListener(null);
                    viewHolder.programCheckBox.setChecked(typeList.get(position).getInto().get(i).isCk());
                    viewHolder.programCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            typeList.get(position).getInto().get(i).setCk(isChecked);
                            // A box unticked after 全选 is no longer forced back on a redraw.
                            allC = allC && isChecked;

                        }
                    });
                    // The X box is always hidden, but it is still bound to and written into the
                    // item's xck flag.
                    viewHolder.programCheckBoxX.setVisibility(View.GONE);
                    viewHolder.programCheckBoxX.setOnCheckedChangeListener(null);
                    viewHolder.programCheckBoxX.setChecked(typeListX.get(position).getInto().get(i).isXck());
                    viewHolder.programCheckBoxX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            typeListX.get(position).getInto().get(i).setXck(isChecked);

                        }
                    });
                    // This runs after the new listener is attached. When allC is true and the item
                    // is unchecked, setChecked(true) fires the listener, which sets ck to true and
                    // leaves allC true. So after "全选", each item's ck becomes true as its row is
                    // bound.
                    if (allC) {
                        viewHolder.programCheckBox.setChecked(true);
                    }

                    return convertView;
                }
            });
            return view;
        }
    }
}
