/*
 * Shows a customer list with two tabs, public (rb_w1) and private (rb_w4), plus a keyword search.
 * Each resume fetches the public list and then, chained, the private list; each response is parsed
 * into its own list, and the checked tab decides which one is copied into customerBeans. refresh
 * narrows customerBeans by the current keyword into displayBeans, which the adapter renders and
 * the row click reads. The tvHunt label doubles as the search state, switching between the search
 * and cancel texts.
 */
package com.belleria.BCnurse.home.customer;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.HomeBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.FilterUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.StringUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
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
    @Bind(R.id.rb_w1)
    RadioButton rbW1;
    @Bind(R.id.rb_w4)
    RadioButton rbW4;
    @Bind(R.id.rg_bottom)
    RadioGroup rgBottom;
    MyBaseAdapter adapter;
    /**
     * Full list for the checked tab; it is rebuilt from publicCustomerBeans or
     * privateCustomerBeans on every tab change or reload.
     */
    ArrayList<CustomerBean> customerBeans = new ArrayList<CustomerBean>();
    /**
     * Rows actually shown; getCount, getView and the item click all index into this list, so a
     * clicked position maps to the filtered entry, not to customerBeans.
     */
    ArrayList<CustomerBean> displayBeans = new ArrayList<CustomerBean>();
    /**
     * Parsed results of the two requests, kept so that switching tabs needs no new network call.
     */
    ArrayList<CustomerBean> publicCustomerBeans = new ArrayList<CustomerBean>();
    ArrayList<CustomerBean> privateCustomerBeans = new ArrayList<CustomerBean>();
    /**
     * An empty string means no search is active; the value persists across tab switches and
     * reloads, so those refreshes keep applying it.
     */
    private String keyword = "";
    Call<String> call;
    /**
     * Stays true until the first successful private response, which selects the private tab
     * instead of re-copying lists.
     */
    boolean isFirstLoad = true;
    /**
     * Read by getView to decide whether the red new marker can be shown; only onCheckedChanged
     * sets it.
     */
    boolean isMy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        ivEditor.setVisibility(View.INVISIBLE);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are refetched on every resume, including a return from
        // CustomerDetailActivity.
        getCustomer();
    }

    private void initview() {
        tvTitle.setText("客户列表");
        rgBottom.setVisibility(View.VISIBLE);
        rgBottom.setOnCheckedChangeListener(this);
        adapter = new MyBaseAdapter();
        listCustomer.setAdapter(adapter);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CustomerActivity.this, CustomerDetailActivity.class);
                intent.putExtra("bean", displayBeans.get(position));
                intent.putExtra("home", getHome());
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);

            }
        });
        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search icon hides while the field has focus and reappears on blur only when
                // the trimmed text is empty, so a typed keyword keeps it hidden.
                if (hasFocus) {//获取焦点
                    ivHunt.setVisibility(View.GONE);
                } else {//失去焦点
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

    /**
     * The trimmed label text acts as a two-state switch. In search state an empty keyword only
     * shows a toast and leaves the label unchanged; a non-empty one filters and flips the label to
     * cancel. In cancel state the keyword is cleared, the full list is restored, and the field,
     * icon, label and keyboard are reset.
     */
    private void searchClick() {
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(CustomerActivity.this, "请输入搜索关键字");
            } else {
                refresh();
                tvHunt.setText("取消");
            }
        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            keyword = "";
            refresh();
            etHunt.setText("");
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }
    }


    /**
     * Callers change customerBeans or keyword first; the filter receives the source list, the
     * display list and the keyword, and the adapter is then told to redraw from displayBeans.
     */
    private void refresh() {
        FilterUtil.seachCustomer(customerBeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }

    private void getCustomer() {
        showProgessDialog();
        // First of two chained requests: public list here, private list in getPrivateCustomer. If
        // this fails, the private request is never sent.
        call = apiService.customerListHome(UserSharePreferencs.getInstance(this).getUid(), "1");
        // The call field is overwritten by the private request, so afterwards it refers only to
        // the latest request.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body stops the chain here: the private request is not sent and neither
                // list is refreshed.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(CustomerActivity.this.getApplication(), "服务器错误");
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
     * 获取系统公共客户数据
     *
     * @param s 接口返回的 JSON 字符串
     */
    private void getData(String s) {
        // Clearing first means a response whose resultcode is not "200" leaves the public list
        // empty rather than stale.
        publicCustomerBeans.clear();
        try {
            JSONObject object = new JSONObject(s);
            String resultcode = object.getString("resultcode");
            if ("200".equals(resultcode)) {
                JSONArray array = object.getJSONArray("result");
                // getString and getJSONArray throw on a missing key; the catch then stops the
                // loop, so beans parsed before the bad entry stay in the list. For example,
                // operation_type ["a","b"] yields a bean with a two-item type list.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    CustomerBean bean = new CustomerBean();
                    bean.setUser_id(jsonObject.getString("user_id"));
                    bean.setIs_user_first(jsonObject.getString("is_user_first"));
                    bean.setUser_name(jsonObject.getString("user_name"));
                    JSONArray array1 = jsonObject.getJSONArray("operation_type");
                    ArrayList<String> oTypes = new ArrayList<String>();
                    for (int j = 0; j < array1.length(); j++) {
                        oTypes.add(array1.getString(j));
                    }
                    bean.setOperation_type(oTypes);

                    publicCustomerBeans.add(bean);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }
        // It sits outside the try, so the private request is sent even when parsing failed or
        // resultcode was not "200".
        getPrivateCustomer();
    }

    /**
     * 第二种客户的 数据
     */
    private void getPrivateCustomer() {
        // Dismissing before showing leaves one progress dialog open for the second request.
        dialogDissmiss();
        showProgessDialog();
        call = apiService.customerMyListHome(UserSharePreferencs.getInstance(this).getUid());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                LogUtil.e("this", s);
                dialogDissmiss();
                // A null body only closes the dialog; the private list and the screen keep their
                // previous contents.
                if (response.body() != null) {
                    getPrivateData(s);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    private void getPrivateData(String s) {
        privateCustomerBeans.clear();
        try {
            JSONObject object = new JSONObject(s);
            String resultcode = object.getString("resultcode");
            if ("200".equals(resultcode)) {
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    CustomerBean bean = new CustomerBean();
                    bean.setUser_id(jsonObject.getString("user_id"));
                    bean.setIs_user_first(jsonObject.getString("is_user_first"));
                    bean.setUser_name(jsonObject.getString("user_name"));
                    JSONArray array1 = jsonObject.getJSONArray("operation_type");
                    ArrayList<String> oTypes = new ArrayList<String>();
                    for (int j = 0; j < array1.length(); j++) {
                        oTypes.add(array1.getString(j));
                    }
                    bean.setOperation_type(oTypes);

                    privateCustomerBeans.add(bean);
                }
                // On the first load, checking rbW4 lets onCheckedChanged fill customerBeans, set
                // isMy and refresh. Later loads re-copy whichever tab is checked, so the newly
                // fetched public list is shown too. If resultcode is not "200", none of this runs
                // and isFirstLoad stays true.
                if (isFirstLoad) {
                    rbW4.setChecked(true);
                    isFirstLoad = false;
                } else {
                    if (rbW4.isChecked()) {
                        customerBeans.clear();
                        displayBeans.clear();
                        customerBeans.addAll(privateCustomerBeans);
                        LogUtil.e("this", "customerBeans1" + customerBeans.size());
                        refresh();
                    } else {
                        customerBeans.clear();
                        displayBeans.clear();
                        customerBeans.addAll(publicCustomerBeans);
                        LogUtil.e("this", "customerBeans1" + customerBeans.size());
                        refresh();
                    }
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
        // isMy is set before refresh so that the redraw uses the new tab's marker rule. The
        // current keyword still applies to the newly selected list.
        switch (checkedId) {
            case R.id.rb_w1:
                customerBeans.clear();
                displayBeans.clear();
                customerBeans.addAll(publicCustomerBeans);
                LogUtil.e("this", "customerBeans" + customerBeans.size() + "publicCustomerBeans" + publicCustomerBeans.size());
                isMy = false;
                refresh();
                break;
            case R.id.rb_w4:
                customerBeans.clear();
                displayBeans.clear();
                customerBeans.addAll(privateCustomerBeans);
                isMy = true;
                LogUtil.e("this", "customerBeans1" + customerBeans.size());
                refresh();
                break;
        }
    }

    class MyBaseAdapter extends BaseAdapter {

        /**
         * Rows come only from displayBeans, so the filtered result alone decides the row count.
         */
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
            final ViewHolder holder;
            // Rows are recycled: a new row is inflated and its holder is stored as a tag; a reused
            // row takes its holder back from that tag, so every field set below overwrites the
            // previous customer's value.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_customer, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // With homeBean null, ivRedNew visibility is left as it was. Otherwise the marker
            // shows only on the private tab and only when reg_array contains this customer's
            // user_id.
            if (MyApplication.homeBean == null) {
            } else {
                if (isMy) {
                    if (MyApplication.homeBean.getReg_array().contains(displayBeans.get(position).getUser_id())) {
                        holder.ivRedNew.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivRedNew.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivRedNew.setVisibility(View.GONE);
                }
            }
            holder.tvName.setText(displayBeans.get(position).getUser_name());
            // The label is prefixed to the customer's operation types, which StringUtil.getList
            // turns into one string.
            holder.tvType.setText("类型：" + StringUtil.getList(displayBeans.get(position).getOperation_type()));
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.iv_photo)
            ImageView ivPhoto;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_no)
            TextView tvNo;
            @Bind(R.id.tv_type)
            TextView tvType;
            @Bind(R.id.iv_red_new)
            ImageView ivRedNew;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Passes on the "home" extra this screen was started with, or a new empty HomeBean when there
     * is none, so the detail screen always receives a non-null value.
     */
    private HomeBean getHome() {
        return getIntent().getSerializableExtra("home") != null ? (HomeBean) getIntent().getSerializableExtra("home") : new HomeBean();
    }

}
