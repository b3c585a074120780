/*
 * onCreate binds the views and init attaches the adapter and tap handler. Each onResume calls
 * getDockingClass, which asks the server for the records of the customer's user_id. getData parses
 * the reply into dockingTimes, the list that both the adapter and the tap handler read, then
 * refreshes the ListView. Both callbacks run on the main thread, so the list only changes there.
 */
package com.belleria.BCnurse.home.statistical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.DockingTime;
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
 * Lists the docking records of the customer passed under the "bean" extra. Tapping a row opens
 * DockingMessageActivity with that record and the same "type".
 */
public class DockingClassActivity extends BaseActivity {
    /**
     * One Gson instance parses every row.
     */
    Gson gson = new Gson();
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.list_docking)
    ListView listDocking;
    /**
     * Refilled only by getData on a "200" reply, so a failed load leaves the previous rows on
     * screen.
     */
    ArrayList<DockingTime> dockingTimes = new ArrayList<>();
    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_docking_class);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("对接记录");
        ivEditor.setVisibility(View.INVISIBLE);
        adapter = new MyAdapter();
        listDocking.setAdapter(adapter);
        listDocking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DockingClassActivity.this, DockingMessageActivity.class);
                // The list has no header rows, so the tapped position indexes dockingTimes
                // directly.
                intent.putExtra("bean", dockingTimes.get(position));
                // Passes the caller's type through, or 0 if none was given.
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so a record confirmed in DockingMessageActivity shows as such.
        getDockingClass();
    }

    /**
     * Reads the extra on each call; without it, getUser_id would be called on null.
     */
    private CustomerBean getBean() {
        return (CustomerBean) getIntent().getSerializableExtra("bean");
    }

    public void getDockingClass() {
        // Closing any dialog left by an earlier load keeps a second onResume from stacking
        // dialogs.
        dialogDissmiss();
        showProgessDialog();
        Call<String> call = apiService.getDockingClass(getBean().getUser_id());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // With a null body the list keeps its old rows.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DockingClassActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                // The dialog closes before parsing, so a parse error cannot leave it open.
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

    public void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // Any other resultcode leaves the list as it was.
            if ("200".equals(object.getString("resultcode"))) {
                // Cleared before adding, so a reload replaces the rows instead of appending to
                // them.
                dockingTimes.clear();
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is taken as JSON text and mapped by Gson onto DockingTime
                    // by field name.
                    dockingTimes.add(gson.fromJson(array.getString(i), DockingTime.class));
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dockingTimes.size();
        }

        @Override
        public Object getItem(int position) {
            return dockingTimes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DockingTime bean = dockingTimes.get(position);
            ViewHolder holder;
            if (convertView == null) {
                // A holder is made only for a new row view and kept in its tag, so recycled rows
                // skip the view lookups.
                convertView = getLayoutInflater().inflate(R.layout.item_docking_class, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTime.setText(bean.getDock_time());
            // Only is_sure "1" shows green 已确认; "0", null or any other value shows red 待确认.
            if ("1".equals(bean.getIs_sure())) {
                holder.tvSure.setText("已确认");
                holder.tvSure.setTextColor(getResources().getColor(R.color.text_green));
            } else {
                holder.tvSure.setText("待确认");
                holder.tvSure.setTextColor(getResources().getColor(R.color.text_red));
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_sure)
            TextView tvSure;

            ViewHolder(View view) {
                // Fills the fields through the generated ViewHolder binder.
                ButterKnife.bind(this, view);
            }
        }
    }
}
