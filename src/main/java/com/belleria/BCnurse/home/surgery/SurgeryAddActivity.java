/*
 * Lets the user arrange a surgery for one customer: pick a type from an action sheet, pick a date
 * and then a time, add a note, and submit. The customer comes in as the Serializable extra "bean"
 * read in onCreate. onClick routes the three clickable views: the type sheet sets operationType,
 * and the chained date and time pickers fill day, time and tvTime. bt_add runs isInfoIllegal
 * first. Only when that check passes does sendOperation post the stored uid, the customer's id,
 * tvTime's text, operationType and the note, and a "200" reply closes the screen.
 */
package com.belleria.BCnurse.home.surgery;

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
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.StringUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.hxkj.alertviewlibrary.AlertView.AlertView;
import com.hxkj.alertviewlibrary.AlertView.OnItemClickListener;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurgeryAddActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.bt_add)
    Button btAdd;
    @Bind(R.id.et_beizhu)
    EditText etBeizhu;
    Intent intent;
    //手术类型
    private String operationType;
    /**
     * day is set by the date callback and time by the time callback. tvTime shows the two joined
     * by one space, as year-month-day followed by hour:minute.
     */
    private String day,time;
    CustomerBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surgery_add);
        ButterKnife.bind(this);
        tvTitle.setText("安排手术");
        intent=getIntent();
        // The cast expects the launching intent to carry a CustomerBean under "bean". The bean is
        // kept in a field because sendOperation reads its user id later.
        bean= (CustomerBean) intent.getSerializableExtra("bean");
        tvName.setText(bean.getUser_name());
    }

    @OnClick({R.id.bt_add, R.id.tv_type, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add:
                // The request is sent only when isInfoIllegal returns false; on a failed check,
                // isInfoIllegal has already shown its own toast.
                if (!isInfoIllegal()){
                    sendOperation();
                }
                break;
            case R.id.tv_type:
                showTypeDialog();
                break;
            case R.id.tv_time:
                showDatePicker();
                break;
        }
    }

    /**
     * Chains two dialogs. The date dialog opens first, and its callback stores day and then shows
     * the time dialog. Only the time callback writes tvTime, so cancelling the time dialog leaves
     * day set but tvTime unchanged.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY runs from 0 to 23, which matches the 24-hour mode passed to the time dialog
        // below.
        int currentHOUR = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMINUTE = calendar.get(Calendar.MINUTE);

        //时间选择器
        final TimePickerDialog timeDialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        time=StringUtil.getTimerStandard(hourOfDay)+":"+StringUtil.getTimerStandard(minute);
                        tvTime.setText(day+" "+time);
                    }
                }, currentHOUR, currentMINUTE, true);

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from zero, hence the +1; for example, a monthOfYear of 0 is
                // passed on as 1.
                day=year+"-"+StringUtil.getTimerStandard(monthOfYear+1)+"-"+StringUtil.getTimerStandard(dayOfMonth);
                timeDialog.show();
            }
        }, currentYear, currentMonth, currentDay);
        dialog.show();
    }

    private void showTypeDialog() {
        // Sheet positions 0, 1 and 2 map to operationType "0", "1" and "2", which is the value
        // sent to the server. Any other position leaves operationType and tvType unchanged.
        new AlertView("手术类型", null, "取消", null, new String[]{"et手术", "opu手术", "冻精手术"},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    //et手术
                    case 0:
                        operationType="0";
                        tvType.setText("et手术");
                        break;
                    case 1:
                        operationType="1";
                        tvType.setText("opu手术");
                        break;
                    case 2:
                        operationType="2";
                        tvType.setText("冻精手术");
                        break;
                }
            }
        }).show();
    }

    /**
     * Returns true when input is incomplete and shows a toast for the first missing item, checking
     * the type before the time. The time check looks only at tvTime's displayed text, and the note
     * is not checked.
     */
    private boolean isInfoIllegal() {
        boolean isIllegal = false;
        if (operationType == null || "".equals(operationType)) {
            isIllegal = true;
            DisplayUtil.showShortToast(getApplicationContext(), "请选择手术类型");
        } else if (tvTime.getText().toString() == null || tvTime.getText().toString().length() == 0) {
            isIllegal = true;

            DisplayUtil.showShortToast(getApplicationContext(), "请选择手术时间");
        }
        return isIllegal;
    }

    /**发送手术安排 */
    private void sendOperation() {
        LogUtil.e("DoctorAdviceDetailActivity", "operationType="+operationType+",tvTime="+tvTime.getText().toString());
        dialogDissmiss();
        showProgessDialog();
        // The time sent is tvTime's displayed text, so the format built in showDatePicker is
        // exactly what the server receives.
        Call<String> call=apiService.sendOperation(UserSharePreferencs.getInstance(getApplicationContext()).getUid(),
                bean.getUser_id(),tvTime.getText().toString(),operationType,etBeizhu.getText().toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(SurgeryAddActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s=response.body();
                dialogDissmiss();
                LogUtil.e("DoctorAdviceDetailActivity","sendOperation="+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a "200" resultcode finishes the screen. "102" shows an error toast and
                    // keeps the form for another attempt, and any other value changes nothing.
                    if ("200".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplicationContext(),"提交手术安排成功");
                        finish();
                    }else if ("102".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplicationContext(),"提交手术安排错误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("DoctorAdviceDetailActivity","t="+t.toString());
                showDisplayIntel();
                dialogDissmiss();
            }
        });
    }
}
