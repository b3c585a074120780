/*
 * Lets a user pick a date and time for a duty-log entry, type its content and send it to the
 * server. A tap on the time row opens a date picker. Its callback stores the date in workDate and
 * then opens a time picker, which writes the date and time into tvTime. A tap on add first reads
 * the fields, then validates them, then posts the user id, date and content through apiService. A
 * result code of "200" closes the activity. A network failure, a null body or any parsed response
 * always ends with the progress dialog dismissed.
 */
package com.belleria.BCnurse.home.work;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.WorkBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @desc 添加值班日记
 **/

public class Work_note_Activity extends BaseActivity {

    /**
     * Log tag for the addWork response body and for failures.
     */
    private String TAG = "Work_note_Activity";

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.et_work)
    EditText etWork;
    @Bind(R.id.bt_add)
    Button btAdd;

    Intent intent;
    private String workTime;
    private WorkBean workBean;
    /**
     * Set only by the date picker callback. It holds year, month and day joined by hyphens, with
     * no zero padding.
     */
    private String workDate;
    /**
     * Trimmed text of etWork, filled by getInfo just before validation.
     */
    private String workMatter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_note_);
        // Must follow setContentView, because binding looks up the views in the layout that was
        // just set.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
    }

    @OnClick({R.id.bt_add, R.id.ll_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add:
                // Has to run before the check, because infoIsIllegal reads the workMatter that
                // getInfo fills.
                getInfo();
                if (!infoIsIllegal()) {
                    addWork();
                }
                break;
            case R.id.ll_time:
                // The current date and time become the initial values of both pickers.
                Calendar calendar = Calendar.getInstance();
                // Built first but shown only from the date callback, so the date is always chosen
                // before the time. The final true selects 24-hour mode.
                final TimePickerDialog timeDialog = new TimePickerDialog(Work_note_Activity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // workDate already holds the chosen date. Minutes are not zero-padded,
                        // so 9 and 5 display as "9:5".
                        tvTime.setText(workDate+" "+hourOfDay + ":" + minute);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                DatePickerDialog picker = new DatePickerDialog(Work_note_Activity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months start at 0, so a picked month of 2 and day 7 gives
                        // year-3-7.
                        workDate = year + "-" + (month + 1) + "-" + day;
                        timeDialog.show();

                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // Only the date picker is shown here. Confirming it chains to timeDialog.
                picker.show();

                break;
        }
    }

    /**
     * 判断用户编辑的信息是否有效
     */
    private boolean infoIsIllegal() {
        // Returns true after showing a toast for the first field that fails, and returns false
        // only when both fields are present. A null workDate, meaning no date was ever picked,
        // shows the time prompt.
        if (workDate == null || workDate.length() <= 1) {
            DisplayUtil.showShortToast(getApplicationContext(), "请选择时间");
        } else if (workMatter == null || workMatter.length() <= 0) {
            DisplayUtil.showShortToast(getApplicationContext(), "请填写工作内容");
        } else {
            return false;
        }
        return true;
    }

    private void getInfo() {
        // The tvTime text is kept in workTime, but addWork does not read it.
        workTime= tvTime.getText().toString();
        workMatter = etWork.getText().toString().trim();
    }

    private void addWork() {
        // The request carries the date in workDate and the trimmed content. The time shown in
        // tvTime is not part of it.
        Call<String> call = apiService.addWork(UserSharePreferencs.getInstance(getApplicationContext()).getUid(),workDate,workMatter);
        // Shown before enqueue. Each branch of the callback below dismisses it.
        showProgessDialog();
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for a non-successful HTTP response, so this also
                // covers server error statuses.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(Work_note_Activity.this.getApplication(), "服务器错误");
                    return;
                }
                final String s = response.body();
                LogUtil.e(TAG, "addWork="+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // get returns the raw JSON value, so this matches only when resultcode is the
                    // string "200", not the number. Codes other than 200 and 101 show no message
                    // and leave the screen open.
                    if ("200".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplication(),"添加成功");
                        // Closing the activity on success returns the user to the previous screen.
                        finish();
                    }else if ("101".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplication(),"服务器未获取到数据");
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged. The finally block still closes
                    // the dialog.
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e(TAG, "addWork="+t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }
}
