/*
 * Shows the signed-in user's profile header and a three-column grid of seven shortcuts. Each
 * shortcut opens a screen, except the last, which logs out. onCreate prepares the adapter, the
 * layout manager and the list of target activity classes, and onCreateView binds the views and
 * attaches them to the grid. onResume refills the header from stored user preferences each time
 * the fragment comes back. The item at position 4 carries a badge while the stored notice count
 * differs from the last seen count. Logout goes through the chat client's callback, which posts a
 * message to handler, and the handler does the follow-up work.
 */
package com.belleria.BCnurse.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.bean.UserBean;
import com.belleria.BCnurse.common.ChangePasswordActivity;
import com.belleria.BCnurse.common.LoginActivity;
import com.belleria.BCnurse.db.HxDBManager;
import com.belleria.BCnurse.draw.DividerGridItemDecoration;
import com.belleria.BCnurse.home.work.MedicalInformationActivity;
import com.belleria.BCnurse.home.work.MemoActivity;
import com.belleria.BCnurse.home.work.TrainingCenterActivity;
import com.belleria.BCnurse.home.work.WatchOutActivity;
import com.belleria.BCnurse.myInterface.MyItemClickListerner;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseImageView;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;

public class MyFragment extends Fragment {
    /**
     * Screen width in pixels, used to size each grid cell and icon; it is set in onCreate and
     * again in initView.
     */
    private int ScreenWidth;
    private Context context;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_telAndPosition)
    TextView tvTelAndPosition;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rv_my)
    RecyclerView rvMy;
    DividerGridItemDecoration dividerGridItemDecoration;
    MyAdapter myAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Parallel to myImages: position i shows myNames[i] with myImages[i]. Positions 0 to 5 also
     * index listClass, and position 6 is the logout item, which has no class.
     */
    private static String[] myNames = {"注意事项", "备忘录", "医疗信息", "培训通知", "通知事项", "修改密码","登出"};

    private static int[] myImages = {R.drawable.zhuyishixiang_1, R.drawable.beiwanglu_2, R.drawable.yiliao_3
            ,R.drawable.peixun_4,R.drawable.tongzhi_5,R.drawable.xiugaimima,R.drawable.tuichu_6 };
    private Intent intent;
    /**
     * Message codes passed from the logout callback to handler.
     */
    private final int LogOutSucces = 0;
    private final int LogOutFail = 1;
    /**
     * Filled in onCreate in the same order as the first six grid labels, so onItemClick can use
     * the clicked position as the index.
     */
    ArrayList<Class> listClass = new ArrayList<Class>();
    private UserBean userBean;
    private String TAG = "MyFragment";
    /**
     * Holds the badge from the most recent bind of position 4, so that onResume can hide it after
     * the notices have been viewed.
     */
    BadgeView badgeView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        ScreenWidth = DisplayUtil.getScreenWidth(getActivity());
        dividerGridItemDecoration = new DividerGridItemDecoration(getActivity());
        myAdapter = new MyAdapter();
        // Three columns, matching the ScreenWidth / 3 cell width set in the adapter.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        listClass.add(WatchOutActivity.class);
        listClass.add(MemoActivity.class);
        listClass.add(MedicalInformationActivity.class);
        listClass.add(TrainingCenterActivity.class);
        listClass.add(NotificationListActivity.class);
        listClass.add(ChangePasswordActivity.class);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must come before initView, which uses rvMy.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every value is read again from preferences on each resume, so edits made in other
        // screens show up without recreating the view.
        Glide.with(getActivity()).load(UserSharePreferencs.getInstance(getActivity()).getHeadimg()).into(eivPhoto);
        tvName.setText(UserSharePreferencs.getInstance(getActivity()).getNickname());
        tvTelAndPosition.setText(UserSharePreferencs.getInstance(getActivity()).getTel() + "\t" + UserSharePreferencs.getInstance(getActivity()).getJob());
        // A stored sex of "0" or "1" picks one of the two labels; any other value leaves tvGender
        // unchanged.
        if ("0".equals(UserSharePreferencs.getInstance(getActivity()).getSex())) {
            tvGender.setText("女");
        } else if ("1".equals(UserSharePreferencs.getInstance(getActivity()).getSex())) {
            tvGender.setText("男");
        }
        // The notices screen records the count as seen: the badge goes once the counts are equal.
        if (badgeView != null && UserSharePreferencs.getInstance(getActivity()).getNotice_count()
                .equals(UserSharePreferencs.getInstance(getActivity()).getLast_Notice_count())) {
            badgeView.hide();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        ScreenWidth = DisplayUtil.getScreenWidth(getActivity());
        rvMy.setLayoutManager(gridLayoutManager);
        rvMy.setAdapter(myAdapter);
        rvMy.addItemDecoration(dividerGridItemDecoration);

    }

    @OnClick(R.id.ib_setting)
    public void onClick() {
        Intent intent = new Intent(getActivity(), PersonalSettingActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.hold, R.anim.fade);
    }

    /**
     * Reached through handler, so this runs on the handler's thread rather than inside the chat
     * client's callback.
     */
    private void logoutSucess() {//退出登录是直接跳转到登录界面
        UserBean userBean = new UserBean();
        userBean.setUserName(UserSharePreferencs.getInstance(context).getUsername());
        UserSharePreferencs.getInstance(context).setUser(userBean);//只保留用户原先的账号名
        UserSharePreferencs.getInstance(context).setOnline(false);//掉线的设置
        DisplayUtil.showShortToast(context,"退出登录成功");
        // Once the fragment has left its activity there is no screen left to replace.
        if (getActivity() == null) {
            return;
        }
        // Starting the login screen and then finishing the host activity leaves the login screen
        // on top, with no fragment host beneath it.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();

    }

    private void logoutFail() {
        DisplayUtil.showShortToast(context,"退出登录失败");

    }

    /**
     * Adapter and click target for the grid; each holder reports its clicks back to onItemClick.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> implements MyItemClickListerner {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recyclerview, parent, false);
            // Cells are square and a third of the screen wide: on a 1080-pixel screen each cell is
            // 360 by 360.
            view.getLayoutParams().width = ScreenWidth / 3;
            view.getLayoutParams().height = ScreenWidth / 3;
            return new MyViewHolder(view, this);

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.textView.setText(myNames[position]);
            holder.textView.setTextSize(14);
            holder.imageView.setBackgroundResource(myImages[position]);

            // Position 4 gets a new BadgeView on every bind, anchored on the item's container; the
            // badgeView field keeps only the latest one.
            if(position==4){
                String last_notice_count = UserSharePreferencs.getInstance(getActivity()).getLast_Notice_count();
                String notice_count = UserSharePreferencs.getInstance(getActivity()).getNotice_count();
                badgeView = new BadgeView(getActivity(), holder.rootView);
               // The counts are compared as strings, so any difference shows the badge, not only a
               // larger new count.
               if(!notice_count.equals(last_notice_count)){
                   badgeView.setTextSize(8);
                   badgeView.setText( " ");
                   badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.bg_pink));
                   badgeView.setTextColor(getResources().getColor(R.color.text_white));
                   badgeView.setBadgePosition(2);
                   badgeView.setBadgeMargin(40);
                   badgeView.show();
                }else {
                   badgeView.hide();}

            }
            // The icon side is a twelfth of the screen width, 90 pixels on a 1080-pixel screen;
            // requestLayout applies the changed size.
            holder.imageView.getLayoutParams().width = ScreenWidth / 12;
            holder.imageView.getLayoutParams().height = ScreenWidth / 12;
            holder.imageView.requestLayout();
        }

        @Override
        public int getItemCount() {
            // Seven items, so myImages must have at least seven entries for onBindViewHolder to
            // work.
            return myNames.length;
        }

        @Override
        public void onItemClick(View view, int postion) {
            // Position 6, the last item, logs out of the chat client instead of opening a screen.
            if (postion == 6) {
                EMClient.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtil.e(TAG,"onSuccess");
                        // The local chat database is closed before the success message is posted,
                        // so it is shut before the login screen opens.
                        HxDBManager.getInstance().closeDB();
                        handler.obtainMessage(LogOutSucces).sendToTarget();
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtil.e(TAG,"onError"+s);
                        // On error no stored data is cleared; the user stays signed in and only a
                        // failure toast is shown.
                        handler.obtainMessage(LogOutFail).sendToTarget();
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });

            }else {
                // Any other position indexes listClass, which has entries only for positions 0 to
                // 5.
                intent = new Intent(getActivity(), listClass.get(postion));
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.hold, R.anim.fade);
            }

        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView imageView;
            TextView textView;
            View rootView;
            private MyItemClickListerner mlisterner;

            public MyViewHolder(View itemView, MyItemClickListerner listerner) {
                super(itemView);
                this.mlisterner = listerner;
                // rootView is the item's container, which is where the badge for position 4 is
                // attached.
                rootView = itemView.findViewById(R.id.ll_container);
                imageView = (ImageView) itemView.findViewById(R.id.iv_recycle);
                textView = (TextView) itemView.findViewById(R.id.tv_recycle);
                itemView.setOnClickListener(this);


            }

            @Override
            public void onClick(View v) {
                // Passes the holder's current position to the adapter, which chooses the action.
                mlisterner.onItemClick(v, getPosition());
            }
        }


    }


    /**
     * Bound to the thread that creates the fragment, so logout results are handled there. Message
     * codes other than LogOutSucces and LogOutFail are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LogOutSucces:
                    logoutSucess();
                    break;
                case LogOutFail:
                    logoutFail();
                    break;

            }
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; they stay null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Bind(R.id.eiv_photo)
    EaseImageView eivPhoto;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ib_setting)
    ImageButton ibSetting;
}
