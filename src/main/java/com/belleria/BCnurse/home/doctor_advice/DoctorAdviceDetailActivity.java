/*
 * Shows the advice entries for one user and lets staff schedule an operation for that user. The
 * user comes from an Operation or a CustomerBean extra: init takes user_id from the Operation when
 * there is one, and initView fills the header from that same object. Each onResume reloads the
 * entries from adviceInfo into the shared advices list, which AdviceAdapter draws with up to nine
 * thumbnails per row; a thumbnail opens in a reusable zoom popup. The type sheet and the
 * date-then-time pickers set operationType and operationTime, and isInfoIllegal checks both before
 * sendOperation submits them.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.Advice;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.ImageBean;
import com.belleria.BCnurse.bean.Operation;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.StringUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.ZoomImageView;
import com.hxkj.alertviewlibrary.AlertView.AlertView;
import com.hxkj.alertviewlibrary.AlertView.OnItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorAdviceDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.lv_doctor_advice)
    ListView lvDoctorAdvice;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_add_advice)
    ImageView ivAddAdvice;

    /**
     * Identifies the user whose entries are loaded. It is also passed to the add screen and sent
     * with the operation.
     */
    private String user_id;
    private Operation operation;
    private CustomerBean customerBean;
    /**
     * Created in init only when a user id was found. The adapter and the response handler both
     * read this same list.
     */
    private ArrayList<Advice> advices;
    private AdviceAdapter adviceAdapter;
    private PopupWindow popupWindow;
    private ZoomImageView popupImageView;

    /**
     * The bind has to come before initView, which writes into the bound views. init has to come
     * before initView because initView reads operation and customerBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_advice_detail);
        ButterKnife.bind(this);
        init();
        initView();
    }


    /**
     * When both extras are present the Operation wins, so customerBean is read for the id only
     * when no operation was passed.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            operation = (Operation) intent.getSerializableExtra("operation");
            customerBean = (CustomerBean) intent.getSerializableExtra("customer");
            if (operation != null) {
                user_id = operation.getUser_id();
            } else {
                user_id = customerBean.getUser_id();
            }
        }
        if (user_id != null) {
            advices = new ArrayList<>();
        }
    }

    /**
     * Reloading on every resume means entries added or edited on the screens this activity opens
     * show up when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAdviceFromServer();
    }

    /**
     * The et result code "0", "1" or "2" picks one of three labels, and any other value leaves the
     * type blank. A customer's type text comes from StringUtil.getTypeList instead.
     */
    private void initView() {
        tvTitle.setText("医嘱详情");
        if (operation != null) {
            tvName.setText(operation.getName());
            if ("0".equals(operation.getEt_result())) {
                tvType.setText("et手术");
            } else if ("1".equals(operation.getEt_result())) {
                tvType.setText("opu手术");
            } else if ("2".equals(operation.getEt_result())) {
                tvType.setText("冻精手术");
            } else {
                tvType.setText("");
            }
        } else if (customerBean != null) {
            tvName.setText(customerBean.getUser_name());
            tvType.setText(StringUtil.getTypeList(customerBean.getOperation_type()));
        }

        adviceAdapter = new AdviceAdapter();
        lvDoctorAdvice.setAdapter(adviceAdapter);
        // The row position indexes advices directly, which is valid because getItem uses the same
        // list in the same order.
        lvDoctorAdvice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DoctorAdviceDetailActivity.this, DoctorAdviceEditorActivity.class);
                intent.putExtra("bean", advices.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * The add case opens the same screen with user_id whether the user came from an operation or a
     * customer. Only when neither object exists does it show a toast instead. Send runs
     * isInfoIllegal first and stops there if a choice is missing.
     */
    @OnClick({R.id.iv_add_advice, R.id.ll_select_type, R.id.ll_send, R.id.ll_select_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_advice:
                if (operation != null) {
                    Intent intent = new Intent(this, AddDoctorAdviceActivity.class);
                    intent.putExtra("userId", user_id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.hold, R.anim.fade);
                } else if (customerBean != null) {
                    Intent intent = new Intent(this, AddDoctorAdviceActivity.class);
                    intent.putExtra("userId", user_id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.hold, R.anim.fade);
                } else {
                    DisplayUtil.showShortToast(getApplicationContext(), "无医嘱信息");
                }
                break;
            case R.id.ll_select_type:
                showTypeDialog();
                break;
            case R.id.ll_select_time:
                showDatePicker();
                break;
            case R.id.ll_send:
                if (isInfoIllegal()) return;
                sendOperation();
                break;
            default:
                break;
        }
    }

    /**
     * 连接服务器，获取医嘱信息
     */
    public void getAdviceFromServer() {
        // The loading dialog is shown before the call is queued. It is closed in the response's
        // finally block or in onFailure, or through dialogDissmiss when the body is null.
        Call<String> call = apiService.adviceInfo(user_id);
        DialogUtil.getInstance(this).showDialog(this, "");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DoctorAdviceDetailActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", "adviceInfo=" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // get returns an Object, so this test passes only when resultcode is the
                    // string "200". With any other code the old list stays on screen.
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        JSONArray resultJsonArray = jsonObject.getJSONArray("result");
                        // Clearing before the add keeps repeated resumes from piling up duplicate
                        // entries.
                        advices.clear();
                        // An empty array skips parsing; the adapter is notified either way, so a
                        // list emptied by the reload shows no stale rows.
                        if (!"[]".equals(resultJsonArray.toString())) {
                            Gson gson = new Gson();
                            Type collcectionType = new TypeToken<ArrayList<Advice>>() {
                            }.getType();
                            ArrayList<Advice> list = gson.fromJson(resultJsonArray.toString(), collcectionType);
                            advices.addAll(list);
                        }
                        adviceAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on parse errors too, so a malformed body still closes the loading
                    // dialog.
                    DialogUtil.getInstance(DoctorAdviceDetailActivity.this).dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("this", "t=" + t.toString());
                DialogUtil.getInstance(DoctorAdviceDetailActivity.this).dismissDialog();
                DisplayUtil.showShortToast(DoctorAdviceDetailActivity.this, "连接网络失败");
            }
        });
    }

    /**
     * Reads the activity's advices list directly rather than a copy, so any change to that list
     * needs notifyDataSetChanged afterwards.
     */
    class AdviceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return advices.size();
        }

        @Override
        public Object getItem(int position) {
            return advices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so an id changes whenever the list is reloaded in a
            // different order.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // init cell
            if (convertView == null) {
                convertView = LayoutInflater.from(DoctorAdviceDetailActivity.this).inflate(R.layout.item_advice, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A recycled row may still show images from the entry it held before. For example, if
            // the last entry had five images and this one has two, iv3 to iv5 have to be hidden,
            // and resetting all nine first does that.
            viewHolder.iv1.setVisibility(View.GONE);
            viewHolder.iv2.setVisibility(View.GONE);
            viewHolder.iv3.setVisibility(View.GONE);
            viewHolder.iv4.setVisibility(View.GONE);
            viewHolder.iv5.setVisibility(View.GONE);
            viewHolder.iv6.setVisibility(View.GONE);
            viewHolder.iv7.setVisibility(View.GONE);
            viewHolder.iv8.setVisibility(View.GONE);
            viewHolder.iv9.setVisibility(View.GONE);

            // Index i in this list maps to image view i+1, so the entry's image i always lands in
            // the same cell.
            ArrayList<ImageView> imageViews = new ArrayList<>();
            imageViews.add(viewHolder.iv1);
            imageViews.add(viewHolder.iv2);
            imageViews.add(viewHolder.iv3);
            imageViews.add(viewHolder.iv4);
            imageViews.add(viewHolder.iv5);
            imageViews.add(viewHolder.iv6);
            imageViews.add(viewHolder.iv7);
            imageViews.add(viewHolder.iv8);
            imageViews.add(viewHolder.iv9);


            // At most nine images are shown, and any beyond the ninth are ignored. outI is a final
            // copy of i so the click listener can read it later.
            for (int i = 0; i < advices.get(position).getImg().size() && i < 9; i++) {
                final int outI = i;
                Glide.with(DoctorAdviceDetailActivity.this).load(advices.get(position).getImg().get(i).getAdvice_img()).into(imageViews.get(i));
                imageViews.get(i).setVisibility(View.VISIBLE);
                // The listener is replaced each time the row is bound, so a tap opens the image of
                // the entry currently shown. Views left GONE keep old listeners but cannot be
                // tapped.
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBigImage(advices.get(position).getImg().get(outI).getAdvice_img());
                    }
                });
            }


            viewHolder.tvDateAdvice.setText(advices.get(position).getTime());
            viewHolder.tvContentAdvice.setText(advices.get(position).getAdvice());
            return convertView;
        }

        /**
         * Holds the row views found once when the row is inflated, so later binds of a recycled
         * row skip the lookups.
         */
        class ViewHolder {
            @Bind(R.id.tv_date_advice)
            TextView tvDateAdvice;
            @Bind(R.id.tv_content_advice)
            TextView tvContentAdvice;
            @Bind(R.id.iv_1)
            ImageView iv1;
            @Bind(R.id.iv_2)
            ImageView iv2;
            @Bind(R.id.iv_3)
            ImageView iv3;
            @Bind(R.id.ll_ivtitlw_1)
            LinearLayout llIvtitlw1;
            @Bind(R.id.iv_4)
            ImageView iv4;
            @Bind(R.id.iv_5)
            ImageView iv5;
            @Bind(R.id.iv_6)
            ImageView iv6;
            @Bind(R.id.ll_ivtitlw_2)
            LinearLayout llIvtitlw2;
            @Bind(R.id.iv_7)
            ImageView iv7;
            @Bind(R.id.iv_8)
            ImageView iv8;
            @Bind(R.id.iv_9)
            ImageView iv9;
            @Bind(R.id.ll_ivtitlw_3)
            LinearLayout llIvtitlw3;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    /**
     * Creates the popup and its zoom view only on the first call. Later calls load the new address
     * into the existing image view and show the popup again once it was closed.
     */
    private void showBigImage(String address) {
        if (null == popupWindow || popupImageView == null) {
            popupImageView = new ZoomImageView(this);
            Glide.with(this).load(address).into(popupImageView);
            int ScreenWidth = DisplayUtil.getScreenWidth(this);
            int ScreenHeight = DisplayUtil.getScreenHeight(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupImageView.setLayoutParams(params);
            popupWindow = new PopupWindow(popupImageView, ScreenWidth, ScreenHeight);
            popupImageView.requestLayout();
            // 设置背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_black_alpha)));
            // The popup is anchored to the first child of the content view, which gives it a
            // window to attach to. It is centred with no offset and sized to the full screen.
            popupWindow.showAtLocation(((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0), Gravity.CENTER, 0, 0);
            popupImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the enlarged image closes the popup. The window and image view are
                    // kept for the next showBigImage.
                    popupWindow.dismiss();
                }
            });
        }

        else {
            Glide.with(this).load(address).into(popupImageView);
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0), Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Any key, not only back, closes an open image popup and consumes the event, so the activity
     * stays open. Without an open popup the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * day holds year-month-day from the date picker and time holds hour:minute. operationTime joins
     * them with one space and is the value that is sent.
     */
    String time = "";
    String day = "";
    private String operationTime;


    /**
     * The date picker opens first, and picking a date opens the 24-hour time picker. Only setting
     * the time writes operationTime and the label, so cancelling the time picker keeps the
     * previous operationTime.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        final int currentHOUR = calendar.get(Calendar.HOUR_OF_DAY);
        final int currentMINUTE = calendar.get(Calendar.MINUTE);

        // The time dialog is built first and made final because the date listener has to show it.
        // It uses 24-hour mode and starts at the current hour and minute.
        final TimePickerDialog dialog1 = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        time = StringUtil.getTimerStandard(hourOfDay) + ":" + StringUtil.getTimerStandard(minute);
                        operationTime = day + " " + time;
                        tvSelectTime.setText(operationTime);
                    }
                }, currentHOUR, currentMINUTE, true);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, so March arrives as 2 and is stored as 3. The
                // date is saved in day until the time is chosen.
                day = year + "-" + StringUtil.getTimerStandard((monthOfYear + 1)) + "-" + StringUtil.getTimerStandard(dayOfMonth);
                dialog1.show();
            }
        }, currentYear, currentMonth, currentDay);
        dialog.show();
    }

    @Bind(R.id.tv_select_type)
    TextView tvSelectType;
    @Bind(R.id.ll_select_type)
    LinearLayout llSelectType;
    /**
     * Holds "0", "1" or "2", the same codes initView maps to labels. It stays null until a type is
     * picked.
     */
    private String operationType;

    /**
     * Positions 0 to 2 set both the code and its label. Any other position leaves the earlier
     * choice unchanged.
     */
    private void showTypeDialog() {
        new AlertView("手术类型", null, "取消", null, new String[]{"et手术", "opu手术", "冻精手术"},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        operationType = "0";
                        tvSelectType.setText("et手术");
                        break;
                    case 1:
                        operationType = "1";
                        tvSelectType.setText("opu手术");
                        break;
                    case 2:
                        operationType = "2";
                        tvSelectType.setText("冻精手术");
                        break;
                }
            }
        }).show();
    }

    @Bind(R.id.tv_select_time)
    TextView tvSelectTime;
    @Bind(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @Bind(R.id.ll_send)
    LinearLayout llSend;

    /**
     * Returns true after a toast when a choice is missing. Type is checked before time, so one tap
     * shows at most one message.
     */
    private boolean isInfoIllegal() {
        if (operationType == null || "".equals(operationType)) {
            DisplayUtil.showShortToast(getApplicationContext(), "请选择手术类型");
            return true;
        }
        if (operationTime == null || operationTime.length() == 0) {
            DisplayUtil.showShortToast(getApplicationContext(), "请选择手术时间");
            return true;
        }

        return false;
    }

    /**
     * Any open dialog is closed before the progress dialog is shown. The request sends the
     * logged-in uid from preferences together with this user's id, the time and the type.
     */
    private void sendOperation() {
        LogUtil.e("DoctorAdviceDetailActivity", "operationType=" + operationType + ",operationTime=" + operationTime);
        dialogDissmiss();
        showProgessDialog();
        Call<String> call = apiService.sendOperation(UserSharePreferencs.getInstance(getApplicationContext()).getUid(), user_id, operationTime, operationType, "");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DoctorAdviceDetailActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                // The dialog is closed before parsing, so a JSONException only logs. A result code
                // other than "200" or "102" shows no message.
                dialogDissmiss();
                LogUtil.e("DoctorAdviceDetailActivity", "sendOperation=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "提交手术安排成功");
                    } else if ("102".equals(jsonObject.get("resultcode")))
                        DisplayUtil.showShortToast(getApplicationContext(), "提交手术安排错误");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("DoctorAdviceDetailActivity", "t=" + t.toString());
                showDisplayIntel();
                dialogDissmiss();
            }
        });
    }

}
