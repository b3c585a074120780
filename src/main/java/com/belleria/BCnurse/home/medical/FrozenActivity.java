/*
 * Shows a searchable list of frozen records fetched from the server, and opens the detail screen
 * either for a tapped record or, from the editor icon, with no record. Each onResume requests the
 * list, getData parses the JSON reply into frozenBeans, and refresh copies the entries that match
 * keyword into displayBeans, which the adapter draws. The search text toggles between '搜索' and
 * '取消': the first stores the trimmed keyword and filters, the second clears it, refilters and
 * hides the keyboard. Views are bound in onCreate before initview, which uses them.
 */
package com.belleria.BCnurse.home.medical;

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
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.FrozenBean;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.FilterUtil;
import com.belleria.BCnurse.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：冷冻列表界面
 */
public class FrozenActivity extends BaseActivity {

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
     * Full result of the last successful fetch; it is replaced only when a reply has resultcode
     * 200, so a failed or rejected fetch keeps the old list.
     */
    ArrayList<FrozenBean> frozenBeans = new ArrayList<>();
    /**
     * What the adapter shows and what item clicks index by position; it must be rebuilt through
     * refresh whenever frozenBeans or keyword changes.
     */
    ArrayList<FrozenBean> displayBeans = new ArrayList<>();
    MyAdapter adapter;
    /**
     * Current search text, passed to the filter on every refresh, including the one after each
     * fetch, so a search in effect is applied again when the list reloads.
     */
    private String keyword = "";
    Gson gson = new Gson();
    /**
     * A single Intent created in initview and reused for every item tap; each tap overwrites its
     * bean and type extras before starting.
     */
    Intent intent;
    Call<String> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        initview();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the screen comes back,
        // for example after returning from the detail screen.
        getFrozen();
    }

    private void getFrozen() {
        call = apiService.getFrozenList();
        // The loading dialog is dismissed on every path of both callbacks below.
        DialogUtil.getInstance(this).showDialog(this,"");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves the body null for an unsuccessful response, so this path shows a
                // toast and leaves both lists unchanged.
                if (response.body() == null) {
                    DialogUtil.getInstance(FrozenActivity.this).dismissDialog();
                    DisplayUtil.showShortToast(FrozenActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this",s);
                // Parsed before the dialog closes; JSON errors are caught inside getData, so the
                // dismiss below still runs.
                getData(s);
                DialogUtil.getInstance(FrozenActivity.this).dismissDialog();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DialogUtil.getInstance(FrozenActivity.this).dismissDialog();
                DisplayUtil.showShortToast(FrozenActivity.this,"连接网络失败");
            }
        });
    }

    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // Any other resultcode leaves both lists untouched; a missing field throws
            // JSONException, which is only printed.
            if ("200".equals(object.getString("resultcode"))){
                // The lists are cleared only on success so a bad reply never blanks the screen;
                // displayBeans is then rebuilt by refresh from the new frozenBeans.
                frozenBeans.clear();
                displayBeans.clear();
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is read as a JSON string and mapped by Gson onto
                    // FrozenBean.
                    frozenBeans.add(gson.fromJson(array.getString(i), FrozenBean.class));
                }
                refresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initview() {
        tvTitle.setText("冷冻列表");
        ivEditor.setVisibility(View.VISIBLE);
        adapter = new MyAdapter();
        listCustomer.setAdapter(adapter);
        intent = new Intent(this, FrozenLetterActivity.class);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes displayBeans, not frozenBeans, because that is what the adapter
                // draws; with a search active, position 0 is the first match.
                intent.putExtra("bean", displayBeans.get(position));
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search icon hides while the field has focus and returns on blur only if the
                // trimmed text is empty, so a typed keyword keeps the icon hidden.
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

    class MyAdapter extends BaseAdapter {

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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated and bound only when convertView is null;
            // otherwise the ViewHolder kept in its tag is reused.
            if (convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_frozen,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the three text views are filled for each row; ivPhoto and tvNo are not set
            // here.
            holder.tvMan.setText("男方：" + displayBeans.get(position).getMan_name());
            holder.tvWomen.setText("女方：" + displayBeans.get(position).getWoman_name());
            holder.tvTime.setText("日期：" + displayBeans.get(position).getTime());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.iv_photo)
            ImageView ivPhoto;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_no)
            TextView tvNo;
            @Bind(R.id.tv_man)
            TextView tvMan;
            @Bind(R.id.tv_women)
            TextView tvWomen;

            ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }

    private void searchClick() {
        // The search state lives in tvHunt's label: '搜索' means no search is applied, '取消' means
        // one is. An empty trimmed keyword only shows a toast and leaves the label, so nothing is
        // filtered.
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(FrozenActivity.this, "请输入搜索关键字");
            } else {
                refresh();
                tvHunt.setText("取消");
            }
        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // keyword is reset before refresh so the filter runs with an empty keyword; the field
            // is then cleared and unfocused, the icon restored and the keyboard hidden.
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

    /**
     * Rebuilds displayBeans from frozenBeans using keyword, then tells the list to redraw; it is
     * called after a fetch and after each search or cancel.
     */
    private void refresh() {
        FilterUtil.seachFrozenBean(frozenBeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.tv_hunt, R.id.iv_editor})
    public void onClick(View view) {
        // One handler serves both clickable views; the editor icon opens the detail screen with
        // type 2 and no bean, while item taps use type 1.
        switch (view.getId()) {
            case R.id.tv_hunt:
                searchClick();
                break;
            case R.id.iv_editor:
                Intent intent1 = new Intent(this , FrozenLetterActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
        }
    }
}
