/*
 * Shows customers for new-week appointments, split between a public list and the user's own list,
 * chosen by two radio buttons, with keyword search over the selected list. Each onResume fetches
 * the public list first; getData then chains the private request, so both lists reload in that
 * order. customerBeans holds the selected tab's full list and displayBeans the filtered subset the
 * adapter reads; refresh rebuilds the latter. Tapping a row opens SubscrideClassActivity with that
 * customer, and rows show a red dot based on appointment data on MyApplication.homeBean.
 */
package com.belleria.BCnurse.home.subscribe;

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

public class SubscribeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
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
     * Full list for the selected tab. displayBeans is the only list that getCount, getView and
     * item clicks index into, so a row position always refers to displayBeans.
     */
    ArrayList<CustomerBean> customerBeans = new ArrayList<>();
    ArrayList<CustomerBean> displayBeans = new ArrayList<>();

    /**
     * Filled by getData and getPrivateData, each of which clears its list before parsing. A
     * non-200 response leaves the list empty, and a parse error part way leaves only the items
     * read before it.
     */
    ArrayList<CustomerBean> publicCustomerBeans = new ArrayList<>();
    ArrayList<CustomerBean> privateCustomerBeans = new ArrayList<>();

    /**
     * Search term passed to FilterUtil on every refresh. It is set only when a search starts and
     * reset to empty on cancel, so it survives tab switches and reloads.
     */
    private String keyword = "";

    /**
     * Holds the latest request; each of the two loads overwrites it.
     */
    Call<String> call;

    /**
     * True until the first parse that gets a "200" code for the public list. Until then
     * getPrivateData does not rebuild the shown list.
     */
    boolean isFirstLoad = true;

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
        // Runs on every return to the screen, so both lists are fetched again and the current
        // keyword is reapplied at the end of the chain.
        getCustomer();
    }

    private void initview() {
        tvTitle.setText("新进周预约");
        rgBottom.setVisibility(View.VISIBLE);
        adapter = new MyBaseAdapter();
        listCustomer.setAdapter(adapter);

        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubscribeActivity.this, SubscrideClassActivity.class);
                // The position comes from displayBeans because that is the list the adapter
                // counts, so a filtered list still opens the customer that was tapped.
                intent.putExtra("bean", displayBeans.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);

            }
        });

        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search icon hides while the box has focus. On blur it returns only if the
                // trimmed text is empty, so a kept keyword is not drawn over.
                if (hasFocus)
                    ivHunt.setVisibility(View.GONE);
                else {
                    if (etHunt.getText().toString().trim().length() < 1)
                        ivHunt.setVisibility(View.VISIBLE);
                }
            }
        });
        rgBottom.setOnCheckedChangeListener(this);
    }


    @OnClick(R.id.tv_hunt)
    public void onClick() {
        searchClick();
    }

    private void searchClick() {
        // The button's own text holds the mode: "搜索" starts a search and "取消" cancels one. Any
        // other text does nothing.
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            // An empty keyword only shows a toast, and the button stays in search mode.
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(SubscribeActivity.this, "请输入搜索关键字");
            } else {
                refresh();
                tvHunt.setText("取消");
            }
        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // The keyword is cleared before refresh so the whole tab list comes back. Then the
            // box, focus, icon, button text and soft keyboard are reset.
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

    private void refresh() {
        // Every path that changes the shown data ends here: displayBeans is rebuilt from
        // customerBeans and keyword, then the list redraws.
        FilterUtil.seachCustomer(customerBeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }

    /**
     * 公共客户
     */
    private void getCustomer() {
        showProgessDialog();
        call = apiService.customerListHome(UserSharePreferencs.getInstance(this).getUid(), "1");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body shows a server-error toast and returns, so the private list is not
                // requested on this pass. onFailure likewise stops the chain.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(SubscribeActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                dialogDissmiss();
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
     * Parses the public list and then always calls getPrivateCustomer, even when the code is not
     * "200" or parsing throws, because that call comes after the try block.
     */
    private void getData(String s) {
        publicCustomerBeans.clear();
        try {
            JSONObject object = new JSONObject(s);
            String code = object.getString("resultcode");
            if ("200".equals(code)) {
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    CustomerBean customerBean = new CustomerBean();
                    // is_user_first is read only for public entries. getString throws on a missing
                    // key, which stops the loop and keeps the entries added so far.
                    customerBean.setUser_id(item.getString("user_id"));
                    customerBean.setIs_user_first(item.getString("is_user_first"));
                    customerBean.setUser_name(item.getString("user_name"));
                    JSONArray operationTypes = item.getJSONArray("operation_type");
                    ArrayList<String> strings = new ArrayList<>();
                    for (int j = 0; j < operationTypes.length(); j++) {
                        strings.add(operationTypes.getString(j));
                    }
                    customerBean.setOperation_type(strings);
                    publicCustomerBeans.add(customerBean);
                }
                // The first successful load checks the private tab, which fires onCheckedChanged
                // if the selection changes. privateCustomerBeans is still empty at that point, so
                // the rows are filled when getPrivateData later runs with isFirstLoad already
                // false.
                if (isFirstLoad) {
                    rbW4.setChecked(true);
                    isFirstLoad = false;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }

        getPrivateCustomer();
    }

    /**
     * 我的客户
     */
    private void getPrivateCustomer() {
        // Closes any dialog left by the public load before showing a fresh one for this request.
        dialogDissmiss();
        showProgessDialog();
        call = apiService.customerMyListHome(UserSharePreferencs.getInstance(this).getUid());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(SubscribeActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                // The dialog is not dismissed here; getPrivateData closes it in its finally block,
                // including after a parse error.
                getPrivateData(s);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });

    }


    /**
     * Parses the user's own customers and ends the load chain. Unlike the public parse, it reads
     * no is_user_first field.
     */
    private void getPrivateData(String s) {
        privateCustomerBeans.clear();
        try {
            JSONObject object = new JSONObject(s);
            String code = object.getString("resultcode");
            if ("200".equals(code)) {
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    CustomerBean customerBean = new CustomerBean();
                    customerBean.setUser_id(item.getString("user_id"));
                    customerBean.setUser_name(item.getString("user_name"));
                    JSONArray operationTypes = item.getJSONArray("operation_type");
                    ArrayList<String> strings = new ArrayList<>();
                    for (int j = 0; j < operationTypes.length(); j++) {
                        strings.add(operationTypes.getString(j));
                    }
                    customerBean.setOperation_type(strings);
                    privateCustomerBeans.add(customerBean);
                }
                // Once the first public load has passed, the shown tab is rebuilt from the list
                // its radio button selects, an empty result included.
                if (!isFirstLoad) {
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
        // Each case copies the chosen source list into customerBeans, and refresh then reapplies
        // the current keyword, so a search in progress carries over between tabs.
        switch (checkedId) {
            case R.id.rb_w1:
                customerBeans.clear();
                displayBeans.clear();
                customerBeans.addAll(publicCustomerBeans);
                LogUtil.e("this", "customerBeans" + customerBeans.size() + "publicCustomerBeans" + publicCustomerBeans.size());
                refresh();
                break;
            case R.id.rb_w4:
                customerBeans.clear();
                displayBeans.clear();
                customerBeans.addAll(privateCustomerBeans);
                LogUtil.e("this", "customerBeans1" + customerBeans.size());
                refresh();
                break;
        }
    }

    class MyBaseAdapter extends BaseAdapter {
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
            if (convertView == null) {
                // The row is inflated without a parent and tagged with its holder, so recycled
                // rows skip both the inflation and the binding.
                convertView = getLayoutInflater().inflate(R.layout.item_customer, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reset first because rows are recycled; otherwise a reused view would keep the dot of
            // the customer it showed before.
            holder.ivRedNew.setVisibility(View.INVISIBLE);
            // With no homeBean, no row shows the dot. Otherwise the whole appointment array is
            // scanned for each row drawn, and a match keeps the dot visible even if later entries
            // do not match.
            if (null != MyApplication.homeBean) {
                for (int i = 0; i < MyApplication.homeBean.getAppointment_array().size(); i++) {
                    // 有预约消息的客户显示红点
                    if (displayBeans.get(position).getUser_id().equals(MyApplication.homeBean.getAppointment_array().get(i).getUser_id())
                            && MyApplication.homeBean.getAppointment_array().get(i).getAppointment_id().size() > 0) {
                        holder.ivRedNew.setVisibility(View.VISIBLE);
                    }
                }
            }
            holder.tvName.setText(displayBeans.get(position).getUser_name());
            // The label is followed by the operation types as StringUtil.getList returns them.
            // ivPhoto and tvNo keep whatever the layout sets.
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

            /**
             * Binds the fields once per inflated row; later getView calls reach this holder
             * through the view tag.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
