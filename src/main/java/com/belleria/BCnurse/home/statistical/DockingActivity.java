/*
 * Shows the current user's customers in a list that can be filtered by keyword, and opens
 * DockingClassActivity for a tapped row or the editor icon. onCreate binds the views and initview
 * sets up listeners and the adapter; then getCustomer fetches the list asynchronously. getData
 * parses the reply into customerBeans, and refresh hands the full list, displayBeans and keyword
 * to FilterUtil before redrawing. The adapter and the row click handler both index displayBeans,
 * so positions always refer to rows as currently shown.
 */
package com.belleria.BCnurse.home.statistical;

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

public class DockingActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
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
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * One Intent is reused for every launch; each launch sets the type extra again before
     * starting.
     */
    Intent intent;
    MyBaseAdapter adapter;

    /**
     * Full parsed list, only appended to by getData.
     */
    ArrayList<CustomerBean> customerBeans = new ArrayList<>();
    /**
     * Rows the adapter shows, filled by FilterUtil from customerBeans and keyword.
     */
    ArrayList<CustomerBean> displayBeans = new ArrayList<>();
    Call<String> call;
    /**
     * Current search term: empty until a search is applied, and reset to empty on cancel.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        // initview must come first, because getCustomer's reply reaches refresh, which uses the
        // adapter created there.
        initview();
        getCustomer();
    }

    private void initview() {
        intent = new Intent(this, DockingClassActivity.class);
        tvTitle.setText("对接中心");
        ivEditor.setVisibility(View.INVISIBLE);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 with the tapped customer, taken from displayBeans so the filtered
                // position maps to the right bean.
                intent.putExtra("type", 1);
                intent.putExtra("bean", displayBeans.get(position));
                startActivity(intent);
            }
        });
        adapter = new MyBaseAdapter();
        listCustomer.setAdapter(adapter);
        // Hides the search icon while the field has focus; on losing focus it returns only if the
        // trimmed text is empty.
        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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

    /**
     * Shows a progress dialog, then enqueues the request for the stored user id. Every path
     * dismisses the dialog: a null body here, onFailure, or getData's finally block.
     */
    private void getCustomer() {
        LogUtil.e("this", UserSharePreferencs.getInstance(this).getUid());
        call = apiService.customerList(UserSharePreferencs.getInstance(this).getUid());
        showProgessDialog();
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves the body null for non-2xx responses, so server errors end here
                // with a toast.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DockingActivity.this.getApplication(), "服务器错误");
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
     * Parses only replies whose resultcode is "200". For example, a result entry
     * {"user_id":"7","user_name":"A","operation_type":["x","y"]} becomes one bean with a two-item
     * type list. Beans are appended without clearing customerBeans. A missing key throws
     * JSONException, which skips refresh and keeps any beans already added; the finally block
     * still closes the dialog.
     */
    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    CustomerBean bean = new CustomerBean();
                    bean.setUser_id(jsonObject.getString("user_id"));
                    bean.setUser_name(jsonObject.getString("user_name"));
                    JSONArray jsonArray = jsonObject.getJSONArray("operation_type");
                    ArrayList<String> list = new ArrayList<String>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        list.add(jsonArray.getString(j));
                    }
                    bean.setOperation_type(list);
                    customerBeans.add(bean);
                }
                refresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }
    }


    /**
     * The search label runs the search toggle; the editor icon launches with type 0 and no new
     * bean extra.
     */
    @OnClick({R.id.tv_hunt, R.id.iv_editor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hunt:
                searchClick();
                break;
            case R.id.iv_editor:
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * The search or cancel state is kept only in the label text. Search with " ab " sets keyword
     * to "ab", filters, and switches the label to cancel. An empty trimmed keyword only shows a
     * toast and leaves the state unchanged.
     */
    private void searchClick() {
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(this, "请输入搜索关键字");
            } else {
                refresh();
                tvHunt.setText("取消");
            }
        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // Cancel filters with an empty keyword, then restores the field, icon and label and
            // hides the keyboard.
            keyword = "";
            refresh();
            etHunt.setText("");
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            // 关闭软键盘
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }


    }

    /**
     * Must run on the main thread, since it notifies the adapter after FilterUtil updates
     * displayBeans.
     */
    private void refresh() {
        FilterUtil.seachCustomer(customerBeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads displayBeans directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return displayBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return displayBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as its id.
            return position;
        }

        /**
         * Inflates a row and its ViewHolder only when there is no view to recycle; otherwise it
         * reuses the holder stored in the view's tag. Inflating with a null parent means the root
         * layout parameters from the row layout are not applied.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_customer, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(displayBeans.get(position).getUser_name());
            // The type line is a fixed label followed by StringUtil.getList's text for the
            // customer's operation types.
            viewHolder.tvType.setText("类型：" + StringUtil.getList(displayBeans.get(position).getOperation_type()));
            return convertView;
        }

        /**
         * Built once per inflated row; binding in the constructor fills the three views from that
         * row.
         */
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
