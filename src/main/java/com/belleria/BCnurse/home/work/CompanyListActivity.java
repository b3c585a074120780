/*
 * Shows a searchable list of company information entries loaded from the server, and opens a
 * tapped entry in CompanyInformationActivity. onCreate binds views, sets up the list and adapter,
 * then requests the entries with getTrain. getData parses the reply into trainingBeans. refresh
 * then hands both lists and keyword to FilterUtil and redraws. The adapter and the item click
 * handler both read displayBeans, so on-screen positions index that list.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import retrofit2.Response;

public class CompanyListActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_customer)
    ListView listCustomer;
    @Bind(R.id.ll_hunt)
    LinearLayout llHunt;
    @Bind(R.id.rb_w4)
    RadioButton rbW4;
    @Bind(R.id.rb_w1)
    RadioButton rbW1;
    @Bind(R.id.rg_bottom)
    RadioGroup rgBottom;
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
    MyAdapter adapter;
    ArrayList<TrainingBean> trainingBeans = new ArrayList<>();
    ArrayList<TrainingBean> displayBeans = new ArrayList<>();
    /**
     * One Intent is shared by every item click. Each click overwrites its bean extra before
     * starting the detail screen.
     */
    Intent intent;
    private String keyword = "";
    /**
     * Sent to getTrain to choose which list this screen loads. MedicalInformationActivity makes
     * the same call with a different code.
     */
    private final String companyListDetailCode = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        // Must come after setContentView so the bound ids exist, and before initView, which uses
        // the bound fields.
        ButterKnife.bind(this);
        llHunt.setVisibility(View.GONE);
        ivEditor.setVisibility(View.INVISIBLE);
        initView();
        getTrai();


    }

    private void initView() {
        tvTitle.setText("公司信息");
        intent = new Intent(this, CompanyInformationActivity.class);
        // position indexes displayBeans, the same list the adapter draws from. So the bean passed
        // on matches the tapped row even while a search filter is applied.
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent.putExtra("bean", displayBeans.get(position));
                startActivity(intent);
            }
        });
        adapter = new MyAdapter();
        listCustomer.setAdapter(adapter);
        // The search icon hides while the field has focus. When focus is lost, the icon comes back
        // only if the trimmed text is empty, so a typed keyword keeps it hidden.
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
     * Sends the request asynchronously while a progress dialog is shown. Retrofit calls back on
     * the main thread, so the callbacks may touch views. Each path closes the dialog: an empty
     * body closes it here, a body closes it in getData's finally block, and a failure closes it
     * before showDisplayIntel.
     */
    private void getTrai() {
        call = apiService.getTrain(companyListDetailCode);
        showProgessDialog();
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(CompanyListActivity.this.getApplication(), "服务器错误");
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
     * Expects a reply with a resultcode and a result array of objects holding article_id,
     * article_name and article_content. Any resultcode other than "200" leaves both lists and the
     * screen unchanged.
     */
    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    TrainingBean bean = new TrainingBean();
                    bean.setArticle_id(array.getJSONObject(i).getString("article_id"));
                    bean.setArticle_name(array.getJSONObject(i).getString("article_name"));
                    bean.setArticle_content(JsonString(array.getJSONObject(i).getString("article_content")));
                    trainingBeans.add(bean);

                }
                refresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }
    }

    @OnClick(R.id.tv_hunt)
    public void onClick() {
        searchClick();
    }


    /**
     * The current label text decides what happens, not a flag. With 搜索 (search) shown, it stores
     * the trimmed input as keyword, refreshes and switches the label to 取消 (cancel). An empty
     * input only shows a toast. With 取消 shown, it clears keyword and the input, refreshes,
     * restores the icon, switches the label back and hides the soft keyboard.
     */
    private void searchClick() {

        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(CompanyListActivity.this, "请输入搜索关键字");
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
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }

    }

    private void refresh() {
        FilterUtil.seachTrainingBean(trainingBeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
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
            ViewHolder viewHolder;
            // Rows are recycled. A row is inflated and its holder stored as the tag only when
            // convertView is null. A reused row returns its holder through getTag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_train_knowledge, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.ivPhoto.setImageResource(R.drawable.gongsixinxi_14);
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
     * Joins the elements of a JSON array string, adding a newline after each one. For example,
     * ["a","b"] gives "a\nb\n". A string that is not an array gives an empty string, and a failure
     * partway returns the elements read before it.
     */
    public String JsonString(String jsonString) {
        StringBuffer rs = new StringBuffer();

        try {
            JSONArray jsonarray = new JSONArray(jsonString);
            for (int i = 0; i < jsonarray.length(); i++) {
                rs.append(jsonarray.getString(i) + "\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rs.toString();
    }
}
