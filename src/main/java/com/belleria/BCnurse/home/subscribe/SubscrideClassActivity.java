/*
 * Shows one customer's appointment list and opens a detail screen for a tapped entry. The customer
 * arrives as the Serializable extra "bean". Each onResume calls getSuyClass, which sends that
 * customer's user id through apiService and, when a body comes back, hands the text to getData.
 * getData parses the resultcode/result JSON, refills suyClassBeans and tells MyAdapter to redraw.
 * The adapter reads the same list and also checks MyApplication.homeBean to decide whether a row
 * shows its red marker.
 */
package com.belleria.BCnurse.home.subscribe;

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
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.SuyClassBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscrideClassActivity extends BaseActivity{
    /**
     * A single Gson instance that getData reuses to turn each array element into a SuyClassBean.
     */
    Gson gson=new Gson();
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_sub_class)
    ListView listSubClass;
    /**
     * Shared backing list: getData clears and refills it, MyAdapter reads it by position, and the
     * item click handler indexes into it with the tapped row's position.
     */
    ArrayList<SuyClassBean> suyClassBeans=new ArrayList<>();
    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscride_class);
        // Must follow setContentView so the bound ids exist. init then uses tvTitle and
        // listSubClass, and it must create the adapter before onResume triggers the first load.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("预约");
        adapter=new MyAdapter();
        listSubClass.setAdapter(adapter);
        // Passes the tapped row's SuyClassBean and this screen's CustomerBean on to
        // SubscribeDetailsActivity, both under their own extra keys.
        listSubClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent inten=new Intent(SubscrideClassActivity.this,SubscribeDetailsActivity.class);
                inten.putExtra("bean",suyClassBeans.get(position));
                inten.putExtra("customer",getBean());
                startActivity(inten);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list every time the screen comes back
        // to the front, for example after returning from the detail screen.
        getSuyClass();
    }

    /**
     * Row adapter over suyClassBeans; getCount follows the list size, so an empty list shows no
     * rows.
     */
    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return suyClassBeans.size();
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
            final SuyClassBean bean=suyClassBeans.get(position);
            ViewHolder holder=null;
            // Inflates and binds a ViewHolder only for new rows. A recycled convertView carries
            // its holder in the tag, so its views are not looked up again.
            if (convertView==null){
                convertView=getLayoutInflater().inflate(R.layout.item_sub_class,null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            holder.tvTime.setText(bean.getTime());
            // Reset to invisible first, because a recycled row may still show the marker from the
            // entry it displayed before.
            holder.ivRedNew.setVisibility(View.INVISIBLE);
            // The marker becomes visible when any appointment entry in homeBean has this screen's
            // customer user id and its appointment id contains this row's user_appointment_id. The
            // loop scans the whole appointment array on each getView call.
            if (MyApplication.homeBean!=null)
                for (int i=0;i<MyApplication.homeBean.getAppointment_array().size();i++){
                    if (getBean().getUser_id().equals(MyApplication.homeBean.getAppointment_array().get(i).getUser_id())){
                        if (MyApplication.homeBean.getAppointment_array().get(i).getAppointment_id().contains(bean.getUser_appointment_id())){
                            holder.ivRedNew.setVisibility(View.VISIBLE);
                        }
                    }
                }
            // An is_default value of "1" selects the first label in green. Any other value,
            // including null, selects the second label in red.
            if ("1".equals(bean.getIs_default())){
                holder.tvNoSub.setText("预约完成");
                holder.tvNoSub.setTextColor(getResources().getColor(R.color.text_green));
            }else {
                holder.tvNoSub.setText("预约中");
                holder.tvNoSub.setTextColor(getResources().getColor(R.color.text_red));
            }

            return convertView;
        }

        class ViewHolder{
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.iv_red_new)
            ImageView ivRedNew;
            @Bind(R.id.imageView2)
            ImageView imageView2;
            @Bind(R.id.tv_no_sub)
            TextView tvNoSub;
            ViewHolder (View view){
                ButterKnife.bind(this,view);
            }
        }
    }

    /**
     * Reads the customer from the launching intent on every call. getSuyClass and getView both
     * depend on it being present.
     */
    private CustomerBean getBean(){
        return (CustomerBean) getIntent().getSerializableExtra("bean");
    }

    public void getSuyClass(){
        dialogDissmiss();
        showProgessDialog();
        LogUtil.e("this",getBean().getUser_id());
        // The request runs asynchronously. Retrofit on Android delivers enqueue callbacks on the
        // main thread, so getData can update the adapter directly.
        Call<String> call=apiService.getSuyClass(getBean().getUser_id());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body, as Retrofit gives for a non-2xx response, ends the load with a
                // toast and leaves the current list unchanged.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(SubscrideClassActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s=response.body();
                dialogDissmiss();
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
     * getInt accepts resultcode as a number or as a numeric string. Each array element is read
     * with getString and then parsed by Gson, so an element that is a JSON object is turned back
     * into its JSON text first.
     */
    public void getData(String s){
        LogUtil.e("this","getDate"+s);
        try {
            JSONObject object=new JSONObject(s);
            int code=object.getInt("resultcode");
            if (200==code){
                // The list is cleared only after the code check passes. Any other code, or a
                // JSONException, keeps the previous entries on screen.
                suyClassBeans.clear();
                JSONArray array=object.getJSONArray("result");
                LogUtil.e("this",array.length()+"");
                for (int i=0;i<array.length();i++){
                    suyClassBeans.add(gson.fromJson(array.getString(i),SuyClassBean.class));
                }
                LogUtil.e("this",suyClassBeans.size()+"");
                // Must run after the list is refilled so that getCount and getView see the new
                // entries.
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
