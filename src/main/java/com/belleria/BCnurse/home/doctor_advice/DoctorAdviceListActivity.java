/*
 * Shows the user's customers under two bottom tabs, loads both lists from the server on each
 * resume, and filters the shown list by a keyword. getCustomer's response is parsed by getData
 * into publicCustomerBeans, which then starts getPrivateCustomer; getPrivateData parses
 * privateCustomerBeans and only then checks or rebuilds a tab. onCheckedChanged copies the chosen
 * tab's list into customerBeans, and refresh filters that into displayBeans, the list item clicks
 * read from. The search button switches between a search state and a cancel state, setting or
 * clearing keyword before it refreshes.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.adapter.CustomerAdapter;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.FilterUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorAdviceListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_customer)
    ListView listCustomer;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_hunt)
    ImageView ivHunt;
    @Bind(R.id.et_hunt)
    EditText etHunt;
    @Bind(R.id.tv_hunt)
    TextView tvHunt;
    @Bind(R.id.ll_hunt)
    LinearLayout llHunt;
    /**
     * customerBeans holds the full list of the checked tab. displayBeans is only filled in place
     * by refresh and is never reassigned, so list positions line up with what the adapter was
     * given.
     */
    ArrayList<CustomerBean> customerBeans = new ArrayList<>();
    ArrayList<CustomerBean> displayBeans = new ArrayList<>();
    private CustomerAdapter customerAdapter;
    /**
     * Parsed results of the two requests. Each is cleared and refilled by its own parser, and a
     * tab switch copies one of them into customerBeans.
     */
    ArrayList<CustomerBean> publicCustomerBeans = new ArrayList<>();
    ArrayList<CustomerBean> privateCustomerBeans = new ArrayList<>();
    /**
     * Empty until a search runs, and reset to empty on cancel. It is passed to the filter on every
     * refresh, including the refreshes done on tab switches.
     */
    private String keyword = "";
    @Bind(R.id.rb_w4)
    RadioButton rbW4;
    @Bind(R.id.rb_w1)
    RadioButton rbW1;
    @Bind(R.id.rg_bottom)
    RadioGroup rgBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        tvTitle.setText("医嘱");
        ivEditor.setVisibility(View.INVISIBLE);
        // The group is shown and listened to before any data exists. The first check happens in
        // getPrivateData, after both lists have arrived.
        rgBottom.setVisibility(View.VISIBLE);
        rgBottom.setOnCheckedChangeListener(this);
        customerBeans = new ArrayList<>();
        customerAdapter = new CustomerAdapter(this, displayBeans);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DoctorAdviceListActivity.this, DoctorAdviceDetailActivity.class);
                // Reads from displayBeans, the filtered list, so the position matches the row the
                // user tapped. putExtra accepts the bean only because CustomerBean is Serializable
                // or Parcelable.
                intent.putExtra("customer", displayBeans.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);

            }
        });
        listCustomer.setAdapter(customerAdapter);
        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the search icon while the field has focus. On blur the icon comes back
                // only if the field is empty or whitespace, so a typed keyword keeps it hidden.
                if (hasFocus) {
                    ivHunt.setVisibility(View.GONE);
                } else {
                    if (etHunt.getText().toString().trim().length() < 1) {
                        ivHunt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_hunt)
    public void onClick() {

        searchClick();
    }

    private void searchClick() {
        // The button label doubles as the state: "搜索" means no search is active and "取消" means one
        // is. A blank keyword only shows a toast and leaves the label unchanged.
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(this, "请输入搜索关键字");
            } else {
                refresh();
                tvHunt.setText("取消");
            }

        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // Cancelling clears the keyword and refreshes with it, then resets the field, the icon
            // and the label, and hides the keyboard.
            keyword = "";
            refresh();
            etHunt.setText("");
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);//强制隐藏键盘
        }
    }

    private void refresh() {
        // The filter builds displayBeans from customerBeans and keyword. notifyDataSetChanged has
        // to follow so that the ListView redraws with the new contents.
        FilterUtil.seachCustomer(customerBeans, displayBeans, keyword);
        customerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so each return to this
        // screen reissues both requests and rebuilds the checked tab.
        getCustomer();
    }

    /**
     * First of two chained requests. The public list loads here, then getPrivateCustomer loads the
     * private list, and getPrivateData fills the checked tab (rb_w4 on the first load).
     */
    private void getCustomer() {

        Call<String> call = apiService.customerList(UserSharePreferencs.getInstance(this).getUid());
        DialogUtil.getInstance(this).showDialog(this, "");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves the body null for an unsuccessful HTTP status. The chain stops
                // here and no tab is loaded or rebuilt.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DoctorAdviceListActivity.this.getApplication(), "服务器错误");
                    return;
                }

                String s = response.body();
                LogUtil.e("this", s);
                getData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DialogUtil.getInstance(DoctorAdviceListActivity.this).dismissDialog();
                DisplayUtil.showShortToast(DoctorAdviceListActivity.this, "连接网络失败");
            }
        });
    }

    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // Only resultcode "200" continues to the private request. Any other code leaves
            // publicCustomerBeans as it was. A missing field throws JSONException partway through
            // the loop, which leaves the list partly rebuilt and ends the chain.
            if ("200".equals(object.getString("resultcode"))) {
                JSONArray array = object.getJSONArray("result");
                // Cleared before refilling, so repeated resumes do not pile up duplicate
                // customers.
                publicCustomerBeans.clear();
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject = array.getJSONObject(j);
                    CustomerBean customerBean = new CustomerBean();
                    customerBean.setUser_id(jsonObject.getString("user_id"));
                    customerBean.setUser_name(jsonObject.getString("user_name"));
                    JSONArray jsonArray = jsonObject.getJSONArray("operation_type");
                    ArrayList<String> operations = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LogUtil.e("this", jsonArray.getString(i));
                        operations.add(jsonArray.getString(i));
                    }
                    customerBean.setOperation_type(operations);
                    publicCustomerBeans.add(customerBean);
                }
                // Called from here so that the private request starts only after the public list
                // is complete.
                getPrivateCustomer();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            DialogUtil.getInstance(this).dismissDialog();
        }
    }

    private void getPrivateCustomer() {
        dialogDissmiss();
        showProgessDialog();
        Call<String> call = apiService.customerMyListHome(UserSharePreferencs.getInstance(this).getUid());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DoctorAdviceListActivity.this.getApplication(), "服务器错误");
                    return;
                }

                String s = response.body();
                LogUtil.e("this", s);
                getPrivateData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    private void getPrivateData(String s) {
        // Cleared before the try, unlike the public list. After a failed parse or a non-200 code
        // privateCustomerBeans ends up empty, but the shown list is rebuilt only on success.
        privateCustomerBeans.clear();
        try {
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                JSONArray array = object.getJSONArray("result");

                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject = array.getJSONObject(j);
                    CustomerBean customerBean = new CustomerBean();
                    customerBean.setUser_id(jsonObject.getString("user_id"));
                    // Only private entries have is_user_first set; public beans leave it unset.
                    customerBean.setIs_user_first(jsonObject.getString("is_user_first"));
                    customerBean.setUser_name(jsonObject.getString("user_name"));
                    JSONArray jsonArray = jsonObject.getJSONArray("operation_type");
                    ArrayList<String> operations = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        operations.add(jsonArray.getString(i));
                    }
                    customerBean.setOperation_type(operations);

                    privateCustomerBeans.add(customerBean);
                }
                // The first load checks rbW4, which fires onCheckedChanged; later loads rebuild the
                // checked tab directly, because re-checking a checked button fires nothing.
                if (rgBottom.getCheckedRadioButtonId() == -1) {
                    rbW4.setChecked(true);
                } else {
                    onCheckedChanged(rgBottom, rgBottom.getCheckedRadioButtonId());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
           dialogDissmiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case clears both working lists and refills customerBeans from a tab list, so
        // filtering never changes the tab lists themselves. For example, with 5 private and 3
        // public customers, checking rb_w1 leaves customerBeans with the 3 public entries, and
        // refresh then applies the current keyword. Any other id does nothing.
        switch (checkedId) {
            case R.id.rb_w4:

                customerBeans.clear();
                displayBeans.clear();
                customerBeans.addAll(privateCustomerBeans);
                LogUtil.e("this", "customerBeans1" + customerBeans.size());
                refresh();
                break;
            // The public tab. keyword is kept across tab switches, so an active search also
            // filters this list.
            case R.id.rb_w1:
                customerBeans.clear();
                displayBeans.clear();
                customerBeans.addAll(publicCustomerBeans);
                LogUtil.e("this", "customerBeans" + customerBeans.size() + "publicCustomerBeans" + publicCustomerBeans.size());
                refresh();
                break;
        }
    }
}
