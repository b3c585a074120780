/*
 * Signs the user in to the app and then to the chat SDK. goLogin validates the entered fields and
 * posts them to the login API. getData then stores the returned profile, opens MainActivity and
 * starts the chat login, logging out of chat first when the username differs from the one saved
 * when the activity opened. Once chat login succeeds, getAndSetContacts fills
 * MyApplication.agencyList and nurseList. A background thread turns those lists into EaseUser
 * entries for HxHelper, and the activity finishes. The username and password fields are read again
 * inside the chat callbacks, so their text is what gets used there.
 */
package com.belleria.BCnurse.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belleria.BCnurse.MainActivity;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.ContactsBean;
import com.belleria.BCnurse.bean.UserBean;
import com.belleria.BCnurse.db.HxDBManager;
import com.belleria.BCnurse.message.HxHelper;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.utils.VerifyUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate. Until that call runs they are null.
     */
    @Bind(R.id.et_username)
    EditText        etUsername;
    @Bind(R.id.et_password)
    EditText        etPassword;
    @Bind(R.id.bt_login)
    Button          btLogin;

    @Bind(R.id.cb_remember_username)
    CheckBox cbRememberUsername;

    private boolean autoLogin             = false;


    /**
     * goLogin sets these only after validation passes. userName is trimmed; password is kept
     * exactly as typed.
     */
    String userName;
    String password;
    /**
     * Holds the username that was in preferences when the activity opened. getData compares the
     * newly logged-in name against it to decide whether to log out of chat first.
     */
    private String oldUserName;



    /**
     * Built from the "result" object of a successful login response and saved to preferences.
     */
    UserBean   userBean;


    private String TAG = "LoginActivity";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up views by
        // id inside that layout.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        //设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // 记下上次的用户名，登录时用户名改变则先退出聊天账号
        oldUserName = UserSharePreferencs.getInstance(this).getUsername();
        // The saved username is prefilled only when the remember flag is set. Otherwise the field
        // starts empty.
        if (UserSharePreferencs.getInstance(this).getRememberUsername()) {
            etUsername.setText(UserSharePreferencs.getInstance(this).getUsername());
            cbRememberUsername.setChecked(true);
        } else {
            cbRememberUsername.setChecked(false);
        }
        // The listener is attached after the checkbox state is restored, so restoring does not
        // write back to preferences. From then on, each toggle is saved immediately, whether or
        // not a login ever succeeds.
        cbRememberUsername.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSharePreferencs.getInstance(LoginActivity.this).setRememberUsername(isChecked);
            }
        });

    }
    /**
     * Holds the most recent login request started by goLogin.
     */
    Call<String>call;
    @OnClick(R.id.bt_login)
    public void onClick() {
        goLogin();

    }



    /**
     * Closes the local chat database before switching users and records the new current username
     * in HxHelper. It then logs in to EMClient with the current field values. Dialog changes in
     * the callbacks are wrapped in runOnUiThread so they happen on the main thread, whatever
     * thread the SDK calls back on.
     */
    private void getLoginHx() {
        HxDBManager.getInstance().closeDB();
        HxHelper.getInstance().setCurrentUserName(etUsername.getText().toString());
        final long start = System.currentTimeMillis();
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(etUsername.getText().toString(), etPassword.getText().toString(), new EMCallBack() {

            @Override public void onSuccess() {
                //为了获取聊天记录
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // The nickname and avatar come from preferences. If updating the nickname fails,
                // it is only logged and the login still continues.
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(UserSharePreferencs.getInstance(LoginActivity.this).getNickname());
                HxHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(UserSharePreferencs.getInstance(LoginActivity.this).getNickname());
                HxHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(UserSharePreferencs.getInstance(LoginActivity.this).getHeadimg());
                if (!updatenick) {
                    LogUtil.e("LoginActivity", "update current user nick fail");
                }
                // The stored password is the trimmed field text, while the API login used the
                // untrimmed text.
                UserSharePreferencs.getInstance(LoginActivity.this).setOnline(true);
                UserSharePreferencs.getInstance(LoginActivity.this)
                                   .setPassword(etPassword.getText().toString().trim());


                runOnUiThread(new Runnable() {
                    public void run() {
                        dialogDissmiss();
                    }
                });
                // Contacts are requested only after chat login has succeeded. The request is
                // asynchronous, so this callback returns at once.
                getAndSetContacts();
            }

            @Override public void onProgress(int progress, String status) {

            }

            // On chat login failure, it logs the code and message, closes both dialogs, shows a
            // toast and finishes this activity.
            @Override public void onError(int code, final String error) {
                LogUtil.e(TAG, "code=" + code + ",error=" + error);
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialogDissmiss();
                        DialogUtil.getInstance(LoginActivity.this).dismissDialog();

                        Toast.makeText(getApplicationContext(), "获取联系人失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Checks run in a fixed order: the trimmed username must not be empty, then
     * VerifyUtil.isPassword must accept the raw password. Either failure shows a toast and returns
     * before the progress dialog appears. For example, a username of "  " trims to length 0 and
     * stops here.
     */
    private void goLogin() {

        if (etUsername.getText().toString().trim().length() <= 0) {
            DisplayUtil.showShortToast(this.getApplication(), "用户名不能为空！");
            return;
        } else {
            userName=etUsername.getText().toString().trim();

        }
        if (!VerifyUtil.isPassword(etPassword.getText().toString())) {
            DisplayUtil.showShortToast(this.getApplication(), "密码输入格式错误！");
            return;
        } else
            password=etPassword.getText().toString();


        // The dialog appears only after validation passes. Both response paths below dismiss it.
        showProgessDialog();

        call = apiService.login(userName,password);
      call.enqueue(new Callback<String>() {
          @Override public void onResponse(Call<String> call, Response<String> response) {
              // Retrofit puts non-2xx responses in errorBody, so body() is null for them as well
              // as for an empty success.
              if (response.body() == null) {
                  dialogDissmiss();
                  DisplayUtil.showShortToast(LoginActivity.this.getApplication(), "服务器错误");
                  return;
              }

              LogUtil.e("this",response.body());
              String s = response.body();
              dialogDissmiss();
              getData(s);

          }

          // Called on network or conversion failure, when no HTTP response body could be used.
          @Override public void onFailure(Call<String> call, Throwable t) {
              showDisplayIntel();
              dialogDissmiss();
              LogUtil.e("this",t.toString());
          }
      });

    }

    /**
     * Parses the login response. getString returns "200" whether resultcode is the string or the
     * number 200. Any missing key throws JSONException, which is only printed: nothing is saved,
     * no message is shown and no navigation happens.
     */
    private void getData(String s) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
            if ("200".equals(jsonObject.getString("resultcode"))) {
                LogUtil.e("this","1");
                jsonObject=jsonObject.getJSONObject("result");
                LogUtil.e("this","12");
                userBean = new UserBean();
                userBean.setJob(jsonObject.getString("job"));
                userBean.setNick_name(jsonObject.getString("nick_name"));
                userBean.setSex(jsonObject.getString("sex"));
                userBean.setTel(jsonObject.getString("tel"));
                userBean.setHeadimg(jsonObject.getString("headimg"));
                userBean.setId(jsonObject.getString("uid"));
                userBean.setNotice_count(jsonObject.getString("read_count"));
                userBean.setPermissions1(jsonObject.getString("permissions1"));
                userBean.setPermissions2(jsonObject.getString("permissions2"));
                userBean.setPermissions3(jsonObject.getString("permissions3"));
                userBean.setPermissions4(jsonObject.getString("permissions4"));
                // The username comes from the input field, not from the response.
                userBean.setUserName(etUsername.getText().toString().trim());
                UserSharePreferencs.getInstance(this).setUser(userBean);


                // When the name changed, chat login happens only inside the logout success
                // callback. If logout fails, the error is only logged and no chat login follows.
                if (!oldUserName.equals(userBean.getUserName())) {
                    LogUtil.e("LoginActivity", "oldUserName=" + oldUserName + "\nuserBean.getUserName()=" + userBean.getUserName());
                    EMClient.getInstance().logout(false, new EMCallBack() {

                        @Override public void onSuccess() {
                            LogUtil.e(TAG, "onSuccess");
                            HxDBManager.getInstance().closeDB();

                            getLoginHx();
                        }

                        @Override public void onError(int i, String s) {
                            LogUtil.e(TAG, "onError" + s);
                        }

                        @Override public void onProgress(int i, String s) {

                        }
                    });
                } else {
                    getLoginHx();
                }

                // MainActivity starts right away without waiting for chat login. Chat login and
                // the contact fetch continue in their callbacks.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);
            } else {
                // Shows the server's "error" text for any resultcode other than "200".
                DisplayUtil.showShortToast(this.getApplication(), jsonObject.getString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches contacts for the uid stored in preferences. It only ends in setLocContacts when the
     * result holds both the "agency" and "nurse" arrays.
     */
    private void getAndSetContacts() {
        Call<String> call = apiService.getContact(UserSharePreferencs.getInstance(this).getUid());
        call.enqueue(new Callback<String>() {
            @Override public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    DisplayUtil.showShortToast(LoginActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();


                LogUtil.e("this", "getAndSetContacts" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    if ("200".equals(jsonObject.getString("resultcode"))) {
                        jsonObject = jsonObject.getJSONObject("result");
                        // The lists are replaced only when the result does not serialize to the
                        // text "[]".
                        if (!"[]".equals(jsonObject.toString())) {
                            // The lists are cleared first, so after a successful parse they hold
                            // only this response's entries.
                            MyApplication.agencyList.clear();
                            MyApplication.nurseList.clear();
                            JSONArray jsonArray1 = jsonObject.getJSONArray("agency");
                            JSONArray jsonArray2 = jsonObject.getJSONArray("nurse");
                            Gson gson = new Gson();
                            // A TypeToken keeps the generic element type, ContactsBean, that a
                            // plain Class object cannot carry. The same type is used to parse both
                            // arrays.
                            Type collcectionType = new TypeToken<ArrayList<ContactsBean>>() {
                            }.getType();
                            List<ContactsBean> aList = gson.fromJson(jsonArray1.toString(), collcectionType);
                            MyApplication.agencyList.addAll(aList);
                            List<ContactsBean> nList = gson.fromJson(jsonArray2.toString(), collcectionType);
                            MyApplication.nurseList.addAll(nList);
                            setLocContacts();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LogUtil.e("ContactsFragment", s);

            }

            @Override public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "获取联系人失败", Toast.LENGTH_SHORT).show();
                LogUtil.e("ContactsFragment", t.toString());
            }
        });
    }


    /**
     * Rebuilds MyApplication.contactsList with nurses first, then agencies. Each entry is keyed by
     * user_name and carries an avatar and nickname. The whole list is then handed to HxHelper. For
     * example, 2 nurses and 3 agencies give 5 entries, with the nurses at indices 0 and 1. A
     * Thread object can be started only once, so this runs at most once per activity instance.
     */
    Thread thread = new Thread(new Runnable() {

        @Override public void run() {

            MyApplication.contactsList.clear();
            for (int i = 0; i < MyApplication.nurseList.size(); i++) {
                EaseUser user = new EaseUser(MyApplication.nurseList.get(i).getUser_name());
                user.setAvatar(MyApplication.nurseList.get(i).getHeadimg());
                user.setNick(MyApplication.nurseList.get(i).getNick_name());
                MyApplication.contactsList.add(user);
            }
            for (int i = 0; i < MyApplication.agencyList.size(); i++) {
                EaseUser user = new EaseUser(MyApplication.agencyList.get(i).getUser_name());
                user.setAvatar(MyApplication.agencyList.get(i).getHeadimg());
                user.setNick(MyApplication.agencyList.get(i).getNick_name());
                MyApplication.contactsList.add(user);
            }

            Log.e(TAG, MyApplication.contactsList.toString());
            //存入内存
            HxHelper.getInstance().updateContactList(MyApplication.contactsList);

        }

    });

    /**
     * The thread reads only MyApplication lists, not this activity's views, so it keeps working
     * after finish closes the login screen.
     */
    private void setLocContacts() {
        thread.start();
        finish();

    }

}
