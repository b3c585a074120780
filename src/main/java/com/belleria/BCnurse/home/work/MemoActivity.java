/*
 * Shows the current user's memos from the server and lets the user add one. onCreate binds the
 * views, attaches MyAdapter over memoBeans and calls getMemo, which clears the list, requests
 * memos by user id and fills memoBeans in getData. Tapping the editor icon opens the add panel
 * stamped with the current time and date. Tapping confirm sends the text through getAddMemo, and
 * on result code 200 the panel closes and getMemo reloads the whole list. memoBeans is the single
 * list that the parser writes and the adapter reads.
 */
package com.belleria.BCnurse.home.work;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.MemoBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.StringUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemoActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.v)
    View v;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.tv_year)
    TextView tvYear;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.et_memo)
    EditText etMemo;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.ll_add_memo)
    LinearLayout llAddMemo;
    @Bind(R.id.list_works)
    RecyclerView listWorks;

    /**
     * Holds the latest request; getMemo and getAddMemo each replace it.
     */
    Call<String> call;
    MyAdapter adapter;
    Calendar calendar;

    /**
     * Backing list for MyAdapter: getMemo empties it and getData appends to it.
     */
    ArrayList<MemoBean> memoBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo);
        // Must follow setContentView so the bound views already exist.
        ButterKnife.bind(this);
        tvTitle.setText("备忘录");
        listWorks.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before getMemo, which calls notifyDataSetChanged straight away.
        adapter = new MyAdapter();
        listWorks.setAdapter(adapter);
        getMemo();
    }

    private void getMemo() {
        // Clearing before the request keeps the reload after a successful add from duplicating the
        // rows already shown.
        memoBeans.clear();
        adapter.notifyDataSetChanged();
        call = apiService.getMemo(UserSharePreferencs.getInstance(this).getUid());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // In Retrofit, body() is null for a non-2xx response, so any HTTP error ends here
                // with a toast.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(MemoActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String str = response.body();
                LogUtil.e("this", str);
                dialogDissmiss();
                getData(str);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * Expects {"resultcode":"200","result":[{"remarks_id","matter","time"},...]} and appends one
     * MemoBean per entry. Any other result code leaves the list empty. A missing key throws
     * JSONException, which stops the loop; the beans parsed before the bad entry stay in
     * memoBeans.
     */
    private void getData(String str) {
        JSONObject o;
        try {
            o = new JSONObject(str);
            if ("200".equals(o.getString("resultcode"))) {
                JSONArray array = o.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    MemoBean bean = new MemoBean();
                    bean.setRemarks_id(array.getJSONObject(i).getString("remarks_id"));
                    bean.setMatter(array.getJSONObject(i).getString("matter"));
                    bean.setTime(array.getJSONObject(i).getString("time"));
                    memoBeans.add(bean);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }
    }

    /**
     * A single handler serves both bound views and branches on the id.
     */
    @OnClick({R.id.tv_ok, R.id.iv_editor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_editor:
                // A fresh Calendar on every tap makes the panel show the moment of the tap. The
                // stamp is only displayed: getAddMemo sends just the user id and the text.
                calendar = Calendar.getInstance();
                llAddMemo.setVisibility(View.VISIBLE);
                tvDay.setText(StringUtil.getTimerStandard(calendar.get(Calendar.HOUR_OF_DAY)) + ":" +
                        StringUtil.getTimerStandard(calendar.get(Calendar.MINUTE)) + ":" +
                        StringUtil.getTimerStandard(calendar.get(Calendar.SECOND))
                );
                // Calendar.MONTH is zero-based
                tvYear.setText(calendar.get(Calendar.YEAR) + "-" +
                        StringUtil.getTimerStandard(calendar.get(Calendar.MONTH) + 1) + "-" +
                        StringUtil.getTimerStandard(calendar.get(Calendar.DATE))
                );
                break;
            case R.id.tv_ok:
                getAddMemo();//上传备忘录
                break;
        }
    }

    /**
     * Text that is blank after trimming sends nothing. Non-blank text is sent untrimmed.
     */
    private void getAddMemo() {
        if (etMemo.getText().toString().trim().length() < 1) {
            return;
        }
        call = apiService.addMemo(UserSharePreferencs.getInstance(this).getUid(), etMemo.getText().toString());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(MemoActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String str = response.body();
                LogUtil.e("this", str);
                dialogDissmiss();
                JSONObject o;
                try {
                    o = new JSONObject(str);
                    if ("200".equals(o.getString("resultcode"))) {
                        // On success the panel hides, the input clears and the full list is
                        // fetched again.
                        llAddMemo.setVisibility(View.GONE);
                        etMemo.setText("");
                        getMemo();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "添加失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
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
     * Reads memoBeans directly, so every change to that list needs notifyDataSetChanged.
     */
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_memo, null);
            return new MyViewhodler(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MemoBean bean = memoBeans.get(position);
            final MyViewhodler viewHolder = (MyViewhodler) holder;
            // The stored time is split at its first space. For "d t", tvYear gets "d" and tvDay
            // gets " t"; getEndString keeps the leading space.
            viewHolder.tvDay.setText(getEndString(bean.getTime()));
            viewHolder.tvYear.setText(getStartString(bean.getTime()));
            viewHolder.etMemo.setText(bean.getMatter());
            // The tag records the row state: 1 means collapsed to one line, 0 means expanded to
            // 5–10 lines. Each tap flips the state, and every bind resets the tag to 1.
            viewHolder.etMemo.setTag(1);
            viewHolder.etMemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((Integer) viewHolder.etMemo.getTag() == 1) {
                        viewHolder.etMemo.setMinLines(5);
                        viewHolder.etMemo.setMaxLines(10);
                        viewHolder.etMemo.setTag(0);
                    } else {
                        viewHolder.etMemo.setMaxLines(1);
                        viewHolder.etMemo.setMinLines(1);
                        viewHolder.etMemo.setTag(1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return memoBeans.size();
        }
    }

    class MyViewhodler extends RecyclerView.ViewHolder {

        TextView tvDay;
        TextView tvYear;
        final TextView etMemo;
        ImageView ivNext;

        /**
         * Finds the row views by id, without annotation binding.
         */
        public MyViewhodler(View view) {
            super(view);
            tvDay = (TextView) view.findViewById(R.id.tv_day);
            tvYear = (TextView) view.findViewById(R.id.tv_year);
            etMemo = (TextView) view.findViewById(R.id.et_memo);
            ivNext = (ImageView) view.findViewById(R.id.iv_next);
        }
    }

    /**
     * Returns the text before the first space. A string with no space gives indexOf -1, and
     * substring(0, -1) then throws.
     */
    public String getStartString(String str) {
        int i = str.indexOf(" ");
        return str.substring(0, i);
    }

    /**
     * Returns the text from the first space on, space included. For "a b c" it gives " b c". With
     * no space, substring(-1) throws.
     */
    public String getEndString(String str) {
        int i = str.indexOf(" ");
        return str.substring(i);
    }

}
