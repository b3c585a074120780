/*
 * Shows the customers returned by getWomanUsersList for the uid stored in UserSharePreferencs, and
 * lets a search keyword narrow that list. The full server list lives in customerBeans. The adapter
 * and row clicks use displayBeans, which refresh rebuilds from customerBeans and keyword through
 * FilterUtil. The list is fetched again in every onResume, so coming back from another screen
 * reloads it and keeps any active keyword. The search label's own text is the state of a
 * search/cancel toggle, and tapping a row opens LiningTableActivity with that customer.
 */
package com.belleria.BCnurse.home.statistical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.adapter.CustomerAdapter;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.FilterUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 内膜检测列表搜索最外层列表
 */
public class LiningActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.list_customer)
    ListView listCustomer;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_hunt)
    ImageView ivHunt;
    @Bind(R.id.et_hunt)
    EditText etHunt;
    @Bind(R.id.tv_hunt)
    TextView tvHunt;
    /**
     * Every customer from the last successful fetch; it is cleared and refilled on each 200 reply
     * and is never shown directly.
     */
    private ArrayList<CustomerBean> customerBeans;
    /**
     * The filtered list that is shown. It is given to the adapter and row positions index into it,
     * and it is never reassigned here.
     */
    ArrayList<CustomerBean> displayBeans = new ArrayList<>();
    private CustomerAdapter customerAdapter;
    Intent intent;
    /**
     * Current search text, where empty means no filter was requested; it survives refetches, so a
     * search stays applied after onResume.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        // init must run before initview, because initview attaches customerAdapter to the list.
        init();
        initview();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate on first show, so this is the only place the list is
        // loaded.
        getWomanUserList();
    }

    private void init() {
        customerBeans = new ArrayList<>();
        customerAdapter = new CustomerAdapter(this, displayBeans);
    }

    private void initview() {
        tvTitle.setText("内膜检查列表");
        // INVISIBLE rather than GONE keeps the editor icon's space in the layout.
        ivEditor.setVisibility(View.INVISIBLE);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(LiningActivity.this, LiningTableActivity.class);
                // The position indexes the displayed list, so with a filter active the tapped
                // filtered customer is the one passed under the "customer" key.
                intent.putExtra("customer", displayBeans.get(position));
                startActivity(intent);
            }
        });
        listCustomer.setAdapter(customerAdapter);
        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search icon hides while the field has focus. On blur it comes back only when
                // the trimmed text is empty, and a field that still holds text keeps it hidden.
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
        // The label text is the toggle state. With the search label, a non-empty keyword applies
        // the filter and flips the label to cancel, while an empty keyword only shows a toast and
        // leaves the label as it is.
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(this, "请输入搜索关键字");
            } else {
                refresh();
                tvHunt.setText("取消");

            }

        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // Cancel clears keyword before refresh so the whole list shows again. It then resets
            // the field, the icon and the label, and hides the soft keyboard.
            keyword = "";
            refresh();
            etHunt.setText("");
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }
    }

    private void refresh() {
        // Rebuilds displayBeans from customerBeans with the current keyword, then notifies the
        // adapter so the ListView redraws.
        FilterUtil.seachCustomer(customerBeans, displayBeans, keyword);
        customerAdapter.notifyDataSetChanged();
    }

    /**
     * 获取女方用户列表
     */
    public void getWomanUserList() {
        Call<String> call = apiService.getWomanUsersList(UserSharePreferencs.getInstance(getApplication()).getUid());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for non-2xx replies. This branch returns before the
                // try, so it has to close the dialog itself because the finally never runs.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(LiningActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("LiningActivity", "getWomanUserList=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Matches only when resultcode is the JSON string "200"; a numeric 200 would
                    // come back as an Integer and not be equal. Any other code leaves the list and
                    // the empty label untouched.
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        JSONArray resultJsonArray = jsonObject.getJSONArray("result");
                        customerBeans.clear();
                        // An empty result array is detected by its text form. customerBeans was
                        // just cleared, so refresh empties the displayed list and the empty label
                        // is shown.
                        if ("[]".equals(resultJsonArray.toString())) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            refresh();
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            //使用gson框架解析数据
                            Type collcectionType = new TypeToken<ArrayList<CustomerBean>>() {
                            }.getType();
                            ArrayList<CustomerBean> list = gson.fromJson(resultJsonArray.toString(), collcectionType);
                            customerBeans.addAll(list);
                            refresh();
                        }
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing key is only logged, and the finally still
                    // closes the progress dialog.
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network and conversion failures arrive here; the dialog is closed before
                // showDisplayIntel is called.
                LogUtil.e("LiningActivity", "getWomanUserList=" + t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

}
