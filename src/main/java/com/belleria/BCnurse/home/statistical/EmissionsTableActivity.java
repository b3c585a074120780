/*
 * Shows one customer's record and its list of table entries, loaded from apiService.getDtpaInfo
 * each time the screen resumes. onCreate binds views, reads the customer from the intent, and sets
 * everything read-only; getDtpaInfo then fills the fields, the list and the checkboxes. The edit
 * icon unlocks two exclusive checkbox pairs and the plan field, and save copies the inputs into
 * dtpaInfoBean before update posts them and reloads. The activity and its list adapter share
 * tableInfoList and read ivEditor's visibility as the edit-mode flag, and the checkbox listener
 * keeps zidai_type and kejuan_type in step with the pairs.
 */
package com.belleria.BCnurse.home.statistical;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.DtpaInfoTableBean;
import com.belleria.BCnurse.bean.TableInfo;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the checked-change listener for the four pair checkboxes only; init registers it on
 * those four, not on the eight operation checkboxes.
 */
public class EmissionsTableActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.et_phone)
    TextView etBirthday;
    @Bind(R.id.et_height)
    EditText etHeight;
    @Bind(R.id.et_weight)
    EditText etWeight;
    @Bind(R.id.et_agency_name)
    TextView etAgencyName;
    @Bind(R.id.et_period)
    EditText etPeriod;
    @Bind(R.id.et_last_menstruation)
    TextView etLastMenstruation;
    @Bind(R.id.et_next_menstruation)
    TextView etNextMenstruation;
    @Bind(R.id.cb_zi)
    CheckBox cbZi;
    @Bind(R.id.cb_dai)
    CheckBox cbDai;
    @Bind(R.id.cb_ke)
    CheckBox cbKe;
    @Bind(R.id.cb_juan)
    CheckBox cbJuan;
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
    @Bind(R.id.et_plan)
    EditText etPlan;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;
    @Bind(R.id.list_emissions)
    MyListViewForScrollView listEmissions;
    Intent inIntent;
    /**
     * Reused by the add-row click for each launch of the editor screen.
     */
    Intent intent;
    private CustomerBean customerBean;
    /**
     * Backs the list adapter directly; getDtpaInfo clears and refills it, so every change must be
     * followed by notifyDataSetChanged.
     */
    private ArrayList<TableInfo> tableInfoList;
    private EmissionsTableAdapter emissionsTableAdapter;
    private String TAG = "EmissionsTableActivity";
    /**
     * "0" when cbZi was last checked and "1" when cbDai was. It stays null until one of them is
     * checked, and update sends it as is.
     */
    String zidai_type;
    /**
     * Same scheme as zidai_type for the pair cbKe ("0") and cbJuan ("1").
     */
    String kejuan_type;
    Gson gson = new Gson();
    /**
     * Only getDtpaInfo() assigns this, after a "200" reply. getInputInfo() and update() read it,
     * so edit mode waits for an earlier load.
     */
    private DtpaInfoTableBean dtpaInfoBean;

    /**
     * The order matters: views must be bound before init adds listeners, and init must set
     * customerBean and the adapter before initView reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emissions_table);
        ButterKnife.bind(this);
        init();
        initView();
    }

    /**
     * The customer must come in the "customerBean" extra; if it is absent, initView throws a
     * NullPointerException at the first getUser_name() call.
     */
    private void init() {
        tableInfoList = new ArrayList<>();
        inIntent = getIntent();
        // These listeners are registered before any load, so when getDtpaInfo checks a box,
        // onCheckedChanged also runs and sets the matching type string. That is how update can
        // send the stored pair choices without the user touching them.
        cbDai.setOnCheckedChangeListener(this);
        cbJuan.setOnCheckedChangeListener(this);
        cbKe.setOnCheckedChangeListener(this);
        cbZi.setOnCheckedChangeListener(this);
        customerBean = (CustomerBean) inIntent.getSerializableExtra("customerBean");
        emissionsTableAdapter = new EmissionsTableAdapter();
    }

    private void initView() {
        tvTitle.setText("促排表");
        ivEditor.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        setAllEnabled(false);
        // Name, height and weight come from the passed customer until getDtpaInfo overwrites
        // height and weight; the name is only ever set here.
        etName.setText(customerBean.getUser_name());
        etHeight.setText(customerBean.getHeight());
        etWeight.setText(customerBean.getWeight());

        listEmissions.setAdapter(emissionsTableAdapter);
        // Opens the editor with the tapped entry under "emissionTable", while the add row passes
        // the customer under "customer" instead.
        listEmissions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EmissionsTableActivity.this, EmissionsTableEditorActivity.class);
                intent.putExtra("emissionTable", tableInfoList.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);
            }
        });
        etLastMenstruation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(EmissionsTableActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months start at 0, hence the +1. Parts are not zero-padded,
                        // so month index 2 with day 5 gives "year-3-5", and getInputInfo saves
                        // this text unchanged.
                        etLastMenstruation.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, currentYear, currentMonth, currentDay);
                dialog.show();
            }
        });

        etNextMenstruation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(EmissionsTableActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        etNextMenstruation.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, currentYear, currentMonth, currentDay);
                dialog.show();
            }
        });
    }

    /**
     * Loading here rather than only in onCreate refreshes the record and list each time the user
     * returns from the editor screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDtpaInfo();
    }

    /**
     * etName is disabled whatever b is, and etAgencyName is never touched. The two date fields
     * change clickability rather than enabled state, since they open pickers instead of taking
     * typed text.
     */
    private void setAllEnabled(boolean b) {
        etHeight.setEnabled(b);
        etLastMenstruation.setClickable(b);
        etName.setEnabled(false);
        etPeriod.setEnabled(b);
        etBirthday.setEnabled(b);
        etPlan.setEnabled(b);
        etWeight.setEnabled(b);
        etNextMenstruation.setClickable(b);
        cbJuan.setEnabled(b);
        cbKe.setEnabled(b);
        cbZi.setEnabled(b);
        cbDai.setEnabled(b);
        cbZiluanzihuaiNew.setEnabled(b);
        cbZiluanNew.setEnabled(b);
        cbXunluanNew.setEnabled(b);
        cbDaiyunNew.setEnabled(b);
        cbLuanmeiNew.setEnabled(b);
        cdXujingNew.setEnabled(b);
        cbPgdNew.setEnabled(b);
        cbDongjingNew.setEnabled(b);
    }

    /**
     * Only ll_add, iv_editor and tv_save reach this method, through the debounced listeners the
     * view binder sets.
     */
    @OnClick({R.id.ll_add, R.id.iv_editor, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                intent = new Intent(EmissionsTableActivity.this, EmissionsTableEditorActivity.class);
                intent.putExtra("customer", customerBean);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);

                break;
            // Edit mode unlocks only the four pair checkboxes and the plan field, once a record
            // has loaded (save writes into dtpaInfoBean). getView decides between delete and more
            // icons from ivEditor's visibility, so the adapter is notified after ivEditor is hidden.
            case R.id.iv_editor:
                if (dtpaInfoBean == null) {
                    showDisplayIntel();
                    break;
                }
                cbJuan.setEnabled(true);
                cbKe.setEnabled(true);
                cbZi.setEnabled(true);
                cbDai.setEnabled(true);
                etPlan.setEnabled(true);
                tvSave.setVisibility(View.VISIBLE);
                ivEditor.setVisibility(View.GONE);
                emissionsTableAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_save:
                // Locks all inputs and restores the edit icon before saving. The list rows keep
                // their delete icons until a later notifyDataSetChanged, which getDtpaInfo runs
                // after a successful update.
                setAllEnabled(false);
                tvSave.setVisibility(View.GONE);
                ivEditor.setVisibility(View.VISIBLE);
                // getInputInfo must run first because update reads every value except the pair
                // types from dtpaInfoBean.
                getInputInfo();
                update();
                break;
        }
    }

    /**
     * Copies the editable fields into dtpaInfoBean. The pair choices are not stored here; update()
     * sends zidai_type and kejuan_type directly. etBirthday holds the value that getDtpaInfo() fills
     * from getBirthday(), so it is written back through setBirthday().
     */
    private void getInputInfo() {
        dtpaInfoBean.setBirthday(etBirthday.getText().toString());
        dtpaInfoBean.setHeight(etHeight.getText().toString().trim());
        dtpaInfoBean.setWeight(etWeight.getText().toString().trim());
        dtpaInfoBean.setAgency_name(etAgencyName.getText().toString().trim());
        dtpaInfoBean.setCircle(etPeriod.getText().toString().trim());
        dtpaInfoBean.setLast_bled(etLastMenstruation.getText().toString());
        dtpaInfoBean.setMenstruation_time(etNextMenstruation.getText().toString());
        dtpaInfoBean.setPromotion_plan(etPlan.getText().toString().trim());
    }

    /**
     * Only a box becoming checked is handled. Checking cbZi unchecks cbDai, whose own callback
     * comes with isChecked false and is ignored. Unchecking a box by hand leaves both boxes clear
     * while zidai_type or kejuan_type keeps its last value.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_zi:
                    cbDai.setChecked(false);
                    zidai_type = "0";
                    break;
                case R.id.cb_dai:
                    cbZi.setChecked(false);
                    zidai_type = "1";
                    break;
                case R.id.cb_ke:
                    cbJuan.setChecked(false);
                    kejuan_type = "0";
                    break;
                case R.id.cb_juan:
                    cbKe.setChecked(false);
                    kejuan_type = "1";
                    break;
            }
        }
    }

    /**
     * 删除促排表
     */
    private void deleteTableInfo(String table_id) {
        // Deletes one table entry by id; on "200" it reloads through getDtpaInfo so the list drops
        // the entry.
        Call<String> call = apiService.deldtpaTable(table_id);
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(EmissionsTableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();

                LogUtil.e(TAG, "getDtpaInfo=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // get throws JSONException when "resultcode" is missing, which the catch
                    // absorbs. The code must be a JSON string, because a numeric 200 is parsed as
                    // an Integer and matches none of these branches.
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        getDtpaInfo();
                    } else if ("101".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "服务器未获取dao数据");
                    } else if ("102".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e(TAG, "getDtpaInfo=" + t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });

    }

    /**
     * 获取病人促排表信息
     */
    private void getDtpaInfo() {

        // The record is fetched by the customer's user id; the reply's "result" object fills the
        // form, the list and the checkboxes.
        Call<String> call = apiService.getDtpaInfo(customerBean.getUser_id());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(EmissionsTableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();

                LogUtil.e(TAG, "getDtpaInfo=" + s);
                dialogDissmiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("200".equals(jsonObject.get("resultcode"))) {

                        JSONObject resultObject = jsonObject.getJSONObject("result");
                        if (!"[]".equals(resultObject.toString())) {
                            // Clearing first keeps repeated loads, one on each resume, from
                            // duplicating list rows.
                            tableInfoList.clear();
                            // The old bean is replaced on every successful load, so unsaved edits
                            // in a previous bean are discarded.
                            dtpaInfoBean = gson.fromJson(resultObject.toString(), DtpaInfoTableBean.class);
                            etWeight.setText(dtpaInfoBean.getWeight());
                            etHeight.setText(dtpaInfoBean.getHeight());
                            etAgencyName.setText(dtpaInfoBean.getAgency_name());// 机构名
                            etBirthday.setText(dtpaInfoBean.getBirthday());// 年龄
                            etPeriod.setText(dtpaInfoBean.getCircle());// 周期
                            etLastMenstruation.setText(dtpaInfoBean.getLast_bled());//最后一次月经时间
                            etNextMenstruation.setText(dtpaInfoBean.getMenstruation_time());// 经期时间
                            etPlan.setText(dtpaInfoBean.getPromotion_plan());
                            tableInfoList.addAll(dtpaInfoBean.getTableInfo());
                            emissionsTableAdapter.notifyDataSetChanged();
                            // A value other than "0" or "1" checks neither box, so the earlier
                            // checkbox state and type string stay in place.
                            if ("0".equals(dtpaInfoBean.getZidai_type())) {
                                cbZi.setChecked(true);
                            } else if ("1".equals(dtpaInfoBean.getZidai_type())) {
                                cbDai.setChecked(true);
                            }
                            if ("0".equals(dtpaInfoBean.getKejuan_type())) {
                                cbKe.setChecked(true);
                            } else if ("1".equals(dtpaInfoBean.getKejuan_type())) {
                                cbJuan.setChecked(true);
                            }
                            // Each integer from 0 to 7 checks one of the eight operation boxes,
                            // and any other value is skipped. Boxes are only ever set, never
                            // cleared, so one checked by an earlier load stays checked. These
                            // boxes are not unlocked in edit mode and update does not send them.
                            for (int i = 0; i < dtpaInfoBean.getOperation_type().size(); i++) {
                                switch (dtpaInfoBean.getOperation_type().get(i)) {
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

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e(TAG, "getDtpaInfo=" + t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });

    }

    /**
     * Posts the bean's values plus both pair type strings for the customer; it requires
     * dtpaInfoBean to be loaded and filled by getInputInfo. On "200" it shows a toast and reloads
     * so the form shows what the server stored.
     */
    private void update() {
        LogUtil.e("this", " getOperation_type " + gson.toJson(dtpaInfoBean.getOperation_type()));
        dialogDissmiss();
        Call<String> call = apiService.updateDtpaInfo(customerBean.getUser_id(), dtpaInfoBean.getWeight(), dtpaInfoBean.getHeight(), dtpaInfoBean.getBirthday(), dtpaInfoBean.getAgency_name(), dtpaInfoBean.getCircle(), dtpaInfoBean.getLast_bled(), dtpaInfoBean.getMenstruation_time(), dtpaInfoBean.getPromotion_plan(), zidai_type, kejuan_type);
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(EmissionsTableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();

                LogUtil.e(TAG, "getDtpaInfo=" + s);
                dialogDissmiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "修改成功");
                        getDtpaInfo();
                    } else if ("102".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e(TAG, "getDtpaInfo=" + t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });

    }

    /**
     * Reads the activity's tableInfoList and ivEditor directly, so rows always reflect the shared
     * list and the current edit mode.
     */
    class EmissionsTableAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tableInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return tableInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so it follows the list order rather than the entry's
            // table_id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // The row layout is inflated with no parent, and its ViewHolder is kept in the
                // view's tag for reuse.
                convertView = getLayoutInflater().inflate(R.layout.item_add_1, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The listener is replaced on every getView call so that a recycled row deletes the
            // entry at its current position, not the one it first showed.
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTableInfo(tableInfoList.get(position).getTable_id());
                }
            });
            // The label joins the table id and date, so an entry with id "12" and date "D" reads
            // "表单_12_D".
            viewHolder.tvTableName.setText("表单_" + tableInfoList.get(position).getTable_id() + "_" + tableInfoList.get(position).getDate());
            // ivEditor being GONE means edit mode is on; then rows show the delete icon, and
            // otherwise the more icon.
            if (ivEditor.getVisibility() == View.GONE) {
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                viewHolder.ivMore.setVisibility(View.GONE);
            } else {
                viewHolder.ivDelete.setVisibility(View.GONE);
                viewHolder.ivMore.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_table_name)
            TextView tvTableName;
            @Bind(R.id.iv_more)
            ImageView ivMore;
            @Bind(R.id.iv_delete)
            ImageView ivDelete;

            /**
             * Binding fills the three row fields through the ViewHolder's view binder; all three
             * ids must exist in the row layout.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
