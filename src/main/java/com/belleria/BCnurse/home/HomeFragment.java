/*
 * Shows the home screen: four entry tiles above a four-column grid of fifteen feature cells, each
 * opening its own activity. onCreate builds the grid adapter, layout manager and class table,
 * onCreateView binds and sizes the views, and every onResume asks the server for home data for the
 * stored uid. getData turns the reply into the shared MyApplication.homeBean, shows or hides a
 * badge on three entry tiles and sets two flags that the adapter reads when it rebinds grid
 * positions 0 and 8. Clicks on tiles and grid cells are checked against permission flags from
 * UserSharePreferencs before an activity starts.
 */
package com.belleria.BCnurse.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.bean.HomeBean;
import com.belleria.BCnurse.draw.DividerGridItemDecoration;
import com.belleria.BCnurse.home.customer.CustomerActivity;
import com.belleria.BCnurse.home.doctor_advice.DiagnoseActivity;
import com.belleria.BCnurse.home.doctor_advice.DoctorAdviceListActivity;
import com.belleria.BCnurse.home.medical.FrozenActivity;
import com.belleria.BCnurse.home.medical.MedicalActivity;
import com.belleria.BCnurse.home.statistical.DockingActivity;
import com.belleria.BCnurse.home.statistical.EmissionsActivity;
import com.belleria.BCnurse.home.statistical.LiningActivity;
import com.belleria.BCnurse.home.statistical.PGDActivity;
import com.belleria.BCnurse.home.statistical.PairListActivity;
import com.belleria.BCnurse.home.statistical.StatCenterActivity;
import com.belleria.BCnurse.home.subscribe.SubscribeActivity;
import com.belleria.BCnurse.home.surgery.SurgeryListActivity;
import com.belleria.BCnurse.home.work.CompanyListActivity;
import com.belleria.BCnurse.home.work.MedicalInformationActivity;
import com.belleria.BCnurse.home.work.MemoActivity;
import com.belleria.BCnurse.home.work.TrainingCenterActivity;
import com.belleria.BCnurse.home.work.WatchOutActivity;
import com.belleria.BCnurse.home.work.WorkplanActivity;
import com.belleria.BCnurse.myInterface.ApiService;
import com.belleria.BCnurse.myInterface.MyItemClickListerner;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.HttpUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ 首页
 */

public class HomeFragment extends Fragment {


    /**
     * These fields are package-private because the view binder in this package assigns them
     * directly; they are null between onDestroyView and the next onCreateView.
     */
    @Bind(R.id.banner_home)
    ImageView bannerHome;
    @Bind(R.id.iv_yizhu)
    ImageView ivYizhu;
    @Bind(R.id.iv_kehuliebiao)
    ImageView ivKehuliebiao;
    @Bind(R.id.iv_yuyue)
    ImageView ivYuyue;
    @Bind(R.id.ll_kehuliebiao)
    LinearLayout llKehuliebiao;
    @Bind(R.id.ll_yizhu)
    LinearLayout llYizhu;
    @Bind(R.id.ll_yuyue)
    LinearLayout llYuyue;
    @Bind(R.id.ll_shoushuanpai)
    LinearLayout llShoushuanpai;
    @Bind(R.id.ll_title_content)
    LinearLayout llTitleContent;
    @Bind(R.id.rv_navigation)
    RecyclerView rvNavigation;
    @Bind(R.id.iv_shoushu)
    ImageView ivShoushu;
    @Bind(R.id.ll_sousuoContainter)
    LinearLayout llSousuoContainter;
    /**
     * Shared by every click handler; it holds only the last intent built.
     */
    private Intent intent;
    /**
     * badgeView, badgeView1 and badgeView2 anchor to ivKehuliebiao, ivYuyue and ivShoushu; each is
     * created on the first non-empty list and reused after that.
     */
    BadgeView badgeView, badgeView1, badgeView2,badgeView8;
    DividerGridItemDecoration dividerGridItemDecoration;
    HomeAdapter homeAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Screen width in pixels, read in initView and used to size tiles, grid cells and icons; the
     * adapter relies on it being set before the first bind.
     */
    private int ScreenWidth;
    /**
     * hasNewItems and hasNewMatches drive the badges on grid positions 0 and 8 in
     * onBindViewHolder. Both stay false until the first response with resultcode "200".
     */
    boolean  hasNewItems=false;
    /**
     * Latest home request; getHome overwrites it, so onDestroyView cancels only the most recent
     * one.
     */
    Call<String> call;
    ApiService apiService;
    HomeBean homeBean;
    /**
     * drawbles, names and listClass are read with the same grid position and must keep equal
     * lengths and the same order; getItemCount takes its count from drawbles, which gives 15
     * cells.
     */
    private static int drawbles[] = {R.drawable.jianchaxiangmu_1, R.drawable.zhengliaojilu_2, R.drawable.cupaibiao_3, R.drawable.neimojiance_4, R.drawable.lengdongtongzhi_5, R.drawable.pgd_6, R.drawable.gongzuoanpai_7, R.drawable.duijie_8, R.drawable.peidui_9, R.drawable.tongji_10, R.drawable.beiwanglu_11, R.drawable.yiliao_10, R.drawable.zhuyishixiang_1, R.drawable.peixun_13, R.drawable.gongsixinxi_14};
    private static String names[] = {"上传体检", "诊疗记录", "促排表", "内膜检测表",
            "冷冻通知单", "PGD", "工作安排", "对接中心", "配对信息", "统计中心",   "备忘录",  "医疗信息", "注意事项", "培训知识", "公司信息"};
    private boolean hasNewMatches=false;
    public HomeFragment() {

    }

    /**
     * Runs before onCreateView, so the adapter, layout manager and decoration exist when initView
     * attaches them, and listClass holds its 15 entries before any grid click. The trailing
     * numbers count from one while grid positions start at 0, so position 2 opens
     * EmissionsActivity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dividerGridItemDecoration = new DividerGridItemDecoration(getActivity());
        homeAdapter = new HomeAdapter();
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // The service is built once per fragment from HttpUtil's Retrofit instance and reused by
        // every getHome call.
        apiService=HttpUtil.getRetrofit().create(ApiService.class);
        listClass.add(MedicalActivity.class);//1
        listClass.add(DiagnoseActivity.class);//2
        listClass.add(EmissionsActivity.class);//3
        listClass.add(LiningActivity.class);//4
        listClass.add(FrozenActivity.class);//5
        listClass.add(PGDActivity.class);//6
        listClass.add(WorkplanActivity.class);//7
        listClass.add(DockingActivity.class);//8
        listClass.add(PairListActivity.class);//9
        listClass.add(StatCenterActivity.class);//10
        listClass.add(MemoActivity.class);//11
        listClass.add(MedicalInformationActivity.class);//12
        listClass.add(WatchOutActivity.class);//13
        listClass.add(TrainingCenterActivity.class);//14
        listClass.add(CompanyListActivity.class);//15
    }

    /**
     * Binding must come before initView, which dereferences the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Tiles are a fifth of the screen width tall: on a 1080-pixel screen each of the four is 216
     * pixels. requestLayout makes each changed height take effect.
     */
    private void initView() {

        ScreenWidth = DisplayUtil.getScreenWidth(getActivity());
        // gridLayoutManager was built with a span count of 4 in onCreate, which matches the
        // quarter-width cells.
        rvNavigation.setLayoutManager(gridLayoutManager);
        rvNavigation.setAdapter(homeAdapter);
        rvNavigation.addItemDecoration(dividerGridItemDecoration);
        llKehuliebiao.getLayoutParams().height = ScreenWidth / 5;
        llKehuliebiao.requestLayout();
        llYizhu.getLayoutParams().height = ScreenWidth / 5;
        llYizhu.requestLayout();
        llYuyue.getLayoutParams().height = ScreenWidth / 5;
        llYuyue.requestLayout();
        llShoushuanpai.getLayoutParams().height = ScreenWidth / 5;
        llShoushuanpai.requestLayout();
        rvNavigation.setNestedScrollingEnabled(false);
    }

    /**
     * One handler for the four tiles, chosen by view id; each start is followed by
     * overridePendingTransition so the hold and fade pair replaces the default animation.
     */
    @OnClick({R.id.ll_kehuliebiao, R.id.ll_yizhu, R.id.ll_yuyue, R.id.ll_shoushuanpai})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_kehuliebiao:
                intent = new Intent(getActivity(), CustomerActivity.class);
                // The customer screen gets the "home" extra only when this fragment's homeBean is
                // non-null.
                if(homeBean!=null){
                    intent.putExtra("home",homeBean);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.hold, R.anim.fade);
                break;
            case R.id.ll_yizhu:
                intent = new Intent(getActivity(), DoctorAdviceListActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.hold, R.anim.fade);
                break;
            case R.id.ll_yuyue:
                intent = new Intent(getActivity(), SubscribeActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.hold, R.anim.fade);
                break;
            case R.id.ll_shoushuanpai:
                // The surgery list opens only when the third permission flag is the string "true";
                // any other value only shows a toast.
                if(!UserSharePreferencs.getInstance(getActivity()).getPermissions3().equals("true")){
                    DisplayUtil.showShortToast(getActivity().getApplication(), "你没有改权限");
                }else{
                    intent = new Intent(getActivity(), SurgeryListActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.hold, R.anim.fade);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply after this would reach unbound views; a cancelled call ends in the empty
        // onFailure, and onResume asks again once a view is back.
        if (call != null) {
            call.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getHome();
    }


    /**
     * The uid comes from UserSharePreferencs. A null body is logged but not parsed, and a failure
     * leaves the last badges and flags as they were.
     */
    private void getHome() {
        call = apiService.getHome(UserSharePreferencs.getInstance(getActivity()).getUid());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String s = response.body();
                LogUtil.e("this", s);
                if (response.body() != null) {
                    getData(s);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
    Gson gson=new Gson();
    /**
     * Only a reply whose resultcode is the string "200" changes anything; other codes are ignored.
     * A missing key raises JSONException, which is printed and stops the update part-way, leaving
     * the later badges and flags unchanged.
     */
    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String resultcode = object.getString("resultcode");
            if ("200".equals(resultcode)) {
                JSONObject result=object.getJSONObject("result");
                // The result is stored in the static MyApplication.homeBean, which outlives this
                // fragment, not in its own homeBean field.
                MyApplication.homeBean=gson.fromJson(object.getString("result"),HomeBean.class);
                // Each entry badge is made once, shows while its list is non-empty and hides once
                // it is empty. The null check covers a badge never created. Empty text means the
                // badge marks presence, not a count.
                if(MyApplication.homeBean.getReg_array().size()>0){
                    if(badgeView==null){
                        badgeView = new BadgeView(getActivity(), ivKehuliebiao);
                    }
                    badgeView.setTextSize(8);
                    badgeView.setText("");
                    badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.bg_pink));
                    badgeView.setTextColor(getResources().getColor(R.color.text_white));
                    badgeView.setBadgePosition(2);
                    badgeView.setBadgeMargin(40);
                    badgeView.show();
                }else{
                    if(badgeView!=null){
                        badgeView.hide();
                    }
                }
                if(MyApplication.homeBean.getAppointment_array().size()>0){
                    if(badgeView1==null){
                        badgeView1 = new BadgeView(getActivity(), ivYuyue);
                    }
                    badgeView1.setTextSize(8);
                    badgeView1.setText("");
                    badgeView1.setBadgeBackgroundColor(getResources().getColor(R.color.bg_pink));
                    badgeView1.setTextColor(getResources().getColor(R.color.text_white));
                    badgeView1.setBadgePosition(2);
                    badgeView1.setBadgeMargin(40);
                    badgeView1.show();
                }else{
                    if(badgeView1!=null){
                        badgeView1.hide();
                    }
                }
                if(MyApplication.homeBean.getOperation_array().size()>0){
                    if(badgeView2==null){
                        badgeView2 = new BadgeView(getActivity(), ivShoushu);
                    }
                    badgeView2.setTextSize(8);
                    badgeView2.setText("");
                    badgeView2.setBadgeBackgroundColor(getResources().getColor(R.color.bg_pink));
                    badgeView2.setTextColor(getResources().getColor(R.color.text_white));
                    badgeView2.setBadgePosition(2);
                    badgeView2.setBadgeMargin(40);
                    badgeView2.show();
                }else{
                    if(badgeView2!=null){
                        badgeView2.hide();
                    }
                }
                // item_count arrives as a string: "3" sets the flag true, "0" sets it false.
                if(Integer.valueOf(result.getString("item_count"))>0){
                    hasNewItems=true;
                }else{
                    hasNewItems=false;
                }
                if(MyApplication.homeBean.getMatch_array().size()>0){
                    hasNewMatches=true;
                }else{
                    hasNewMatches=false;
                }
                // Both flags must be set before this call, because the rebind reads them.
                homeAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

/**
 * Activity classes in grid order, filled once in onCreate.
 */
ArrayList <Class> listClass=new ArrayList<>();
    /**
     * Feeds the fixed tables into the grid and acts as the click listener that its holders call
     * back with their adapter position.
     */
    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> implements MyItemClickListerner {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recyclerview, parent, false);
            view.getLayoutParams().width = ScreenWidth / 4;
            view.getLayoutParams().height = ScreenWidth / 4;
            return new MyViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.textView.setText(names[position]);
            holder.imageView.setBackgroundResource(drawbles[position]);
            // Icons are a fourteenth of the width, about 77 pixels on a 1080-pixel screen.
            holder.imageView.getLayoutParams().width = ScreenWidth / 14;
            holder.imageView.getLayoutParams().height = ScreenWidth / 14;
            holder.imageView.requestLayout();
            // Position 0 is 上传体检 and position 8 is 配对信息. Reordering the tables moves these badges
            // to other entries. Each holder keeps one badge, hidden unless this position shows it.
            if(holder.badgeView!=null){
                holder.badgeView.hide();
            }
            if(position==0){
                if(hasNewItems){
                    if(holder.badgeView==null){
                        holder.badgeView = new BadgeView(getActivity(), holder.linearLayout);
                    }
                    // Positions 0 and 8 share the same styling; size 7 is a step below the entry
                    // badges' 8.
                    BadgeView badgeView = holder.badgeView;
                    badgeView.setTextSize(7);
                    badgeView.setText("");
                    badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.bg_pink));
                    badgeView.setTextColor(getResources().getColor(R.color.text_white));
                    badgeView.setBadgePosition(2);
                    badgeView.setBadgeMargin(40);
                    badgeView.show();
                }
            }
            if(position==8){
                if(hasNewMatches){
                    if(holder.badgeView==null){
                        holder.badgeView = new BadgeView(getActivity(), holder.linearLayout);
                    }
                    BadgeView badgeView = holder.badgeView;
                    badgeView.setTextSize(7);
                    badgeView.setText("");
                    badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.bg_pink));
                    badgeView.setTextColor(getResources().getColor(R.color.text_white));
                    badgeView.setBadgePosition(2);
                    badgeView.setBadgeMargin(40);
                    badgeView.show();
                }
            }
        }

        @Override
        public int getItemCount() {
            return drawbles.length;
        }


        @Override
        public void onItemClick(View view, int postion) {
            if(postion==2){
                if(!UserSharePreferencs.getInstance(getActivity()).getPermissions1().equals("true")){
                    DisplayUtil.showShortToast(getActivity().getApplication(), "你没有改权限");
                    return;
                }
            }
            if(postion==3){
                if(!UserSharePreferencs.getInstance(getActivity()).getPermissions2().equals("true")){
                    DisplayUtil.showShortToast(getActivity().getApplication(), "你没有改权限");
                    return;
                }
            }
            if(postion==4){
                if(!UserSharePreferencs.getInstance(getActivity()).getPermissions4().equals("true")){
                    DisplayUtil.showShortToast(getActivity().getApplication(), "你没有改权限");
                    return;
                }
            }

                intent=new Intent(getActivity(),listClass.get(postion));
            if(homeBean!=null){
                intent.putExtra("home",homeBean);
            }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.hold, R.anim.fade);
        }

        /**
         * Caches the cell's views and its badge; the whole cell view is clickable and reports to
         * the listener passed in, which is the adapter.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private MyItemClickListerner mlisterner;
            ImageView imageView;
            TextView textView;
            LinearLayout linearLayout;
            BadgeView badgeView;
            public MyViewHolder(View itemView,MyItemClickListerner listerner) {
                super(itemView);
                mlisterner=listerner;
                imageView = (ImageView) itemView.findViewById(R.id.iv_recycle);
                textView = (TextView) itemView.findViewById(R.id.tv_recycle);
                linearLayout= (LinearLayout) itemView.findViewById(R.id.ll_container);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getPosition gives the adapter index at click time, which onItemClick uses to
                // pick both the permission check and the activity.
                mlisterner.onItemClick(v,getPosition());
            }
        }
    }
}
