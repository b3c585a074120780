/*
 * Fills, edits and submits a form of about twenty text fields plus two growable row lists, in a
 * mode read from the intent's type extra. In mode 0 it adds a record under the id of a passed
 * FrozenBean. Mode 1 shows an existing bean read-only until the editor icon unlocks it. Any other
 * value adds a new record under a group picked from a server list. getItemData copies view text
 * into the string fields that addLetter and setLetter send through apiService, and getData does
 * the reverse for a server reply. Two adapters mirror list and guan and write row edits back
 * through text watchers.
 */
package com.belleria.BCnurse.home.medical;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Paint;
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
import com.belleria.BCnurse.bean.FrozenBean;
import com.belleria.BCnurse.bean.FrozenTimeBean;
import com.belleria.BCnurse.bean.GroupBean;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.StringUtil;
import com.belleria.BCnurse.widget.MyGridViewForScrollView;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrozenLetterActivity extends BaseActivity {

    /**
     * Holds whichever request was issued last. Each network method overwrites it before
     * enqueueing.
     */
    Call<String> call;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.sp_type)
    Spinner spType;
    @Bind(R.id.et_name_bride)
    EditText etNameBride;
    @Bind(R.id.et_name_bridegroom)
    EditText etNameBridegroom;
    @Bind(R.id.et_DONOR)
    EditText etDONOR;
    @Bind(R.id.et_quluanzhouqi)
    EditText etQuluanzhouqi;
    @Bind(R.id.et_benzhouqihuoluan)
    EditText etBenzhouqihuoluan;
    @Bind(R.id.et_icsi)
    EditText etIcsi;
    @Bind(R.id.et_shoujing)
    EditText etShoujing;
    @Bind(R.id.et_keyongpeitai)
    EditText etKeyongpeitai;
    @Bind(R.id.et_yizhi)
    EditText etYizhi;
    @Bind(R.id.et_yizhipeitaipingfen)
    EditText etYizhipeitaipingfen;
    @Bind(R.id.et_shengyupeitai)
    EditText etShengyupeitai;
    @Bind(R.id.ll_tianjialengdong)
    LinearLayout llTianjialengdong;
    @Bind(R.id.gv_tianjiapeitaijibie)
    MyGridViewForScrollView gvTianjiapeitaijibie;
    @Bind(R.id.tv_benzhouyizhiguan)
    EditText tvBenzhouyizhiguan;
    @Bind(R.id.tv_yizhishijian)
    TextView tvYizhishijian;
    @Bind(R.id.tv_gonglengdongpeitai)
    EditText tvGonglengdongpeitai;
    @Bind(R.id.tv_gongfenguan)
    EditText tvGongfenguan;
    @Bind(R.id.et_shiyanyuan)
    EditText etShiyanyuan;
    @Bind(R.id.et_peitailengdongriqi)
    TextView etPeitailengdongriqi;
    @Bind(R.id.ll_add_save)
    LinearLayout llAddSave;
    @Bind(R.id.ll_spinner)
    LinearLayout llSpinner;
    @Bind(R.id.bt_ok)
    Button btOk;
    @Bind(R.id.et_fenzu)
    TextView etFenzu;
    @Bind(R.id.list_fenzu)
    MyListViewForScrollView listFenzu;
    @Bind(R.id.list_what)
    MyListViewForScrollView listWhat;
    @Bind(R.id.iv_add_time)
    ImageView ivAddTime;
    String emId;
    /**
     * Spinner entries. The selection listener maps position 0 to version tag "1" and position 1 to
     * tag "0".
     */
    String[] types = {"胚胎冷冻通知单-内版", "胚胎冷冻通知单-外版"};
    Intent intent;
    /**
     * Read once in onCreate. It decides whether bean exists (only when type is 1) and which
     * request addLetter sends.
     */
    int type;
    /**
     * Level rows shown by MyAdapter. Each entry is the trimmed text of one row, and getItemData
     * serialises the whole list into level.
     */
    ArrayList<String> list = new ArrayList<>();
    MyWAdapter Wadapter;
    FrozenBean bean;
    MyAdapter adapter;
    Gson gson = new Gson();
    /**
     * Groups loaded by getFenzu. A successful reply replaces the whole list, and the list click
     * handler reads it by position.
     */
    private ArrayList<GroupBean> fenzhus = new ArrayList<>();
    /**
     * Entries shown by MyWAdapter and edited in place by its watchers and date picker. setLetter
     * and addLetter send the list as Gson JSON.
     */
    private ArrayList<FrozenTimeBean> guan = new ArrayList<>();
    private ArrayList<String> times = new ArrayList<>();
    /**
     * Request values snapshotted by getItemData just before an add or edit. They are not kept in
     * step with the views in between.
     */
    String woman_name, man_name, doonor, circle, have_num, icsi_num, shoujing_num,
            goodembryo_num, transplant_num, score, remain, level, yiyizhi_num, yizhi_date, all_embryo, fenguan, people, time, group_id;
    /**
     * Read by both adapters in getView, so a change reaches existing rows only after
     * notifyDataSetChanged rebuilds them.
     */
    boolean isEdi = true;
    /**
     * Adapter for listFenzu. getItem and getItemId return placeholders, so the click handler reads
     * fenzhus by position instead. R.layout.spinner must inflate to a TextView root, or the cast
     * in getView fails.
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
        public View getView(int position, View view, ViewGroup parent) {
            TextView inflate = (TextView) getLayoutInflater().inflate(R.layout.spinner, null);
            inflate.setText(fenzhus.get(position).getGroup_name());
            return inflate;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frozen_letter);
        ButterKnife.bind(this);

        intent = getIntent();
        // A missing extra counts as mode 0.
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            // Mode 0 needs a FrozenBean under "id". Only its getEmbryo_id value is kept, and bean
            // stays null.
            emId = ((FrozenBean) intent.getSerializableExtra("id")).getEmbryo_id();
            ivEditor.setVisibility(View.INVISIBLE);
            llAddSave.setVisibility(View.VISIBLE);

        } else if (type == 1) {
            ivEditor.setVisibility(View.VISIBLE);
            llAddSave.setVisibility(View.INVISIBLE);
            // Mode 1 loads nothing here. The spinner's first selection of position 0, delivered
            // once initView has set the listener, calls getFrozen(1).
            bean = (FrozenBean) intent.getSerializableExtra("bean");
            emId = bean.getEmbryo_id();
            llSpinner.setVisibility(View.VISIBLE);
            // The form starts read-only; the editor icon re-enables it.
            setViewEnabled(false);
        } else {
            ivEditor.setVisibility(View.INVISIBLE);
            llAddSave.setVisibility(View.VISIBLE);
            // Other modes fetch the groups up front so the group list has entries when it is first
            // opened.
            getFenzu();
        }

        // Runs last in every mode. It creates adapter and Wadapter, which getData and the click
        // handlers later notify.
        initView();
    }

    /**
     * Requests the group list. On resultcode 200 it replaces fenzhus with one GroupBean per array
     * element and refreshes arrayAdapter. A null body only shows a toast. Any other code, a parse
     * error or a network failure leaves fenzhus unchanged.
     */
    private void getFenzu() {
        call = apiService.getFenzu();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    DisplayUtil.showShortToast(FrozenLetterActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String body = response.body();
                LogUtil.e("this", body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // org.json's getInt also accepts the code when it arrives as the string "200".
                    if (200 == jsonObject.getInt("resultcode")) {
                        fenzhus.clear();
                        JSONArray array = jsonObject.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            fenzhus.add(gson.fromJson(array.getString(i), GroupBean.class));
                        }
                        arrayAdapter.notifyDataSetChanged();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    /**
     * Loads the record for bean's etf_id in version i, sent as "0" or "1", and hands the body to
     * getData. Only the mode 1 spinner calls it, since bean is null in the other modes.
     */
    private void getFrozen(int i) {
        LogUtil.e("this", bean.getEtf_id() + "  gkblnln;kn " + emId);
        if (i == 0) {
            call = apiService.getFrozen(bean.getEtf_id(), "0", emId);
        } else {
            call = apiService.getFrozen(bean.getEtf_id(), "1", emId);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                LogUtil.e("this", body);
                // A null body is dropped without any message.
                if (response.body() != null) {
                    getData(body);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DialogUtil.getInstance(FrozenLetterActivity.this).dismissDialog();
                DisplayUtil.showShortToast(FrozenLetterActivity.this, "连接网络失败");
            }
        });
    }

    /**
     * The result object must hold every key read below. getString throws JSONException on a
     * missing key, which stops the fill and leaves the remaining fields with their old text.
     * Counts gain a 枚 suffix and the score gains 分, which getItemData strips again: have_num 3
     * shows as 3枚 and is sent back as 3.
     */
    private void getData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            if ("200".equals(jsonObject.getString("resultcode"))) {
                // list is cleared before level is read, so reloading replaces the rows instead of
                // appending to them.
                list.clear();
                JSONObject object = jsonObject.getJSONObject("result");
                etNameBride.setText(object.getString("woman_name"));
                etNameBridegroom.setText(object.getString("man_name"));
                etDONOR.setText(object.getString("doonor"));
                etQuluanzhouqi.setText(object.getString("circle"));
                etBenzhouqihuoluan.setText(object.getString("have_num") + "枚");
                etIcsi.setText(object.getString("icsi_num") + "枚");
                etShoujing.setText(object.getString("shoujing_num") + "枚");
                etKeyongpeitai.setText(object.getString("goodembryo_num") + "枚");
                etYizhi.setText(object.getString("transplant_num") + "枚");
                etYizhipeitaipingfen.setText(object.getString("score") + "分");
                etShengyupeitai.setText(object.getString("remain") + "枚");
                etFenzu.setText(object.getString("group_name"));
                tvBenzhouyizhiguan.setText(object.getString("yiyizhi_num"));
                tvYizhishijian.setText(object.getString("yizhi_date"));
                JSONArray array = object.getJSONArray("yizhi_level");
                guan.clear();
                for (int i = 0; i < array.length(); i++) {
                    guan.add(gson.fromJson(array.getString(i), FrozenTimeBean.class));
                }
                // Wadapter is notified before level is read, so the guan rows refresh even if a
                // later key is missing.
                Wadapter.notifyDataSetChanged();
                JSONArray jsonArray = object.getJSONArray("level");
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getString(i));
                }
                adapter.notifyDataSetChanged();
                tvGonglengdongpeitai.setText(object.getString("all_embryo"));
                tvGongfenguan.setText(object.getString("fenguan"));
                etShiyanyuan.setText(object.getString("people"));
                etPeitailengdongriqi.setText(object.getString("time"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets up what all modes share. It underlines four fields and attaches the level grid, the
     * version spinner, the group list and the entry list.
     */
    private void initView() {
        tvTitle.setText("冷冻通知单");
        adapter = new MyAdapter();
        tvGonglengdongpeitai.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGongfenguan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvYizhishijian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvBenzhouyizhiguan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        gvTianjiapeitaijibie.setAdapter(adapter);

        // This local ArrayAdapter shadows the adapter field for the rest of initView. The grid was
        // already given the MyAdapter field above.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner, types);
        adapter.setDropDownViewResource(R.layout.spinner);
        spType.setAdapter(adapter);

        // The spinner tag holds the letter version passed on to setLetter
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Selection only acts in mode 1. In other modes the spinner tag stays
                        // unset.
                        if (type == 1) {
                            spType.setTag("1");
                            getFrozen(1);
                            // When is_default is "0", btOk is hidden for tag "1" and shown for tag
                            // "0". Otherwise its visibility is left untouched.
                            if ("0".equals(bean.getIs_default())) {
                                btOk.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    case 1:
                        if (type == 1) {
                            spType.setTag("0");
                            getFrozen(0);
                            if ("0".equals(bean.getIs_default())) {
                                btOk.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listFenzu.setAdapter(arrayAdapter);
        listFenzu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // group_id is only set here. addLetter checks it before an add in any type other
                // than 0. The list hides after one pick.
                etFenzu.setText(fenzhus.get(position).getGroup_name());
                listFenzu.setVisibility(View.GONE);
                group_id = fenzhus.get(position).getGroup_id();
            }
        });


        Wadapter = new MyWAdapter();
        listWhat.setAdapter(Wadapter);
    }

    /**
     * One handler for the nine clickable views bound above, told apart by id.
     */
    @OnClick({R.id.ll_add_save, R.id.bt_ok, R.id.ll_tianjialengdong, R.id.tv_yizhishijian, R.id.iv_add_time, R.id.et_peitailengdongriqi, R.id.et_fenzu, R.id.iv_editor, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_save:
                addLetter();
                break;
            case R.id.bt_ok:
                send();
                break;
            case R.id.ll_tianjialengdong:
                // Appends an empty level row. The row's watcher then writes typed text back into
                // list at that index.
                list.add("");
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_yizhishijian:
                DatePickerDialog yizhiDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so adding 1 turns index 2 into 3 before
                        // StringUtil.getTimerStandard formats it.
                        tvYizhishijian.setText(year + "-" +
                                StringUtil.getTimerStandard(monthOfYear + 1) + "-" +
                                StringUtil.getTimerStandard(dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                yizhiDialog.show();
                break;
            case R.id.iv_add_time:
                // A blank entry whose date and count are filled through the new row's picker and
                // watcher.
                guan.add(new FrozenTimeBean());
                Wadapter.notifyDataSetChanged();
                break;
            case R.id.et_peitailengdongriqi:
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        etPeitailengdongriqi.setText(year + "-" +
                                StringUtil.getTimerStandard(monthOfYear + 1) + "-" +
                                StringUtil.getTimerStandard(dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.et_fenzu:
                // Refetches only when no groups are loaded. The list shows at once and fills in
                // when the reply arrives.
                if (fenzhus.size() < 1) {
                    getFenzu();
                }
                listFenzu.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_editor:
                // Unlocks the form, then rebuilds both row lists so they pick up isEdi true, and
                // swaps the editor icon for the save action.
                setViewEnabled(true);
                adapter.notifyDataSetChanged();
                Wadapter.notifyDataSetChanged();
                ivEditor.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_save:
                // Passes the version tag set by the spinner. tv_save only appears through the
                // editor icon, which only mode 1 shows.
                setLetter(spType.getTag().toString());
                break;
        }
    }

    /**
     * Sends the record by etf_id and emId under a progress dialog. Every path dismisses the
     * dialog: the null body path directly, the parse path in finally, the failure path in
     * onFailure. resultcode 200 closes the activity.
     */
    private void send() {
        LogUtil.e("this", bean.getEtf_id());
        call = apiService.sendFrozen(bean.getEtf_id(), emId);
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(FrozenLetterActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String body = response.body();
                LogUtil.e("this", body);
                try {
                    if ("200".equals(new JSONObject(body).getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "发送成功！");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "发送失败！");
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
     * Snapshots the form first so the edit carries the current text. str is the spinner tag and
     * guan is sent as Gson JSON. Success only brings back the editor icon and hides save.
     */
    private void setLetter(String str) {
        getItemData();
        call = apiService.setFrozen(bean.getEtf_id(), doonor, circle, have_num, icsi_num, shoujing_num,
                goodembryo_num, transplant_num, score, remain, level, yiyizhi_num, yizhi_date, all_embryo, fenguan, people, time,
                str, gson.toJson(guan));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    DisplayUtil.showShortToast(FrozenLetterActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String body = response.body();
                LogUtil.e("this", body);
                try {
                    if ("200".equals(new JSONObject(body).getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "编辑成功！");
                        ivEditor.setVisibility(View.VISIBLE);
                        tvSave.setVisibility(View.GONE);
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "编辑失败！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DisplayUtil.showShortToast(getApplication(), "网络连接失败！");
            }
        });
    }

    /**
     * Snapshots the form, validates it and sends one of two add requests. resultcode 200 closes
     * the activity. Any other code keeps the form open for another try.
     */
    private void addLetter() {
        getItemData();
        // Mode 0 adds to the existing emId and sends neither names nor a group. It only requires
        // the date and etShiyanyuan to be filled.
        if (type == 0) {
            if (etPeitailengdongriqi.getText().length() < 1 || etShiyanyuan.getText().length() < 1) {
                DisplayUtil.showShortToast(getApplication(), "日期，实验员不能为空！");
                return;
            }
            call = apiService.addItemFrozen(emId, doonor, circle, have_num, icsi_num, shoujing_num,
                    goodembryo_num, transplant_num, score, remain, level, yiyizhi_num, yizhi_date, all_embryo, fenguan, people, time,
                    gson.toJson(guan));
        } else {
            // Any other type sends both names and the picked group_id, so a group must have been
            // chosen in listFenzu.
            if (group_id == null || etPeitailengdongriqi.getText().length() < 1 || etShiyanyuan.getText().length() < 1) {
                DisplayUtil.showShortToast(getApplication(), "中介组，日期，实验员不能为空！");
                return;
            }
            call = apiService.addFrozen(woman_name, man_name, doonor, circle, have_num, icsi_num, shoujing_num,
                    goodembryo_num, transplant_num, score, remain, level, yiyizhi_num, yizhi_date, all_embryo, fenguan, people, time,
                    group_id, gson.toJson(guan));
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    DisplayUtil.showShortToast(FrozenLetterActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String body = response.body();
                LogUtil.e("this", body);
                try {
                    if ("200".equals(new JSONObject(body).getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "添加成功！");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "添加失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DisplayUtil.showShortToast(getApplication(), "网络连接失败！");
            }
        });
    }

    /**
     * Copies every field's current text into the request fields, without the 枚/分 that getData
     * appends to the counts and the score. level becomes the JSON array of
     * list, so rows "a" and "" give ["a",""].
     */
    private void getItemData() {
        woman_name = etNameBride.getText().toString();
        man_name = etNameBridegroom.getText().toString();
        doonor = etDONOR.getText().toString();
        circle = etQuluanzhouqi.getText().toString();
        have_num = etBenzhouqihuoluan.getText().toString().replace("枚", "");
        icsi_num = etIcsi.getText().toString().replace("枚", "");
        shoujing_num = etShoujing.getText().toString().replace("枚", "");
        goodembryo_num = etKeyongpeitai.getText().toString().replace("枚", "");
        transplant_num = etYizhi.getText().toString().replace("枚", "");
        score = etYizhipeitaipingfen.getText().toString().replace("分", "");
        remain = etShengyupeitai.getText().toString().replace("枚", "");
        yiyizhi_num = tvBenzhouyizhiguan.getText().toString();
        yizhi_date = tvYizhishijian.getText().toString();
        all_embryo = tvGonglengdongpeitai.getText().toString();
        fenguan = tvGongfenguan.getText().toString();
        people = etShiyanyuan.getText().toString();
        time = etPeitailengdongriqi.getText().toString();
        level = gson.toJson(list);
        LogUtil.e("this", "level" + level);
    }

    /**
     * Enables or disables the form fields and the add-row action, and stores the state in isEdi.
     * Existing grid and list rows only follow once their adapters are notified.
     */
    private void setViewEnabled(boolean b) {
        etFenzu.setEnabled(b);
        etNameBride.setEnabled(b);
        etNameBridegroom.setEnabled(b);
        etDONOR.setEnabled(b);
        etQuluanzhouqi.setEnabled(b);
        etBenzhouqihuoluan.setEnabled(b);
        etIcsi.setEnabled(b);
        etShoujing.setEnabled(b);
        etKeyongpeitai.setEnabled(b);
        etYizhi.setEnabled(b);
        etYizhipeitaipingfen.setEnabled(b);
        etShengyupeitai.setEnabled(b);
        tvBenzhouyizhiguan.setEnabled(b);
        tvYizhishijian.setEnabled(b);
        tvGonglengdongpeitai.setEnabled(b);
        tvGongfenguan.setEnabled(b);
        etShiyanyuan.setEnabled(b);
        etPeitailengdongriqi.setEnabled(b);
        llTianjialengdong.setEnabled(b);
        isEdi = b;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
            // Inflates a new row on each call instead of reusing convertView. Each EditText
            // therefore carries exactly one watcher, bound to its own position.
            View view = getLayoutInflater().inflate(R.layout.item_peitaijibie, null);
            ViewHolder holder = new ViewHolder(view);
            // Row numbers count from 1: position 0 shows 1.
            holder.tvNum.setText(position + 1 + "");
            // Text is set before the watcher is attached, so filling the row does not write back
            // into list.
            holder.etInput.setText(list.get(position));
            holder.etInput.setEnabled(isEdi);
            holder.etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // Stores the trimmed text: a row typed as " a " is kept as "a".
                        list.set(position, s.toString().trim());
                    }
                }
            });

            return view;
        }

        class ViewHolder {
            @Bind(R.id.tv_num)
            TextView tvNum;
            @Bind(R.id.et_input)
            TextView etInput;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    class MyWAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return guan.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds each row fresh, as MyAdapter does, so every count field holds exactly one watcher
         * tied to its position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_frozen_v, null);
            final TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            final EditText tvGuan = (EditText) view.findViewById(R.id.tv_guan);
            TextView tvCi = (TextView) view.findViewById(R.id.tv_ci);
            // Labels count from 2: position 0 shows 2.
            tvCi.setText("第" + (position + 2) + "次");
            tvTime.setText(guan.get(position).getYizhi_date());
            // Both values are set before any listener is attached, so filling the row leaves guan
            // untouched.
            tvGuan.setText(guan.get(position).getYizhi_num());
            // Rows take isEdi at build time, matching whether the main form is editable.
            tvTime.setEnabled(isEdi);
            tvGuan.setEnabled(isEdi);
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerDialog dialog = new DatePickerDialog(FrozenLetterActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            tvTime.setText(year + "-" + StringUtil.getTimerStandard(monthOfYear + 1) + "-" + StringUtil.getTimerStandard(dayOfMonth));
                            // Writes the picked date into both the row and its guan entry, so it
                            // survives a rebuild and goes out with the next request.
                            guan.get(position).setYizhi_date(year + "-" + StringUtil.getTimerStandard(monthOfYear + 1) + "-" + StringUtil.getTimerStandard(dayOfMonth));
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    dialog.show();
                }
            });
            tvGuan.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // Stores the count untrimmed, unlike the level rows.
                        guan.get(position).setYizhi_num(s.toString());
                    }
                }
            });

            return view;
        }
    }
}
