/*
 * Shows a searchable list of medical information entries from the server, and opens a tapped entry
 * in MedicalMessageActivity. It follows the same flow as CompanyListActivity: onCreate binds and
 * sets up the views, getTrai fetches entries, getData fills trainingBeans, and refresh filters
 * them into displayBeans for the adapter. The differences are the request code, the detail screen,
 * the row icon and that no llHunt view is bound or hidden.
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
import retrofit2.Response;

public class MedicalInformationActivity extends BaseActivity {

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
    MyAdapter adapter;
    ArrayList<TrainingBean> trainingBeans = new ArrayList<>();
    ArrayList<TrainingBean> displayBeans = new ArrayList<>();
    Intent intent;
    private String keyword = "";
    /**
     * The only request value that differs from the company screen. It selects which list getTrain
     * returns.
     */
    private final String medicalInformationCode = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as CompanyListActivity, so the ids bound below must exist there.
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        // INVISIBLE hides the editor icon but keeps its space in the layout.
        ivEditor.setVisibility(View.INVISIBLE);
        initview();
        getTrai();

    }

    private void initview() {
        tvTitle.setText("医疗信息");
        listCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new Intent is built on each click, and the bean is taken from displayBeans at
                // the tapped position, so filtered rows open the matching entry.
                Intent intent = new Intent(MedicalInformationActivity.this, MedicalMessageActivity.class);
                intent.putExtra("bean", displayBeans.get(position));
                startActivity(intent);
            }
        });
        adapter = new MyAdapter();
        listCustomer.setAdapter(adapter);
        // While the field has focus the search icon is hidden. On blur it reappears only when the
        // field is empty after trimming.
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
     * An empty body closes the dialog here and shows a server-error toast. A non-empty body is
     * handed to getData, whose finally block closes the dialog. A network failure closes it before
     * calling showDisplayIntel.
     */
    private void getTrai() {
        call = apiService.getTrain(medicalInformationCode);
        showProgessDialog();
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(MedicalInformationActivity.this.getApplication(), "服务器错误");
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
            // A row is inflated with a new holder only when there is nothing to recycle. Otherwise
            // the holder stored in the recycled row's tag is reused.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_train_knowledge, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // All three views are set on every call, so a recycled row never keeps the previous
            // entry's content.
            viewHolder.tvTheTitle.setText(displayBeans.get(position).getArticle_name());
            viewHolder.tvIntro.setText(displayBeans.get(position).getArticle_content());
            viewHolder.ivPhoto.setImageResource(R.drawable.yiliao_3);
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

    @OnClick(R.id.tv_hunt)
    public void onClick() {
        searchClick();
    }

    /**
     * Switches on the label text. With 搜索 (search) shown and a non-empty trimmed input, it filters
     * by that keyword and changes the label to 取消 (cancel). An empty input only shows a toast
     * asking for a keyword. With 取消 shown, it resets keyword, input, icon and label, then hides
     * the keyboard.
     */
    private void searchClick() {
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(MedicalInformationActivity.this, "请输入搜索关键字");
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

    /**
     * The adapter reads only displayBeans, so whatever FilterUtil leaves there for the current
     * keyword is what the list redraws.
     */
    private void refresh() {
        FilterUtil.seachTrainingBean(trainingBeans, displayBeans, keyword);
        adapter.notifyDataSetChanged();
    }

    private void getData(String s) {
        try {
            // Only a resultcode of "200" fills the list. Any other code leaves the screen as it
            // is, apart from closing the dialog.
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                JSONArray array = object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    TrainingBean bean = new TrainingBean();
                    bean.setArticle_id(array.getJSONObject(i).getString("article_id"));
                    bean.setArticle_name(array.getJSONObject(i).getString("article_name"));
                    bean.setArticle_content(JsonString(array.getJSONObject(i).getString("article_content")));
                    // Entries are appended without clearing trainingBeans, so each parsed reply
                    // adds to what is already there.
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

    /**
     * Turns a JSON array string into its elements joined by newlines, each followed by one. For
     * example, ["x","y","z"] gives "x\ny\nz\n". Input that is not a JSON array yields an empty
     * string.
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
