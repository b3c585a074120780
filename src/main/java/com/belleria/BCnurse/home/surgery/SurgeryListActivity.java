/*
 * Shows scheduled operations grouped by date and switches between two server lists with the bottom
 * radio group. The checked button decides which API call getOperation makes, and its callback
 * parses the JSON reply into the shared operations list of SuyBean items. OperationAdapter draws
 * each item as a date row that holds a nested InOperationAdapter list of Operation entries.
 * Tapping an entry opens SurgeryResultActivity, and onResume fetches again for the checked button,
 * so changes made there show on return.
 */
package com.belleria.BCnurse.home.surgery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.Operation;
import com.belleria.BCnurse.bean.SuyBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.StringUtil;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手术安排列表
 */

public class SurgeryListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_customer)
    ListView listCustomer;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.rb_w1)
    RadioButton rbW1;
    @Bind(R.id.rb_w4)
    RadioButton rbW4;
    @Bind(R.id.rg_bottom)
    RadioGroup rgBottom;
    /**
     * Created once in initview over the operations list itself, so clearing and refilling
     * operations and then calling notifyDataSetChanged is enough to redraw.
     */
    private OperationAdapter operationAdapter;
    private ArrayList<SuyBean> operations = new ArrayList<SuyBean>();
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suy);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        tvTitle.setText("手术安排");
        tvEmpty.setText("暂时没有手术安排");
        ivEditor.setVisibility(View.VISIBLE);
        operationAdapter = new OperationAdapter(operations);
        listCustomer.setAdapter(operationAdapter);
        rgBottom.setOnCheckedChangeListener(this);
        // The listener is attached before rbW4 is checked, so this call already fires
        // onCheckedChanged and requests the unfinished list; onResume then issues its own request
        // for the same button.
        rbW4.setChecked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after SurgeryResultActivity. If neither
        // button is checked, no request is made.
        if (rbW1.isChecked()) {
            getOperation(0);
        } else if (rbW4.isChecked()) {
            getOperation(1);
        }
    }

    /**
     * A where of 1 requests the unfinished list and any other value requests the finished list.
     * The progress dialog shown here is dismissed on every path through the callback.
     */
    public void getOperation(int where) {
        dialogDissmiss();
        showProgessDialog();
        Call<String> call = null;
        if (where == 1) {
            call = apiService.unfinishOperationList();
        } else {
            call = apiService.finishOperationList();
        }
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves the body null for a non-success status; that case stops here
                // with a toast and leaves the current rows unchanged.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(SurgeryListActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                JSONObject jsonObject;
                dialogDissmiss();
                LogUtil.e("SurgeryListActivity", "getOperation=" + s);
                try {
                    jsonObject = new JSONObject(s);
                    // get returns the raw JSON value, so this matches only when resultcode is the
                    // string "200". A numeric 200 is parsed as a number and takes the else branch,
                    // like any other code.
                    if ("200".equals(jsonObject.get("resultcode"))) {// 请求成功

                        JSONArray resultJsonArray = jsonObject.getJSONArray("result");
                        operations.clear();
                        for (int i = 0; i < resultJsonArray.length(); i++) {
                            // add(0, ...) prepends, so rows end up in reverse server order: a
                            // result of [A, B, C] leaves operations as [C, B, A].
                            operations.add(0, gson.fromJson(resultJsonArray
                                            .getJSONObject(i).toString(), SuyBean.class)
                            );
                        }
                        operationAdapter.notifyDataSetChanged();
                    } else {
                        showDisplayIntel();
                    }
                } catch (JSONException e) {
                    // A missing resultcode or result key throws before operations is cleared, so
                    // the previous rows stay on screen and the exception is only printed.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * Handles both a user tap and the setChecked call in initview; rb_w4 maps to 1 (unfinished)
     * and rb_w1 maps to 0 (finished), the same mapping onResume uses.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_w4:
                getOperation(1);
                break;
            case R.id.rb_w1:
                getOperation(0);
                break;
        }
    }

    @OnClick(R.id.iv_editor)
    public void onClick() {
        Intent intent = new Intent(this, SurgeryCustomerActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.fade);
    }

    /**
     * Renders one row per SuyBean: its formatted date plus a nested list of that day's Operation
     * entries. It holds the activity's operations list by reference rather than a copy.
     */
    class OperationAdapter extends BaseAdapter {

        List<SuyBean> list;

        public OperationAdapter(
                List<SuyBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHold;
            // A row is inflated once and its holder is stored in the tag. A recycled convertView
            // reuses that holder, so each field below must be set again for each position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.item_suy_out, null);
                viewHold = new ViewHolder(convertView);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHolder) convertView.getTag();
            }
            viewHold.tvTime.setText(StringUtil.getTimeM(list.get(position).getDate()));
            // A fresh InOperationAdapter is built on each draw, because a recycled row may have
            // shown another day's entries before.
            viewHold.lvInSuy.setAdapter(new InOperationAdapter(list.get(position).getDetail()));
            // The listener is replaced on every draw, so the captured position belongs to this
            // row; positions is the index inside the nested list, so the tapped entry is
            // getDetail().get(positions) for this day.
            viewHold.lvInSuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                    Intent intent = new Intent(SurgeryListActivity.this, SurgeryResultActivity.class);
                    intent.putExtra("time", list.get(position).getDate());
                    intent.putExtra("bean", list.get(position).getDetail().get(positions));
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_no)
            TextView tvNo;
            @Bind(R.id.lv_in_suy)
            MyListViewForScrollView lvInSuy;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Renders one day's Operation entries as a name, a type label, a time and a red marker. The
     * click handler in OperationAdapter indexes the detail list directly instead of going through
     * getItem.
     */
    class InOperationAdapter extends BaseAdapter {

        List<Operation> list;

        public InOperationAdapter(List<Operation> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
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
            ViewHolder viewHold;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.item_suy_in, null);
                viewHold = new ViewHolder(convertView);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHolder) convertView.getTag();
            }
            viewHold.tvName.setText(list.get(position).getName());
            // The optype codes "0", "1" and "2" map to the three labels. Any other value,
            // including null, gives an empty label, which also clears text left over from a
            // recycled row.
            if ("0".equals(list.get(position).getOptype())) {
                viewHold.tvType.setText("ET手术");
            } else if ("1".equals(list.get(position).getOptype())) {
                viewHold.tvType.setText("OPU手术");
            } else if ("2".equals(list.get(position).getOptype())) {
                viewHold.tvType.setText("冻精手术");
            } else {
                viewHold.tvType.setText("");
            }
            viewHold.tvTime.setText(list.get(position).getTime());
            // An entry is marked when its operation_id is in homeBean's operation array, and
            // SurgeryResultActivity removes that id when the entry is opened, so the redraw after
            // onResume hides the marker. When homeBean is null, the marker keeps whatever
            // visibility the recycled row or the layout gave it.
            if (MyApplication.homeBean != null) {
                if (MyApplication.homeBean.getOperation_array().contains(list.get(position).getOperation_id())) {
                    viewHold.ivRedNew.setVisibility(View.VISIBLE);
                } else {
                    viewHold.ivRedNew.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_type)
            TextView tvType;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.iv_red_new)
            ImageView ivRedNew;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
