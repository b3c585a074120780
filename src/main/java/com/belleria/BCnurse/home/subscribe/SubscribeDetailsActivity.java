/*
 * Shows one appointment and lets the user add it, edit it or confirm it. onCreate reads the int
 * extra "type" into mode. Mode 0 opens a blank, editable form with a new SuyClassBean and the save
 * button. Any other mode loads the "bean" extra read-only with the edit icon, and drops its id
 * from the cached MyApplication.homeBean entry of the "customer" extra. Both paths then call
 * getSubscribe, which fetches the record and fills the views through getData, and then init.
 * Saving re-reads the views through init before calling addSubscri or setSubscri. Every request
 * shows the shared progress dialog and closes it in its callbacks.
 */
package com.belleria.BCnurse.home.subscribe;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.SuyClassBean;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribeDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_type)
    EditText tvType;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.et_process)
    EditText etProcess;
    @Bind(R.id.bt_ok)
    Button btOk;

    Intent intent;
    /**
     * Holds the "type" extra: 0 means a new appointment, and any other value means an existing one
     * loaded from the bean extra.
     */
    int mode;
    /**
     * These picker start values are filled by init from calendar. month stays zero-based like
     * Calendar.MONTH, which is what DatePickerDialog expects.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Form values sent to the API; init() refreshes all but agency_id from the views.
     */
    String agency_id, user_name, birthday, type, time, matter;
    /**
     * Copied from bean in init and sent by setSubscribe to say which appointment is being edited.
     */
    String user_appointment_id;

    /**
     * Each request assigns its call here, so the field only ever holds the latest request.
     */
    Call<String> call;
    /**
     * Set by the first step of the two-step picker and put in front of the time text in tvTime.
     */
    String pickedDate="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_details);
        ButterKnife.bind(this);
        tvTitle.setText("预约详情");
        intent = getIntent();
        // Defaults to 1 when the extra is absent, so a missing extra opens the existing-record
        // path.
        mode = intent.getIntExtra("type", 1);

        if (mode == 0) {
            ivEditor.setVisibility(View.INVISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            bean = new SuyClassBean();
            // A new record starts editable; the existing-record path starts read-only until the
            // edit icon is tapped.
            setViewEndled(true);
        } else {
            bean = (SuyClassBean) intent.getSerializableExtra("bean");
            // Calling equals on the constant means a null is_default goes to the else branch and
            // does not throw.
            if ("1".equals(bean.getIs_default())) {//默认客户
                btOk.setVisibility(View.INVISIBLE);
            } else {
                btOk.setVisibility(View.VISIBLE);
            }
            ivEditor.setVisibility(View.VISIBLE);
            setViewEndled(false);
            // Drop this appointment from the cached home data of this customer
            if (MyApplication.homeBean != null) {
                // getCustomer reads the intent extra again on every pass, and only entries with
                // the same user_id are touched.
                for(int i=0;i<MyApplication.homeBean.getAppointment_array().size();i++){
                    if(getCustomer().getUser_id().equals(MyApplication.homeBean.getAppointment_array().get(i).getUser_id())){
                        if(MyApplication.homeBean.getAppointment_array().get(i).getAppointment_id().contains(bean.getUser_appointment_id())){
                            MyApplication.homeBean.getAppointment_array().get(i).getAppointment_id().remove(bean.getUser_appointment_id());
                            // Once its id list is empty, the whole cached entry for that customer
                            // is removed.
                            if(MyApplication.homeBean.getAppointment_array().get(i).getAppointment_id().size()<1){
                                MyApplication.homeBean.getAppointment_array().remove(i);
                            }
                        }

                    }
                }
            }

        }
        // init reads the views straight away, before the fetch can fill them. The text fields
        // matter only when init runs again on save; here it seeds agency_id, the edit id and the
        // picker defaults.
        getSubscribe();
        init();
    }

    SuyClassBean bean;


    /**
     * Reads the agency uid and the id to edit, and takes the form fields from the views at call
     * time. The picker defaults are seeded from calendar.
     */
    private void init() {
        agency_id = UserSharePreferencs.getInstance(this).getUid();
        user_appointment_id = bean.getUser_appointment_id();
        user_name = tvName.getText().toString().trim();
        birthday = tvBirthday.getText().toString().trim();
        type = tvType.getText().toString().trim();
        time = tvTime.getText().toString().trim();
        matter = etProcess.getText().toString().trim();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

    }

    /**
     * Returns true and shows a toast when any of the five form values read by init is empty after
     * trimming. For example, a name with an empty matter returns true.
     */
    private boolean isNull() {
        boolean b = false;
        if (user_name.length() < 1 || birthday.length() < 1 || type.length() < 1 || time.length() < 1 || matter.length() < 1) {
            b = true;
            LogUtil.e("this", user_name + birthday + type + time + matter);
            DisplayUtil.showShortToast(getApplication(), "输入内容不完整");
        }
        return b;
    }

    @OnClick({R.id.bt_ok, R.id.tv_birthday, R.id.iv_editor, R.id.tv_time, R.id.tv_save})
    public void onClick(View view) {
        // Every clickable view wired here and in the binder comes to this single method and is
        // told apart by id.
        switch (view.getId()) {
            case R.id.bt_ok:
                getOk();
                break;
            case R.id.tv_birthday:
                // Opens at the year, month and day seeded by init. The chosen date is written as
                // year-month-day without padding, and the zero-based monthOfYear gets 1 added, so
                // 0 is shown as 1.
                DatePickerDialog birthdayDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        tvBirthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                birthdayDialog.show();
                break;
            case R.id.iv_editor:
                // Enables the five input views and swaps the edit icon for save. GONE, unlike the
                // INVISIBLE used in onCreate, also gives up the icon's space.
                setViewEndled(true);
                tvSave.setVisibility(View.VISIBLE);
                ivEditor.setVisibility(View.GONE); //隐藏 修改图标
                break;
            case R.id.tv_save:
                LogUtil.e("this", "tv_save");
                // Re-read the form fields from the edited views before sending; the blank form
                // (type 0) adds a new appointment, any other edits the one loaded.
                init();
                if (mode == 0) {
                    addSubscribe();
                } else {
                    setSubscribe();
                }

                break;
            case R.id.tv_time:
                // The time dialog is built first, and declared final, so the date callback can
                // show it. The last argument true opens it in 24-hour mode.
                final TimePickerDialog timeDialog = new TimePickerDialog(
                        this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view,
                                                  int hourOfDay, int minute) {
                                // The parts are joined without padding: pickedDate plus 9 h 7 min
                                // gives "… 9:7".
                                tvTime.setText(pickedDate  + " " + hourOfDay + ":"
                                        + minute);
                            }
                        }, hour, minute, true);
                // The date is picked first. Choosing it stores the date in pickedDate and then
                // opens the time picker.
                DatePickerDialog dateDialog = new DatePickerDialog(this,

                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Stored in the field rather than set on the view, because the
                                // time callback adds it later.
                                pickedDate = year + "-" + (monthOfYear + 1) + "-"
                                        + dayOfMonth;
                                timeDialog.show();
                            }
                        }, year, month, day);
                dateDialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * Confirms the appointment for the agency uid. On resultcode "200" it finishes the screen; the
     * progress dialog is closed on every path.
     */
    private void getOk() {
        call = apiService.isOk(bean.getUser_appointment_id(), UserSharePreferencs.getInstance(this).getUid());
        DialogUtil.getInstance(this).showDialog(this, "");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(SubscribeDetailsActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String json = response.body();
                LogUtil.e("this", json);
                try {
                    JSONObject obj = new JSONObject(json);

                    // A parsed result other than "200" neither toasts nor closes the screen; only
                    // the finally block reacts.
                    if ("200".equals(obj.getString("resultcode"))
                            ) {

                        DisplayUtil.showShortToast(SubscribeDetailsActivity.this, "这个客户成功预约！");

                        DialogUtil.getInstance(SubscribeDetailsActivity.this)
                                .dismissDialog();
                        finish();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // This also runs after the success branch has already dismissed the dialog,
                    // and after a JSON parse error.
                    DialogUtil.getInstance(SubscribeDetailsActivity.this)
                            .dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DisplayUtil.showShortToast(SubscribeDetailsActivity.this, "网络连接失败");
                DialogUtil.getInstance(SubscribeDetailsActivity.this)
                        .dismissDialog();

            }
        });
    }

    /**
     * Only the five input views are toggled; the title, the save text, the edit icon and the
     * confirm button are left alone.
     */
    public void setViewEndled(boolean viewEndled) {
        tvName.setEnabled(viewEndled);
        tvBirthday.setEnabled(viewEndled);
        tvTime.setEnabled(viewEndled);
        tvType.setEnabled(viewEndled);
        etProcess.setEnabled(viewEndled);
    }

    /**
     * Sends agency_id and the five form values exactly as init last read them, so init must run
     * first, as the save click does. A "200" result toasts and finishes, any other code shows a
     * failure toast, and bad JSON only prints a stack trace.
     */
    public void addSubscribe() {
        DialogUtil.getInstance(this)
                .showDialog(this, "");

        LogUtil.e("this", agency_id + user_name + birthday + type + time + matter);
        call = apiService.addSubscri(agency_id, user_name, birthday, type, time, matter);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(SubscribeDetailsActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String json = response.body();
                LogUtil.e("this", json);
                try {
                    JSONObject obj = new JSONObject(json);

                    if ("200".equals(obj.getString("resultcode"))
                            ) {
                        DisplayUtil.showShortToast(SubscribeDetailsActivity.this, "添加成功");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(SubscribeDetailsActivity.this, "添加失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    DialogUtil.getInstance(SubscribeDetailsActivity.this)
                            .dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DisplayUtil.showShortToast(SubscribeDetailsActivity.this, "网络连接失败");
                DialogUtil.getInstance(SubscribeDetailsActivity.this)
                        .dismissDialog();

            }
        });
    }

    /**
     * Works like addSubscribe, but the request is keyed by user_appointment_id and also carries
     * the stored uid as its last argument. On "200" the screen closes.
     */
    public void setSubscribe() {
        DialogUtil.getInstance(this)
                .showDialog(this, "");
        LogUtil.e("this", "12233" + user_appointment_id + user_name + birthday + type + time + matter);
        call = apiService.setSubscri(user_appointment_id, user_name, birthday, type, time, matter,UserSharePreferencs.getInstance(this).getUid());
        LogUtil.e("this", "bfdhl");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(SubscribeDetailsActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String json = response.body();
                LogUtil.e("this", json);
                try {
                    JSONObject obj = new JSONObject(json);
                    if ("200".equals(obj.getString("resultcode"))
                            ) {
                        DisplayUtil.showShortToast(SubscribeDetailsActivity.this, "编辑成功");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(SubscribeDetailsActivity.this, "编辑失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    DialogUtil.getInstance(SubscribeDetailsActivity.this)
                            .dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("this", t.toString());
                DisplayUtil.showShortToast(SubscribeDetailsActivity.this, "网络连接失败");
                DialogUtil.getInstance(SubscribeDetailsActivity.this)
                        .dismissDialog();

            }
        });
    }

    /**
     * The progress dialog opened here is closed by getData(), on a null body or by onFailure.
     */
    public void getSubscribe() {
        DialogUtil.getInstance(this)
                .showDialog(this, "");
        LogUtil.e("this", "获取预约"+bean.getUser_appointment_id());
        // The request is keyed by the bean's appointment id together with the uid in shared
        // preferences.
        call = apiService.Subscribe(bean.getUser_appointment_id(),UserSharePreferencs.getInstance(this).getUid());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(SubscribeDetailsActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String json = response.body();
                LogUtil.e("this", json);
                // getData is handed the raw body and closes the dialog itself, so this path does
                // not dismiss it.
                getData(json);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DisplayUtil.showShortToast(SubscribeDetailsActivity.this, "网络连接失败");
                DialogUtil.getInstance(SubscribeDetailsActivity.this)
                        .dismissDialog();

            }
        });
    }

    /**
     * On resultcode "200" copies five strings from the "result" object into the views, in order. A
     * missing key throws JSONException, which leaves the later views unchanged. For example, if
     * "time" is absent, the name and birthday are set but the time, type and matter are not. The
     * finally block always closes the progress dialog.
     */
    public void getData(String json) {
        try {
            JSONObject obj = new JSONObject(json);

            if ("200".equals(obj.getString("resultcode"))
                    ) {
                JSONObject object = obj.getJSONObject("result");

                tvName.setText(object.getString("user_name"));
                tvBirthday.setText(object.getString("birthday"));
                tvTime.setText(object.getString("time"));
                tvType.setText(object.getString("type"));
                etProcess.setText(object.getString("matter"));


            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            DialogUtil.getInstance(SubscribeDetailsActivity.this)
                    .dismissDialog();
        }
    }


    /**
     * Reads the "customer" extra again on every call; a missing extra gives null, and the loop in
     * onCreate then fails when it reads its user_id.
     */
    private CustomerBean getCustomer() {
        return (CustomerBean) getIntent().getSerializableExtra(
                "customer");
    }

}
