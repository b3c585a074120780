/*
 * Shows and edits a sheet of seven toggled marks plus result, sample-number and note text. The
 * launch intent's "type" extra picks the mode: 0 and 2 open editable, while 1 and 3 open read-only
 * until the editor icon is tapped. Mode 1 loads a server record when a spinner entry is selected,
 * and mode 3 fills the sheet from a passed bean. The rows, list and listOut share indexes 0..6
 * with the labels in one. tv_save or bt_ok then either sends the values to the server or hands
 * them back to the caller as an activity result.
 */
package com.belleria.BCnurse.home.statistical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.PGDTebleBean;
import com.belleria.BCnurse.bean.PGDTebleDBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PGD_TableEidiorActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_pgd_table)
    MyListViewForScrollView listPgdTable;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.et_jieguo)
    EditText etJieguo;
    @Bind(R.id.et_yanben)
    EditText etYanben;
    @Bind(R.id.et_note)
    EditText etNote;
    @Bind(R.id.tv_yanben)
    TextView tvYanben;
    @Bind(R.id.tv_note)
    TextView tvNote;
    @Bind(R.id.bt_ok)
    Button btOk;
    MyAdapter adapter;
    /**
     * Row labels for the seven marks. Their count sets the row count, and index i matches key
     * A(i+1), so list and listOut must stay the same length.
     */
    String[] one = {"(+)指标一", "(+)指标二", "(+)指标三", "(+)指标四", "(+)指标五", "(+)指标六", "内参指数"};
    /**
     * Mark shown in each row: "" until set, then "√" or "X".
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Value saved or returned for each row: "" until set, then "true" or "false" after a tap.
     * After a load or in mode 3 it holds the raw A1..A7 text, so untouched rows in modes 0 and 2
     * go out as "".
     */
    ArrayList<String> listOut = new ArrayList<>();
    /**
     * Most recent request; each network method replaces it before enqueueing.
     */
    Call<String> call;
    /**
     * Launch intent, kept because addPGDTable puts its result extras on this same object and
     * returns it through setResult.
     */
    Intent intent;
    /**
     * Read in modes 0 and 1; addPGDTable's server call sends it.
     */
    String id;
    /**
     * The "type" extra, 0 when absent. It decides which widgets show, what tv_save does and
     * whether spinner picks trigger loads.
     */
    int mode;
    /**
     * Whether mark cells accept taps; MyAdapter applies it to every row on each redraw.
     */
    boolean canEit=false;
    /**
     * Set only in mode 1; the spinner handler, setPGDTable and send read its ids.
     */
    PGDTebleBean bean;
    /**
     * Set only in mode 3, as the sheet's starting values.
     */
    PGDTebleDBean Dbean;
    /**
     * Row index received in mode 3, returned unchanged with result code 1.
     */
    int position;
    /**
     * Spinner entries: index 0 selects the record under pgd_true_id, and index 1 the one under
     * pgd_false_id.
     */
    String[] types = {"胚胎冷冻通知——内版", "胚胎冷冻通知——外版"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pgd__table_eidior);
        ButterKnife.bind(this);
        tvTitle.setText("PGD样本");
        // Gives both lists one empty slot per label, so the set calls below and in the adapter
        // have indexes 0..6 to write to.
        for (int i = 0; i < one.length; i++) {
            list.add("");
            listOut.add("");
        }
        adapter = new MyAdapter();
        listPgdTable.setAdapter(adapter);
        intent = getIntent();
        mode = intent.getIntExtra("type", 0);
        // Mode 0 creates a new sheet saved to the server under id. Editing starts at once and the
        // spinner is hidden.
        if (mode == 0) {
            //进入后可以直接编辑
            ivEditor.setVisibility(View.INVISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            canEit = true;
            spinner.setVisibility(View.GONE);//隐藏spinner
            id = intent.getStringExtra("id");

        } else if (mode == 2) {
            //进入后可以直接编辑
            ivEditor.setVisibility(View.INVISIBLE);
            // Mode 2 is editable like mode 0, but no id is read, and tv_save returns the values to
            // the caller instead of posting them.
            tvSave.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);//隐藏spinner
            canEit = true;
        } else if (mode == 1) {

            // Mode 1 shows an existing server record, read-only and with disabled mark cells until
            // iv_editor is tapped. The spinner stays visible, and its selection loads the record.
            ivEditor.setVisibility(View.VISIBLE);
            id = intent.getStringExtra("id");
            bean = (PGDTebleBean) intent.getSerializableExtra("bean");
            etNote.setEnabled(false);
            etYanben.setEnabled(false);
            etJieguo.setEnabled(false);
            canEit = false;
        } else if (mode == 3) {
            // Mode 3 is a read-only view of a bean passed by the caller; there is no server load
            // and the spinner is hidden.
            ivEditor.setVisibility(View.VISIBLE);
            etNote.setEnabled(false);
            etYanben.setEnabled(false);
            etJieguo.setEnabled(false);
            canEit = false;
            Dbean = (PGDTebleDBean) intent.getSerializableExtra("bean");
            position = intent.getIntExtra("position", 0);
            // Raw A1..A7 text is copied unchanged, so saving in mode 3 returns the same strings
            // for every row that is not tapped.
            listOut .set(0,Dbean.getA1());
            listOut .set(1,Dbean.getA2());
            listOut .set(2,Dbean.getA3());
            listOut .set(3,Dbean.getA4());
            listOut .set(4,Dbean.getA5());
            listOut .set(5,Dbean.getA6());
            listOut .set(6,Dbean.getA7());
            // Boolean.valueOf is true only for "true" in any letter case; null, "" or any other
            // text shows "X". For example, an A3 of "TRUE" gives "√" in row 2 while listOut keeps
            // "TRUE".
            if (Boolean.valueOf(Dbean.getA1())) {
                list.set(0, "√");
            } else {
                list.set(0, "X");
            }
            if (Boolean.valueOf(Dbean.getA2())) {
                list.set(1, "√");
            } else {
                list.set(1, "X");
            }
            if (Boolean.valueOf(Dbean.getA3())) {
                list.set(2, "√");
            } else {
                list.set(2, "X");
            }
            if (Boolean.valueOf(Dbean.getA4())) {
                list.set(3, "√");
            } else {
                list.set(3, "X");
            }
            if (Boolean.valueOf(Dbean.getA5())) {
                list.set(4, "√");
            } else {
                list.set(4, "X");
            }
            if (Boolean.valueOf(Dbean.getA6())) {
                list.set(5, "√");
            } else {
                list.set(5, "X");
            }
            if (Boolean.valueOf(Dbean.getA7())) {
                list.set(6, "√");
            } else {
                list.set(6, "X");
            }
            adapter.notifyDataSetChanged();
            // The text fields show the bean's values but stay disabled until iv_editor is tapped.
            etJieguo.setText(Dbean.getResult());
            etNote.setText(Dbean.getRemarks());
            etYanben.setText(Dbean.getSample_num());


            spinner.setVisibility(View.GONE);
        }

        // This local ArrayAdapter is a separate variable from the adapter field; getData and
        // onClick still refresh the MyAdapter held by the field.
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, R.layout.spinner, types);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(R.layout.spinner);

        // 将adapter添加到spinner中
        spinner.setAdapter(adapter);

        // 添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picks trigger loads only in mode 1. The tag records which record is shown so
                // that setPGDTable later saves to the same one.
                switch (position) {
                    case 0:
                        if (mode == 1) {
                            getPGDTableDetail(0);
                            spinner.setTag("0");
                        }
                        break;
                    case 1:
                        if (mode == 1) {
                            getPGDTableDetail(1);
                            spinner.setTag("1");
                            LogUtil.e("this",bean.getIs_default()+"----");
                            // btOk appears only for the second record, and only when bean's
                            // is_default is "0".
                            if ("0".equals(bean.getIs_default())){
                                btOk.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 0 loads the record under pgd_true_id; any other value loads pgd_false_id. A failed request
     * leaves the screen as it was; a reply with no body also says so in a toast.
     */
    private void getPGDTableDetail(int t) {
        if (t == 0) {
            call = apiService.getPGDTableDetails_t(bean.getPgd_true_id());
        } else {
            call = apiService.getPGDTableDetails_f(bean.getPgd_false_id());
        }

        // On Android, Retrofit delivers these callbacks on the main thread, so getData can update
        // views directly.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    DisplayUtil.showShortToast(PGD_TableEidiorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                getData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Expects a reply shaped as resultcode plus a result object holding A1..A7, result, sample_num
     * and remarks; a resultcode other than "200" changes nothing. getString returns a boolean as
     * text, so listOut gets "true", while getBoolean accepts true or "true"/"false" in any case. A
     * missing or non-boolean key throws JSONException, which is only printed, and slots written
     * before the throw keep their new values.
     */
    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                JSONObject object1 = object.getJSONObject("result");
                listOut.set(0, object1.getString("A1"));
                listOut.set(1, object1.getString("A2"));
                listOut.set(2, object1.getString("A3"));
                listOut.set(3, object1.getString("A4"));
                listOut.set(4, object1.getString("A5"));
                listOut.set(5, object1.getString("A6"));
                listOut.set(6, object1.getString("A7"));
                if (object1.getBoolean("A1")) {
                    list.set(0, "√");
                } else {
                    list.set(0, "X");
                }
                if (object1.getBoolean("A2")) {
                    list.set(1, "√");
                } else {
                    list.set(1, "X");
                }
                if (object1.getBoolean("A3")) {
                    list.set(2, "√");
                } else {
                    list.set(2, "X");
                }
                if (object1.getBoolean("A4")) {
                    list.set(3, "√");
                } else {
                    list.set(3, "X");
                }
                if (object1.getBoolean("A5")) {
                    list.set(4, "√");
                } else {
                    list.set(4, "X");
                }
                if (object1.getBoolean("A6")) {
                    list.set(5, "√");
                } else {
                    list.set(5, "X");
                }
                if (object1.getBoolean("A7")) {
                    list.set(6, "√");
                } else {
                    list.set(6, "X");
                }
                etJieguo.setText(object1.getString("result"));
                etYanben.setText(object1.getString("sample_num"));
                etNote.setText(object1.getString("remarks"));

                // Redraws only after both lists are set, so each row reads a matching mark and
                // value.
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_editor, R.id.tv_save, R.id.bt_ok})
    public void onClick(View view) {
        // One handler for three ids, reached through the debouncing listeners set in bind.
        switch (view.getId()) {
            case R.id.iv_editor:
                //设为可编辑
                tvSave.setVisibility(View.VISIBLE);
                ivEditor.setVisibility(View.GONE);
                etNote.setEnabled(true);
                etYanben.setEnabled(true);
                etJieguo.setEnabled(true);
                // canEit must change before notifyDataSetChanged, because getView reads it to
                // enable each mark cell.
                canEit = true;
                adapter.notifyDataSetChanged();
                break;
            case R.id.bt_ok://提交
                // send reads bean, which only mode 1 sets; this code shows btOk only from the
                // mode-1 spinner handler.
                send();
                break;
            case R.id.tv_save:
                LogUtil.e("this", "点击了");
                // Mode 1 updates the loaded record. Modes 0, 2, 3 and any other value go to
                // addPGDTable, which splits them again.
                if (mode == 0) {
                    //添加
                    addPGDTable();
                } else if (mode == 1) {
                    setPGDTable();
                } else {
                    addPGDTable();
                }
                break;
        }
    }

    //提交
    private void send() {
        dialogDissmiss();
        showProgessDialog();
        LogUtil.e("this", bean.getPtf_id());
        // Only the sheet's ptf_id is sent; the edited values are not part of this call. On
        // resultcode "200" the screen closes, and any other code keeps it open with a toast.
        call = apiService.sendPGD(bean.getPtf_id());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The progress dialog is closed on every path: a null body, a parsed reply and a
                // failure.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PGD_TableEidiorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                dialogDissmiss();
                try {
                    JSONObject object = new JSONObject(s);
                    if ("200".equals(object.getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "发送成功！");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "发送失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    private void setPGDTable() {
        // The tag is "0" only after spinner position 0 was picked in mode 1; with "1" or no tag at
        // all, the false record is updated. The last argument is "1" for the true record and "0"
        // for the false one, so picking entry 1 calls setPGDTable2 with pgd_false_id and "0".
        if ("0".equals(spinner.getTag())) {
            LogUtil.e("this", "真");

            call = apiService.setPGDTable1(bean.getPgd_true_id(),
                    listOut.get(0), listOut.get(1), listOut.get(2),
                    listOut.get(3), listOut.get(4), listOut.get(5),
                    listOut.get(6), etJieguo.getText().toString(), etYanben.getText().toString(),
                    etNote.getText().toString(), "1");
        } else {
            LogUtil.e("this", "假");
            call = apiService.setPGDTable2(bean.getPgd_false_id(),
                    listOut.get(0), listOut.get(1), listOut.get(2),
                    listOut.get(3), listOut.get(4), listOut.get(5),
                    listOut.get(6), etJieguo.getText().toString(), etYanben.getText().toString(),
                    etNote.getText().toString(), "0");
        }


        // A parsed reply closes the dialog in finally, so a JSON error still dismisses it; null
        // bodies and failures close it in their own branches.
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PGD_TableEidiorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                try {
                    JSONObject object = new JSONObject(s);
                    if ("200".equals(object.getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "更改成功！");
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "更改失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });

    }

    private void addPGDTable() {
        LogUtil.e("this", "天家");
        // Modes 2 and 3 hand the values back without a network call: mode 2 sends extra "tBean"
        // with result code 0, and mode 3 also sends "position" with code 1. Other modes post to
        // the server and return code 2 on success.
        if (mode == 2){
            // This local bean shadows the field bean, which stays unchanged.
            PGDTebleDBean bean = new PGDTebleDBean();
            bean.setA1(listOut.get(0));
            bean.setA2(listOut.get(1));
            bean.setA3(listOut.get(2));
            bean.setA4(listOut.get(3));
            bean.setA5(listOut.get(4));
            bean.setA6(listOut.get(5));
            bean.setA7(listOut.get(6));
            bean.setSample_num(etYanben.getText().toString());
            bean.setResult(etJieguo.getText().toString());
            bean.setRemarks(etNote.getText().toString());

            // The extra goes onto the launch intent itself, so the caller gets back everything it
            // started the screen with, plus tBean.
            intent.putExtra("tBean",bean);
            setResult(0, intent);
            finish();
        } else if (mode==3){
            PGDTebleDBean bean = new PGDTebleDBean();
            bean.setA1(listOut.get(0));
            bean.setA2(listOut.get(1));
            bean.setA3(listOut.get(2));
            bean.setA4(listOut.get(3));
            bean.setA5(listOut.get(4));
            bean.setA6(listOut.get(5));
            bean.setA7(listOut.get(6));
            bean.setSample_num(etYanben.getText().toString());
            bean.setResult(etJieguo.getText().toString());
            bean.setRemarks(etNote.getText().toString());

            intent.putExtra("tBean",bean);
            intent.putExtra("position",position);
            setResult(1, intent);
            finish();
        } else {
            // Sends id from the launch intent; rows never tapped go out as "".
            call = apiService.addPGDTable(id, listOut.get(0), listOut.get(1),
                    listOut.get(2), listOut.get(3), listOut.get(4),
                    listOut.get(5), listOut.get(6), etJieguo.getText().toString(),
                    etYanben.getText().toString(), etNote.getText().toString());
            showProgessDialog();
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.body() == null) {
                        dialogDissmiss();
                        DisplayUtil.showShortToast(PGD_TableEidiorActivity.this.getApplication(), "服务器错误");
                        return;
                    }
                    String s = response.body();
                    LogUtil.e("this", s);
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("200".equals(object.getString("resultcode"))) {
                            DisplayUtil.showShortToast(getApplication(), "添加成功！");

                            // On success the launch intent returns with code 2 and no new extras.
                            setResult(2, intent);
                            finish();
                        } else {
                            DisplayUtil.showShortToast(getApplication(), "添加失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        dialogDissmiss();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    dialogDissmiss();
                    showDisplayIntel();
                }
            });
        }

    }


    /**
     * Draws one row per label in one, reading the shared list for the mark and canEit for whether
     * the mark can be tapped; taps write straight into list and listOut.
     */
    class MyAdapter extends BaseAdapter {


        /**
         * The row count is fixed at the length of one, whatever was loaded.
         */
        @Override
        public int getCount() {
            return one.length;
        }

        /**
         * Rows are read by index from the outer arrays, so no item object or id is needed.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses a recycled row and its holder when one is given. The listener is set again on
            // every call, so a reused row toggles the index it now shows.
            if (convertView == null) {
                // Inflated without a parent, so the root layout params in item_table are not
                // applied.
                convertView = getLayoutInflater().inflate(R.layout.item_table, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvItemName.setText(one[position]);
            viewHolder.tvContent.setText(list.get(position));
            // A disabled TextView does not deliver clicks, so the toggle below runs only while
            // canEit is true.
            viewHolder.tvContent.setEnabled(canEit);
            viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current text decides the toggle: "" or "X" becomes "√" and stores
                    // "true". The mark is kept in list too, so a redrawn row shows it.
                    if ("√".equals(viewHolder.tvContent.getText().toString())) {
                        viewHolder.tvContent.setText("X");
                        list.set(position, "X");
                        listOut.set(position,"false");
                    } else {
                        viewHolder.tvContent.setText("√");
                        list.set(position, "√");
                        listOut.set(position,"true");
                    }
                }
            });


            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_item_name)
            TextView tvItemName;
            @Bind(R.id.tv_content)
            TextView tvContent;

            /**
             * The holder binds the row's two views once; getView keeps it in the row's tag for
             * reuse.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
