/*
 * Shows a searchable list of pairing records fetched from the server, and opens a detail screen
 * for one record or for a new entry. Each onResume requests the list, and getData parses the reply
 * into pairBean, the full copy. refresh then passes pairBean and the current keyword to
 * FilterUtil.seachPairBean, which fills displayBeans, the list that the adapter and item clicks
 * read. The label of tvHunt holds the search state: "搜索" means no keyword is applied, and "取消"
 * means one is.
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
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.PairBean;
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

public class PairListActivity extends BaseActivity {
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
     * One intent to PairDetailsActivity is built once and reused. Each caller puts its own "type"
     * extra before starting it: 1 from a row, 0 from the editor button.
     */
    Intent intent;
    /**
     * Holds every record from the last successful reply; searching does not change it.
     */
    ArrayList<PairBean> pairBean = new ArrayList<>();
    /**
     * Holds the filtered subset the adapter shows; row positions index into this list, not
     * pairBean.
     */
    ArrayList<PairBean> displayBeans = new ArrayList<>();
    /**
     * An empty string means no filter. searchClick sets it and refresh reads it.
     */
    private String keyword = "";
    MyBaseAdapter adapter;
    Gson gson = new Gson();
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
        // Fetching here rather than in onCreate reloads the list each time the screen returns to
        // the front, for example after PairDetailsActivity closes.
        getPair();
    }

    Call<String> call;
    /**
     * The progress dialog opened here is closed in getData's finally block on success, on a reply
     * with no body or in onFailure, so every outcome dismisses it.
     */
    private void getPair() {
        call = apiService.getPair();
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PairListActivity.this.getApplication(), "服务器错误");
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
     * Only a reply whose resultcode reads as "200" replaces pairBean; getString turns a numeric
     * 200 into the same text. Any other code, or a JSON error, leaves the previous list and
     * display as they were.
     */
    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                JSONArray array = object.getJSONArray("result");
                // Clearing first means the list holds only this reply's records, so repeated
                // onResume calls don't duplicate rows.
                pairBean.clear();
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is taken back as its JSON text, and Gson maps it onto the
                    // PairBean fields.
                    pairBean.add(gson.fromJson(array.getString(i),PairBean.class));
                }
                // refresh re-applies the current keyword, so a search that is active stays applied
                // to the new data.
                refresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            dialogDissmiss();
        }
    }

    private void initview() {
        tvTitle.setText("配对列表");
        intent = new Intent(this, PairDetailsActivity.class);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent.putExtra("type", 1);
                // position indexes displayBeans, the filtered list the adapter shows, so the
                // chosen record matches the tapped row while a search is active.
                intent.putExtra("bean", displayBeans.get(position));
                startActivity(intent);
            }
        });
        // The adapter is set before any data arrives; with an empty displayBeans it shows zero
        // rows.
        adapter = new MyBaseAdapter();
        listCustomer.setAdapter(adapter);
        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search icon hides while the field has focus. On blur it comes back only when
                // the field holds nothing but whitespace, so a typed keyword is not covered by it.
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
            case R.id.iv_editor:
                // Type 0 opens the detail screen without choosing a row; a row click sends type 1
                // with the record under "bean".
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_hunt:
                searchClick();
                break;
        }
    }
    private void searchClick() {
        // The button's current label decides the action. For example, typing "  abc " and tapping
        // 搜索 sets keyword to "abc", filters the list and flips the label to 取消; tapping again
        // resets everything.
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            // A keyword that is blank after trimming shows a toast and leaves the label as 搜索, so
            // no empty filter is applied.
            if("".equals(keyword)){
                DisplayUtil.showShortToast(this,"请输入搜索关键字");
            }else {
                refresh();
                tvHunt.setText("取消");
            }
        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // keyword is reset before refresh so that the full pairBean is copied back into
            // displayBeans.
            keyword = "";
            refresh();
            etHunt.setText("");
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            // Focus is cleared and the soft keyboard hidden so the field returns to its idle look,
            // with the icon shown.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }
    }
    /**
     * Called after each fetch and each search change; notifyDataSetChanged makes the ListView read
     * displayBeans again.
     */
    private void refresh() {
        FilterUtil.seachPairBean(pairBean, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }
    /**
     * Reads displayBeans directly from the enclosing activity, so it reflects the latest refresh.
     * Rows are recycled through a ViewHolder stored in each row's tag.
     */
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
            // The row position serves as the row's id.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // A null view means no recycled row is available, so one is inflated and bound once.
            // Later calls reuse the holder from its tag instead of looking up the views again.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_pairing, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tvName.setText("男：" + displayBeans.get(position).getMan_name());
            viewHolder.tvPhone.setText("女：" + displayBeans.get(position).getWoman_name());
            viewHolder.tvType.setText("类型：" + displayBeans.get(position).getMatter());
            viewHolder.tvTime.setText(displayBeans.get(position).getOperation_time());
            // The matter value picks the extra line: "ET" shows the dai_mom value, "OPU" shows the
            // donated-oocytes content, and "冻精" shows empty text. Other values leave tvDai as it
            // was.
            if ("ET".equals(displayBeans.get(position).getMatter())) {
                viewHolder.tvDai.setText("代妈(" + displayBeans.get(position).getDai_mom() + ")");
            } else if ("OPU".equals(displayBeans.get(position).getMatter())) {
                viewHolder.tvDai.setText("捐卵(" + displayBeans.get(position).getDonated_oocytes_content() + ")");
            } else if ("冻精".equals(displayBeans.get(position).getMatter())) {
                viewHolder.tvDai.setText("");
            }
            // The red marker shows when the row's match_id is in MyApplication.homeBean's match
            // array, and INVISIBLE rather than GONE keeps its space so the row does not shift. If
            // homeBean is null, the marker keeps whatever visibility it had.
            if (MyApplication.homeBean != null) {
                if (MyApplication.homeBean.getMatch_array().contains(displayBeans.get(position).getMatch_id())) {
                    viewHolder.ivRedNew.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivRedNew.setVisibility(View.INVISIBLE);
                }
            }
            return view;
        }

        class ViewHolder {
            @Bind(R.id.iv_photo)
            ImageView ivPhoto;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_phone)
            TextView tvPhone;
            @Bind(R.id.tv_type)
            TextView tvType;
            @Bind(R.id.tv_dai)
            TextView tvDai;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.iv_red_new)
            ImageView ivRedNew;

            /**
             * Binds the seven row fields from the inflated row view when the holder is created.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
