/*
 * Shows a two-part form: a ten-row list and a six-row list, each row a label and an editable cell,
 * plus a note field. When the intent carries a TableInfo under "emissionTable", the form loads
 * that table from the server, copies its values into oneList and twoList through refresh, and
 * starts read-only until the edit icon is tapped. Otherwise it reads a CustomerBean under
 * "customer" and starts editable for a new table. TextWatchers write each cell edit straight back
 * into its list, and save sends all sixteen cells with the trimmed note to the add or edit
 * endpoint. The activity finishes on a "200" resultcode.
 */
package com.belleria.BCnurse.home.statistical;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.TableInfo;
import com.belleria.BCnurse.bean.TableInfoBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Whether tableInfo is null picks the mode, both at startup and when save is pressed, so tableInfo
 * must stay unchanged after init.
 */
public class EmissionsTableEditorActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_table_one)
    MyListViewForScrollView listTableOne;
    @Bind(R.id.list_table_two)
    MyListViewForScrollView listTableTwo;
    @Bind(R.id.et_note)
    EditText etNote;
    /**
     * Cell values by row position, sized to 10 by init; index i pairs with label one[i] and with
     * the i-th cell parameter sent to the server.
     */
    private ArrayList<String> oneList;
    /**
     * Cell values for the second list, sized to 6 by init and paired by index with two[] and with
     * the last six cell parameters sent.
     */
    private ArrayList<String> twoList;
    private EmissionsOneAdapter emissionsOneAdapter;
    private EmissionsTwoAdapter emissionsTwoAdapter;
    Intent intent;
    private String matter;
    private CustomerBean customerBean;
    /**
     * Non-null only when an existing table was passed in; its table id is used to both fetch and
     * update.
     */
    private TableInfo tableInfo;
    /**
     * Stays null until getDtpaTableInfo parses a result, so a non-null value tells onClick the
     * stored table has loaded.
     */
    private TableInfoBean tableInfoBean;
    /**
     * Row labels for the first list; the array length must match oneList's size, because getView
     * indexes it with the adapter position.
     */
    String  one[] = new String[] { "右卵巢大小(mm)", "右卵巢卵泡", "左卵巢大小(mm)", "左卵巢卵泡", "内膜厚度与类型", "GnRH-a(-anti)", "FSH", "HMG", "HCG", "其他" };
    String  two[] = new String[] { "FSH(mul/ml)", "LH(mul/ml)", "E2(pg/ml)", "P(ng/ml)", "PRL(ng/ml)", "T(ng/ml)"};
    private String TAG="EmissionsTableEditorActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emissions_table_editor);
        // Views must be bound before init and initView, since both of them and the load callback
        // touch the bound fields.
        ButterKnife.bind(this);
        // init has to run first because it creates the adapters that initView attaches.
        init();
        initView();

    }

    private void init() {
        oneList=new ArrayList<>();
        twoList=new ArrayList<>();
        intent=getIntent();
        tableInfo= (TableInfo) intent.getSerializableExtra("emissionTable");
        // Runs i from 0 to 9, adding ten empty strings to oneList and, while i < 6, six to
        // twoList; refresh and the watchers use set, which throws unless the slot already exists.
        for (int i=0;i<10;i++){
            oneList.add("");
            if (i<6){
                twoList.add("");
            }
        }
        // customerBean is read only for a new table, and addDtpaTable, its only user, runs only
        // when tableInfo is null.
        if (tableInfo!=null){
            getDtpaTableInfo();
        }else {
            customerBean= (CustomerBean) intent.getSerializableExtra("customer");
        }

        // The adapters are created here but attached in initView, after the button visibility they
        // read is set.
        emissionsOneAdapter=new EmissionsOneAdapter();
        emissionsTwoAdapter=new EmissionsTwoAdapter();
    }

    private void initView(){
        tvTitle.setText("促排表");
        // Row inputs are enabled only while tvSave is visible, because the adapters read that
        // flag. A new table starts editable; an existing one starts read-only behind the edit icon.
        if (tableInfo == null) {
            ivEditor.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
        } else {
            ivEditor.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.GONE);
            etNote.setEnabled(false);
            getDtpaTableInfo();
        }
        // Attaching the adapters draws the rows, so this comes after the visibility setup so each
        // cell gets the right enabled state on first draw.
        listTableOne.setAdapter(emissionsOneAdapter);
        listTableTwo.setAdapter(emissionsTwoAdapter);

    }


    @OnClick({R.id.iv_editor, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            // Entering edit mode, once the table has loaded: showing tvSave is what makes the
            // adapters enable their inputs.
            case R.id.iv_editor:
                // Until the load fills tableInfoBean, tapping edit only calls showDisplayIntel and
                // leaves the form read-only.
                if (tableInfoBean == null) {
                    showDisplayIntel();
                    break;
                }
                tvSave.setVisibility(View.VISIBLE);
                ivEditor.setVisibility(View.GONE);
                etNote.setEnabled(true);
                // redraw the rows so their inputs pick up the editable state
                emissionsOneAdapter.notifyDataSetChanged();
                emissionsTwoAdapter.notifyDataSetChanged();
                break;
            // Save copies the note into matter first, then the null check on tableInfo chooses
            // between creating a table and updating the loaded one.
            case R.id.tv_save:
                getInputInfo();
                if (tableInfo == null) {
                    addDtpaTable();
                } else {
                    updateDtpaTable();
                }
                break;
        }

    }


    /**
     * Only the note needs reading here, because the TextWatchers already keep oneList and twoList
     * current with every cell.
     */
    private void  getInputInfo(){
        matter = etNote.getText().toString().trim();

    }

    /**
     * Fetches the stored table by its id, parses the "result" object into tableInfoBean, fills the
     * note and both lists, then redraws the rows.
     */
    private void getDtpaTableInfo(){
        Call<String> call=apiService.getDtpaTableInfo(tableInfo.getTable_id());
        dialogDissmiss();
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves the body null for non-2xx responses, so the dialog is closed and
                // a toast is shown before returning.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(EmissionsTableEditorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s=response.body();
                LogUtil.e(TAG,"getDtpaTableInfo"+s);
                dialogDissmiss();
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(s);
                    // resultcode is compared as the string "200"; only on that branch is "result"
                    // parsed and the form filled.
                    if ("200".equals(jsonObject.get("resultcode"))){
                        JSONObject resultObject=jsonObject.getJSONObject("result");

                        if (!"[]".equals(resultObject.toString())){
                            Gson gson = new Gson();
                            // Gson maps the result JSON onto TableInfoBean; fields named A1 to A16
                            // are what refresh copies into the lists.
                            tableInfoBean = gson.fromJson(resultObject.toString(), TableInfoBean.class);
                           etNote.setText(tableInfoBean.getMatter());
                            LogUtil.e(TAG,"tableInfoBean="+tableInfoBean.toString());
                            // refresh must update the lists before notifyDataSetChanged, or the
                            // redrawn rows would still show the empty strings from init.
                            refresh();
                            emissionsOneAdapter.notifyDataSetChanged();
                            emissionsTwoAdapter.notifyDataSetChanged();

                        }
                    }else if ("101".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplicationContext(),"服务器未获取dao数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    dialogDissmiss();

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e(TAG,"getDtpaTableInfo"+t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });

    }

    /**
     * Sends the customer's user id, oneList 0–9, then twoList 0–5 by position, then the note and
     * the stored user uid; the cell order must match the labels.
     */
    private void addDtpaTable() {
        LogUtil.e(TAG,"oneList="+oneList.toString()+"twoList="+twoList.toString());
        Call<String> call = apiService.addDtpaTable(customerBean.getUser_id(), oneList.get(0), oneList.get(1),
                oneList.get(2), oneList.get(3), oneList.get(4),
                oneList.get(5), oneList.get(6), oneList.get(7), oneList.get(8), oneList.get(9), twoList.get(0),
                twoList.get(1), twoList.get(2), twoList.get(3), twoList.get(4),
                twoList.get(5), matter, UserSharePreferencs.getInstance(this).getUid());
        showProgessDialog();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(EmissionsTableEditorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s=response.body();
                LogUtil.e(TAG,"getDtpaTableInfo"+s);
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(s);
                    // On "200" the activity finishes. "101" and "102" only show a toast and keep
                    // the form open with its values, and any other code shows nothing.
                    if ("200".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplicationContext(),"添加成功");
                    finish();


                    }else if ("101".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplicationContext(),"服务器未获取到数据");

                    }else if ("102".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplicationContext(),"添加失败");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    dialogDissmiss();

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e(TAG,"getDtpaTableInfo"+t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });


    }

    /**
     * Same positional cell order as addDtpaTable, but keyed by the loaded table id and without the
     * user ids.
     */
    private void updateDtpaTable(){
        LogUtil.e(TAG,"updateDtpaTable"+"oneList="+oneList.toString()+"updateDtpaTable"+"twoList="+twoList.toString());
        Call<String> call=apiService.editDtpaTable(tableInfo.getTable_id(), oneList.get(0), oneList.get(1), oneList.get(2), oneList.get(3),
                oneList.get(4), oneList.get(5), oneList.get(6), oneList.get(7) , oneList.get(8) , oneList.get(9) ,
                twoList.get(0), twoList.get(1), twoList.get(2), twoList.get(3), twoList.get(4), twoList.get(5), matter);
        showProgessDialog();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(EmissionsTableEditorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s=response.body();
                LogUtil.e(TAG,"getDtpaTableInfo"+s);
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(s);
                    if ("200".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplicationContext(),"修改成功");
                    // Finishing on success returns to the previous screen; failure codes keep the
                    // form open so the user can save again.
                    finish();

                    }else if ("101".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplicationContext(),"服务器未获取dao数据");

                    }else if ("102".equals(jsonObject.get("resultcode"))){
                        DisplayUtil.showShortToast(getApplicationContext(),"修改失败");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    dialogDissmiss();

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e(TAG,"getDtpaTableInfo"+t.toString());
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * Copies A1–A10 into oneList slots 0–9 and A11–A16 into twoList slots 0–5; for example, A11
     * lands in twoList index 0, the row labelled two[0].
     */
    private void refresh() {
        oneList.set(0, tableInfoBean.getA1());
        oneList.set(1, tableInfoBean.getA2());
        oneList.set(2, tableInfoBean.getA3());
        oneList.set(3, tableInfoBean.getA4());
        oneList.set(4, tableInfoBean.getA5());
        oneList.set(5, tableInfoBean.getA6());
        oneList.set(6, tableInfoBean.getA7());
        oneList.set(7, tableInfoBean.getA8());
        oneList.set(8, tableInfoBean.getA9());
        oneList.set(9, tableInfoBean.getA10());
        twoList.set(0, tableInfoBean.getA11());
        twoList.set(1, tableInfoBean.getA12());
        twoList.set(2, tableInfoBean.getA13());
        twoList.set(3, tableInfoBean.getA14());
        twoList.set(4, tableInfoBean.getA15());
        twoList.set(5, tableInfoBean.getA16());

    }

    /**
     * Feeds the first list one row per oneList entry, with the row position as item id.
     */
    class EmissionsOneAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return oneList.size();
        }

        @Override
        public Object getItem(int position) {
            return oneList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A fresh row is inflated on every call, so each EditText carries one watcher tied to
            // its own position.
            View v=getLayoutInflater().inflate(R.layout.item_table_e,null);
            TextView tv_item_name = (TextView) v.findViewById(R.id.tv_item_name);
            final EditText etContent = (EditText) v.findViewById(R.id.tv_content);

            // Cells are editable only while tvSave is visible, which onClick switches on before it
            // asks for a redraw.
            if (tvSave.getVisibility() == View.VISIBLE) {
                etContent.setEnabled(true);
            } else {
                etContent.setEnabled(false);
            }

            tv_item_name.setText(one[position]);
            // The text is set before the watcher is added, so filling the cell doesn't trigger a
            // write back into the list.
            etContent.setText(oneList.get(position));
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // Each edit replaces the whole string at this row's position, so save
                        // always sends the latest text of every cell.
                        oneList.set(position, s.toString());
                    }
                }
            });

            return v;
        }
    }
    /**
     * Same row logic as EmissionsOneAdapter, applied to the six-entry twoList with labels from
     * two[].
     */
    class EmissionsTwoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return twoList.size();
        }

        @Override
        public Object getItem(int position) {
            return twoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            View v=getLayoutInflater().inflate(R.layout.item_table_e,null);
            TextView tv_item_name = (TextView) v.findViewById(R.id.tv_item_name);
            final EditText etContent = (EditText) v.findViewById(R.id.tv_content);

            if (tvSave.getVisibility() == View.VISIBLE) {
                etContent.setEnabled(true);
            } else {
                etContent.setEnabled(false);
            }

            tv_item_name.setText(two[position]);
            // As above, the value goes in before the watcher, so only user edits reach twoList.
            etContent.setText(twoList.get(position));
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // Writes the cell into twoList at this row, the slot updateDtpaTable and
                        // addDtpaTable read as parameters 11 to 16.
                        twoList.set(position, s.toString());
                    }
                }
            });
            return v;
        }
    }
}
