/*
 * onCreate binds the views and, depending on "type", fills either the add form or a read-only
 * record. Only the add form keeps the save bar, whose tap runs onClick. onClick checks the text,
 * posts it through apiService, shows a progress dialog and handles the reply in a callback that
 * closes the dialog on every path.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.DiagnosisBean;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One diagnosis record. With "type" 0 it shows the DiagnosisBean passed as "bean"; with "type" 1
 * it adds a record for the CustomerBean passed as "bean" and closes on success, so
 * DiagnosisDetailsActivity reloads its list on resume.
 */
public class DiagnosisActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.et_record)
    EditText etRecord;
    @Bind(R.id.ll_save)
    LinearLayout llSave;
    /**
     * The customer a new record is added for; null when a record is only shown.
     */
    CustomerBean bean;
    /**
     * Holds the latest request; each tap replaces it.
     */
    Call<String> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis);
        ButterKnife.bind(this);
        // The edit icon stays hidden in both modes.
        ivEditor.setVisibility(View.INVISIBLE);
        // "bean" is a CustomerBean for type 1 and a DiagnosisBean otherwise.
        if (getIntent().getIntExtra("type", 0) == 1) {
            // The cast must match the mode: a DiagnosisBean under type 1 would throw
            // ClassCastException.
            bean = (CustomerBean) getIntent().getSerializableExtra("bean");
            tvTitle.setText("添加诊疗记录");
            tvName.setText(bean.getUser_name());
            tvTime.setVisibility(View.GONE);
        } else {
            DiagnosisBean diagnosis = (DiagnosisBean) getIntent().getSerializableExtra("bean");
            tvTitle.setText("诊疗记录");
            tvName.setVisibility(View.GONE);
            tvTime.setText(diagnosis.getTime());
            etRecord.setText(diagnosis.getMedical_record());
            // The disabled field and the hidden save bar keep onClick from running in show mode,
            // where bean stays null.
            etRecord.setEnabled(false);
            llSave.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_save)
    public void onClick() {
        String record = etRecord.getText().toString().trim();
        // Text is trimmed first, so "  " becomes "" and only shows the toast; no request is sent.
        if ("".equals(record)) {
            DisplayUtil.showShortToast(this, "请输入诊疗记录");
            return;
        }
        call = apiService.addDiagnosis(bean.getUser_id(), record);
        // Every branch of both callbacks dismisses this dialog.
        DialogUtil.getInstance(this).showDialog(this, "");
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for a non-success HTTP status.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DiagnosisActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                try {
                    JSONObject object = new JSONObject(s);
                    // Only the string "200" counts as success. A missing key throws JSONException,
                    // which just prints the trace, and the finally block still closes the dialog.
                    if ("200".equals(object.getString("resultcode"))) {
                        DisplayUtil.showShortToast(DiagnosisActivity.this, "添加成功");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(DiagnosisActivity.this, "添加失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    DialogUtil.getInstance(DiagnosisActivity.this).dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DialogUtil.getInstance(DiagnosisActivity.this).dismissDialog();
                DisplayUtil.showShortToast(DiagnosisActivity.this, "连接网络失败");
            }
        });
    }
}
