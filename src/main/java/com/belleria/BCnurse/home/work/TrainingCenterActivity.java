/*
 * Lists training articles from the server, filters them by keyword and opens
 * TrainingMessageActivity for a tapped row. getTrai fetches the articles, and getData parses them
 * into trainingBeans. refresh has FilterUtil rebuild displayBeans from trainingBeans and the
 * current keyword, and the ListView shows and indexes displayBeans. One button switches between
 * search and cancel, and its label text is the state.
 */
package com.belleria.BCnurse.home.work;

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
import com.belleria.BCnurse.bean.TrainingBean;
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

public class TrainingCenterActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_customer)
    ListView listCustomer;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.iv_hunt)
    ImageView ivHunt;
    @Bind(R.id.et_hunt)
    EditText etHunt;
    @Bind(R.id.tv_hunt)
    TextView tvHunt;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;


    Call<String> call;
    Intent intent;
    MyAdapter adapter;

    /**
     * Every parsed article; never shown directly.
     */
    ArrayList<TrainingBean> trainingBeans = new ArrayList<>();
    /**
     * The filtered rows the adapter and the click listener read; refresh rewrites it.
     */
    ArrayList<TrainingBean> displayBeans = new ArrayList<>();
    /**
     * Empty at start and after a cancel.
     */
    private String keyword = "";
    private final String trainingCenterCode = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        // INVISIBLE hides the icon but keeps its layout space.
        ivEditor.setVisibility(View.INVISIBLE);
        // Must run before getTrai, because getData's refresh notifies the adapter that initView
        // creates.
        initView();
        getTrai();
    }

    private void getTrai() {
        call = apiService.getTrain(trainingCenterCode);
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(TrainingCenterActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String str = response.body();
                LogUtil.e("this", str);
                // The progress dialog is not dismissed here; getData dismisses it in its finally
                // block.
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
     * Appends to trainingBeans without clearing it first; getTrai runs only from onCreate. Each
     * article_content is itself a JSON array string, flattened by JsonString. A non-200 code adds
     * nothing.
     */
    private void getData(String str) {
        JSONObject o;
        try {
            o = new JSONObject(str);
            if ("200".equals(o.getString("resultcode"))) {
                JSONArray array = o.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    TrainingBean bean = new TrainingBean();
                    bean.setArticle_id(array.getJSONObject(i).getString("article_id"));
                    bean.setArticle_name(array.getJSONObject(i).getString("article_name"));
                    bean.setArticle_content(JsonString(array.getJSONObject(i).getString("article_content")));
                    trainingBeans.add(bean);
                }
                // Applies the current keyword, so a search entered before the data arrived still
                // filters.
                refresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }
    }

    private void initView() {
        tvTitle.setText("培训知识");
        // One Intent is reused for every tap; putExtra with the same key replaces the previous
        // bean.
        intent = new Intent(this, TrainingMessageActivity.class);
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes displayBeans, so a tap on a filtered row opens that row's
                // article.
                intent.putExtra("bean", displayBeans.get(position));
                startActivity(intent);
            }
        });
        adapter = new MyAdapter();

        listCustomer.setAdapter(adapter);

        // The search icon hides while the field has focus and comes back on blur only if the field
        // is blank.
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

    @OnClick(R.id.tv_hunt)
    public void onClick() {
        searchClick();
    }

    private void searchClick() {
        // The label drives the state. With "搜索", a non-blank trimmed keyword filters the list and
        // switches the label to "取消"; a blank one shows a toast and keeps the state. For input "
        // care ", the keyword is "care".
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(this, "请输入搜索关键字");
            } else {
                refresh();
                tvHunt.setText("取消");
            }
        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // Cancel clears the keyword, refilters, resets the field and icon, and hides the
            // keyboard.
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

    private void refresh() {
        FilterUtil.seachTrainingBean(trainingBeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }

    /**
     * Row clicks read displayBeans directly, so getItem and getItemId are never used.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses the holder stored in its tag, so the views are looked up once
            // per inflated row.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_train_knowledge, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvTheTitle.setText(displayBeans.get(position).getArticle_name());
            viewHolder.tvIntro.setText(displayBeans.get(position).getArticle_content());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.iv_photo)
            ImageView ivPhoto;
            @Bind(R.id.tv_the_title)
            TextView tvTheTitle;
            @Bind(R.id.tv_intro)
            TextView tvIntro;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Joins a JSON array of strings with a newline after each item: '["a","b"]' gives "a\nb\n".
     * Invalid JSON prints the exception and returns what was appended so far, which is empty if
     * the parse itself failed.
     */
    public String JsonString(String str) {
        JSONArray jsonArray;
        StringBuffer rs = new StringBuffer();
        try {
            jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                rs.append(jsonArray.getString(i) + "\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rs.toString();
    }
}
