/*
 * Shows a customer list with keyword search and opens EmissionsTableActivity for a tapped
 * customer. Each onResume fetches the list for the uid stored in UserSharePreferencs through
 * Retrofit and parses the JSON result into customerBeans. refresh then passes that list and the
 * current keyword to FilterUtil with displayBeans, which alone feeds the adapter and item clicks.
 * The search text view doubles as a two-state toggle: its label decides whether a tap applies a
 * keyword or clears it.
 */
package com.belleria.BCnurse.home.statistical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.FilterUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.StringUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmissionsActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_customer)
    ListView listCustomer;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    Intent intent;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    private WomanUserAdapter womanUserAdapter;
    /**
     * Holds the full list from the last successful fetch; the adapter never reads it directly.
     */
    private ArrayList<CustomerBean> customerBeans;
    /**
     * Adapter count, rows and item-click positions all index into this list, so every change to it
     * must be followed by notifyDataSetChanged.
     */
    ArrayList<CustomerBean> displayBeans = new ArrayList<>();

    @Bind(R.id.iv_hunt)
    ImageView ivHunt;
    @Bind(R.id.et_hunt)
    EditText etHunt;
    @Bind(R.id.tv_hunt)
    TextView tvHunt;
    /**
     * Empty while no search is active. It survives reloads, so the fetch in onResume re-applies an
     * active search to the new data.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        // init must run before initview, which hands womanUserAdapter to the list; in the reverse
        // order setAdapter would receive null.
        init();
        initview();

    }

    private void init() {
        customerBeans = new ArrayList<>();
        womanUserAdapter = new WomanUserAdapter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched every time the screen becomes visible, not only on first creation.
        getWomanUserList();
    }

    private void initview() {
        tvTitle.setText("促排列表");
        ivEditor.setVisibility(View.INVISIBLE);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                intent = new Intent(EmissionsActivity.this, EmissionsTableActivity.class);
                // Reads displayBeans because the clicked position refers to the row as shown, not
                // to the full customerBeans list.
                intent.putExtra("customerBean", displayBeans.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);
            }
        });
        listCustomer.setAdapter(womanUserAdapter);

        //焦点监听
        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search icon hides while the field has focus, and on blur it returns only if
                // the field is empty or whitespace, so a typed keyword keeps it hidden.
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

    @OnClick({R.id.tv_hunt, R.id.iv_editor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hunt:
                searchClick();
                break;
        }
    }


    /**
     * 搜索按钮点击事件
     */
    private void searchClick() {
        // The label holds the search state: with the search label a tap starts a search, and with
        // the cancel label it ends one. A blank keyword shows a toast and leaves the label
        // unchanged.
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(this, "请输入搜索关键字");
            } else {
                refresh();
                tvHunt.setText("取消");
            }
        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // The keyword is cleared before refresh so the filter runs with an empty term; the
            // field, icon, label and soft keyboard are reset afterwards.
            keyword = "";
            refresh();
            etHunt.setText("");
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }
    }

    private void refresh() {
        //搜索
        FilterUtil.seachCustomer(customerBeans, displayBeans, keyword);
        womanUserAdapter.notifyDataSetChanged();
    }

    /***
     * 获取所有客户列表
     */
    public void getWomanUserList() {
        Call<String> call = apiService
                .getWomanUsersList(UserSharePreferencs.getInstance(getApplication()).getUid());
        // Every path below dismisses this dialog: the null-body return, the finally block and
        // onFailure.
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status. The dialog is
                // dismissed here because this return skips the try/finally below.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(EmissionsActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("EmissionsActivity", "getWomanUserList=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a resultcode of "200" touches the lists; any other code leaves the
                    // previous data on screen and just closes the dialog in finally.
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        JSONArray resultJsonArray = jsonObject.getJSONArray("result");
                        customerBeans.clear();
                        if ("[]".equals(resultJsonArray.toString())) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            refresh();
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // TypeToken captures ArrayList<CustomerBean> as a Type, since Gson
                            // cannot recover the element type from a raw class literal.
                            Type collcectionType = new TypeToken<ArrayList<CustomerBean>>() {
                            }.getType();
                            ArrayList<CustomerBean> list = gson
                                    .fromJson(resultJsonArray.toString(), collcectionType);

                            customerBeans.addAll(list);
                            refresh();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("EmissionsActivity", "getWomanUserList=" + t.toString());
                dialogDissmiss();
                // The lists keep their last contents; only the log, the dialog dismissal and
                // showDisplayIntel happen here.
                showDisplayIntel();
            }
        });
    }

    /**
     * 填充数据
     */

    class WomanUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return displayBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row carries its ViewHolder in the tag, so view binding happens only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_customer, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Name and type are rewritten on every call because a recycled row still holds the
            // previous customer's text.
            holder.tvName.setText(displayBeans.get(position).getUser_name());
            holder.tvType.setText(
                    "类型：" + StringUtil.getList(displayBeans.get(position).getOperation_type()));
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.iv_photo)
            ImageView ivPhoto;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_type)
            TextView tvType;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
