/*
 * Shows one customer's endometrium record as a form that starts read-only, switches to edit mode
 * on the editor icon, and saves changes to a server. The customer comes from the launching Intent.
 * Each resume calls getLiningInfo, which replaces liningInfoBean, paints it into the views through
 * refresh and reloads the inner adapter's table list. Save copies the fields back into the bean
 * and sends them with updateLiningInfo, and a successful save or row delete fetches again. Row
 * taps and the add row open LiningTableEditorActivity.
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
import com.belleria.BCnurse.bean.LiningInfoBean;
import com.belleria.BCnurse.bean.TableInfo;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.widget.MyListViewForScrollView;
import com.hxkj.alertviewlibrary.AlertView.AlertView;
import com.hxkj.alertviewlibrary.AlertView.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:内膜检测表
 */
public class LiningTableActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.et_name)
    EditText etName;
    /**
     * Birthday, pain and last-period fields are TextViews, not EditTexts. Dialogs opened from
     * onClick fill them, and setAllEnabled locks them with setClickable rather than setEnabled.
     */
    @Bind(R.id.et_birthday)
    TextView etBirthday;
    @Bind(R.id.et_height)
    EditText etHeight;
    @Bind(R.id.et_weight)
    EditText etWeight;
    @Bind(R.id.et_period)
    EditText etPeriod;
    @Bind(R.id.et_tong)
    TextView etTong;
    @Bind(R.id.et_last_menstruation)
    TextView etLastMenstruation;
    @Bind(R.id.et_history)
    EditText etHistory;
    @Bind(R.id.et_agency_name)
    TextView etAgencyName;
    /**
     * cbZi/cbDai and cbKe/cbJuan form two either-or pairs that onCheckedChanged keeps exclusive;
     * checking a box sets kedai_type or kejuan_type.
     */
    @Bind(R.id.cb_zi)
    CheckBox cbZi;
    @Bind(R.id.cb_dai)
    CheckBox cbDai;
    @Bind(R.id.cb_ke)
    CheckBox cbKe;
    @Bind(R.id.cb_juan)
    CheckBox cbJuan;

    /**
     * The seven operation boxes are only ever checked by refresh from the server's operation_type
     * codes. This activity never reads them back or locks them.
     */
    @Bind(R.id.cb_ziyun_1)
    CheckBox cbZiyun1;
    @Bind(R.id.cb_juannuan_2)
    CheckBox cbJuannuan2;
    @Bind(R.id.cb_zihuai_3)
    CheckBox cbZihuai3;
    @Bind(R.id.cb_daiyun_4)
    CheckBox cbDaiyun4;
    @Bind(R.id.cb_juanjing_5)
    CheckBox cbJuanjing5;
    @Bind(R.id.cb_PGD_6)
    CheckBox cbPGD6;
    @Bind(R.id.cb_xuluan_7)
    CheckBox cbXuluan7;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.et_medical_history)
    TextView etMedicalHistory;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;
    @Bind(R.id.list_lining)
    MyListViewForScrollView listLining;
    Intent inIntent;
    private CustomerBean customerBean;
    /**
     * Stays null until the first successful fetch. Edit mode, the pain dialog and save all write
     * into it, and the editor icon refuses edit mode while it is null.
     */
    private LiningInfoBean liningInfoBean;
    Gson gson = new Gson();
    private LiningTableAdapter liningTableAdapter;
    /**
     * The adapter's only data source: getLiningInfo clears and refills it, and row positions index
     * it directly.
     */
    private ArrayList<TableInfo> tableInfoList;
    Intent intent;
    /**
     * Carry the pair selections to the server as "0" or "1". They are set only through
     * onCheckedChanged, including when refresh checks a box, and stay null while no box in a pair
     * has been checked.
     */
    String kedai_type, kejuan_type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the fields up in the
        // inflated layout. init then needs the bound checkboxes, and initView needs customerBean
        // and the adapter that init creates.
        setContentView(R.layout.activity_lining_table);
        ButterKnife.bind(this);
        init();
        // initView must follow bind because attaching a click listener makes a view clickable.
        // setAllEnabled(false) inside initView is what turns the dialog fields back off for
        // read-only mode.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the record every time the activity returns
        // to the foreground. Tables added or edited in LiningTableEditorActivity therefore show up
        // on return.
        getLiningInfo();
    }

    private void init() {
        inIntent = getIntent();
        tableInfoList = new ArrayList<>();
        // Only the two either-or pairs get the listener; the seven operation boxes have none.
        cbDai.setOnCheckedChangeListener(this);
        cbJuan.setOnCheckedChangeListener(this);
        cbKe.setOnCheckedChangeListener(this);
        cbZi.setOnCheckedChangeListener(this);
        // The caller must put a CustomerBean under "customer". initView and every request
        // dereference it, so a missing extra fails on first use.
        customerBean = (CustomerBean) inIntent.getSerializableExtra("customer");
        liningTableAdapter = new LiningTableAdapter();
    }

    private void initView() {
        tvTitle.setText("内膜检测表");
        // The name comes from the customer, not from the fetched record, and setAllEnabled keeps
        // this field disabled even in edit mode.
        etName.setText(customerBean.getUser_name());
        setAllEnabled(false);
        ivEditor.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        listLining.setAdapter(liningTableAdapter);
        // Row taps work in both modes and hand the tapped TableInfo to the editor; position
        // indexes tableInfoList directly because the adapter shows it in order.
        listLining.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(LiningTableActivity.this, LiningTableEditorActivity.class);
                intent.putExtra("tableInfo", tableInfoList.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);
            }
        });
    }

    private void showTongDialog() {
        // Reachable only in edit mode, when etTong is clickable, so liningInfoBean is already
        // loaded. Position 0 stores "1" and shows 是, position 1 stores "0" and shows 否. The choice
        // goes straight into the bean, and getInputInfo leaves it there for save.
        new AlertView("是否痛经", null, "取消", null, new String[]{"是", "否"},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        liningInfoBean.setDysmenorrhea("1");
                        etTong.setText("是");
                        break;

                    case 1:
                        liningInfoBean.setDysmenorrhea("0");
                        etTong.setText("否");
                        break;


                }
            }
        }).show();
    }

    /**
     * Switches between read-only and edit mode. Text inputs use setEnabled; the three dialog
     * fields use setClickable, so they stay readable but stop opening pickers. etName is disabled
     * whatever b is, and etAgencyName and the seven operation boxes keep their layout state.
     */
    private void setAllEnabled(boolean b) {

        etName.setEnabled(false);
        etHeight.setEnabled(b);
        etHistory.setEnabled(b);
        etLastMenstruation.setClickable(b);
        etPeriod.setEnabled(b);
        etBirthday.setClickable(b);
        etMedicalHistory.setEnabled(b);
        etTong.setClickable(b);
        etWeight.setEnabled(b);
        cbDai.setEnabled(b);
        cbJuan.setEnabled(b);
        cbKe.setEnabled(b);
        cbZi.setEnabled(b);
    }

    @OnClick({R.id.et_birthday, R.id.et_last_menstruation, R.id.ll_add, R.id.et_tong, R.id.iv_editor, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_birthday:
                showDatePickerDialog(etBirthday);
                break;
            case R.id.et_last_menstruation:
                showDatePickerDialog(etLastMenstruation);
                break;
            case R.id.ll_add:
                // A new table gets the customer instead of a TableInfo, the reverse of the row-tap
                // path in initView.
                intent = new Intent(this, LiningTableEditorActivity.class);
                LogUtil.e("LinningTableActivity", "新增=" + customerBean.toString());
                intent.putExtra("customer", customerBean);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);
                break;
            case R.id.et_tong:
                showTongDialog();
                break;
            case R.id.iv_editor:
                // Enters edit mode once a record has loaded (save and the pain dialog write into
                // liningInfoBean). notifyDataSetChanged redraws the rows, and getView shows the
                // delete icon whenever ivEditor is GONE.
                if (liningInfoBean == null) {
                    showDisplayIntel();
                    break;
                }
                ivEditor.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                setAllEnabled(true);
                liningTableAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_save:
                // Returns to read-only mode, copies the fields into liningInfoBean, then sends it.
                // getInputInfo must run first because updateLiningInfo reads its request values
                // from the bean. Save is visible only in edit mode, so the bean is non-null here.
                ivEditor.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
                setAllEnabled(false);
                getInputInfo();
                updateLiningInfo();

                break;
        }
    }

    /**
     * Opens on today's date and writes the pick into the given view as year-month-day without zero
     * padding. The callback's month is zero-based, so monthOfYear 2 with day 5 gives Y-3-5. The
     * bean only sees the value when getInputInfo reads the text back on save.
     */
    private void showDatePickerDialog(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(LiningTableActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                textView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, currentYear, currentMonth, currentDay);
        dialog.show();
    }

    /**
     * Copies the trimmed view texts into liningInfoBean for the save request. Dysmenorrhea is
     * already in the bean from the pain dialog, and the pair selections live in kedai_type and
     * kejuan_type, so neither is copied here.
     */
    private void getInputInfo() {
        liningInfoBean.setHeight(etHeight.getText().toString().trim());
        liningInfoBean.setWeight(etWeight.getText().toString().trim());
        liningInfoBean.setBirthday(etBirthday.getText().toString().trim());
        liningInfoBean.setMenstruation_cycle(etPeriod.getText().toString().trim());
        liningInfoBean.setBirth(etHistory.getText().toString().trim());
        liningInfoBean.setMedical_history(etMedicalHistory.getText().toString().trim());
        liningInfoBean.setMenstruation_time(etLastMenstruation.getText().toString().trim());

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_zi:
                    cbDai.setChecked(false);
                    kedai_type = "0";
                    break;
                case R.id.cb_dai:
                    cbZi.setChecked(false);
                    kedai_type = "1";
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
     * 编辑内膜基本检测表信息
     */
    private void updateLiningInfo() {
        dialogDissmiss();
        LogUtil.e("LinningTableActicity", "customerBean.getUser_id()=" + customerBean.getUser_id());
        LogUtil.e("LinningTableActicity", "liningInfoBean=" + liningInfoBean.toString());
        // Sends the customer id, eight bean values, then the two pair fields, in this fixed
        // positional order.
        Call<String> call = apiService.editEndometriumInfo(customerBean.getUser_id(),
                liningInfoBean.getBirthday(), liningInfoBean.getHeight(), liningInfoBean.getWeight(), liningInfoBean.getMenstruation_cycle(), liningInfoBean.getDysmenorrhea(),
                liningInfoBean.getMenstruation_time(), liningInfoBean.getBirth(), liningInfoBean.getMedical_history(), kedai_type, kejuan_type);
        showProgessDialog();
        // Retrofit delivers these callbacks on the Android main thread, so they can touch views
        // directly.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(LiningTableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                dialogDissmiss();
                LogUtil.e("LinningTableActicity", "updateLiningInfo=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // resultcode must be the string "200", "101" or "102". get returns the raw
                    // JSON value, so a numeric code matches no branch and nothing is shown. Only
                    // success re-fetches, which repaints the form and list from the server. A
                    // missing resultcode throws JSONException, and finally still closes the
                    // progress dialog.
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "修改成功");
                        getLiningInfo();
                    } else if ("101".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "服务器未获取到数据");
                    } else if ("102".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("LiningActivity", "updateLiningInfo=" + t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * 删除内膜检测表
     *
     * @param table_id
     */
    private void deleteTableInfo(String table_id) {
        dialogDissmiss();
        // table_id comes from the row whose delete icon was tapped. On success the list is rebuilt
        // by a full fetch rather than by removing the row locally.
        Call<String> call = apiService.delEndometriumTable(table_id);
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(LiningTableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("LinningTableActicity", "deleteTableInfo=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "删除成功");
                        getLiningInfo();
                    } else if ("101".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "服务器未获取到数据");
                    } else if ("102".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("LiningActivity", "deleteTableInfo=" + t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * 获取内膜检测表的基本信息
     */
    public void getLiningInfo() {
        dialogDissmiss();
        Call<String> call = apiService.getLiningInfo(customerBean.getUser_id());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(LiningTableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("LinningTableActicity", "getLiningInfo=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        JSONObject resultObject = jsonObject.getJSONObject("result");
                        // Any code other than "200" leaves the form, the list and liningInfoBean
                        // untouched. A result that is not a JSON object makes getJSONObject throw,
                        // which is caught with the same effect.
                        if (!"[]".equals(resultObject.toString())) {
                            // The list is cleared, the bean replaced and the views repainted
                            // before the new tables are added and the adapter told to redraw, so
                            // rows never mix old and new entries.
                            tableInfoList.clear();
                            liningInfoBean = gson.fromJson(resultObject.toString(), LiningInfoBean.class);
                            LogUtil.e("LinningTableActicity", "liningInfoBean=" + liningInfoBean.toString());
                            refresh();
                            tableInfoList.addAll(liningInfoBean.getTableInfo());
                            liningTableAdapter.notifyDataSetChanged();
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
                LogUtil.e("LiningActivity", "getLiningInfo=" + t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * Writes liningInfoBean into the views; a null bean leaves the form as it is.
     */
    private void refresh() {
        if (liningInfoBean != null) {
            etHeight.setText(liningInfoBean.getHeight());
            etWeight.setText(liningInfoBean.getWeight());
            etBirthday.setText(liningInfoBean.getBirthday());
            etPeriod.setText(liningInfoBean.getMenstruation_cycle());
            etHistory.setText(liningInfoBean.getBirth());
            etMedicalHistory.setText(liningInfoBean.getMedical_history());
            etLastMenstruation.setText(liningInfoBean.getMenstruation_time());
            etAgencyName.setText(liningInfoBean.getAgency_name());

            // Display mapping: "1" shows 有, "0" shows 无, and any other value blanks the field.
            if ("1".equals(liningInfoBean.getDysmenorrhea())) {
                etTong.setText("有");
            } else if ("0".equals(liningInfoBean.getDysmenorrhea())) {
                etTong.setText("无");
            } else {
                etTong.setText("");
            }
            // Only checked states are set here, and a value other than "0" or "1" leaves both
            // boxes as they were. Checking a box fires onCheckedChanged, which updates kedai_type
            // or kejuan_type and unchecks the partner.
            if ("0".equals(liningInfoBean.getKedai_type())) {
                cbZi.setChecked(true);
            } else if ("1".equals(liningInfoBean.getKedai_type())) {
                cbDai.setChecked(true);
            }
            if ("0".equals(liningInfoBean.getKejuan_type())) {
                cbKe.setChecked(true);
            } else if ("1".equals(liningInfoBean.getKejuan_type())) {
                cbJuan.setChecked(true);
            }
            // operation_type codes 0 to 6 each check one of the seven boxes in order, so codes [0,
            // 5] check cbZiyun1 and cbPGD6, and other codes are ignored. Boxes are only ever
            // checked here, so one set by an earlier load stays checked.
            for (int i = 0; i < liningInfoBean.getOperation_type().size(); i++) {
                switch (liningInfoBean.getOperation_type().get(i)) {
                    case 0:
                        cbZiyun1.setChecked(true);
                        break;
                    case 1:
                        cbJuannuan2.setChecked(true);
                        break;
                    case 2:
                        cbZihuai3.setChecked(true);
                        break;
                    case 3:
                        cbDaiyun4.setChecked(true);
                        break;
                    case 4:
                        cbJuanjing5.setChecked(true);
                        break;
                    case 5:
                        cbPGD6.setChecked(true);
                        break;
                    case 6:
                        cbXuluan7.setChecked(true);
                        break;
                }
            }

        }
    }

    /**
     * Shows tableInfoList in order, one row per table. It reads the activity's fields and inflater
     * directly, so it must stay a non-static inner class.
     */
    class LiningTableAdapter extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated and bound once, and a recycled row reuses the holder stored in
            // its tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_add_1, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The listener is replaced on every call because a recycled row may now show a
            // different position; the tapped position's table is looked up at tap time.
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTableInfo(tableInfoList.get(position).getTable_id());
                }
            });
            // The label is 表单_ followed by the table id, an underscore and the date, so table 12
            // reads 表单_12_ then its date string.
            viewHolder.tvTableName.setText("表单_" + tableInfoList.get(position).getTable_id() + "_" + tableInfoList.get(position).getDate());
            // ivEditor's visibility serves as the edit-mode flag. In read-only mode the row shows
            // the more icon instead of delete, so rows can only be deleted in edit mode.
            if (ivEditor.getVisibility() == View.GONE) {
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                viewHolder.ivMore.setVisibility(View.GONE);
            } else {
                viewHolder.ivDelete.setVisibility(View.GONE);
                viewHolder.ivMore.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Holds one row's three views; ButterKnife.bind fills them through the row holder's view
         * binder when the holder is created.
         */
        class ViewHolder {
            @Bind(R.id.tv_table_name)
            TextView tvTableName;
            @Bind(R.id.iv_more)
            ImageView ivMore;
            @Bind(R.id.iv_delete)
            ImageView ivDelete;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
