/*
 * Sends a medical record for the customer passed in the launch intent. onCreate fills the name,
 * birthday, height and weight from that customer and copies each visible checkbox's state into a
 * string map. Tapping the up button sends the map list, the note text, a fixed type code and the
 * stored user id through apiService.addMedical, with a progress dialog shown while the request
 * runs. The reply's resultcode decides between a success toast that closes the screen and a
 * failure toast. The x checkboxes, the grid and two text views are hidden from the start.
 */
package com.belleria.BCnurse.home.medical;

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

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.MyGridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicalLiningAddActivity extends BaseActivity {

  @Bind(R.id.tv_title)
  TextView tvTitle;
  @Bind(R.id.iv_editor)
  ImageView ivEditor;
  @Bind(R.id.et_name)
  TextView etName;
  @Bind(R.id.tv_birthday)
  TextView tvBirthday;
  @Bind(R.id.et_height)
  TextView etHeight;
  @Bind(R.id.et_weight)
  TextView etWeight;
  @Bind(R.id.cb_item1)
  CheckBox cbItem1;
  @Bind(R.id.cb_item2)
  CheckBox cbItem2;
  @Bind(R.id.et_note)
  EditText etNote;
  @Bind(R.id.bt_up)
  Button btUp;
  @Bind(R.id.tv_save)
  TextView tvSave;
  @Bind(R.id.gv_table)
  MyGridViewForScrollView gvTable;
  @Bind(R.id.tv)
  TextView tv;
  @Bind(R.id.tv_pass)
  TextView tvPass;
  /**
   * Customer read from the launch intent in onCreate; its user id addresses the upload in
   * addLining.
   */
  CustomerBean bean;
  /**
   * The only entry in list is item, so the checkbox listeners change what addLining serializes,
   * e.g. [{"E11":"true","E12":"false"}]. Key order in that JSON is not fixed.
   */
  ArrayList<HashMap<String, String>> list = new ArrayList<>();
  HashMap<String, String> item = new HashMap<>();
  @Bind(R.id.cb_item1_x)
  CheckBox cbItem1X;
  @Bind(R.id.cb_item2_x)
  CheckBox cbItem2X;
  /**
   * Counterpart of list for the hidden x checkboxes; their listeners write to itemX instead of
   * item.
   */
  ArrayList<HashMap<String, String>> listX = new ArrayList<>();
  HashMap<String, String> itemX = new HashMap<>();
  Intent intent;
  /**
   * Constant passed as the type argument of addMedical.
   */
  private final String Lining = "4";
  int type = 0;
  Gson gson = new Gson();
  String itemId;
  Call<String> call;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_medical_lining);
    ButterKnife.bind(this);
    tvTitle.setText("内膜检查");
    tv.setVisibility(View.GONE);
    tvPass.setVisibility(View.GONE);
    gvTable.setVisibility(View.GONE);
    intent = getIntent();
    // The intent must carry a CustomerBean under "bean", because the lines below dereference it at
    // once.
    bean = (CustomerBean) intent.getSerializableExtra("bean");

    etName.setText(bean.getUser_name());
    tvBirthday.setText(bean.getBirthday());
    etHeight.setText(bean.getHeight());
    etWeight.setText(bean.getWeight());
    // Both keys start as "false", so an upload made without touching a checkbox still sends both
    // of them.
    item.put("E11", "false");
    item.put("E12", "false");
    list.add(item);

    itemX.put("E11", "false");
    itemX.put("E12", "false");
    listX.add(itemX);

    // Each listener stores b + "", which is "true" or "false", into the shared map on every
    // toggle. That way the map always matches the current box states when addLining runs.
    cbItem1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        item.put("E11", b + "");
      }
    });
    cbItem2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        item.put("E12", b + "");
      }
    });
    cbItem1X.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        itemX.put("E11", b + "");
      }
    });
    cbItem2X.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        itemX.put("E12", b + "");
      }
    });
    cbItem1X.setVisibility(View.GONE);
    cbItem2X.setVisibility(View.GONE);
  }

  /**
   * Both bt_up and iv_editor reach this method, but only bt_up has a case, so an iv_editor tap
   * does nothing here.
   */
  @OnClick({ R.id.bt_up, R.id.iv_editor }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bt_up:
        addLining();
        break;
    }
  }

  private void addLining() {
    LogUtil.e("this", "list" + list.toString());
    // The map list is serialized at click time, so it carries the checkbox states of that moment.
    // An empty note is sent as an empty string.
    call = apiService.addMedical(bean.getUser_id(), gson.toJson(list),
        etNote.getText().toString(), Lining,
        UserSharePreferencs.getInstance(this).getUid());
    // The progress dialog goes up after the call is built and before it is enqueued, so each
    // callback path below has to dismiss it.
    dialogDissmiss();
    showProgessDialog();
    call.enqueue(new Callback<String>() {
      @Override public void onResponse(Call<String> call, Response<String> response) {
        // A null body returns before the try block, so this branch dismisses the dialog itself;
        // the finally block only runs for bodies that reach parsing.
        if (response.body() == null) {
          dialogDissmiss();
          DisplayUtil.showShortToast(MedicalLiningAddActivity.this.getApplication(), "服务器错误");
          return;
        }
        String s = response.body();
        LogUtil.e("this", s);
        try {
          JSONObject jo = new JSONObject(s);
          // Only resultcode "200" counts as success and closes the screen; any other code keeps
          // the form open for another tap. A reply without resultcode throws JSONException, which
          // is only printed and shows no toast.
          if ("200".equals(jo.getString("resultcode"))) {
            DisplayUtil.showShortToast(getApplication(), "添加成功！");
            finish();
          } else {
            DisplayUtil.showShortToast(getApplication(), "编辑失败！");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        } finally {
          dialogDissmiss();
        }
      }

      // Requests that fail without a response, such as network errors, land here instead of in
      // onResponse.
      @Override public void onFailure(Call<String> call, Throwable t) {
        dialogDissmiss();
        showDisplayIntel();
      }
    });
  }
}
