/*
 * Fetches overall counts once when the screen is created and shows each one as a number followed
 * by 人 in six text views. getCountAll sends the request behind a progress dialog. The callback
 * parses the reply into an AllCount object through Gson and calls refresh, which copies its six
 * string fields into the views. allCount is shared between the callback and refresh, and refresh
 * must run only after allCount has been set.
 */
package com.belleria.BCnurse.home.statistical;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatCenterActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_num_day)
    TextView tvNumDay;
    @Bind(R.id.tv_num_week)
    TextView tvNumWeek;
    @Bind(R.id.tv_num_month)
    TextView tvNumMonth;
    @Bind(R.id.tv_num_year)
    TextView tvNumYear;
    @Bind(R.id.tv_num_success)
    TextView tvNumSuccess;
    @Bind(R.id.tv_num_failure)
    TextView tvNumFailure;
    /**
     * Log tag used by getCountAll and included in toString.
     */
    private String TAG = "StatCenterActivity";
    /**
     * Null until the first successful reply. refresh reads it without a check, so refresh is
     * called only right after this is assigned.
     */
    private AllCount allCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stat_center);
        ButterKnife.bind(this);
        tvTitle.setText("统计中心");
        // The request runs once per creation rather than in onResume, so returning to this screen
        // does not reload the counts.
        getCountAll();
    }

    public void getCountAll() {
        Call<String> call = apiService.getCountAll();
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Without a body the try block below is skipped, so the dialog is closed here
                // before returning.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(StatCenterActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e(TAG, "getCountAll" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // get returns the raw value and equals compares it with a String, so only a
                    // text "200" passes; a numeric 200 would not.
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        JSONObject resultObject = jsonObject.getJSONObject("result");
                        // Parsing and refresh are skipped when the result object's text equals
                        // "[]". Otherwise its keys map onto the AllCount fields by name.
                        if (!"[]".equals(resultObject.toString())) {
                            Gson gson = new Gson();
                            allCount = gson.fromJson(resultObject.toString(), AllCount.class);
                            refresh();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, after a non-200 code and after a JSON error, so the
                    // dialog never stays open once a body has arrived.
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

    private void refresh() {
        // The counts are strings and are shown as received; for example, daycount "3" gives "3人".
        // A key absent from the reply leaves its field null, which prints as "null人".
        tvNumDay.setText(allCount.getDaycount() + "人");
        tvNumFailure.setText(allCount.getFailcount() + "人");
        tvNumMonth.setText(allCount.getMonthcount() + "人");
        tvNumSuccess.setText(allCount.getSuccesscount() + "人");
        tvNumWeek.setText(allCount.getWeekcount() + "人");
        tvNumYear.setText(allCount.getYearcount() + "人");
    }

    /**
     * Gson fills these private fields directly by matching JSON keys, so the field names must
     * match the reply's keys.
     */
    class AllCount {
        private String failcount;
        private String successcount;
        private String monthcount;
        private String yearcount;
        private String weekcount;
        private String daycount;

        public String getFailcount() {
            return failcount;
        }

        public void setFailcount(String failcount) {
            this.failcount = failcount;
        }

        public String getSuccesscount() {
            return successcount;
        }

        public void setSuccesscount(String successcount) {
            this.successcount = successcount;
        }

        public String getYearcount() {
            return yearcount;
        }

        public void setYearcount(String yearcount) {
            this.yearcount = yearcount;
        }

        public String getMonthcount() {
            return monthcount;
        }

        public void setMonthcount(String monthcount) {
            this.monthcount = monthcount;
        }

        public String getWeekcount() {
            return weekcount;
        }

        public void setWeekcount(String weekcount) {
            this.weekcount = weekcount;
        }

        public String getDaycount() {
            return daycount;
        }

        public void setDaycount(String daycount) {
            this.daycount = daycount;
        }
    }

    /**
     * Lists the view fields and TAG for logging; allCount is not included.
     */
    @Override
    public String toString() {
        return "StatCenterActivity{" +
                "tvTitle=" + tvTitle +
                ", tvNumDay=" + tvNumDay +
                ", tvNumWeek=" + tvNumWeek +
                ", tvNumMonth=" + tvNumMonth +
                ", tvNumYear=" + tvNumYear +
                ", tvNumSuccess=" + tvNumSuccess +
                ", tvNumFailure=" + tvNumFailure +
                ", TAG='" + TAG + '\'' +
                '}';
    }
}
