/*
 * Shows a pull-to-refresh list of notices fetched from the server. `onCreate` binds the views,
 * `init` starts the first fetch and copies the notice count, and `initView` attaches the adapter
 * and the click and refresh listeners. The request callback parses the JSON result into the shared
 * `noticeList`. The inner adapter reads that list for each row, and the click listener passes one
 * entry to the detail screen.
 */
package com.belleria.BCnurse.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.NoticeBean;
import com.belleria.BCnurse.listener.SwipeListViewOnScrollListener;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationListActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_notification)
    ListView lvNotification;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.srf_notice_refresh)
    SwipeRefreshLayout srfNoticeRefresh;

    private NoticeAdapter noticeAdapter;
    /**
     * Shared by the adapter, the item click listener and the request callback; it is cleared and
     * refilled in place, so the adapter keeps reading the same list object.
     */
    private ArrayList<NoticeBean> noticeList;
    ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);
        // `init` runs before `initView`, so the request is enqueued before `noticeAdapter` exists;
        // this works because Retrofit delivers the callback later on the main thread, after
        // `onCreate` has returned.
        init();
        initView();
    }

    private void init() {

        noticeList = new ArrayList<>();
        getNoticeInfo();
        String noticeCount = UserSharePreferencs.getInstance(this).getNotice_count();
        // Copies the current notice count preference into the last notice count preference as soon
        // as the screen opens, whether or not the fetch later succeeds.
        UserSharePreferencs.getInstance(this).setLast_Notice_count(noticeCount);

    }

    private void initView() {
        tvTitle.setText("通知事项");
        noticeAdapter = new NoticeAdapter();
        lvNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NotificationListActivity.this, NotificationDetailActivity.class);
                // The position indexes noticeList directly, which matches the adapter because the
                // list has no header rows.
                intent.putExtra("notice", noticeList.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.hold, R.anim.fade);
            }
        });
        lvNotification.setAdapter(noticeAdapter);
        srfNoticeRefresh.setColorSchemeResources(R.color.colorPrimary);
        srfNoticeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNoticeInfo();
            }
        });
        lvNotification.setOnScrollListener(new SwipeListViewOnScrollListener(srfNoticeRefresh));
    }

    /**
     * 通知事项列表
     */
    public void getNoticeInfo() {
        // The swipe spinner and the progress dialog are both shown for the initial load and for
        // each swipe; every branch of the callback turns them off again.
        srfNoticeRefresh.setRefreshing(true);

        Call<String> call = apiService.noticeInfo();
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // With no body to parse, the callback stops both indicators and shows a short
                // toast instead.
                if (response.body() == null) {
                    srfNoticeRefresh.setRefreshing(false);
                    dialogDissmiss();
                    DisplayUtil.showShortToast(NotificationListActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only resultcode "200" touches the list; any other code leaves the old rows
                    // on screen and goes straight to the finally block.
                    if ("200".equals(jsonObject.getString("resultcode"))) {
                        noticeList.clear();
                        JSONArray resultJsonArray = jsonObject.getJSONArray("result");
                        // `JSONArray.toString` of an empty array is exactly "[]". In that case the
                        // empty text is shown and the adapter redraws the now-cleared list; a
                        // non-empty result hides the empty text instead.
                        if ("[]".equals(resultJsonArray.toString())) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            noticeAdapter.notifyDataSetChanged();
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            Type collcectionType = new TypeToken<ArrayList<NoticeBean>>() {
                            }.getType();
                            ArrayList noticeList = gson.fromJson(resultJsonArray.toString(), collcectionType);

                            // The local `noticeList` shadows the field, so the field is reached
                            // through the outer instance; `addAll` appends to the list that was
                            // just cleared above.
                            NotificationListActivity.this.noticeList.addAll(noticeList);
                            noticeAdapter.notifyDataSetChanged();
                            srfNoticeRefresh.setRefreshing(false);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    srfNoticeRefresh.setRefreshing(false);
                } finally {
                    srfNoticeRefresh.setRefreshing(false);
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("this", t.toString());
                srfNoticeRefresh.setRefreshing(false);
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * 通知事项adapter
     */
    class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return noticeList.size();
        }

        @Override
        public Object getItem(int position) {
            return noticeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a view is inflated and its `ViewHolder` stored as the tag only
            // when `ListView` offers no `convertView`; otherwise the holder in the tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(NotificationListActivity.this).inflate(R.layout.item_notification, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both texts are set on every call, so a recycled row never keeps the previous
            // notice's content.
            viewHolder.tvTimeNotification.setText(noticeList.get(position).getAdd_time());
            viewHolder.tvBriefNotification.setText(noticeList.get(position).getNotice_content());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_time_notification)
            TextView tvTimeNotification;
            @Bind(R.id.tv_brief_notification)
            TextView tvBriefNotification;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
