/*
 * Shows the user's customers on two tabs, rbW4 and rbW1, with a keyword search, and opens
 * MedicalClassActivity for the customer that is tapped. Each onResume chains two requests: the
 * public list is parsed first, then the private list is requested, so both lists are filled before
 * a tab is applied. The chosen tab copies its list into customerBeans. refresh then passes that
 * list, displayBeans and the keyword to FilterUtil, and the adapter draws displayBeans. The tvHunt
 * label doubles as the search state and switches between "搜索" and "取消".
 */
package com.belleria.BCnurse.home.medical;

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
import retrofit2.Response;

/*
* 上传体检人员列表
* */
public class MedicalActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    /**
     * These are filled by ButterKnife.bind in onCreate, so they can only be used after that call.
     */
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
    @Bind(R.id.rb_w4)
    RadioButton rbW4;
    @Bind(R.id.rb_w1)
    RadioButton rbW1;
    @Bind(R.id.rg_bottom)
    RadioGroup rgBottom;


    MyBaseAdapter adapter;
    /**
     * Each request replaces this field, so it always refers to the most recent call.
     */
    Call<String> call;
    Intent intent;

    /**
     * customerBeans holds the full list of the active tab and is what the filter reads from.
     * displayBeans is what the adapter counts and draws, and what item clicks index into.
     */
    ArrayList<CustomerBean> customerBeans = new ArrayList<>();
    ArrayList<CustomerBean> displayBeans = new ArrayList<>();


    /**
     * These hold the latest parsed results of each request. Switching tabs therefore copies from
     * them without a new network call.
     */
    ArrayList<CustomerBean> publicCustomerBeans = new ArrayList<>();
    ArrayList<CustomerBean> privateCustomerBeans = new ArrayList<>();
    /**
     * An empty keyword means no search is active. The field survives onResume, so a reload
     * reapplies the same filter.
     */
    private String keyword = "";
    /**
     * Set to false after the first successful private load. From then on, reloads apply the
     * current tab directly instead of checking rbW4.
     */
    boolean isFirstLoad=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        // Binding has to come before initview, because initview dereferences the bound fields.
        ButterKnife.bind(this);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning from MedicalClassActivity reloads both
        // lists.
        getCustomer();
    }

    private void initview() {
        tvTitle.setText("上传体检");
        ivEditor.setVisibility(View.INVISIBLE);

        adapter = new MyBaseAdapter();
        listCustomer.setAdapter(adapter);

        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MedicalActivity.this, MedicalClassActivity.class);
                // The position indexes displayBeans, which is the list the adapter shows, so the
                // click opens the filtered customer and not a customerBeans entry. The whole bean
                // is passed as an extra.
                intent.putExtra("bean", displayBeans.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);
            }
        });

        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivHunt.setVisibility(View.GONE);
                } else {
                    // When focus leaves the field, the icon returns only if the text is blank. For
                    // example, typing "  " and tapping away shows the icon again, while "ab" keeps
                    // it hidden.
                    if (etHunt.getText().toString().trim().length() < 1) {
                        ivHunt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        rgBottom.setVisibility(View.VISIBLE);
        // Wiring the listener here, before any data arrives, lets the first load's
        // rbW4.setChecked(true) fill the list through onCheckedChanged.
        rgBottom.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.tv_hunt)
    public void onClick() {
        searchClick();
    }

    /**
     * @名称： searchClick
     * @描述 点击搜索/取消按钮
     */
    private void searchClick() {
        // The action depends on the label, so these two strings must stay in step with the setText
        // calls below. Any other label does nothing.
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            // A blank entry only shows a toast. The label stays "搜索", so no search state is
            // entered.
            if ("".equals(keyword)) {
              DisplayUtil.showShortToast(this,"请输入搜索关键字");
            } else {
                // The list is filtered before the label flips to "取消", which marks the search as
                // applied.
                refresh();
                tvHunt.setText("取消");
            }
        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // The keyword is cleared before refresh so that the filter runs with no keyword.
            keyword = "";
            refresh();
            etHunt.setText("");
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            // The keyboard is hidden after the field loses focus, using the field's window token.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }
    }

    /**
     * @名称： refresh
     * @描述 刷新页面
     */
    private void refresh() {
        // The adapter does not re-read any list by itself, so notifyDataSetChanged is needed after
        // displayBeans changes.
        FilterUtil.seachCustomer(customerBeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }


    /**
     * @名称： getCustomer
     * @描述 获取客户列表
     */
    private void getCustomer() {
        showProgessDialog();
        // The user id comes from shared preferences, and "1" is sent as given.
        call = apiService.customerListHome(UserSharePreferencs.getInstance(this).getUid(),"1");
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                LogUtil.e("this", s);
                // A null body stops the chain: getData is never called, so the private list is not
                // fetched and the screen keeps its previous data.
                if (response.body() != null) {
                    getData(s);
                } else {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    private void getData(String s) {
        // The list is cleared on every load, so repeated resumes replace the entries instead of
        // appending to them.
        publicCustomerBeans.clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            String resultcode = jsonObject.getString("resultcode");
            // With any other code the public list stays empty, yet the private request still runs
            // below.
            if("200".equals(resultcode)){
                JSONArray jsonArray=jsonObject.getJSONArray("result");
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject1=jsonArray.getJSONObject(i);
                    CustomerBean customerBean=new CustomerBean();
                    // getString throws JSONException when a key is missing. Records parsed before
                    // the bad one stay in the list. For example, if the third record lacks
                    // "weight", the first two remain.
                    customerBean.setUser_id(jsonObject1.getString("user_id"));
                    customerBean.setUser_name(jsonObject1.getString("user_name"));
                    customerBean.setBirthday(jsonObject1.getString("birthday"));
                    customerBean.setHeight(jsonObject1.getString("height"));
                    customerBean.setWeight(jsonObject1.getString("weight"));
                    // operation_type is copied as a list of strings. The adapter later renders it
                    // through StringUtil.getList.
                    JSONArray jsonArray1=jsonObject1.getJSONArray("operation_type");
                    ArrayList<String> strings=new ArrayList<String>();
                    for(int j=0;j<jsonArray1.length();j++){
                        strings.add(jsonArray1.getString(j));
                    }
                    customerBean.setOperation_type(strings);
                    publicCustomerBeans.add(customerBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            dialogDissmiss();
        }
        // This runs after the finally block, even after a parse failure. The private request
        // therefore starts only once the public list is settled.
        getPrivateCustomer();
    }


    private void getPrivateCustomer() {
        // Dismissing first leaves a single progress dialog showing before the new one appears.
        dialogDissmiss();
        showProgessDialog();
        call = apiService.customerMyListHome(UserSharePreferencs.getInstance(this).getUid());
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                LogUtil.e("this", s);
                // The dialog is closed before parsing, and a null body ends the load with no
                // change to the display.
                dialogDissmiss();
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
        // The list is cleared up front, so a non-200 code or a failed parse leaves an empty or
        // partial private list.
        privateCustomerBeans.clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            String resultcode = jsonObject.getString("resultcode");
            // With a code other than "200", the display and isFirstLoad are left unchanged.
            if("200".equals(resultcode)){
                JSONArray jsonArray=jsonObject.getJSONArray("result");
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject1=jsonArray.getJSONObject(i);
                    CustomerBean customerBean=new CustomerBean();
                    customerBean.setUser_id(jsonObject1.getString("user_id"));
                    customerBean.setUser_name(jsonObject1.getString("user_name"));
                    customerBean.setBirthday(jsonObject1.getString("birthday"));
                    customerBean.setHeight(jsonObject1.getString("height"));
                    customerBean.setWeight(jsonObject1.getString("weight"));
                    JSONArray jsonArray1=jsonObject1.getJSONArray("operation_type");
                    ArrayList<String> strings=new ArrayList<String>();
                    for(int j=0;j<jsonArray1.length();j++){
                        strings.add(jsonArray1.getString(j));
                    }
                    customerBean.setOperation_type(strings);
                    privateCustomerBeans.add(customerBean);
                }
                // On later loads, calling setChecked(true) on an already checked button would not
                // change the checked id, so the listener would not fire. The active tab's list is
                // applied here directly instead.
                if(isFirstLoad!=true) {
                    if (rbW4.isChecked() == true) {
                        customerBeans.clear();
                        displayBeans.clear();
                        customerBeans.addAll(privateCustomerBeans);
                        LogUtil.e("this","customerBeans1"+customerBeans.size());
                        refresh();

                    } else {
                        customerBeans.clear();
                        displayBeans.clear();
                        customerBeans.addAll(publicCustomerBeans);
                        LogUtil.e("this","customerBeans1"+customerBeans.size());
                        refresh();

                    }
                }else{
                    // On the first load, checking rbW4 normally goes through onCheckedChanged,
                    // which copies the private list and refreshes.
                    rbW4.setChecked(true);
                    isFirstLoad=false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            dialogDissmiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case rebuilds customerBeans and then refreshes with the current keyword, so an
        // active search carries over to the other tab. For example, with keyword "li", switching
        // to rbW1 shows only the public matches.
        switch (checkedId) {
            case R.id.rb_w4:
                customerBeans.clear();
                displayBeans.clear();
                customerBeans.addAll(privateCustomerBeans);
                LogUtil.e("this","customerBeans1"+customerBeans.size());
                refresh();
                break;
            case R.id.rb_w1:
                customerBeans.clear();
                displayBeans.clear();
                customerBeans.addAll(publicCustomerBeans);
                LogUtil.e("this","customerBeans"+customerBeans.size()+"publicCustomerBeans"+publicCustomerBeans.size());
                refresh();
                break;
        }
    }


    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes from displayBeans, so it must change only together with
            // notifyDataSetChanged, through refresh.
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
            // New rows are inflated once and store their holder as the tag. Recycled rows fetch
            // that holder back instead of looking their views up again.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_customer, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(displayBeans.get(position).getUser_name());
            holder.tvType.setText("类型：" + StringUtil.getList(displayBeans.get(position).getOperation_type()));
            // The badge is reset first, because a recycled row keeps the visibility it had for its
            // previous customer.
            holder.ivRedNew.setVisibility(View.INVISIBLE);
            if(MyApplication.homeBean!=null){
                // The badge shows when the customer's user_id matches any entry of homeBean's
                // item_array. Without homeBean, no row shows it.
                for(int i=0;i<MyApplication.homeBean.getItem_array().size();i++){
                    if(displayBeans.get(position).getUser_id().equals(MyApplication.homeBean.getItem_array().get(i).getUser_id())){
                        holder.ivRedNew.setVisibility(View.VISIBLE);
                    }
                }
            }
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
             * Binding into this holder fills all five fields from the inflated row.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
