/*
 * Lists the stored periods of one frozen record and opens the detail screen for a chosen period or
 * for a new one. The record arrives as the serializable 'bean' extra in onCreate, each onResume
 * asks the server for its periods by embryo id, and getData rebuilds timeBeans from the reply for
 * the adapter to show. Both the item click and the editor icon forward the record under the 'id'
 * extra, with type 1 plus the chosen period, or type 0 alone.
 */
package com.belleria.BCnurse.home.medical;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.FrozenBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：冷冻列表选择的界面
 */
public class FrozenPeriodActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.lv_period)
    ListView lvPeriod;

    Intent inIntent;
    /**
     * Read from the intent in onCreate; getTimes uses its embryo id, so it must be set before
     * onResume runs.
     */
    FrozenBean bean;
    /**
     * Periods of the current record, replaced only by a reply with resultcode 200.
     */
    ArrayList<FrozenBean> timeBeans = new ArrayList<>();
    Call<String> call;
    MyAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frozen_period);
        ButterKnife.bind(this);
        inIntent = getIntent();
        bean = (FrozenBean) inIntent.getSerializableExtra("bean");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, so the list reflects what the detail screen saved.
        getTimes();
    }

    private void getTimes() {
        call = apiService.getFrozenTimes(bean.getEmbryo_id());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                LogUtil.e("this",s);
                dialogDissmiss();
                // A null body shows a toast and keeps the previous list.
                if (response.body() == null) {
                    DisplayUtil.showShortToast(getApplication(),"没有获取数据");
                } else {
                    getData(s);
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
        try {
            JSONObject obj = new JSONObject(s);
            if ("200".equals(obj.getString("resultcode"))) {
                timeBeans.clear();
                JSONArray array = obj.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    // The local bean shadows the field, so the record from onCreate is untouched;
                    // each period is built by hand from three keys, and a missing key throws
                    // JSONException, ending the loop early.
                    FrozenBean bean = new FrozenBean();
                    bean.setEtf_id(array.getJSONObject(i).getString("etf_id"));
                    bean.setIs_default(array.getJSONObject(i).getString("is_default"));
                    bean.setTime(array.getJSONObject(i).getString("time"));
                    timeBeans.add(bean);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // The progress dialog closes whether parsing succeeded or failed.
            dialogDissmiss();
        }
    }

    private void initView() {
        tvTitle.setText("选择周期");
        lvPeriod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FrozenPeriodActivity.this , FrozenLetterActivity.class);
                intent.putExtra("type", 1);
                // 'id' carries the parent record and 'bean' the chosen period; type 1 sets this
                // path apart from the editor icon's type 0, which sends no period.
                intent.putExtra("id", bean);
                intent.putExtra("bean", timeBeans.get(position));
                startActivity(intent);
                // Called right after startActivity so the hold and fade animations apply to this
                // transition.
                overridePendingTransition(R.anim.hold,R.anim.fade);
            }
        });
        // The adapter exists before onResume's fetch, so getData can always call
        // notifyDataSetChanged on it.
        adapter = new MyAdapter();
        lvPeriod.setAdapter(adapter);
    }

    @OnClick(R.id.iv_editor)
    public void onClick() {
        Intent intent = new Intent(this , FrozenLetterActivity.class);
        intent.putExtra("id", bean);
        intent.putExtra("type", 0);
        startActivity(intent);
        overridePendingTransition(R.anim.hold,R.anim.fade);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return timeBeans.size();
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
            // A fresh row is inflated on every call and convertView is ignored, so rows are not
            // recycled; each row shows only the period's time.
            View view = LayoutInflater.from(FrozenPeriodActivity.this).inflate(R.layout.item_frozen_period,null);
            TextView tv = (TextView) view.findViewById(R.id.tv_time);
            tv.setText(timeBeans.get(position).getTime());
            return view;
        }
    }
}
