/*
 * Shows a checklist of examination items for one customer and uploads the ticked selection.
 * onCreate binds the views, reads the customer from the intent and builds the item groups from
 * Examination's tables. ExaminationAdapter draws one row per group, with a nested list of
 * checkboxes per row. Ticking a box writes straight into the shared TatleBean and CkeBean objects,
 * and the four fixed checkboxes write their state into cb1 to cb4. Tapping the upload row
 * serializes that state with Gson and sends it through apiService.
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

public class YunMuAddActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;                      //编辑
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.cb_xuechanggui)
    CheckBox cbXuechanggui;                  //血常规
    @Bind(R.id.ll_xuechanggui)
    LinearLayout llXuechanggui;              //血常规
    @Bind(R.id.cb_xuechen)
    CheckBox cbXuechen;                      //血沉
    @Bind(R.id.ll_xuechen)
    LinearLayout llXuechen;                  //血沉
    @Bind(R.id.cb_xuexing)
    CheckBox cbXuexing;                      //血型
    @Bind(R.id.ll_xuexing)
    LinearLayout llXuexing;                  //血型
    @Bind(R.id.cb_kongfuxuetang)
    CheckBox cbKongfuxuetang;                //空腹血糖
    @Bind(R.id.ll_kongfuxuetang)
    LinearLayout llKongfuxuetang;            //空腹血糖
    @Bind(R.id.lv_examination)
    MyListViewForScrollView lvExamination;   //体检检查
    @Bind(R.id.et_beizhu)
    EditText etBeizhu;                       //备注
    @Bind(R.id.gv_table)
    MyGridViewForScrollView gvTable;         //表格
    @Bind(R.id.sv_content)
    ScrollView svContent;
    @Bind(R.id.ll_upload)
    LinearLayout llUpload;
    ExaminationAdapter examinationAdapter;
    /**
     * Holds the groups that the adapter draws. getMyData reads each item's isCk flag from this
     * list in the same order as Examination.manCode.
     */
    ArrayList<TatleBean> typeList = new ArrayList<>();
    /**
     * getYUN fills this list with the same TatleBean instances as typeList, so ticks made through
     * the adapter show up here too.
     */
    private ArrayList<TatleBean> typeListX = new ArrayList<>();
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    /**
     * The customer passed as the "bean" extra. addMedical reads its user id, so the caller must
     * always supply it.
     */
    CustomerBean bean;

    /**
     * These hold "true" or "false" as text because they are sent as map values. onCheckedChanged
     * updates cb1 to cb4.
     */
    String cb1 = "false";
    String cb2 = "false";
    String cb3 = "false";
    String cb4 = "false";
    String Xcb1 = "false";
    String Xcb2 = "false";
    String Xcb3 = "false";
    String Xcb4 = "false";
    @Bind(R.id.cb_xuechanggui_x)
    CheckBox cbXuechangguiX;
    @Bind(R.id.cb_xuechen_x)
    CheckBox cbXuechenX;
    @Bind(R.id.cb_xuexing_x)
    CheckBox cbXuexingX;
    @Bind(R.id.cb_kongfuxuetang_x)
    CheckBox cbKongfuxuetangX;

    Call<String> call;
    Gson gson = new Gson();
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_mu);
        // Binding needs the content view to be set first, and init and initView below rely on the
        // bound fields.
        ButterKnife.bind(this);
        intent = getIntent();
        bean = (CustomerBean) intent.getSerializableExtra("bean");
        // init creates the adapter that initView attaches. getYUN then fills the lists and asks
        // the adapter to redraw.
        init();
        initView();
        getYUN();
    }

    private void init() {
        examinationAdapter = new ExaminationAdapter();
        // Only the four visible fixed checkboxes report to onCheckedChanged. The X variants get no
        // listener and are hidden below.
        cbXuechanggui.setOnCheckedChangeListener(this);
        cbKongfuxuetang.setOnCheckedChangeListener(this);
        cbXuexing.setOnCheckedChangeListener(this);
        cbXuechen.setOnCheckedChangeListener(this);
        cbXuechangguiX.setVisibility(View.GONE);
        cbKongfuxuetangX.setVisibility(View.GONE);
        cbXuexingX.setVisibility(View.GONE);
        cbXuechenX.setVisibility(View.GONE);
    }

    private void initView() {
        // With FOCUS_BEFORE_DESCENDANTS the scroll view can take focus ahead of its children.
        // Requesting focus on every touch moves it off the remark field, and returning false still
        // lets the touch scroll.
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
        // The title-bar action is reused as a select-all button.
        tvSave.setText("全选");
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each setChecked goes through onCheckedChanged, so cb1 to cb4 become "true".
                cbXuechanggui.setChecked(true);
                cbKongfuxuetang.setChecked(true);
                cbXuechen.setChecked(true);
                cbXuexing.setChecked(true);
                // Setting allC before notifyDataSetChanged makes every nested row drawn afterwards
                // force its box on.
                allC = true;
                examinationAdapter.notifyDataSetChanged();
            }
        });
    }

    //初始化体检项目数据
    private void getYUN() {
        // Builds one group per title. Item names come from manneirong[i][j], but the loop runs
        // over manCode[i], so manneirong[i] must be at least as long as manCode[i]. Every item
        // starts unticked.
        for (int i = 0; i < Examination.manTitle.length; i++) {
            TatleBean tatleBean = new TatleBean();
            ArrayList<CkeBean> list = new ArrayList<>();
            for (int j = 0; j < Examination.manCode[i].length; j++) {
                CkeBean bean = new CkeBean();
                bean.setName(Examination.manneirong[i][j]);
                bean.setCk(false);
                bean.setXck(false);
                list.add(bean);
            }
            tatleBean.setInto(list);
            tatleBean.settName(Examination.manTitle[i]);
            typeList.add(tatleBean);
            typeListX.add(tatleBean);
        }
        examinationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_xuechanggui:
                // Concatenating with the empty string stores the text "true" or "false", which is
                // the form getMyData uploads.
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
        }
    }

    @OnClick(R.id.ll_upload)
    public void onClick() {
        addMedical();
    }

    private void addMedical() {
        dialogDissmiss();
        showProgessDialog();
        // The body is the JSON of getMyData together with the remark text and the current user's
        // uid from shared preferences. The call is asynchronous, and both callbacks clear the
        // dialog.
        call = apiService.addMedical(bean.getUser_id(), gson.toJson(getMyData()), etBeizhu.getText().toString(), "2", UserSharePreferencs.getInstance(this).getUid());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A response with no body counts as a server error and returns before any parsing.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(YunMuAddActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                dialogDissmiss();
                try {
                    JSONObject json = new JSONObject(s);
                    // Success means resultcode equals the string "200", and the screen then
                    // closes. Any other code shows a failure toast and leaves the form open.
                    if ("200".equals(json.getString("resultcode"))) {

                        DisplayUtil.showShortToast(getApplication(), "添加成功！");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "编辑失败！");
                    }
                } catch (JSONException e) {
                    // JSON that cannot be parsed only logs a stack trace, with no toast. The
                    // finally block still dismisses the dialog.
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
     * Builds the upload list in a fixed order. First come three one-entry maps, for C11, C21 and
     * C31. After them comes one map per group, keyed by manCode[i][k] with "true" or "false". For
     * example, two groups of three items give five maps, and the last two hold three keys each.
     * Gson turns the list into a JSON array of objects.
     */
    public ArrayList<HashMap<String, String>> getMyData() {
        ArrayList<HashMap<String, String>> upList = new ArrayList<>();
        HashMap<String, String> oneMap = new HashMap<>();
        oneMap.put("C11", cb1);
        upList.add(oneMap);
        HashMap<String, String> twoMap = new HashMap<>();
        twoMap.put("C21", cb2);
        upList.add(twoMap);
        HashMap<String, String> threeMap = new HashMap<>();
        threeMap.put("C31", cb3);
        upList.add(threeMap);
        for (int i = 0; i < typeList.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            for (int k = 0; k < typeList.get(i).getInto().size(); k++) {
                // The key comes from manCode by position, so the item order in typeList must match
                // the manCode tables.
                map.put(Examination.manCode[i][k], typeList.get(i).getInto().get(k).isCk() + "");
            }
            upList.add(map);
        }
        return upList;
    }

    /**
     * Same layout as getMyData, but it reads Xcb1 to Xcb3 and typeListX. Because typeListX shares
     * its objects with typeList, its item values match getMyData's.
     */
    public ArrayList<HashMap<String, String>> getMyDataX() {
        ArrayList<HashMap<String, String>> upList = new ArrayList<>();
        HashMap<String, String> oneMap = new HashMap<>();
        oneMap.put("C11", Xcb1);
        upList.add(oneMap);
        HashMap<String, String> twoMap = new HashMap<>();
        twoMap.put("C21", Xcb2);
        upList.add(twoMap);
        HashMap<String, String> threeMap = new HashMap<>();
        threeMap.put("C31", Xcb3);
        upList.add(threeMap);
        for (int i = 0; i < typeListX.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            for (int k = 0; k < typeListX.get(i).getInto().size(); k++) {
                map.put(Examination.manCode[i][k], typeListX.get(i).getInto().get(k).isCk() + "");
            }
            upList.add(map);
        }
        return upList;
    }

    /**
     * getItem returns null, so rows are always reached through typeList by position.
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
            // A fresh row is inflated on every call, so each group gets a new nested list and
            // adapter.
            convertView = LayoutInflater.from(YunMuAddActivity.this).inflate(R.layout.item_examination, null);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_examination);
            textView.setText(typeList.get(position).gettName());
            MyListViewForScrollView programListView = (MyListViewForScrollView) convertView.findViewById(R.id.lv_examination_content);
            programListView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // position here is the outer group index, captured because it is final. The
                    // inner position parameters of getItem and getItemId hide it only within those
                    // methods.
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
                    if (convertView == null) {
                        convertView = LayoutInflater.from(YunMuAddActivity.this).inflate(R.layout.item_examination_content, null);
                        viewHolder = new ViewHolder();
                        viewHolder.programText = (TextView) convertView.findViewById(R.id.tv_examination_program);
                        viewHolder.programCheckBox = (CheckBox) convertView.findViewById(R.id.cb_examination_program);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    viewHolder.programText.setText(typeList.get(position).getInto().get(i).getName());
                    // A recycled row still holds the listener of the item it showed before.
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
                    // Runs after the listener is attached, so the forced state is also written
                    // into the item through setCk. Without 全选 each row keeps its item's state.
                    if (allC) {
                        viewHolder.programCheckBox.setChecked(true);
                    }
                    return convertView;
                }

                class ViewHolder {
                    TextView programText;
                    CheckBox programCheckBox;
                    CheckBox programCheckBoxX;
                }
            });
            return convertView;
        }
    }

    /**
     * Set only by the select-all button. Unticking any nested box clears it again.
     */
    boolean allC = false;

    boolean isCket = false;
}
