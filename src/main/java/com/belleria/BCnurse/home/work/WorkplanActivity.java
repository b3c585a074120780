/*
 * Shows a month calendar of work plans and, for a tapped day, which duty categories and which
 * people are scheduled. getWorkPlan asks the server for the plans of the calendar's selected year
 * and month, fills workPlanList and hands the list to MonthView; the arrow images change the month
 * and fetch again. A tap on a day finds that day's plan in workPlanList and stores it in workPlan,
 * then shows or hides the six category rows and the persons list. A tap on a category row lists
 * that category's names in a dialog with a count, and a tap on a person shows their detail.
 * workPlanList, workPlan, perName and worker are state shared between the fetch callback and these
 * handlers.
 */
package com.belleria.BCnurse.home.work;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.adapter.PopupAdapter;
import com.belleria.BCnurse.adapter.WorkPersonsAdapter;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.WorkPlan;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.widget.MonthView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WorkplanActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.date_text)
    TextView dateText;
    @Bind(R.id.monthDateView)
    MonthView monthDateView;
    @Bind(R.id.ll_bichao)
    LinearLayout llBichao;
    @Bind(R.id.ll_dongjing)
    LinearLayout llDongjing;
    @Bind(R.id.ll_jiantai)
    LinearLayout llJiantai;
    @Bind(R.id.ll_et)
    LinearLayout llEt;
    @Bind(R.id.ll_choushui)
    LinearLayout llChoushui;
    @Bind(R.id.ll_opu)
    LinearLayout llOpu;
    @Bind(R.id.ll_persons)
    LinearLayout llPersons;
    @Bind(R.id.lv_work_per)
    ListView lvWorkPer;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.layout_main)
    LinearLayout layoutMain;
    /**
     * Refilled on each successful fetch with one WorkPlan per entry of the server's result array.
     * Day taps search it by day_time.
     */
    private List<WorkPlan> workPlanList = new ArrayList<>();
    /**
     * Names for the category dialog. It is cleared and refilled from workPlan before each dialog
     * opens.
     */
    private List<String> perName = new ArrayList<>();
    /**
     * The same list object backs workPersonsAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<String> worker = new ArrayList<>();

    private PopupAdapter adapter;
    private WorkPersonsAdapter workPersonsAdapter;
    /**
     * The selected year and month joined by a hyphen, sent as the only request parameter.
     */
    private String monthTime;
    /**
     * The tapped day's entry of the month shown; null while that day has none.
     */
    private WorkPlan workPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workplan);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("工作安排");
        monthDateView.setTextView(dateText);
        // The request is asynchronous. The calendar gets its plans later, in the callback.
        getWorkPlan();
        monthDateView.setDateClick(new MonthView.DateClick() {
            @Override
            public void onClickOnDate() {
                // The calendar reports only the day number. The month is whatever MonthView
                // currently shows.
                int day = monthDateView.getmSelDay();
                onclickThings(day);
            }
        });

        setOnlistener();
        // Created with a reference to worker, so refills there appear after notifyDataSetChanged.
        workPersonsAdapter = new WorkPersonsAdapter(this, worker);
        lvWorkPer.setAdapter(workPersonsAdapter);
        lvWorkPer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View perView = LayoutInflater.from(WorkplanActivity.this).inflate(R.layout.worker_work, null);
                TextView tvName = (TextView) perView.findViewById(R.id.tv_work);

                // Position indexes workPlan.getInfo() directly. This works because worker was
                // filled from getInfo in the same order.
                tvName.setText(workPlan.getInfo().get(position).getDetail());
                AlertDialog.Builder builder = new AlertDialog.Builder(WorkplanActivity.this);
                builder.setView(perView);
                AlertDialog dialog = builder.create();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }


    private void setOnlistener() {

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month must change before getWorkPlan, which reads MonthView's selected year
                // and month.
                monthDateView.onLeftClick();
                getWorkPlan();

            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDateView.onRightClick();
                getWorkPlan();

            }
        });
    }


    /**
     * Scans workPlanList and compares day_time as text with the plain decimal day. Day 5 matches
     * "5" but not "05". If two entries share a day, the later one wins because the loop keeps
     * overwriting.
     */
    private void onclickThings(int day) {

        workPlan = null;
        for (WorkPlan each : workPlanList) {
            if (each.getDay_time().equals("" + day)) {
                workPlan = each;
            }
        }
        if (workPlan != null) {
            // Each category row is visible only when its list is non-empty. A day with Bc names
            // but no others shows just llBichao.
            if (workPlan.getBc().size() > 0) {
                llBichao.setVisibility(View.VISIBLE);
            } else {
                llBichao.setVisibility(View.GONE);
            }
            if (workPlan.getJiantai().size() > 0) {
                llJiantai.setVisibility(View.VISIBLE);
            } else {
                llJiantai.setVisibility(View.GONE);
            }
            if (workPlan.getChoushui().size() > 0) {
                llChoushui.setVisibility(View.VISIBLE);
            } else {
                llChoushui.setVisibility(View.GONE);
            }

            if (workPlan.getDongjing().size() > 0) {
                llDongjing.setVisibility(View.VISIBLE);
            } else {
                llDongjing.setVisibility(View.GONE);
            }
            if (workPlan.getOpu().size() > 0) {
                llOpu.setVisibility(View.VISIBLE);
            } else {
                llOpu.setVisibility(View.GONE);
            }
            if (workPlan.getEt().size() > 0) {
                llEt.setVisibility(View.VISIBLE);
            } else {
                llEt.setVisibility(View.GONE);
            }
            if (workPlan.getInfo().size() > 0) {
                llPersons.setVisibility(View.VISIBLE);
                // Clearing first keeps the previous day's names from staying in the list.
                worker.clear();
                for (int i=0;i<workPlan.getInfo().size();i++){
                    WorkPlan.InfoBean infoBean= workPlan.getInfo().get(i);
                    worker.add(infoBean.getName());
                }
                workPersonsAdapter.notifyDataSetChanged();
            } else {
                llPersons.setVisibility(View.GONE);
            }

        } else {
            // A day with no plan hides every row, including the persons list.
            llBichao.setVisibility(View.GONE);
            llJiantai.setVisibility(View.GONE);
            llChoushui.setVisibility(View.GONE);
            llDongjing.setVisibility(View.GONE);
            llOpu.setVisibility(View.GONE);
            llEt.setVisibility(View.GONE);
            llPersons.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.ll_et, R.id.ll_bichao, R.id.ll_jiantai, R.id.ll_choushui, R.id.ll_dongjing, R.id.ll_opu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_et:
                perName.clear();
                if (workPlan != null)
                    perName.addAll(workPlan.getEt());
                initPopupWindow();
                break;
            case R.id.ll_bichao:
                perName.clear();
                if (workPlan != null)
                    perName.addAll(workPlan.getBc());
                initPopupWindow();
                break;
            case R.id.ll_jiantai:
                perName.clear();
                if (workPlan != null)
                    perName.addAll(workPlan.getJiantai());
                initPopupWindow();
                break;
            case R.id.ll_choushui:
                perName.clear();
                if (workPlan != null)
                    perName.addAll(workPlan.getChoushui());
                initPopupWindow();
                break;
            case R.id.ll_dongjing:
                perName.clear();
                if (workPlan != null)
                    perName.addAll(workPlan.getDongjing());
                initPopupWindow();
                break;
            case R.id.ll_opu:
                perName.clear();
                if (workPlan != null)
                    perName.addAll(workPlan.getOpu());
                initPopupWindow();
                break;
        }
    }

    private void initPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pupupwind_item, null);
        ListView lv = (ListView) popupView.findViewById(R.id.lv_pupup);
        TextView tvtotal = (TextView) popupView.findViewById(R.id.tv_total);
        // The header shows the name count; three names give 共3人.
        tvtotal.setText("共" + perName.size() + "人");
        // A new adapter is built over the shared perName on each open.
        adapter = new PopupAdapter(this, perName);
        lv.setAdapter(adapter);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popupView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

    }


    /**
     * Sets the alpha of the whole activity window, not a separate dim layer.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void getWorkPlan() {
        // The progress dialog is closed on a null body, on any result code and on a failure.
        showProgessDialog();
        // Read at call time, so callers must update MonthView's selection before calling.
        monthTime = monthDateView.getmSelYear() + "-" + monthDateView.getmSelMonth();
        LogUtil.e("this", "monthTime=" + monthTime);
        Call<String> call = apiService.getWorkPlan(monthTime);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtil.e("this", "sss=" + response.body());
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(getApplication(), "服务器请求失败");
                } else {
                    Gson gson = new Gson();
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // getString converts a numeric resultcode to text, so both 200 and "200"
                        // match here.
                        if ("200".equals(jsonObject.getString("resultcode"))) {
                            // The list is cleared only on success. On any other outcome the
                            // previous list stays.
                            workPlanList.clear();
                            dialogDissmiss();
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is read back as a JSON string and parsed by
                                // Gson into a WorkPlan.
                                workPlanList.add(gson.fromJson(jsonArray.getString(i), WorkPlan.class));
                            }
                            LogUtil.e("this", "woPlanList Length=" + workPlanList.size());
                            monthDateView.setWorkplan(workPlanList);
                            // Forces the calendar to redraw with the new plans.
                            monthDateView.invalidate();
                        } else {
                            dialogDissmiss();
                            // Shows the server's error text. If that key is absent, getString
                            // throws and the catch below only logs it.
                            DisplayUtil.showShortToast(getApplication(), jsonObject.getString("error"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });

    }


}
