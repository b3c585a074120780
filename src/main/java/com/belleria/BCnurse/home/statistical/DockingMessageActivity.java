/*
 * Shows one docking record for a client, fetched by the dock id of the DockingTime bean passed in
 * the starting intent, and lets the user confirm it. onCreate binds the views, locks them
 * read-only and calls getDocking, whose callback hands the JSON to getData to fill the fields and
 * remember dock_id. Checkbox pairs act as single choices through onCheckedChanged, which also
 * records the chosen codes. Tapping the editor icon unlocks the fields and shows the confirm
 * button. That button calls getOkDocking, which posts dock_id with the stored user id and closes
 * the screen on a 200 result code.
 */
package com.belleria.BCnurse.home.statistical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.DockingTime;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the check-change listener for its own checkboxes, so one switch in onCheckedChanged
 * handles all of them.
 */
public class DockingMessageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_spouse_name)
    EditText etSpouseName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_type)
    EditText etType;
    @Bind(R.id.cb_pick_up)
    CheckBox cbPickUp;
    @Bind(R.id.cb_send)
    CheckBox cbSend;
    @Bind(R.id.et_cost)
    EditText etCost;
    @Bind(R.id.cb_no_room)
    CheckBox cbNoRoom;
    @Bind(R.id.cb_yes_room)
    CheckBox cbYesRoom;
    @Bind(R.id.et_injection_time)
    TextView etInjectionTime;
    @Bind(R.id.cb_complete)
    CheckBox cbComplete;
    @Bind(R.id.cb_no_complete)
    CheckBox cbNoComplete;
    @Bind(R.id.et_medication)
    EditText etMedication;
    @Bind(R.id.bt_up)
    Button btUp;
    @Bind(R.id.cb_take)
    CheckBox cb_Take;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.et_hangban)
    EditText etHangban;
    /**
     * Holds the most recent request; getDocking and getOkDocking each overwrite it before
     * enqueueing.
     */
    Call<String> call;
    /**
     * Filled from the form by init and from checkbox events by onCheckedChanged. report, bus_mode
     * and accommodation hold the same codes "0", "1" or "2" that getData reads from the server.
     */
    String user_id, report, user_name, spouse, tel, bus_mode, payment_information, type,
            accommodation, injection_time, arrangement_record;
    /**
     * Read from the "type" intent extra with 0 as the default. 0 keeps the editor icon, and any
     * other value hides it.
     */
    int mode;
    Intent intent;
    /**
     * Starts true and is cleared by getData only when the server returns an empty result list.
     */
    boolean hasRecord = true;
    /**
     * Stays null until getData reads it from a non-empty result. getOkDocking refuses to send
     * while it is null.
     */
    String dock_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_docking_message);
        // Must run after setContentView so the ids resolve against the inflated layout; every
        // later step uses the bound fields.
        ButterKnife.bind(this);
        intent = getIntent();
        mode = intent.getIntExtra("type", 0);
        if (mode == 0) {
            tvTitle.setText("对接信息");
            btUp.setVisibility(View.VISIBLE);
            setViewEnabled(false);
        } else {
            tvTitle.setText("对接信息");
            ivEditor.setVisibility(View.GONE);
            setViewEnabled(false);
        }
        btUp.setVisibility(View.GONE);
        // The request completes asynchronously, so the listeners below are already registered when
        // getData checks the boxes. Loading a record therefore also sets bus_mode, accommodation
        // and report.
        getDocking();
        cbComplete.setOnCheckedChangeListener(this);
        cbSend.setOnCheckedChangeListener(this);
        cbNoComplete.setOnCheckedChangeListener(this);
        cbPickUp.setOnCheckedChangeListener(this);
        cbYesRoom.setOnCheckedChangeListener(this);
        cbNoRoom.setOnCheckedChangeListener(this);
    }

    /**
     * Toggles input on the form fields together; etHangban is not in this set.
     */
    private void setViewEnabled(boolean enabled) {
        etCost.setEnabled(enabled);
        etInjectionTime.setEnabled(enabled);
        etMedication.setEnabled(enabled);
        etName.setEnabled(enabled);
        etPhone.setEnabled(enabled);
        etType.setEnabled(enabled);
        etSpouseName.setEnabled(enabled);
        cbComplete.setEnabled(enabled);
        cbNoComplete.setEnabled(enabled);
        cbNoRoom.setEnabled(enabled);
        cbPickUp.setEnabled(enabled);
        cbSend.setEnabled(enabled);
        cb_Take.setEnabled(enabled);
        cbYesRoom.setEnabled(enabled);

    }

    /**
     * Copies trimmed text from the form into the string fields and takes user_id from the bean's
     * dock id, overwriting whatever the previous call stored.
     */
    private void init() {
        user_id = getBean().getDock_id();
        user_name = etName.getText().toString().trim();
        spouse = etSpouseName.getText().toString().trim();
        tel = etPhone.getText().toString().trim();
        type = etType.getText().toString().trim();
        payment_information = etCost.getText().toString().trim();
        injection_time = etInjectionTime.getText().toString().trim();
        arrangement_record = etMedication.getText().toString().trim();

    }

    /**
     * Dispatches by view id for the three views the binder wires up. A tap on the injection time
     * view falls through with no action.
     */
    @OnClick({R.id.bt_up, R.id.iv_editor, R.id.et_injection_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_up:
                getOkDocking();
                break;
            case R.id.iv_editor:
                // Unlocks the form and swaps the editor icon for the confirm button. Confirming is
                // reachable only after entering edit mode or when getData finds is_sure equal to
                // "0".
                setViewEnabled(true);
                ivEditor.setVisibility(View.INVISIBLE);
                btUp.setVisibility(View.VISIBLE);
                break;
            case R.id.et_injection_time:
                break;
        }
    }

    /**
     * Sends a confirmation for the loaded record. Example: with no record loaded, dock_id is null,
     * so only a toast is shown and no request or progress dialog starts.
     */
    private void getOkDocking() {
        init();


        if (dock_id == null) {
            DisplayUtil.showShortToast(getApplication(), "该客户还没有配对！");
        } else {
            // The second argument is the user id kept in UserSharePreferencs, not the user_id
            // field set by init.
            call = apiService.setDocking(dock_id, UserSharePreferencs.getInstance(this).getUid());

            showProgessDialog();
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A reply without a body returns before the try block, so the dialog has to be
                    // dismissed here rather than in the finally block below.
                    if (response.body() == null) {
                        dialogDissmiss();
                        DisplayUtil.showShortToast(DockingMessageActivity.this.getApplication(), "服务器错误");
                        return;
                    }
                    String s = response.body();
                    LogUtil.e("this", s);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(s);
                        // Only the exact string "200" counts as success, and then the activity
                        // finishes. Any other code leaves the screen open with a failure toast.
                        if ("200".equals(object.getString("resultcode"))) {
                            DisplayUtil.showShortToast(getApplication(), "确认成功！");
                            finish();
                        } else {
                            DisplayUtil.showShortToast(getApplication(), "确认失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success, on a failure code and when the body is not valid JSON,
                        // so the progress dialog never stays up once a body arrives.
                        dialogDissmiss();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network errors and conversion failures land here, and the dialog is closed
                    // before showDisplayIntel runs.
                    dialogDissmiss();
                    showDisplayIntel();
                }
            });
        }
    }

    /**
     * Loads the record for the bean's dock id. The dialog shown here is dismissed in getData's
     * finally block, on a reply with no body or in onFailure.
     */
    public void getDocking() {
        // getBean reads the intent extra on every call, and both lines here take the same dock id
        // from it.
        LogUtil.e("this", "getDocking()" + getBean().getDock_id());
        call = apiService.getDocking(getBean().getDock_id());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DockingMessageActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                getData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * Parses the getDocking body and fills the form. A result code other than "200" leaves the
     * form untouched. A JSON error, such as a missing key, stops filling at the failing key, so
     * fields set earlier keep their new values.
     */
    private void getData(String s) {
        JSONObject object = null;
        try {
            object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                // The server sends an empty array as the result text when there is no record, so
                // the string is compared before it is read as an object.
                if (!"[]".equals(object.getString("result"))) {
                    JSONObject ob = object.getJSONObject("result");
                    etName.setText(ob.getString("user_name"));
                    etSpouseName.setText(ob.getString("spouse"));
                    etPhone.setText(ob.getString("tel"));
                    dock_id = ob.getString("dock_id");
                    // bus_mode "0" checks the pick up box, "2" the take box and any other value
                    // the send box. Example: "1" reaches the else branch and checks cbSend.
                    if ("0".equals(ob.getString("bus_mode"))) {
                        cbPickUp.setChecked(true);
                    } else if ("2".equals(ob.getString("bus_mode"))) {
                        cb_Take.setChecked(true);
                    } else {
                        cbSend.setChecked(true);
                    }
                    etCost.setText(ob.getString("payment_information"));
                    // Only "0" means no room, and every other accommodation value checks
                    // cbYesRoom. Likewise, every report value other than "0" checks cbNoComplete.
                    if ("0".equals(ob.getString("accommodation"))) {
                        cbNoRoom.setChecked(true);
                    } else {
                        cbYesRoom.setChecked(true);
                    }
                    etInjectionTime.setText(ob.getString("injection_time"));
                    if ("0".equals(ob.getString("report"))) {
                        cbComplete.setChecked(true);
                    } else {
                        cbNoComplete.setChecked(true);
                    }
                    etMedication.setText(ob.getString("arrangement_record"));
                    etHangban.setText(ob.getString("hangban_info"));
                    etType.setText(ob.getString("type"));

                    // The confirm button appears only for records whose is_sure is "0"; other
                    // values leave it hidden as onCreate set it.
                    if ("0".equals(ob.getString("is_sure"))) {
                        btUp.setVisibility(View.VISIBLE);
                    }
                } else {
                    // dock_id stays null in this branch, which later makes getOkDocking show its
                    // toast instead of sending.
                    hasRecord = false;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }
    }

    /**
     * Makes each pair behave like a radio group: checking one box stores its code and unchecks its
     * partner. The resulting unchecked event does nothing, because only isChecked true is handled.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_pick_up:
                if (isChecked) {
                    bus_mode = "0";
                    cbSend.setChecked(false);
                }
                break;
            // Example: checking cbSend after cbPickUp sets bus_mode to "1". It also fires this
            // method again for cbPickUp with isChecked false, which changes nothing.
            case R.id.cb_send:
                if (isChecked) {
                    bus_mode = "1";
                    cbPickUp.setChecked(false);
                }
                break;
            // This case unchecks only cbPickUp, and checking cbPickUp or cbSend leaves cb_Take as
            // it is.
            case R.id.cb_take:
                if (isChecked) {
                    bus_mode = "2";
                    cbPickUp.setChecked(false);
                }
                break;
            case R.id.cb_no_room:
                if (isChecked) {
                    accommodation = "0";
                    cbYesRoom.setChecked(false);
                }
                break;
            case R.id.cb_yes_room:
                if (isChecked) {
                    accommodation = "1";
                    cbNoRoom.setChecked(false);
                }
                break;
            case R.id.cb_complete:
                if (isChecked) {
                    report = "0";
                    cbNoComplete.setChecked(false);
                }
                break;
            case R.id.cb_no_complete:
                if (isChecked) {
                    report = "1";
                    cbComplete.setChecked(false);
                }
                break;
        }
    }

    /**
     * Reads the DockingTime extra named "bean" on each call. The cast assumes the starting intent
     * put that type under that key.
     */
    private DockingTime getBean() {
        return (DockingTime) getIntent().getSerializableExtra("bean");
    }

}
