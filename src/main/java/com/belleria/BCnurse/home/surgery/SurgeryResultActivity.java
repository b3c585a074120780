/*
 * Shows one scheduled operation opened from the surgery list and lets the user pick one of three
 * result checkboxes. onCreate reads the Operation and its day from the Intent and attaches the
 * checkbox listener. initView then fills the labels, preselects the stored result, sends the
 * operation id and user id through getup, and removes the id from MyApplication.homeBean so the
 * list's red marker clears. onCheckedChanged keeps the three boxes mutually exclusive and records
 * the choice in et_result; bt_add closes the screen.
 */
package com.belleria.BCnurse.home.surgery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.Operation;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurgeryResultActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.cb_below50)
    CheckBox cbBelow50;
    @Bind(R.id.cb_between50and100)
    CheckBox cbBetween50and100;
    @Bind(R.id.cb_above100)
    CheckBox cbAbove100;
    Operation operationBean;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.et_beizhu)
    TextView etBeizhu;
    @Bind(R.id.bt_add)
    Button btAdd;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.ll_et)
    LinearLayout llEt;
    /**
     * Holds the code of the last box checked: "0" for the below-50 box, "1" for the 50 to 100 box
     * and "3" for the above-100 box.
     */
    String et_result;
    Intent intent;
    String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surgery_result);
        ButterKnife.bind(this);
        intent = getIntent();
        // The bean extra must be present, because initView dereferences operationBean straight
        // away.
        operationBean = (Operation) intent.getSerializableExtra("bean");
        time = intent.getStringExtra("time");
        // The listeners go on before initView, so its preselection passes through
        // onCheckedChanged. For example, a stored et_result of "2" checks cbBetween50and100, which
        // sets et_result to "1" and unchecks the other two boxes.
        cbBelow50.setOnCheckedChangeListener(this);
        cbBetween50and100.setOnCheckedChangeListener(this);
        cbAbove100.setOnCheckedChangeListener(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("手术详情");
        cbBelow50.setText("\tHCG\t<50");
        tvName.setText(operationBean.getName());
        tvTime.setText(time + " " + operationBean.getTime());
        if ("0".equals(operationBean.getOptype())) {
            tvType.setText("ET手术");
            // Only an ET operation shows the ll_et section; for other types the section keeps the
            // visibility set in the layout.
            llEt.setVisibility(View.VISIBLE);
        } else if ("1".equals(operationBean.getOptype())) {
            tvType.setText("OPU手术");
        } else if ("2".equals(operationBean.getOptype())) {
            tvType.setText("冻精手术");
        } else {
            tvType.setText("");
        }
        if ("1".equals(operationBean.getEt_result())) {
            cbBelow50.setChecked(true);
        } else if ("2".equals(operationBean.getEt_result())) {
            cbBetween50and100.setChecked(true);
        } else if ("3".equals(operationBean.getEt_result())) {
            cbAbove100.setChecked(true);
        }
        etBeizhu.setText(operationBean.getRemarks());
        getup();
        // Removing the id from this shared array is what hides the red marker in
        // InOperationAdapter once the list redraws after onResume.
        if (MyApplication.homeBean != null) {
            MyApplication.homeBean.getOperation_array().remove(operationBean.getOperation_id());
        }
    }

    @OnClick({R.id.bt_add, R.id.tv_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add:
                finish();
                break;

        }
    }

    /**
     * 获取后台数据
     */
    public void getup() {
        // Sends the operation id and the stored user id. The reply body is only logged, and the
        // failure callback does nothing.
        Call<String> call = apiService.getupshoushu(operationBean.getOperation_id(), UserSharePreferencs.getInstance(this).getUid());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                LogUtil.e("this", s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_below50:
                // Only a check acts. The setChecked(false) calls below re-enter this method with
                // isChecked false and do nothing, which keeps the re-entry to one level.
                if (isChecked) {
                    et_result = "0";
                    cbAbove100.setChecked(false);
                    cbBetween50and100.setChecked(false);
                }
                break;
            case R.id.cb_between50and100:
                if (isChecked) {
                    et_result = "1";
                    cbAbove100.setChecked(false);
                    cbBelow50.setChecked(false);
                }
                break;
            case R.id.cb_above100:
                if (isChecked) {
                    et_result = "3";
                    cbBelow50.setChecked(false);
                    cbBetween50and100.setChecked(false);
                }
                break;
        }
    }
}
