/*
 * Shows one customer's name and operation types from the bean passed in the intent, and lists that
 * customer's diagnosis records fetched from the server. onCreate reads the bean and sets up the
 * list. onResume refetches each time the screen returns to the foreground, and getData rebuilds
 * diagnosisBeans from the JSON before the adapter redraws. One Intent to DiagnosisActivity is
 * shared by two paths: a row tap sends a record with type 0, and the add icon sends the customer
 * with type 1.
 */
package com.belleria.BCnurse.home.doctor_advice;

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
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.DiagnosisBean;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DiagnosisDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.list_diagnosis)
    ListView listDiagnosis;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    ArrayList<DiagnosisBean> diagnosisBeans=new ArrayList<>();
    ArrayList<String> type=new ArrayList<>();
    MyAdapter adapter;
    CustomerBean bean;
    Intent inIntent;
    Call<String> call;
    /**
     * One Intent is reused for every launch. Both paths write the bean and type extras before
     * startActivity, so values left from the previous launch are overwritten.
     */
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_details);
        ButterKnife.bind(this);
        tvTitle.setText("诊疗详情");
        adapter=new MyAdapter();
        listDiagnosis.setAdapter(adapter);
       inIntent= getIntent();
        // The bean must be present: it is cast from the Serializable extra that DiagnoseActivity
        // puts under "bean", and its fields are read right away.
        bean= (CustomerBean) inIntent.getSerializableExtra("bean");
        tvName.setText(bean.getUser_name());
        // This header line shows the operation types formatted by StringUtil.getTypeList, whereas
        // the rows in DiagnoseActivity use getList.
        tvBirthday.setText(StringUtil.getTypeList(bean.getOperation_type()));
        intent=new Intent(DiagnosisDetailsActivity.this,DiagnosisActivity.class);
        listDiagnosis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes diagnosisBeans, which the adapter counts, so the tapped row's
                // record is sent with type 0.
                intent.putExtra("bean",diagnosisBeans.get(position));
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches whenever the screen comes back, for
        // example on return from DiagnosisActivity, so the list reflects the server at that
        // moment.
        getDiagnosis();
    }

    private void getDiagnosis() {
        // Records are requested for the customer's user_id. The dialog shown next is dismissed in
        // onFailure and in getData's finally block.
        call=apiService.getDiagnosis(bean.getUser_id());
        DialogUtil.getInstance(this).showDialog(this, "");
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body, which Retrofit gives for an unsuccessful HTTP status, ends with a
                // server-error toast and keeps the previously shown records.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DiagnosisDetailsActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                getData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DialogUtil.getInstance(DiagnosisDetailsActivity.this).dismissDialog();
                DisplayUtil.showShortToast(DiagnosisDetailsActivity.this, "连接网络失败");
            }
        });
    }

    private void getData(String s) {
        // Both lists are cleared before parsing, so a non-200 code or a parse error shows an empty
        // list rather than the previous load.
        type.clear();
        diagnosisBeans.clear();
        try {
            JSONObject object=new JSONObject(s);
            String code=object.getString("resultcode");
            // Any resultcode other than "200" yields an empty list with no message.
            if ("200".equals(code)){
                JSONArray array=object.getJSONArray("result");
                for (int i=0;i<array.length();i++){
                    // This local bean shadows the field holding the customer; inside the loop,
                    // bean is the new DiagnosisBean.
                    DiagnosisBean bean=new DiagnosisBean();
                    // Each record needs the string fields time and medical_record. A missing one
                    // throws and stops the loop; finally still notifies the adapter and dismisses
                    // the dialog.
                    bean.setTime(array.getJSONObject(i).getString("time"));
                    bean.setMedical_record(array.getJSONObject(i).getString("medical_record"));
                    diagnosisBeans.add(bean);

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The list was emptied above, so the adapter is told on every path, not only on "200".
            adapter.notifyDataSetChanged();
            DialogUtil.getInstance(this).dismissDialog();
        }
    }

    @OnClick(R.id.iv_add)
    public void onClick() {
        // The add icon sends type 1 with the CustomerBean, while a row tap sends a DiagnosisBean
        // with type 0. DiagnosisActivity therefore receives different bean types under the same
        // key and must tell them apart by type.
        intent.putExtra("type",1);
        intent.putExtra("bean",bean);
        startActivity(intent);
    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return diagnosisBeans.size();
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
            // Rows recycle through the tag: a holder is created only on a fresh inflate. Both text
            // views are set on every call, so a reused row never shows the previous record.
            DiagnosisBean item=diagnosisBeans.get(position);
            ViewHolder holder;
            if (convertView==null){
                convertView=getLayoutInflater().inflate(R.layout.item_disgnosis,null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            holder.tvTime.setText(item.getTime());
            holder.tvContent.setText(item.getMedical_record());
            return convertView;
        }

        class ViewHolder{
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_content)
            TextView tvContent;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
