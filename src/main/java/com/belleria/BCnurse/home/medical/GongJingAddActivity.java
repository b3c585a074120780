/*
 * Shows a checklist of examination items for one customer and posts the ticked items to the
 * server. onCreate binds the views, reads the customer from the intent, and wires the four
 * top-level checkboxes. getJING then fills typeList from the Examination tables. A nested adapter
 * draws each group and writes every tick back into the shared CkeBean objects. A select-all button
 * ticks the four top boxes and raises allC, so that the redraw forces every item on. Tapping the
 * upload row turns the four flags and the per-item flags into a list of maps, sends them as JSON,
 * and closes the screen on a 200 result code.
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
import retrofit2.Response;

/**
 * One onCheckedChanged serves all eight top-level checkboxes and tells them apart by view id.
 */
public class GongJingAddActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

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
     * Set in onCreate from the "bean" extra. addMedical reads its user id, so the screen must be
     * started with a CustomerBean under that key.
     */
    CustomerBean bean;
    ExaminationAdapter examinationAdapter;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    /**
     * Holds one TatleBean per group title in Examination.yizhiTitle. The adapter reads and writes
     * each item's ck flag here.
     */
    ArrayList<TatleBean> typeList = new ArrayList<>();
    /**
     * Holds the very same TatleBean objects as typeList, because getJING adds each one to both
     * lists. The two lists differ only in reading xck instead of ck.
     */
    ArrayList<TatleBean> typeListX = new ArrayList<>();

    /**
     * Kept as the strings "true" or "false" because getMyData puts them straight into
     * String-valued maps.
     */
    String cb1 = "false";
    String cb2 = "false";
    String cb3 = "false";
    String cb4 = "false";

    /**
     * Same scheme for the hidden _x checkboxes; only getMyDataX reads these.
     */
    String Xcb1 = "false";
    String Xcb2 = "false";
    String Xcb3 = "false";
    String Xcb4 = "false";
    Gson gson = new Gson();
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_jing);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // init must then create the adapter before initView attaches it, and getJING fills the
        // data last.
        ButterKnife.bind(this);
        intent = getIntent();
        bean = (CustomerBean) intent.getSerializableExtra("bean");
        init();
        initView();
        getJING();
    }

    private void init() {
        llKongfuxuetang.setVisibility(View.VISIBLE);
        examinationAdapter = new ExaminationAdapter();
        cbXuechanggui.setOnCheckedChangeListener(this);
        cbKongfuxuetang.setOnCheckedChangeListener(this);
        cbXuexing.setOnCheckedChangeListener(this);
        cbXuechen.setOnCheckedChangeListener(this);

        // The _x boxes get the shared listener but are hidden next. Since nothing here shows them,
        // Xcb1 to Xcb4 stay "false".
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
        // Lets the scroll view take focus ahead of its children. The touch listener moves focus
        // onto it whenever it is touched.
        svContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        svContent.setFocusable(true);
        svContent.setFocusableInTouchMode(true);
        svContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                // Returning false leaves the event unconsumed, so scrolling and taps on children
                // still work.
                return false;
            }
        });
        tvTitle.setText("体检项目");
        tv.setVisibility(View.GONE);
        gvTable.setVisibility(View.GONE);
        tvPass.setVisibility(View.GONE);
        // The list is still empty here; getJING adds the groups and notifies afterwards.
        lvExamination.setAdapter(examinationAdapter);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("全选");
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each setChecked that changes a box fires onCheckedChanged, so cb1 to cb4 become
                // "true". A box that is already ticked fires nothing and is already "true".
                cbXuechanggui.setChecked(true);
                cbKongfuxuetang.setChecked(true);
                cbXuechen.setChecked(true);
                cbXuexing.setChecked(true);
                // allC must be set before the notify, because the redraw reads it while building
                // the rows.
                allC = true;
                examinationAdapter.notifyDataSetChanged();
            }
        });

    }

    Call<String> call;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes "" + isChecked into the flag that matches the box's id. For example, unticking
        // cb_xuechen sets cb2 to "false". Ids not listed are ignored.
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
        }
    }

    private void getJING() {
        // The inner bound comes from yizhiCode[i], but the names come from yizhineirong[i]. Each
        // yizhineirong row must therefore be at least as long as its yizhiCode row, or the lookup
        // throws.
        for (int i = 0; i < Examination.yizhiTitle.length; i++) {
            TatleBean tatleBean = new TatleBean();
            ArrayList<CkeBean> list = new ArrayList<>();
            for (int j = 0; j < Examination.yizhiCode[i].length; j++) {
                // This local bean shadows the CustomerBean field, which stays untouched.
                CkeBean bean = new CkeBean();
                bean.setName(Examination.yizhineirong[i][j]);
                bean.setCk(false);
                bean.setXck(false);
                list.add(bean);
            }
            tatleBean.setInto(list);
            tatleBean.settName(Examination.yizhiTitle[i]);
            typeList.add(tatleBean);
            // Adds the same object as the line above, so a change made through either list is
            // visible in both.
            typeListX.add(tatleBean);
        }
        examinationAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_upload)
    public void onClick() {
        addMedical();
    }

    private void addMedical() {
        // Closes any dialog already showing before the progress dialog opens.
        dialogDissmiss();
        showProgessDialog();
        // Sends the customer's user id, the JSON of getMyData, the note text, the fixed value "1"
        // and the logged-in uid. Only getMyData's flags are sent; the X data is not part of this
        // call.
        call = apiService.addMedical(bean.getUser_id(), gson.toJson(getMyData()), etBeizhu.getText().toString(), "1", UserSharePreferencs.getInstance(this).getUid());
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                // A response with no body closes the dialog and shows the error toast without
                // trying to parse anything.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(GongJingAddActivity.this.getApplication(), "服务器错误");
                    return;
                }
                LogUtil.e("this", s);
                dialogDissmiss();
                try {
                    // If the body is not a JSON object or has no "resultcode", the JSONException
                    // is only printed. No toast appears and the screen stays open.
                    if ("200".equals(new JSONObject(s).getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "添加成功！");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "编辑失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every parse outcome, so the dialog closes even after an exception.
                    dialogDissmiss();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                // Network or conversion failures land here rather than in onResponse.
                showDisplayIntel();

            }
        });
    }

    //转json
    public ArrayList<HashMap<String, String>> getMyData() {
        // The list always starts with four single-entry maps, B11 to B41, holding cb1 to cb4. It
        // then adds one map per group, keyed by yizhiCode[i][j]. For example, groups of 3 and 2
        // items give 6 maps, the last two holding 3 and 2 keys. A code repeated within one group
        // keeps only its last item's value.
        ArrayList<HashMap<String, String>> upList = new ArrayList<>();
        HashMap<String, String> oneMap = new HashMap<>();
        oneMap.put("B11", cb1);
        upList.add(oneMap);
        HashMap<String, String> twoMap = new HashMap<>();
        twoMap.put("B21", cb2);
        upList.add(twoMap);
        HashMap<String, String> threeMap = new HashMap<>();
        threeMap.put("B31", cb3);
        upList.add(threeMap);
        HashMap<String, String> fourMap = new HashMap<>();
        fourMap.put("B41", cb4);
        upList.add(fourMap);
        for (int i = 0; i < typeList.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            for (int j = 0; j < typeList.get(i).getInto().size(); j++) {
                map.put(Examination.yizhiCode[i][j], typeList.get(i).getInto().get(j).isCk() + "");
            }
            upList.add(map);
        }
        return upList;
    }

    //转json
    public ArrayList<HashMap<String, String>> getMyDataX() {
        // Mirrors getMyData, but reads Xcb1 to Xcb4 and each item's xck flag. It also logs the
        // first four maps.
        ArrayList<HashMap<String, String>> upList = new ArrayList<>();
        HashMap<String, String> oneMap = new HashMap<>();
        oneMap.put("B11", Xcb1);
        upList.add(oneMap);
        HashMap<String, String> twoMap = new HashMap<>();
        twoMap.put("B21", Xcb2);
        upList.add(twoMap);
        HashMap<String, String> threeMap = new HashMap<>();
        threeMap.put("B31", Xcb3);
        upList.add(threeMap);
        HashMap<String, String> fourMap = new HashMap<>();
        fourMap.put("B41", Xcb4);
        upList.add(fourMap);
        LogUtil.e("this", "up1   " + upList.toString());
        for (int i = 0; i < typeListX.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            for (int j = 0; j < typeListX.get(i).getInto().size(); j++) {
                map.put(Examination.yizhiCode[i][j], typeListX.get(i).getInto().get(j).isXck() + "");
            }
            upList.add(map);
        }
        return upList;
    }


    /**
     * Only the select-all button sets this. While true, every rebind of an item forces its checkbox
     * on; unticking a box clears it.
     */
    boolean allC = false;

    /**
     * Shows one row per entry of typeList. getItem returns null, so callers must go through
     * typeList by position.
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
            // Ignores convertView and inflates anew on every call. Each redraw therefore builds a
            // fresh inner list and adapter, which is how notifyDataSetChanged after select-all
            // reaches every item row.
            View view = LayoutInflater.from(GongJingAddActivity.this).inflate(R.layout.item_examination, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_examination);
            textView.setText(typeList.get(position).gettName());
            MyListViewForScrollView programListView = (MyListViewForScrollView) view.findViewById(R.id.lv_examination_content);
            // The inner adapter captures the outer position as its group index. Its own getItem
            // and getItemId parameters shadow that name but are not used to index anything.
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
                    // Inflates and caches the three child views only on first use; recycled rows
                    // reuse the tagged holder.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(GongJingAddActivity.this).inflate(R.layout.item_examination_content, null);
                        viewHolder = new ViewHolder();
                        viewHolder.programText = (TextView) convertView.findViewById(R.id.tv_examination_program);
                        viewHolder.programCheckBox = (CheckBox) convertView.findViewById(R.id.cb_examination_program);
                        viewHolder.programCheckBoxX = (CheckBox) convertView.findViewById(R.id.cb_examination_program_x);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    viewHolder.programCheckBoxX.setVisibility(View.GONE);
                    viewHolder.programText.setText(typeList.get(position).getInto().get(i).getName());
                    // The old listener is removed first because a recycled row still carries a
                    // listener bound to a different i. Without this, setChecked would write that
                    // state into the wrong item.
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
                    viewHolder.programCheckBoxX.setOnCheckedChangeListener(null);
                    viewHolder.programCheckBoxX.setChecked(typeListX.get(position).getInto().get(i).isXck());
                    viewHolder.programCheckBoxX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            typeListX.get(position).getInto().get(i).setXck(isChecked);
                        }
                    });
                    // This runs after the listener is attached, so setChecked(true) fires it. The
                    // listener calls setCk(true), and allC && true stays true. After select-all, a
                    // row whose ck was false is shown ticked and its bean becomes true, so
                    // getMyData sends "true" for it.
                    if (allC) {
                        viewHolder.programCheckBox.setChecked(true);
                    }
                    return convertView;
                }

                // Caches the row's text and both checkboxes so that recycled rows skip
                // findViewById.
                class ViewHolder {
                    TextView programText;
                    CheckBox programCheckBox;
                    CheckBox programCheckBoxX;
                }
            });
            return view;
        }
    }

}
