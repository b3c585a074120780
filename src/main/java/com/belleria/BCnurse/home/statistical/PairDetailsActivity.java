/*
 * Shows one pair record as a form and either creates it or edits it on the server. onCreate reads
 * the "type" extra into mode. With 0 the form starts editable and the bottom button adds a new
 * record. Otherwise the passed PairBean is loaded through getPairDetails and getData, the form
 * stays locked until the edit icon is tapped, and saving goes through getSetPair. Text fields and
 * four checkbox rows share state in activity fields: getInit copies the text, MyAdapter reads and
 * writes matter, type, days and test, and both submit methods validate and send that snapshot.
 */
package com.belleria.BCnurse.home.statistical;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.GroupBean;
import com.belleria.BCnurse.bean.PairBean;
import com.belleria.BCnurse.myInterface.CallBack;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.StringUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.MyListViewForScrollView;
import com.belleria.BCnurse.widget.SelectWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PairDetailsActivity extends BaseActivity {

    @Bind(R.id.ll_fenzu)
    LinearLayout llFenzu;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    /**
     * Bound to et_name but holds the group name, either picked from the group window or returned
     * as group_name; its trimmed text becomes agency_name, which both submits require.
     */
    @Bind(R.id.et_name)
    TextView etAgencyName;
    /**
     * Bound to et_spouse_name but shows the operation date-time built by the date-then-time
     * pickers in onClick.
     */
    @Bind(R.id.et_spouse_name)
    TextView etOperationTime;
    @Bind(R.id.et_man_name)
    EditText etManName;
    @Bind(R.id.et_women_name)
    EditText etWomenName;
    @Bind(R.id.et_daima_name)
    EditText etDaimaName;
    @Bind(R.id.tv_zhen)
    TextView tvZhen;
    @Bind(R.id.et_zhen_name)
    TextView etZhenName;
    @Bind(R.id.cb_sperm)
    TextView cbSperm;
    @Bind(R.id.et_sperm)
    EditText etSperm;
    @Bind(R.id.cb_egg)
    TextView cbEgg;
    @Bind(R.id.et_egg)
    EditText etEgg;
    @Bind(R.id.list_cb)
    MyListViewForScrollView listCb;
    @Bind(R.id.et_note)
    EditText etNote;
    @Bind(R.id.bt_up)
    Button btUp;
    /**
     * 0 means add a new pair; any other value of the "type" extra means view and edit the PairBean
     * passed as "bean".
     */
    int mode;
    Intent intent;
    /**
     * Date part written by whichever date picker ran last, then read by the time picker it opens;
     * the operation and zhen pickers both share it.
     */
    String times;

    MyAdapter adapter;
    /**
     * Checkbox labels indexed [row][column]. Row order matches cBTitle and the MyAdapter position,
     * and the column index is what gets stored in matter, type, days or test.
     */
    String[][] cB={{"OPU","ET","冻精"},
            {"自怀","自卵","需卵","代孕","卵妹","需精","PGD","冻精"},
            {"D2","D3","D4","D5","D6"},
            {"PGD男","PGD女","挑男","挑女"}};
    String[] cBTitle={"项目：","类型：","怀孕天数：","检测手段："};

    /**
     * Groups from the last getFenzu response; the picker callback's index points into this list.
     */
    private ArrayList<GroupBean> fenzhus = new ArrayList<GroupBean>();
    /**
     * Group id sent with an add request. It is assigned only when a group is chosen in
     * SelectWindow and stays null otherwise.
     */
    private String fenzuId;
    SelectWindow selectWindow;
    /**
     * Snapshot of the form, filled by getInit just before each submit. sperm_donation and
     * donated_oocytes start at "0" and "1", and nothing in this class reassigns them.
     */
    String agency_name,operation_time,man_name,woman_name,sperm_donation="0",sperm_donation_content,donated_oocytes="1",donated_oocytes_content,remarks;
    PairBean bean;
    Call<String> call;
    Gson gson = new Gson();
    /**
     * Chosen column in row 0 (matter) and row 2 (days), or -1 for none; both submit paths refuse
     * to send while either is -1. Example: days=3 means the D5 box is ticked.
     */
    int matter=-1,days=-1;
    /**
     * Checked columns of row 3 kept as strings, so gson sends them as e.g. ["0","2"]; being a
     * HashSet, their order in that JSON is not fixed.
     */
    Set<String> test=new HashSet<>();
    /**
     * Checked columns of row 1 as strings, in the order they were ticked or loaded.
     */
    ArrayList<String> type=new ArrayList<>();
    String daima;
    String zhuan,zhen_time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_details);
        // Must come before any use of the fields below, which are null until bound.
        ButterKnife.bind(this);
        tvTitle.setText("配对信息");
        intent=getIntent();
        // The adapter is created before the mode branch because setMyEnabled calls
        // adapter.notifyDataSetChanged, which would throw on a null adapter.
        init();
        mode = intent.getIntExtra("type", 0);
        if (mode==0){
            // New record: the fields stay enabled and submission goes through btUp.
            ivEditor.setVisibility(View.INVISIBLE);
            btUp.setVisibility(View.VISIBLE);
        }else {
            ivEditor.setVisibility(View.VISIBLE);
            btUp.setVisibility(View.INVISIBLE);
            // Edit mode relies on the "bean" extra; its match id drives getPairDetails, the update
            // request and the homeBean call below.
            bean= (PairBean) intent.getSerializableExtra("bean");
            setMyEnabled(false);
            // When the shared homeBean exists, this pair's match id is passed to remove on its
            // match array.
            if(MyApplication.homeBean!=null)
                MyApplication.homeBean.getMatch_array().remove(bean.getMatch_id());
            getPairDetails();
        }
        // While setMyEnabled(false) holds, the disabled field gets no clicks, so the group picker
        // opens only in add mode or after the edit icon is tapped.
        etAgencyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFenzu();
            }
        });
    }

    private void init() {
        adapter=new MyAdapter();
        listCb.setAdapter(adapter);
    }

    /**
     * Loads the stored record. On success, getData's finally block dismisses the progress dialog
     * shown here; otherwise the null-body or failure branch dismisses it.
     */
    private void getPairDetails() {
        call = apiService.getPairD(bean.getMatch_id(), UserSharePreferencs.getInstance(this).getUid());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A response with no body ends here with a toast, and getData is not called.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PairDetailsActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this","ssssssssss"+s);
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
     * Fills the form from the "result" object when resultcode reads "200"; any other code leaves
     * the form as it was. Android's getString turns a JSON null into the text "null", which is why
     * matter, days and test are compared with that string before parsing.
     */
    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                JSONObject jsonObject=object.getJSONObject("result");
                etAgencyName.setText(jsonObject.getString("group_name"));
                etOperationTime.setText(jsonObject.getString("operation_time"));
                etManName.setText(jsonObject.getString("man_name"));
                etWomenName.setText(jsonObject.getString("woman_name"));
                etSperm.setText(jsonObject.getString("sperm_donation_content"));
                etEgg.setText(jsonObject.getString("donated_oocytes_content"));
                etDaimaName.setText(jsonObject.getString("dai_mom"));
                etZhenName.setText(jsonObject.getString("zhen_time"));
                if (!"null".equals(jsonObject.getString("matter"))) {
                    // matter holds a column index of row 0, so e.g. "1" ticks the ET box.
                    matter = Integer.valueOf(jsonObject.getString("matter"));
                }
                if (!"null".equals(jsonObject.getString("days"))) {
                    days = jsonObject.getInt("days");
                }
                etNote.setText(jsonObject.getString("remarks"));
                // type has no null check. If it is not an array, the JSONException skips the rest,
                // including test and the adapter refresh, while the fields already set keep their
                // new values.
                JSONArray array=jsonObject.getJSONArray("type");
                // Cleared before refilling so a second load does not add the same indexes again.
                type.clear();
                for(int i=0;i<array.length();i++){
                    type.add(array.getString(i));
                }
                if (!"null".equals(jsonObject.getString("test"))) {
                    JSONArray array1 = jsonObject.getJSONArray("test");
                    test.clear();
                    for(int i = 0; i<array1.length(); i++){
                        test.add(array1.getString(i));
                    }
                }
                // Rebuilds every checkbox row so the loaded matter, type, days and test show as
                // ticked.
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e){
            e.printStackTrace();
        } finally {
            // Runs on success, on a non-200 code and on a parse failure alike, closing the dialog
            // opened in getPairDetails.
            dialogDissmiss();
        }
    }

    /**
     * Every bound click target arrives here and is dispatched on the view id.
     */
    @OnClick({R.id.et_spouse_name, R.id.bt_up, R.id.et_zhen_name,R.id.iv_editor,R.id.tv_save,R.id.tv_zhen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_spouse_name:
                {
                    // The time dialog is built first and captured as final so the date callback
                    // can open it. Both pickers start from calendar, the 24-hour flag is set, and
                    // the result is times + " " + hour:minute.
                    final TimePickerDialog dialog2 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            etOperationTime.setText(times+" "+StringUtil.getTimerStandard(hourOfDay)+":"+StringUtil.getTimerStandard(minute));
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                    DatePickerDialog dialog1 = new DatePickerDialog(PairDetailsActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // The picker's month is 0-based, hence +1: choosing March gives
                            // monthOfYear 2 and a month part built from 3.
                            times=StringUtil.getTimerStandard(year)+"-"+StringUtil.getTimerStandard(monthOfYear+1)+"-"+StringUtil.getTimerStandard(dayOfMonth);
                            dialog2.show();
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    // Only the date dialog opens now. Cancelling the later time dialog leaves
                    // times updated but the field text unchanged.
                    dialog1.show();
                }
                break;
            // Same date-then-time flow as above, writing into etZhenName and reusing the shared
            // times field.
            case R.id.et_zhen_name:
            {
                final TimePickerDialog dialogz = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        etZhenName.setText(times+" "+StringUtil.getTimerStandard(hourOfDay)+":"+StringUtil.getTimerStandard(minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                DatePickerDialog dialogzd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        times=StringUtil.getTimerStandard(year)+"-"+StringUtil.getTimerStandard(monthOfYear+1)+"-"+StringUtil.getTimerStandard(dayOfMonth);
                        dialogz.show();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialogzd.show();
            }
                break;
            // An add needs no existing record; an update uses bean's match id.
            case R.id.bt_up:
                if (mode==0){
                    getAddPair();
                }else {
                    getSetPair();
                }
                break;
            // Unlocks the form and swaps the edit icon for the save text.
            case R.id.iv_editor:
                tvSave.setVisibility(View.VISIBLE);
                ivEditor.setVisibility(View.GONE);
                setMyEnabled(true);
                break;
            // Restores the edit icon and sends the current form through getSetPair.
            case R.id.tv_save:
                tvSave.setVisibility(View.GONE);
                ivEditor.setVisibility(View.VISIBLE);
                getSetPair();
                break;
        }
    }

    /**
     * Validates the snapshot and posts it as a new record. On resultcode "200" the activity
     * finishes; on any other code it stays open with a failure toast.
     */
    private void getAddPair() {
        // Reads the views first, since the checks and the request below use these strings rather
        // than the views.
        getInit();
        // Every text checked here is trimmed, so whitespace-only input counts as empty.
        // operation_time is required here but not in getSetPair, and fenzuId is not checked.
        if(agency_name.length()>=1&&man_name.length()>=1&&woman_name.length()>=1&&matter!=-1&&type.size()>=1
                &&days!=-1&&test.size()>=1&&operation_time.length()>=1){
            // type and test go out as JSON array strings, and matter and days as decimal strings,
            // e.g. days 2 becomes "2".
            call = apiService.addPairD(fenzuId, agency_name, operation_time, man_name,woman_name,sperm_donation,sperm_donation_content,donated_oocytes,donated_oocytes_content,""+matter,gson.toJson(type),""+days,gson.toJson(test),remarks,daima,zhuan,zhen_time);
            showProgessDialog();
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.body() == null) {
                        dialogDissmiss();
                        DisplayUtil.showShortToast(PairDetailsActivity.this.getApplication(), "服务器错误");
                        return;
                    }
                    String s = response.body();
                    LogUtil.e("this","getAddPair"+s);
                    try {
                        JSONObject object=new JSONObject(s);
                        if ("200".equals(object.getString("resultcode"))){
                            DisplayUtil.showShortToast(PairDetailsActivity.this.getApplication(), "添加成功1");
                            finish();
                        }else {
                            DisplayUtil.showShortToast(PairDetailsActivity.this.getApplication(), "添加失败！");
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
        }else {
            DisplayUtil.showShortToast(PairDetailsActivity.this.getApplication(), "中介组，手术日期，男方，女方，项目，类型，胚胎天数，检测手段不能为空！");
        }
    }


    /**
     * Sends the form as an update of bean's record. Unlike an add, it keeps the activity open
     * after a "200" reply and only shows a toast.
     */
    private void getSetPair() {
        getInit();
        if(agency_name.length()>=1&&man_name.length()>=1&&woman_name.length()>=1&&matter!=-1&&type.size()>=1
                &&days!=-1&&test.size()>=1){
            LogUtil.e("this","test="+gson.toJson(test));
            // Reads bean's match id, so this path depends on the bean passed in edit mode.
            call = apiService.setPairD(bean.getMatch_id(), agency_name, operation_time, man_name,woman_name,sperm_donation,sperm_donation_content,donated_oocytes,donated_oocytes_content,""+matter,gson.toJson(type),""+days,gson.toJson(test),remarks,daima,zhuan,zhen_time);
            showProgessDialog();
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The body is read and logged before the null check, so a missing body is
                    // logged as the text null before the toast.
                    String s = response.body();
                    LogUtil.e("this","getAddPair"+s);
                    if (response.body() == null) {
                        dialogDissmiss();
                        DisplayUtil.showShortToast(PairDetailsActivity.this.getApplication(), "服务器错误");
                        return;
                    }
                    try {
                        JSONObject object=new JSONObject(s);
                        if ("200".equals(object.getString("resultcode"))){
                            DisplayUtil.showShortToast(PairDetailsActivity.this.getApplication(), "编辑成功!");
                        }else {
                            DisplayUtil.showShortToast(PairDetailsActivity.this.getApplication(), "编辑失败！");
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
        }else {
            DisplayUtil.showShortToast(PairDetailsActivity.this.getApplication(), "中介，男方，女方，项目，类型，胚胎天数，检测手段不能为空！");
        }
    }
    boolean edit=true;
    /**
     * Locks or unlocks the text fields together and stores the flag in edit, which MyAdapter
     * applies to every checkbox; the refresh rebuilds the rows so the new flag takes effect at
     * once.
     */
    public void setMyEnabled(boolean b){
        etEgg.setEnabled(b);
        etNote.setEnabled(b);
        etWomenName.setEnabled(b);
        etSperm.setEnabled(b);
        etAgencyName.setEnabled(b);
        etManName.setEnabled(b);
        etOperationTime.setEnabled(b);
        etZhenName.setEnabled(b);
        etDaimaName.setEnabled(b);
        tvZhen.setEnabled(b);
        edit=b;
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the current view text into the request fields; all of them except zhen_time and zhuan
     * are trimmed.
     */
    public void getInit(){
        agency_name=etAgencyName.getText().toString().trim();
        operation_time = etOperationTime.getText().toString().trim();
        man_name = etManName.getText().toString().trim();
        woman_name = etWomenName.getText().toString().trim();
        sperm_donation_content = etSperm.getText().toString().trim();
        donated_oocytes_content= etEgg.getText().toString().trim();
        remarks=etNote.getText().toString().trim();
        daima=etDaimaName.getText().toString().trim();
        zhen_time=etZhenName.getText().toString();
        zhuan=tvZhen.getText().toString();
    }
    /**
     * Fetches the group list and opens the picker from the parsed result. Any earlier dialog is
     * dismissed first so only one progress dialog is showing.
     */
    private void getFenzu() {
        dialogDissmiss();

        showProgessDialog();
        call = apiService.getFenzu();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PairDetailsActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                dialogDissmiss();
                try {
                    JSONObject object = new JSONObject(s);
                    // Unlike getData, this reads resultcode as an int; Android's getInt also
                    // accepts the string "200".
                    if (200 == object.getInt("resultcode")) {
                        // Replaces rather than appends, so the picker lists only the latest
                        // response.
                        fenzhus.clear();
                        JSONArray jsonArray = object.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            fenzhus.add(gson.fromJson(jsonArray.getString(i),GroupBean.class));
                            arrayAdapter.notifyDataSetChanged();
                            // With an empty result array these calls never run, so no picker
                            // opens.
                            showFenZu();
                        }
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
     * Feeds SelectWindow one freshly inflated TextView per group name. getItem and getItemId carry
     * no data, so a selection comes back by position only.
     */
    BaseAdapter arrayAdapter=new BaseAdapter() {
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
            TextView tv =(TextView) getLayoutInflater().inflate(R.layout.spinner, null);
            tv.setText(fenzhus.get(position).getGroup_name());
            return tv;
        }
    };
    /**
     * Creates the window once and then reuses it. Its callback maps the chosen position back into
     * fenzhus to fill the group name and fenzuId.
     */
    private void showFenZu() {
        if (selectWindow==null) {
            selectWindow = new SelectWindow(this, etAgencyName, arrayAdapter, new CallBack() {
                @Override
                public void doCallback(int value) {
                    etAgencyName.setText(fenzhus.get(value).getGroup_name());
                    fenzuId = fenzhus.get(value).getGroup_id();
                }
            });
        }
        // Anchored under etAgencyName with a 10-pixel vertical offset.
        selectWindow.show(etAgencyName, 0, 10);

    }

    /**
     * Builds the four checkbox rows. Each row holds a RecyclerView grid whose boxes mirror, and on
     * tap update, matter, type, days or test.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cBTitle.length;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view and inner adapter are made on every call, so notifyDataSetChanged
            // rebuilds every box from the fields rather than reusing old state.
            View view=getLayoutInflater().inflate(R.layout.item_cb,null);
            TextView listTitle= (TextView) view.findViewById(R.id.list_title);
            listTitle.setText(cBTitle[position]);
            RecyclerView rvCb= (RecyclerView) view.findViewById(R.id.rv_cb);
            // Row 3 has four labels and gets four columns; the other rows use three, so row 1's
            // eight labels wrap onto three lines.
            if(position==3){
                rvCb.setLayoutManager(new GridLayoutManager(PairDetailsActivity.this, 4));
            }else {
                rvCb.setLayoutManager(new GridLayoutManager(PairDetailsActivity.this, 3));
            }

            rvCb.setAdapter(new RecyclerView.Adapter() {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = getLayoutInflater().inflate(R.layout.checkbox, null);
                    return new MyViewHolder(view);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
                    MyViewHolder holder1=(MyViewHolder)holder;
                    // position is the outer row and position1 the box within it, so
                    // cB[position][position1] is that box's label.
                    holder1.checkBox.setText(cB[position][position1]);
                    // Rows 0 and 2 are single choice, compared with matter or days; rows 1 and 3
                    // are multi choice, looked up as strings in type or test.
                    switch (position){
                        case 0:
                            if(position1==matter){
                                holder1.checkBox.setChecked(true);
                            }else {
                                holder1.checkBox.setChecked(false);
                            }
                            break;
                        case 1:
                            if(type.contains(""+position1)){
                                holder1.checkBox.setChecked(true);
                            }else {
                                holder1.checkBox.setChecked(false);
                            }
                            break;
                        case 2:
                            if(position1==days){
                                holder1.checkBox.setChecked(true);
                            }else {
                                holder1.checkBox.setChecked(false);
                            }

                            break;
                        case 3:
                            if(test.contains(""+position1)){
                                holder1.checkBox.setChecked(true);
                            }else {
                                holder1.checkBox.setChecked(false);
                            }
                            break;
                    }
                    // edit comes from setMyEnabled, so locked mode disables every box too.
                    holder1.checkBox.setEnabled(edit);
                    // The checked state is restored above before this listener is attached, so the
                    // restore does not write back into the fields through it.
                    holder1.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            switch (position){
                                // Unticking a row 0 or row 2 box leaves the value as it was.
                                // Ticking another box replaces it, and the refresh below unticks
                                // the old one; e.g. tapping D4 sets days to 2 and leaves only D4
                                // ticked.
                                case 0:
                                    if(isChecked)
                                        matter=position1;
                                    break;
                                case 1:
                                    if(isChecked){
                                        type.add(""+position1);
                                    }else {
                                        // type is a list, so remove takes out one matching index
                                        // string.
                                        type.remove(""+position1);
                                    }
                                    break;
                                case 2:
                                    if(isChecked){
                                        days=position1;
                                    }
                                    break;
                                case 3:
                                    if(isChecked){
                                        test.add(""+position1);
                                    }else {
                                        test.remove(""+position1);
                                    }
                                    break;
                            }
                            // Rebuilds all rows so the single-choice rows show just the current
                            // pick.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    // The item count follows this row's label array: 3, 8, 5 or 4.
                    return cB[position].length;
                }
            });

            return view;
        }
    }

    /**
     * Holds the CheckBox from R.layout.checkbox so onBindViewHolder can set its text, state and
     * listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        CheckBox checkBox;
        public MyViewHolder(View view){
            super(view);
            checkBox= (CheckBox) view.findViewById(R.id.checkbox);
        }
    }
}
