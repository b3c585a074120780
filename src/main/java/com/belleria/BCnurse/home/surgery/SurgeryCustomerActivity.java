/*
 * Shows the current user's customers fetched from the server and lets the user filter them by a
 * keyword. getCustomer sends the request, and onResponse hands the body to getData, which parses
 * it into customerBeans. refresh then runs FilterUtil over customerBeans and keyword to fill
 * displayBeans and redraws the list. The adapter reads only displayBeans, so the screen changes
 * only through refresh. Tapping a row opens SurgeryAddActivity with that row's bean.
 */
package com.belleria.BCnurse.home.surgery;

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

public class SurgeryCustomerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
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
    /**
     * customerBeans holds the full parsed set. displayBeans holds what the list shows and is
     * rebuilt from customerBeans and keyword on each refresh.
     */
    ArrayList<CustomerBean> customerBeans = new ArrayList<>();
    ArrayList<CustomerBean> displayBeans = new ArrayList<>();
    /**
     * These two are source lists that onCheckedChanged copies into customerBeans.
     */
    ArrayList<CustomerBean> publicCustomerBeans = new ArrayList<>();
    ArrayList<CustomerBean> privateCustomerBeans = new ArrayList<>();
    MyBaseAdapter adapter;
    /**
     * Starts empty and is set by searchClick; refresh reads it.
     */
    private String keyword = "";
    Call<String> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        // Binding must come before initview, which dereferences the bound fields.
        ButterKnife.bind(this);
        // INVISIBLE hides the editor icon but keeps its layout space, unlike GONE.
        ivEditor.setVisibility(View.INVISIBLE);
        initview();
        getCustomer();
    }

    private void initview() {
        tvTitle.setText("客户列表");

        adapter = new MyBaseAdapter();
        listCustomer.setAdapter(adapter);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SurgeryCustomerActivity.this, SurgeryAddActivity.class);
                // position indexes displayBeans, the same list getCount uses, so the tapped row
                // maps to the shown bean even while filtered. This putExtra overload needs
                // CustomerBean to be Serializable or Parcelable.
                intent.putExtra("bean", displayBeans.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);
            }
        });
        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 输入的时候切换图片，未输入文字的时候显示
                if (hasFocus) { // 此处为得到焦点时的处理内容
                    ivHunt.setVisibility(View.GONE);
                } else { // 此处为失去焦点时的处理内容
                    // On losing focus the magnifier icon comes back only when the field is blank,
                    // so it never covers typed text.
                    if (etHunt.getText().toString().trim().length() < 1) {
                        ivHunt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        getCustomer();
    }

    @OnClick(R.id.tv_hunt)
    public void onClick() {
        searchClick();
    }

    private void searchClick() {
        // The label text is the search state: "搜索" (search) means no filter is active, and "取消"
        // (cancel) means a keyword filter is applied.
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            // A blank keyword only shows a toast; the label stays on search and the list is not
            // refiltered.
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(this, "请输入搜索关键字");
            } else {
                refresh();
                tvHunt.setText("取消");
            }
        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // keyword is reset before refresh because refresh reads the field.
            keyword = "";
            refresh();
            etHunt.setText("");
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            // Hides the soft keyboard tied to the search field's window.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }
    }

    /**
     * Call this after customerBeans or keyword changes; the adapter only redraws on
     * notifyDataSetChanged.
     */
    private void refresh() {
        FilterUtil.seachCustomer(customerBeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }

    private void getCustomer() {
        dialogDissmiss();
        showProgessDialog();
        // The request uses the uid stored in shared preferences, and the Call is kept in the call
        // field.
        call = apiService.customerListHome(UserSharePreferencs.getInstance(this).getUid(), "1");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for unsuccessful responses, so these show a
                // server-error toast and leave the lists as they were.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(SurgeryCustomerActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                // Retrofit on Android delivers callbacks on the main thread, so getData can update
                // the adapter from here.
                getData(s);
                dialogDissmiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    private void getData(String s) {
        // Cleared before parsing, so a non-200 code or a parse error leaves customerBeans empty
        // while displayBeans keeps its old rows until the next refresh.
        customerBeans.clear();
        try {
            JSONObject object = new JSONObject(s);
            // Only a resultcode equal to the string "200" is read. Any other code skips parsing
            // entirely.
            if ("200".equals(object.getString("resultcode"))) {
                JSONArray jsonArray = object.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CustomerBean bean = new CustomerBean();
                    bean.setUser_id(jsonObject.getString("user_id"));
                    bean.setUser_name(jsonObject.getString("user_name"));
                    // Each entry's operation_type array is copied string by string. For example, a
                    // two-element array yields a two-element list.
                    JSONArray operationTypes = jsonObject.getJSONArray("operation_type");
                    ArrayList<String> arrayList = new ArrayList<String>();
                    for (int j = 0; j < operationTypes.length(); j++) {
                        arrayList.add(operationTypes.getString(j));
                    }
                    bean.setOperation_type(arrayList);
                    customerBeans.add(bean);
                    // refresh runs once per added bean, so an empty result array never refreshes
                    // and displayBeans keeps its old rows.
                    refresh();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // finally dismisses the dialog on every path, including a JSONException.
            dialogDissmiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_w1 loads the public list and rb_w4 the private one, then refilters with the current
        // keyword. Any other id is ignored.
        switch (checkedId) {
            case R.id.rb_w1:
                customerBeans.clear();
                customerBeans.addAll(publicCustomerBeans);
                LogUtil.e("this", "customerBeans" + customerBeans.size() + "publicCustomerBeans" + publicCustomerBeans.size());
                refresh();
                break;
            case R.id.rb_w4:
                customerBeans.clear();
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
            // Returns null, so item clicks read displayBeans directly instead of calling getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a layout is inflated only when there is no convertView, and its
            // ViewHolder rides in the view's tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_customer, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvName.setText(displayBeans.get(position).getUser_name());
            // Shows the operation-type list as text via StringUtil.getList.
            holder.tvType.setText(StringUtil.getList(displayBeans.get(position).getOperation_type()));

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
                // Looks up the row's views inside the given row view, not inside the activity.
                ButterKnife.bind(this, view);
            }
        }
    }
}
