/*
 * Lets the signed-in user change the password. changePassword checks both passwords with
 * VerifyUtil and that the repeat matches, stopping at the first failure with a toast. Only after
 * that does it show the progress dialog and send the stored user name with the old and new
 * passwords. The response body is parsed as JSON: a resultcode of "200" saves the new password,
 * shows a toast and closes the screen, while any other code shows the server's error text.
 */
package com.belleria.BCnurse.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.utils.VerifyUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密码: the old password, the new one and its repeat. On success the stored password (used
 * by the automatic sign-in) becomes the new one and the screen closes.
 */
public class ChangePasswordActivity extends BaseActivity {
    private TextView tvTitle;
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etRepeatPassword;
    private Button btChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        etRepeatPassword = (EditText) findViewById(R.id.et_repeat_password);
        btChangePassword = (Button) findViewById(R.id.bt_change_password);

        tvTitle.setText("修改密码");
        btChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
    }

    private void changePassword() {
        String password = etOldPassword.getText().toString();
        // Declared final so the callback can save it once the server accepts the change.
        final String newPassword = etNewPassword.getText().toString();
        if (!VerifyUtil.isPassword(password)) {
            DisplayUtil.showShortToast(this, "原密码输入格式错误！");
            return;
        }
        if (!VerifyUtil.isPassword(newPassword)) {
            DisplayUtil.showShortToast(this, "新密码输入格式错误！");
            return;
        }
        // An exact comparison with no trimming, so a trailing space in one field makes the two
        // entries differ.
        if (!newPassword.equals(etRepeatPassword.getText().toString())) {
            DisplayUtil.showShortToast(this, "两次输入的新密码不一致！");
            return;
        }

        // The dialog opens only after every local check has passed, and each callback path
        // dismisses it before doing anything else.
        showProgessDialog();
        Call<String> call = apiService.changePassword(UserSharePreferencs.getInstance(this).getUsername(), password, newPassword);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dialogDissmiss();
                // Retrofit gives a null body for a non-2xx status; in that case a generic
                // server-error toast is shown and nothing is parsed.
                if (response.body() == null) {
                    DisplayUtil.showShortToast(ChangePasswordActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // With the literal on the left, equals is called on a constant. getString
                    // throws JSONException if resultcode is missing, and the catch below prints
                    // the exception and shows no toast.
                    if ("200".equals(jsonObject.getString("resultcode"))) {
                        // Saved before finish so any later read of the stored password sees the
                        // new one.
                        UserSharePreferencs.getInstance(ChangePasswordActivity.this).setPassword(newPassword);
                        DisplayUtil.showShortToast(getApplicationContext(), "修改密码成功");
                        finish();
                    } else {
                        // getString can also throw here if the reply has no error key; the same
                        // catch handles that case.
                        DisplayUtil.showShortToast(ChangePasswordActivity.this, jsonObject.getString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failures and unexpected processing errors end here with BaseActivity's
                // connection-failed toast; the screen stays open so the user can try again.
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }
}
