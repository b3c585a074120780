/*
 * Shows and edits one PGD record. The integer "type" extra picks the mode: 0 starts an empty form
 * for a new record, and any other value expects a PGDbean in the "bean" extra. Sample rows are
 * kept in beans and drawn by MyAdapter in listEmissions. The row being typed (etYangbeng,
 * tvJieguo, tvNote) is held in pgdNewBean until it is committed into beans. Each request goes
 * through apiService with a string body, is parsed with org.json, and counts as a success only
 * when resultcode is 200. Each request shows the progress dialog and closes it when it ends.
 */
package com.belleria.BCnurse.home.statistical;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.GroupBean;
import com.belleria.BCnurse.bean.PGDNewBean;
import com.belleria.BCnurse.bean.PGDTebleDBean;
import com.belleria.BCnurse.bean.PGDbean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.StringUtil;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("deprecation")
public class PGD_TableActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.spinner)
    Spinner spinner;
    /**
     * inIntent is the launching intent that carries "type" and "bean".
     */
    Intent inIntent;
    Intent intent;
    @Bind(R.id.et_women_name)
    EditText etWomenName;
    @Bind(R.id.et_man_name)
    EditText etManName;
    @Bind(R.id.et_women_birthday)
    TextView etWomenBirthday;
    @Bind(R.id.et_man_birthday)
    TextView etManBirthday;
    @Bind(R.id.et_time)
    TextView etTime;
    @Bind(R.id.textView6)
    TextView textView6;
    @Bind(R.id.et_fenzu)
    TextView etFenzu;
    @Bind(R.id.et_jieguo)
    TextView etJieguo;
    @Bind(R.id.list_fenzu)
    MyListViewForScrollView listFenzu;
    @Bind(R.id.et_yangbeng)
    TextView etYangbeng;
    @Bind(R.id.tv_jieguo)
    TextView tvJieguo;
    @Bind(R.id.tv_note)
    EditText tvNote;
    @Bind(R.id.ll_add_table)
    LinearLayout llAddTable;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;
    @Bind(R.id.list_emissions)
    MyListViewForScrollView listEmissions;
    @Bind(R.id.bt_add)
    Button btAdd;
    /**
     * Each request method overwrites call with its newest request.
     */
    Call<String> call;
    /**
     * Committed rows; MyAdapter reads them, and setTable sends them serialised by gson.
     */
    ArrayList<PGDNewBean> beans  = new ArrayList<>();
    /**
     * Set only when an entry in listFenzu is tapped; getAddTable refuses to send while it is null.
     */
    String group_id;
    /**
     * Read by MyAdapter.getView to enable or disable each row's fields.
     */
    boolean editable;
    MyAdapter adapter;
    /**
     * The pending row. After it is added to beans it is replaced by a new instance, so later
     * typing does not change the committed row.
     */
    PGDNewBean pgdNewBean = new PGDNewBean();
    Gson gson = new Gson();
    /**
     * Spinner entries; position 0 or 1 becomes the flag "0" or "1" passed to getPGDTable and later
     * sent by setTable.
     */
    String[] types = {"胚胎冷冻通知——外版", "胚胎冷冻通知——内版"};
    private ArrayList<GroupBean> fenzhus = new ArrayList<GroupBean>();

    /**
     * getItem returns null and getItemId returns 0, so the click listener in onCreate finds the
     * group by position in fenzhus.
     */
    BaseAdapter arrayAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return fenzhus.size();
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
            // The root of R.layout.spinner must be a TextView for this cast to work.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.spinner, null);
            tv.setText(fenzhus.get(position).getGroup_name());
            return tv;
        }
    };
    /**
     * These strings are snapshots of the form that getViewData fills just before each add or
     * update request.
     */
    String user_man_name;
    String woman_birthday;
    String sample_date;
    String user_woman_name;
    String man_birthday;
    /**
     * 0 means add mode. The spinner listener loads or labels data only when mode is exactly 1.
     */
    int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdg__table);
        ButterKnife.bind(this);
        tvTitle.setText("PGD");
        inIntent = getIntent();
        // A missing extra gives 0, so the screen opens in add mode.
        mode = inIntent.getIntExtra("type", 0);
        if (mode == 0) {
            ivEditor.setVisibility(View.INVISIBLE);
            btAdd.setVisibility(View.VISIBLE);
            etFenzu.setEnabled(true);
            spinner.setVisibility(View.GONE);
            setMyEndit(true);
            btAdd.setVisibility(View.VISIBLE);
            btAdd.setText("保存添加");
        } else {
            btAdd.setVisibility(View.GONE);
            ivEditor.setVisibility(View.VISIBLE);
            // In any mode other than 0, bean must be present, because getPGDTable, send and
            // setTable read its pgd_id.
            bean = (PGDbean) inIntent.getSerializableExtra("bean");
            setMyEndit(false);
            etFenzu.setEnabled(false);
            llAddTable.setVisibility(View.GONE);

        }
        intent = new Intent(this, PGD_TableEidiorActivity.class);
        adapter = new MyAdapter();
        listEmissions.setAdapter(adapter);
        listFenzu.setAdapter(arrayAdapter);
        // Tapping a group copies its name into etFenzu, stores its id for getAddTable and hides
        // the list again.
        listFenzu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etFenzu.setText(fenzhus.get(position).getGroup_name());
                listFenzu.setVisibility(View.GONE);
                group_id = fenzhus.get(position).getGroup_id();
            }
        });
        // This local ArrayAdapter hides the MyAdapter field of the same name only inside onCreate;
        // the field already belongs to listEmissions.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner, types);
        adapter.setDropDownViewResource(R.layout.spinner);
        spinner.setAdapter(adapter);
        // A Spinner reports its first selection once it is laid out, so in mode 1 position 0 is
        // loaded without any tap.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (mode == 1) {
                            // The tag keeps the chosen flag; setTable reads spinner.getTag() to
                            // send the same flag back. In mode 0 the tag is never set.
                            spinner.setTag("0");
                            getPGDTable("0");
                            btAdd.setVisibility(View.VISIBLE);
                            btAdd.setText("发送");
                        }
                        break;
                    case 1:
                        if (mode == 1) {
                            spinner.setTag("1");
                            getPGDTable("1");
                            // Position 1 hides the send button, so send can only be reached while
                            // position 0 is shown.
                            btAdd.setVisibility(View.GONE);
                            btAdd.setText("发送");
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 获取表格信息
     */
    private void getPGDTable(String is_true) {
        // Loads the record for the given flag and fills the form. The progress dialog is closed by
        // getData, or on a reply with no body, or by onFailure.
        call = apiService.getPGDTable(bean.getPgd_id(), is_true);
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for a reply that is not successful, and for that case
                // this is the only place the dialog closes.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PGD_TableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String body = response.body();
                LogUtil.e("this", body);
                getData(body);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * 提取网络数据
     */
    private void getData(String body) {
        // Rows are cleared before parsing, so each load replaces the list rather than appending to
        // it; the adapter is told at once.
        beans.clear();
        adapter.notifyDataSetChanged();
        try {
            JSONObject jsonObject = new JSONObject(body);
            // For any other result code the form keeps its old text, but the rows stay empty
            // because beans was already cleared.
            if ("200".equals(jsonObject.getString("resultcode"))) {
                jsonObject = jsonObject.getJSONObject("result");
                etManName.setText(jsonObject.getString("user_man_name"));
                etWomenName.setText(jsonObject.getString("user_woman_name"));
                etTime.setText(jsonObject.getString("sample_date"));
                etFenzu.setText(jsonObject.getString("group_name"));
                etJieguo.setText(jsonObject.getString("pgd_result"));
                // Each pgd_info element becomes one row. A missing key throws JSONException, which
                // stops the loop; the finally block still closes the dialog.
                JSONArray jsonArray = jsonObject.getJSONArray("pgd_info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    PGDNewBean bean = new PGDNewBean();
                    bean.setSample_name(jsonArray.getJSONObject(i).getString("sample_name"));
                    bean.setSample_result(jsonArray.getJSONObject(i).getString("sample_result"));
                    bean.setRemarks(jsonArray.getJSONObject(i).getString("remarks"));
                    beans.add(bean);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }

    }


    ArrayList<PGDTebleDBean> table = new ArrayList<PGDTebleDBean>();
    /**
     * The record passed in through the "bean" extra; it is null in add mode.
     */
    PGDbean bean;
    @OnClick({R.id.iv_editor, R.id.tv_save, R.id.et_time, R.id.et_fenzu, R.id.tv_jieguo, R.id.ll_add_table,
            R.id.ll_add, R.id.bt_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_editor:
                // Enters edit mode. Rows are refreshed so they pick up editable = true.
                tvSave.setVisibility(View.VISIBLE);
                ivEditor.setVisibility(View.GONE);
                setMyEndit(true);
                adapter.notifyDataSetChanged();
                break;
            // Commits the pending row when its sample name is not empty, then sends the whole list
            // through setTable. The toolbar is switched back before the reply arrives. The next
            // sample name is the number that follows the row count: with 3 rows the field shows
            // "4".
            case R.id.tv_save:
                tvSave.setVisibility(View.GONE);
                ivEditor.setVisibility(View.VISIBLE);
                pgdNewBean.setSample_name(etYangbeng.getText().toString());
                pgdNewBean.setRemarks(tvNote.getText().toString());
                // getText().toString() gives an empty string rather than null for a blank field,
                // so the emptiness test is what decides.
                if (pgdNewBean.getSample_name() != null && !"".equals(pgdNewBean.getSample_name())) {
                    beans.add(pgdNewBean);
                    pgdNewBean = new PGDNewBean();
                }
                setTable();
                tvJieguo.setText("");
                tvNote.setText("");
                etYangbeng.setText("" + (beans.size() + 1));
                break;

            case R.id.et_time:
                @SuppressWarnings("deprecation")
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so 2 becomes 3 before
                        // StringUtil.getTimerStandard formats it.
                        etTime.setText(year + "-" + StringUtil.getTimerStandard(monthOfYear + 1) + "-" + StringUtil.getTimerStandard(dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.et_fenzu:
                getFenzu();
                break;
            case R.id.tv_jieguo:
                // Each tap moves the pending result through empty, "+" and "-" and back to empty,
                // storing the codes "1", "2" and "0". MyAdapter reads the same codes.
                if ("".equals(tvJieguo.getText())) {
                    tvJieguo.setText("+");
                    pgdNewBean.setSample_result("1");
                } else if ("+".equals(tvJieguo.getText())) {
                    tvJieguo.setText("-");
                    pgdNewBean.setSample_result("2");
                } else if ("-".equals(tvJieguo.getText())) {
                    tvJieguo.setText("");
                    pgdNewBean.setSample_result("0");
                }
                break;
            // Shows the add box and commits the pending row to the list only; no request is made.
            case R.id.ll_add:
                llAddTable.setVisibility(View.VISIBLE);
                pgdNewBean.setSample_name(etYangbeng.getText().toString());
                pgdNewBean.setRemarks(tvNote.getText().toString());
                if (pgdNewBean.getSample_name() != null && !"".equals(pgdNewBean.getSample_name())) {
                    beans.add(pgdNewBean);
                    adapter.notifyDataSetChanged();
                    pgdNewBean = new PGDNewBean();

                }
                tvJieguo.setText("");
                tvNote.setText("");
                etYangbeng.setText("" + (beans.size() + 1));
                break;
            case R.id.bt_add:
                if (mode == 0) {
                    // In add mode getAddTable sends the pending row too once the form passes its check.
                    getAddTable();

                } else {
                    send();
                }
                break;
        }
    }

    /**
     * 发送
     */
    private void send() {
        // Any open dialog is closed first so that only one progress dialog is showing.
        dialogDissmiss();
        showProgessDialog();
        LogUtil.e("this",bean.getPgd_id());
        call = apiService.sendPGD(bean.getPgd_id());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PGD_TableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String body = response.body();
                LogUtil.e("this", body);
                dialogDissmiss();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Success closes the screen. Another code shows a toast. A malformed body is
                    // only printed.
                    if ("200".equals(jsonObject.getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "发送成功！");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "发送失败！");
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

    /**
     * 新增表格信息
     */
    private void getAddTable() {
        getViewData();
        // Both names must be non-empty and a group must have been picked; the birthdays are read
        // but only logged.
        if (user_woman_name.length() <1 || user_man_name.length() <1||group_id==null){
            DisplayUtil.showShortToast(getApplication(), "男方、女方、中介组姓名不能为空！");
            return;
        }
        // The typed row is sent after the rows without joining beans (a success closes the
        // screen), so a save tried again after a failure sends it once.
        pgdNewBean.setSample_name(etYangbeng.getText().toString());
        pgdNewBean.setRemarks(tvNote.getText().toString());
        // A copy is used so that beans is not changed if the request fails.
        ArrayList<PGDNewBean> rows = new ArrayList<>(beans);
        if (pgdNewBean.getSample_name() != null) {
            rows.add(pgdNewBean);
        }
        LogUtil.e("this", "woman_birthday" + woman_birthday +
                "man_birthday" + man_birthday+"info=" + gson.toJson(rows));
        // The rows go as one JSON array string, along with the names, sample date and group id.
        call = apiService.addPGD(user_woman_name, user_man_name,
                sample_date, gson.toJson(rows), group_id);
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PGD_TableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String body = response.body();
                LogUtil.e("this", body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Any other code leaves the screen open with no message; finally closes the
                    // dialog in both cases.
                    if ("200".equals(jsonObject.getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "新增成功！");
                        finish();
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
     * 修改表格信息
     */
    private void setTable() {
        getViewData();
        // Only the names are checked here, because an update sends no group id.
        if (user_woman_name.length() <1 || user_man_name.length() <1){
            DisplayUtil.showShortToast(getApplication(), "男方、女方姓名不能为空！");
            return;
        }
        LogUtil.e("this", "woman_birthday" + woman_birthday +
                "man_birthday" + man_birthday);
        call = apiService.setPGD(bean.getPgd_id(), user_woman_name, user_man_name,
                sample_date, gson.toJson(beans), spinner.getTag().toString());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PGD_TableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String body = response.body();
                LogUtil.e("this", body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // On success the screen returns to read-only mode and the rows are redrawn
                    // disabled.
                    if ("200".equals(jsonObject.getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "更改成功！");
                        ivEditor.setVisibility(View.VISIBLE);
                        tvSave.setVisibility(View.GONE);
                        setMyEndit(false);
                        adapter.notifyDataSetChanged();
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
     * 获取添加框中的值
     */
    private void getViewData() {
        // Reads the form into the fields that the request methods send.
        user_woman_name = etWomenName.getText().toString();
        woman_birthday = etWomenBirthday.getText().toString();
        user_man_name = etManName.getText().toString();
        man_birthday = etManBirthday.getText().toString();
        sample_date = etTime.getText().toString();
    }

    /**
     * 设置是否可编辑
     */
    private void setMyEndit(boolean is) {
        // Also stores the flag in editable. Existing rows only change after
        // adapter.notifyDataSetChanged().
        etManName.setEnabled(is);
        etTime.setEnabled(is);
        etManBirthday.setEnabled(is);
        etWomenName.setEnabled(is);
        etWomenBirthday.setEnabled(is);
        llAddTable.setEnabled(is);
        llAdd.setEnabled(is);
        editable = is;
    }

    /**
     * 获得中介分组
     */
    private void getFenzu() {
        // Runs on each tap of etFenzu, which is enabled only in add mode, and reloads the whole
        // group list.
        dialogDissmiss();
        showProgessDialog();
        call = apiService.getFenzu();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PGD_TableActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String body = response.body();
                LogUtil.e("this", body);
                dialogDissmiss();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Unlike the other replies, resultcode is read with getInt here; org.json's
                    // getInt also accepts a numeric string such as "200".
                    if (200 == jsonObject.getInt("resultcode")) {
                        fenzhus.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into a string and parsed by Gson into a
                            // GroupBean.
                            fenzhus.add(gson.fromJson(jsonArray.getString(i), GroupBean.class));
                        }
                        listFenzu.setVisibility(View.VISIBLE);
                        arrayAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
            }
        });
    }

    /**
     * Builds the rows of beans. Every getView call inflates a new view rather than reusing
     * convertView, and enables its fields according to editable.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return beans.size();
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
            View inflate = getLayoutInflater().inflate(R.layout.item_pgd_table_new, null);
            ViewHolder viewHolder = new ViewHolder(inflate);
            viewHolder.etYangbeng.setText(beans.get(position).getSample_name());
            viewHolder.tvNote.setText(beans.get(position).getRemarks());
            viewHolder.etYangbeng.setEnabled(editable);
            viewHolder.tvNote.setEnabled(editable);
            viewHolder.tvJiguo.setEnabled(editable);
            //当内容为空时显示空
            if ("0".equals(beans.get(position).getSample_result())) {
                viewHolder.tvJiguo.setText("");
                //当内容为1时显示正加
            } else if ("1".equals(beans.get(position).getSample_result())) {
                viewHolder.tvJiguo.setText("+");
                //当内容为2时显示正减
            } else if ("2".equals(beans.get(position).getSample_result())) {
                viewHolder.tvJiguo.setText("-");
            }
            //监听输入框内文本的变化
            viewHolder.etYangbeng.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    beans.get(position).setSample_name(s.toString());
                }
            });
            //监听输入框内文本的变化
            viewHolder.tvNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    beans.get(position).setRemarks(s.toString());
                }
            });
            // Same three-step cycle as the pending row's tvJieguo. A row whose code is not "0",
            // "1" or "2" does not react to taps.
            viewHolder.tvJiguo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当内容为空时点击显示加号
                    if ("0".equals(beans.get(position).getSample_result())) {
                        viewHolder.tvJiguo.setText("+");
                        beans.get(position).setSample_result("1");
                        //当内容为加号时点击显示减号
                    } else if ("1".equals(beans.get(position).getSample_result())) {
                        viewHolder.tvJiguo.setText("-");
                        beans.get(position).setSample_result("2");
                        //当内容为减号时点击显示空
                    } else if ("2".equals(beans.get(position).getSample_result())) {
                        viewHolder.tvJiguo.setText("");
                        beans.get(position).setSample_result("0");
                    }
                }
            });
            return inflate;
        }

        /**
         * Binds its three fields in the constructor, so each inflated row gets its own holder.
         */
        class ViewHolder {
            @Bind(R.id.et_yangbeng)
            TextView etYangbeng;
            @Bind(R.id.tv_jiguo)
            TextView tvJiguo;
            @Bind(R.id.tv_note)
            EditText tvNote;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
