/*
 * Shows a searchable list of customers for the current user and opens a detail screen for a tapped
 * row. onCreate binds views, sets up the list, adapter and search box, then requests the list over
 * the network. The response JSON fills customerBeans, and refresh rebuilds displayBeans for the
 * keyword through FilterUtil. The adapter and the item click listener both read displayBeans, so a
 * position refers to the same list in each. The search label doubles as a two-state toggle that
 * either applies the typed keyword or clears it.
 */
package com.belleria.BCnurse.home.doctor_advice;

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

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.utils.DialogUtil;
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

public class DiagnoseActivity extends BaseActivity {

    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.list_customer)
    ListView listCustomer;
    @Bind(R.id.iv_hunt)
    ImageView ivHunt;
    @Bind(R.id.et_hunt)
    EditText etHunt;
    @Bind(R.id.tv_hunt)
    TextView tvHunt;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    MyBaseAdapter adapter;
    /**
     * customerBeans holds the records parsed from the last 200 response. displayBeans is what the
     * adapter draws, and it is changed only by FilterUtil.seachCustomer inside refresh.
     */
    ArrayList<CustomerBean> customerBeans = new ArrayList<>();
    ArrayList<CustomerBean> displayBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        // The edit icon in this layout is hidden but still takes its space, because INVISIBLE is
        // used rather than GONE.
        ivEditor.setVisibility(View.INVISIBLE);

        initview();
        // initview must run first, because the response path ends in refresh, which calls
        // adapter.notifyDataSetChanged on the adapter created there.
        getCustomer();
    }

    private void initview() {
        tvTitle.setText("诊疗记录");
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DiagnoseActivity.this, DiagnosisDetailsActivity.class);
                // position indexes displayBeans, the same list the adapter counts, so a tap after
                // filtering opens the matching customer. The bean travels as a Serializable extra
                // that DiagnosisDetailsActivity reads back under "bean".
                intent.putExtra("bean", displayBeans.get(position));
                startActivity(intent);
            }
        });
        adapter = new MyBaseAdapter();
        listCustomer.setAdapter(adapter);
        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search icon hides while the box has focus and comes back on blur only if the
                // trimmed text is empty. For example, "  " trims to length 0 and restores the
                // icon, while "ab" keeps it hidden.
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

    /**
     * 搜素事件
     */
    private void searchClick() {
        // The label text is the state: the search label means no keyword is applied, and the
        // cancel label means one is. A non-empty trimmed keyword applies the filter and flips the
        // label. Cancel resets keyword to the empty string, refreshes, empties and unfocuses the
        // box, restores the icon and hides the soft keyboard.
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            // A blank entry only shows a toast; the label stays on search, so nothing else
            // changes.
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(this, "请输入搜索关键字");
            } else {
                refresh();
                tvHunt.setText("取消");
            }
        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            keyword = "";
            refresh();
            etHunt.setText("");
            // If the box was focused, clearFocus fires the focus listener, which restores the icon
            // because the text is now empty. The explicit call below covers a box that had no
            // focus.
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }
    }

    private void refresh() {
        // Passes the full list, the display list and the current keyword to FilterUtil, then
        // notifies the adapter so the ListView rereads displayBeans. It runs with an empty keyword
        // on cancel and, if nothing is applied, after each load.
        FilterUtil.seachCustomer(customerBeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }

    Call<String> call;

    private void getCustomer() {
        // The request is keyed by the uid stored in UserSharePreferencs. The body arrives as a raw
        // String and is parsed by hand in getData.
        call = apiService.customerList(UserSharePreferencs.getInstance(this).getUid());
        // The dialog shown here is dismissed on every path: by onFailure, by a null body, or by the
        // finally block in getData.
        DialogUtil.getInstance(this).showDialog(this, "");
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body, which Retrofit gives for an unsuccessful HTTP status, ends here
                // with a server-error toast and leaves both lists as they were.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DiagnoseActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                getData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or conversion failure also leaves the existing lists untouched. The
                // dialog is dismissed here and a connection-failure toast is shown.
                DialogUtil.getInstance(DiagnoseActivity.this).dismissDialog();
                DisplayUtil.showShortToast(DiagnoseActivity.this, "连接网络失败");
            }
        });
    }

    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // Only resultcode "200" rebuilds the list. Any other code, or a missing resultcode
            // that throws, leaves customerBeans and the screen unchanged.
            String code = object.getString("resultcode");
            if ("200".equals(code)) {
                JSONArray array = object.getJSONArray("result");
                // customerBeans is cleared only after a 200 code, and refresh runs only when every
                // record parses. A record missing user_id, user_name or operation_type throws,
                // leaving customerBeans partly rebuilt while the screen keeps its old rows.
                customerBeans.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    CustomerBean customer = new CustomerBean();
                    customer.setUser_id(item.getString("user_id"));
                    customer.setUser_name(item.getString("user_name"));
                    // operation_type must be a JSON array whose entries are read as strings. For
                    // example, ["a","b"] becomes a two-element list that getView later joins
                    // through StringUtil.getList.
                    JSONArray types = item.getJSONArray("operation_type");
                    ArrayList<String> strings = new ArrayList<String>();
                    for (int k = 0; k < types.length(); k++) {
                        strings.add(types.getString(k));

                    }
                    customer.setOperation_type(strings);
                    customerBeans.add(customer);
                }
                refresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            DialogUtil.getInstance(this).dismissDialog();
        }
    }

    /**
     * keyword holds the last applied search term, and empty means none is applied. refresh passes
     * it to FilterUtil unchanged.
     */
    private String keyword = "";

    class MyBaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return displayBeans.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null, so the click listener reads rows straight from displayBeans by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated and its ViewHolder stored as the tag only when
            // convertView is null. Because a reused row keeps its holder, both text views are
            // rewritten for every position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_customer, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(displayBeans.get(position).getUser_name());
            // The type text is a fixed prefix followed by the operation types joined by
            // StringUtil.getList.
            holder.tvType.setText("类型：" + StringUtil.getList(displayBeans.get(position).getOperation_type()));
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
                // Binding with a holder and a view fills ivPhoto, tvName and tvType from this
                // row's views.
                ButterKnife.bind(this, view);
            }
        }
    }
}
