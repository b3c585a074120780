/*
 * Shows a searchable list of PGD records fetched from the server and opens PGD_TableActivity to
 * add one or to open a tapped one. Every onResume fetches the list through apiService, and getData
 * parses the JSON into pgDbeans. refresh then hands pgDbeans, displayBeans and the current keyword
 * to FilterUtil before the adapter redraws. The adapter and the row click both read displayBeans,
 * never pgDbeans. The search button switches between search and cancel by its own label text.
 * initview must run after ButterKnife.bind, because it uses the bound views.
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

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.PGDbean;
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

public class PGDActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_customer)
    ListView listCustomer;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.iv_hunt)
    ImageView ivHunt;
    @Bind(R.id.et_hunt)
    EditText etHunt;
    @Bind(R.id.tv_hunt)
    TextView tvHunt;
    /**
     * Holds the latest request; each getPGD replaces it.
     */
    Call<String> call;
    /**
     * Full list parsed from the last successful response; refresh works from it, and rows are
     * never drawn from it directly.
     */
    ArrayList<PGDbean> pgDbeans = new ArrayList<>();
    MyAdapter adapter;
    /**
     * The rows actually shown; list positions index into this list.
     */
    ArrayList<PGDbean> displayBeans = new ArrayList<>();
    /**
     * One Intent to PGD_TableActivity, built in initview and used both by the editor icon (type 0)
     * and by row taps (type 1 plus the tapped bean).
     */
    Intent intent;

    /**
     * Empty when no search is active. It is kept across reloads, so a search still applies after
     * onResume refetches.
     */
    private String keyword="";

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
        // the foreground, for example after PGD_TableActivity closes.
        getPGD();
    }

    private void getPGD() {
        call=apiService.getPGDList();
        // The progress dialog shown here is closed on every path: a null body, a network failure,
        // or getData's finally block.
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves the body null for a non-2xx status. That case shows a "server
                // error" toast and keeps the current list unchanged.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PGDActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s=response.body();
                LogUtil.e("this",s);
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
     * Expects {"resultcode": ..., "result": [ ... ]}. Only a resultcode of "200" fills the list;
     * any other code leaves both lists empty. Every entry needs all six keys, because getString
     * throws on a missing key. The catch then skips refresh, so rows parsed before the failure sit
     * in pgDbeans but are not shown.
     */
    private void getData(String s) {
        // Both lists are cleared before parsing, so each fetch replaces the rows instead of
        // appending to them; the adapter is told at once.
        pgDbeans.clear();
        displayBeans.clear();
        adapter.notifyDataSetChanged();
        try {
            JSONObject object=new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))){
                JSONArray array=object.getJSONArray("result");
                for (int i=0;i<array.length();i++){
                    PGDbean pgDbean=new PGDbean();
                    pgDbean.setPgd_id(array.getJSONObject(i).getString("pgd_id"));
                    pgDbean.setUser_man_name(array.getJSONObject(i).getString("user_man_name"));
                    pgDbean.setUser_woman_name(array.getJSONObject(i).getString("user_woman_name"));
                    pgDbean.setIs_default(array.getJSONObject(i).getString("is_default"));
                    pgDbean.setGroup_id(array.getJSONObject(i).getString("group_id"));
                    pgDbean.setTime(array.getJSONObject(i).getString("time"));

                    pgDbeans.add(pgDbean);
                }
                refresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Runs whether parsing succeeded, the code was not "200", or a JSONException was
            // caught.
            dialogDissmiss();
        }
    }

    private void initview() {
        tvTitle.setText("PGD列表");
        ivEditor.setVisibility(View.VISIBLE);
        intent = new Intent(this, PGD_TableActivity.class);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent.putExtra("type", 1);
                // position indexes displayBeans, the list the adapter draws, so the bean sent is
                // the tapped row's. For putExtra to accept PGDbean, the bean must be Serializable
                // or Parcelable.
                intent.putExtra("bean", displayBeans.get(position));
                startActivity(intent);
            }
        });
        adapter=new MyAdapter();
        listCustomer.setAdapter(adapter);
        // The search icon hides while the field has focus. It comes back on focus loss only if the
        // field is blank after trimming, so a field holding only spaces counts as blank.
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
     * The mode is read from tvHunt's label. "搜索" (search) runs a search and flips the label to
     * "取消" (cancel); a blank keyword only shows a toast and stays in search mode. "取消" clears the
     * keyword, refreshes, empties and unfocuses the field, restores the icon and flips the label
     * back.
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
            keyword = "";
            refresh();
            etHunt.setText("");
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }
    }

    /**
     * The adapter shows whatever displayBeans holds after the FilterUtil call, so this is the one
     * place that keeps the rows shown in step with the keyword.
     */
    private void refresh() {
        FilterUtil.seachPGD(pgDbeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }

    /**
     * The binder wires both ids to this method; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.iv_editor, R.id.tv_hunt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_editor:
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_hunt:
                searchClick();
                break;
        }
    }

    /**
     * getCount follows the size of displayBeans, so notifyDataSetChanged must follow every change
     * to that list.
     */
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

        /**
         * Reuses convertView together with the ViewHolder stored in its tag, and inflates item_pgd
         * only when no view is passed in. Only the time and the two names are set per row, so
         * other views in a recycled row keep their earlier content.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView==null){
                convertView=getLayoutInflater().inflate(R.layout.item_pgd,null);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }
            viewHolder.tvTime.setText("日期："+displayBeans.get(position).getTime());
            viewHolder.tvWomen.setText("女方："+displayBeans.get(position).getUser_woman_name());
            viewHolder.tvMan.setText("男方："+displayBeans.get(position).getUser_man_name());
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
            @Bind(R.id.iv_red_new)
            ImageView ivRedNew;
            @Bind(R.id.imageView)
            ImageView imageView;

            /**
             * Binding in the constructor fills the fields once per inflated row; getView then
             * keeps the holder in the view's tag.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
