/*
 * Shows a customer's medical items as a list. onCreate reads the CustomerBean passed under "bean"
 * and sets up the list and its row clicks. Each onResume fetches the items again for that
 * customer's user id, parses the JSON reply into MedicalTypeBean rows and refreshes the adapter.
 * Tapping a row opens a detail screen chosen by its medical_type code "0" to "4". The editor icon
 * toggles a popup of five add screens. The reused intent field and the typeBeens list are shared
 * by all these callbacks.
 */
package com.belleria.BCnurse.home.medical;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.MedicalTypeBean;
import com.belleria.BCnurse.utils.DisplayUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicalClassActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.lv_table)
    ListView lvTable;

    /**
     * Backs the adapter. Only getData changes it, and list positions index straight into it.
     */
    ArrayList<MedicalTypeBean> typeBeens=new ArrayList<>();
    Gson gson=new Gson();
    MedicalTableAdapter adapter;
    CustomerBean bean;
    /**
     * intent is overwritten by each navigation; inIntent keeps the intent that launched this
     * screen.
     */
    Intent intent,inIntent;
    /**
     * Holds the latest request; each getMedicalClass replaces it.
     */
    Call<String> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_class);
        // Must follow setContentView so the bound views exist before the lines below use them.
        ButterKnife.bind(this);

        tvTitle.setText("选择项目类别");
        ivEditor.setVisibility(View.VISIBLE);
        inIntent=getIntent();
        // The launcher must put a CustomerBean under "bean". The row clicks and the fetch read its
        // user id directly.
        bean= (CustomerBean) inIntent.getSerializableExtra("bean");
        adapter=new MedicalTableAdapter();
        lvTable.setAdapter(adapter);

        lvTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: a row whose medical_type is "2" opens YunMuActivity with that type bean
                // and the customer's user id. A code outside "0" to "4" does nothing.
                MedicalTypeBean typeBean=typeBeens.get(position);
                if("0".equals(typeBean.getMedical_type())){
                    intent=new Intent(MedicalClassActivity.this,GongLuanActivity.class);
                    intent.putExtra("bean",typeBean);
                    intent.putExtra("id",bean.getUser_id());
                    startActivity(intent);
                }else if("1".equals(typeBean.getMedical_type())){
                    intent=new Intent(MedicalClassActivity.this,GongJingActivity.class);
                    intent.putExtra("id",bean.getUser_id());
                    intent.putExtra("bean",typeBean);
                    startActivity(intent);
                }else if("2".equals(typeBean.getMedical_type())){
                    intent=new Intent(MedicalClassActivity.this,YunMuActivity.class);
                    intent.putExtra("id",bean.getUser_id());
                    intent.putExtra("bean",typeBean);
                    startActivity(intent);
                }else if("3".equals(typeBean.getMedical_type())){
                    intent=new Intent(MedicalClassActivity.this,OtherActivity.class);
                    intent.putExtra("id",bean.getUser_id());
                    intent.putExtra("bean",typeBean);
                    startActivity(intent);
                }else if("4".equals(typeBean.getMedical_type())){
                    intent=new Intent(MedicalClassActivity.this,MedicalLiningActivity.class);
                    intent.putExtra("id",bean.getUser_id());
                    intent.putExtra("bean",typeBean);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on each return from a detail or add screen, so the list is
        // refetched every time.
        getMedicalClass();
    }
    private void getMedicalClass() {
        dialogDissmiss();
        showProgessDialog();
        call = apiService.getMedicalClass(bean.getUser_id());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                // Retrofit gives a null body for non-2xx replies. The toast then shows and the
                // current list stays as it was.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(MedicalClassActivity.this.getApplication(), "服务器错误");
                    return;
                }
                dialogDissmiss();
                Log.e("this",s);
                // Retrofit delivers Android callbacks on the main thread, so getData can notify
                // the adapter directly.
                getData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                // A network failure also leaves the current list unchanged.
                showDisplayIntel();

            }
        });
    }
    /**
     * Replaces the list with the "result" array only when resultcode is "200". The list is cleared
     * and the adapter told first, so any other code or a JSONException leaves it empty on screen.
     */
    private void getData(String s) {
        typeBeens.clear();
        adapter.notifyDataSetChanged();
        try {
            JSONObject object=new JSONObject(s);
            if("200".equals(object.getString("resultcode"))){
                JSONArray array=object.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is turned back into JSON text so Gson can map its fields onto
                    // MedicalTypeBean.
                    typeBeens.add(gson.fromJson(array.get(i).toString(),MedicalTypeBean.class));
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_editor)
    public void onClick() {
        // The icon toggles the popup: a tap while it is showing closes it.
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }else{
            showPopWindow();
        }
    }
    PopupWindow popupWindow=null;
    View popupView;
    private void showPopWindow() {
        // The popup and its five listeners are built only on the first tap and reused afterwards.
        if(popupWindow==null){
            popupView= LayoutInflater.from(MedicalClassActivity.this).inflate(R.layout.pop_add_medical,null);
            popupWindow=new PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvGongLuan= (TextView) popupView.findViewById(R.id.tv_add_gongluan);
            TextView tvGongJing= (TextView) popupView.findViewById(R.id.tv_add_gongjing);
            TextView tvYunMu= (TextView) popupView.findViewById(R.id.tv_add_yunmu);
            TextView tvCuPai= (TextView) popupView.findViewById(R.id.tv_add_cupai);
            TextView tvNeiMo = (TextView) popupView.findViewById(R.id.tv_add_neimo);
            tvGongLuan.setOnClickListener(listener);
            tvGongJing.setOnClickListener(listener);
            tvYunMu.setOnClickListener(listener);
            tvCuPai.setOnClickListener(listener);
            tvNeiMo.setOnClickListener(listener);
        }
        // Placed below the editor icon, moved 50 px right and 10 px up.
        popupWindow.showAsDropDown(ivEditor,50,-10);
    }
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each add screen gets the whole CustomerBean. The row clicks pass only the user id
            // and the type bean.
            switch (v.getId()){
                case R.id.tv_add_gongluan:
                    intent=new Intent(MedicalClassActivity.this,GongLuanAddActivity.class);
                    intent.putExtra("bean",bean);
                    startActivity(intent);
                    break;
                case R.id.tv_add_gongjing:
                    intent=new Intent(MedicalClassActivity.this,GongJingAddActivity.class);
                    intent.putExtra("bean",bean);
                    startActivity(intent);
                    break;
                case R.id.tv_add_yunmu:
                    intent=new Intent(MedicalClassActivity.this,YunMuAddActivity.class);
                    intent.putExtra("bean",bean);
                    startActivity(intent);
                    break;
                case R.id.tv_add_cupai:
                    intent=new Intent(MedicalClassActivity.this,MedicalEmissionsAddActivity.class);
                    intent.putExtra("bean",bean);
                    startActivity(intent);
                    break;
                case R.id.tv_add_neimo:
                    intent=new Intent(MedicalClassActivity.this,MedicalLiningAddActivity.class);
                    intent.putExtra("bean",bean);
                    startActivity(intent);
                    break;
            }
            // Closes the popup after any choice, so the list shows without it on return.
            popupWindow.dismiss();
        }
    };
    class MedicalTableAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count reads typeBeens live, so notifyDataSetChanged must follow every change to
            // that list.
            return typeBeens.size();
        }

        @Override
        public Object getItem(int position) {
            // The row click handler reads typeBeens itself, so the null item and zero id are never
            // used there.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MedicalTypeBean tableBean=typeBeens.get(position);
            ViewHolder viewHolder;
            // A new row inflates item_medical_day and binds its holder once. A recycled row reuses
            // the holder stored in its tag.
            if(convertView==null){
                convertView=getLayoutInflater().inflate(R.layout.item_medical_day,null);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder= (ViewHolder) convertView.getTag();
            }
            viewHolder.tvTime.setText(tableBean.getTime());

            // Labels cover codes "0" to "4". Any other code keeps the label the recycled row last
            // showed.
            if("0".equals(tableBean.getMedical_type())){
                viewHolder.tvType.setText("促排");
            }else if("1".equals(tableBean.getMedical_type())){
                viewHolder.tvType.setText("移植");
            }else if("2".equals(tableBean.getMedical_type())){
                viewHolder.tvType.setText("男方");
            }else if("3".equals(tableBean.getMedical_type())){
                viewHolder.tvType.setText("其他");
            }else if("4".equals(tableBean.getMedical_type())){
                viewHolder.tvType.setText("内膜");

            }
            // Show the red marker when the item has new entries on the home data
            viewHolder.ivRedNew.setVisibility(View.INVISIBLE);
            // The marker is hidden first because a recycled row may still show it from its
            // previous item. contains is a substring test: item id "5" matches a home entry
            // "15,5". The loop runs over every entry, but one match is enough to show the marker.
            if(MyApplication.homeBean!=null){
                for (int i1 = 0; i1 <MyApplication.homeBean.getItem_array().size(); i1++) {
                    if(MyApplication.homeBean.getItem_array().get(i1).getItem_id().contains(tableBean.getItem_id())){
                        viewHolder.ivRedNew.setVisibility(View.VISIBLE);
                    }
                }
            }
            return convertView;
        }
        /**
         * The generated binder fills these fields from the row view. Each inflated row owns one
         * holder.
         */
        class ViewHolder{
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_type)
            TextView tvType;
            @Bind(R.id.iv_red_new)
            ImageView ivRedNew;
            ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }
}
