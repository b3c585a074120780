/*
 * Screen that lists the user's work schedule entries and shows an entry's image full screen when
 * tapped. onResume fetches the list with the stored uid, parses each JSON element into a WorkBean
 * in the shared workList, and notifies the adapter, which renders each entry's start and end time.
 * Tapping a row opens a PopupWindow built once and reused on later taps, and any key press while
 * it is showing dismisses it.
 */
package com.belleria.BCnurse.home.work;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.WorkBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.ZoomImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorksActivity extends BaseActivity {

    /**
     * Shared by the adapter, the item click handler and the network callback; it is created once
     * in init and refilled in place so the adapter keeps the same list.
     */
    private ArrayList<WorkBean> workList;
    private String TAG = "WorksActivity";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_works)
    ListView listWorks;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.list_work)
    ListView listWork;
    private WorkListAdapter workListAdapter;
    Intent intent;
    PopupWindow popupWindow;
    ZoomImageView popupImageView;
    Gson gson = new Gson();

    /**
     * setContentView must run before ButterKnife.bind so the ids resolve, and init must run before
     * initView because initView attaches the adapter that init creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works);
        ButterKnife.bind(this);
        init();
        initView();
    }

    /**
     * Refetches on every resume, so returning to this screen always reloads the list from the
     * server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWorkList();
    }

    /**
     * init variable
     */
    private void init() {
        workList = new ArrayList<>();
        workListAdapter = new WorkListAdapter();
    }

    /**
     * initview
     */
    private void initView() {

        tvTitle.setText("工作安排");
        tvSave.setText("完成");
        ivEditor.setVisibility(View.VISIBLE);
        listWork.setAdapter(workListAdapter);
        // position indexes workList directly, which is valid because getItemId and getView use the
        // same list order.
        listWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showBigImage(workList.get(position).getWork_img());
            }
        });
    }

    /**
     * title_bar 返回键
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    @OnClick({R.id.tv_save, R.id.iv_editor, R.id.iv_add})
    public void onClick(View view) {
        // Only iv_add is listed; clicks on tv_save and iv_editor reach this method but match no
        // case.
        switch (view.getId()) {
            case R.id.iv_add:
                break;
        }
    }

    /**
     * 获取工作安排列表
     */
    private void getWorkList() {
        // The uid comes from the stored user preferences and the dialog is shown before
        // enqueueing; every callback path below dismisses it.
        Call<String> call = apiService.getWorkList(UserSharePreferencs.getInstance(getApplicationContext()).getUid());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(WorksActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String result = response.body();
                LogUtil.e(TAG, "getWorkList=" + result);
                dialogDissmiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // String.equals matches only when resultcode is the JSON string "200"; a
                    // numeric 200 would not match, and any other code leaves the list and adapter
                    // untouched with no message.
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        JSONArray resultJsonArray = jsonObject.getJSONArray("result");
                        // Clearing before adding makes each fetch replace the previous entries
                        // instead of appending duplicates on repeated resumes.
                        WorksActivity.this.workList.clear();
                        for (int i = 0; i < resultJsonArray.length(); i++) {
                            // Each array element is read back as a string and handed to Gson, so
                            // elements must be JSON objects matching WorkBean's fields.
                            workList.add(gson.fromJson(resultJsonArray.getString(i), WorkBean.class));
                        }
                        workListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e(TAG, "getWorkList=" + t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }


    /**
     * Reads straight from the activity's workList, so its count and rows always reflect the latest
     * fetch once notifyDataSetChanged is called.
     */
    class WorkListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return workList.size();
        }

        @Override
        public Object getItem(int position) {
            return workList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows keep their ViewHolder in the tag, so inflation and binding happen only
            // for new rows; only the time text is reset on each call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_frozen_period, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // For example, start time 08:00 and end time 17:00 display as "08:00 至 17:00".
            viewHolder.tvTime.setText(workList.get(position).getStart_time() + " 至 " + workList.get(position).getEnd_time());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.iv_red_new)
            ImageView ivRedNew;
            @Bind(R.id.tv_time)
            TextView tvTime;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * 显示大图
     *
     * @param url
     */
    private void showBigImage(final String url) {
        // After the first call the popup and image view are reused, and only the image URL is
        // reloaded.
        if (popupWindow != null && popupImageView != null) {//不为第一次调用

            Glide.with(this).load(url).into(popupImageView);
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_black_alpha)));
            popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                    Gravity.CENTER, 0, 0);
        } else {
            popupImageView = new ZoomImageView(this);
            Glide.with(this).load(url).into(popupImageView);
            int ScreenWidth = DisplayUtil.getScreenWidth(this);
            int ScreenHeight = DisplayUtil.getScreenHeight(this);

            // The image view is sized as a square of the screen width, while the popup itself
            // covers the full screen width and height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenWidth, ScreenWidth);
            popupImageView.setLayoutParams(params);
            // MATRIX scale type leaves sizing and positioning to the zoom view's own matrix.
            popupImageView.setScaleType(ImageView.ScaleType.MATRIX);
            popupWindow = new PopupWindow(popupImageView, ScreenWidth, ScreenHeight);
            popupImageView.requestLayout();
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_black_alpha)));
            // The popup is anchored to the first child of the content root, centered with no
            // offset.
            popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                    Gravity.CENTER, 0, 0);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.e("this", (popupWindow != null && popupWindow.isShowing())+"");
        // Any key, not only back, closes an open popup and is consumed; otherwise the key goes to
        // the normal handling.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;//true表示被处理，不会继续向界面传递
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
