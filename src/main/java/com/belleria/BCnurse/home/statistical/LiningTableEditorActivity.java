/*
 * Loads, shows, edits and saves a nine-row check table plus drug and disease notes, using the
 * geTendometriumTable, editEndometriumTable and addEndometriumTable calls. The tableInfo extra
 * picks the mode. Without it, a blank LiningTable is filled in and added for the passed customer.
 * With it, the table is fetched by id, shown read-only, and saved back by id once the editor icon
 * is tapped. rowValues is the shared state: refresh fills it from the fetched bean, TableAdapter
 * renders it and writes each typed change back, and the add and edit calls send it in slot order.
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
import com.belleria.BCnurse.bean.LiningTable;
import com.belleria.BCnurse.bean.TableInfo;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.MyListViewForScrollView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 内膜检查 查看 编辑 or 添加
 * tableInfo     ==  null   添加
 * tableInfo     !=  null   查看 编辑
 */
public class LiningTableEditorActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_table_one)
    MyListViewForScrollView listTableOne;
    @Bind(R.id.et_drug)
    EditText etDrug;
    @Bind(R.id.et_disease)
    EditText etDisease;
    /**
     * Row adapter over rowValues; it is created in init so that initView can attach it.
     */
    private TableAdapter tableAdapter;
    /**
     * Row labels. Index i names slot rowValues[i], which maps to getA(i+1) of LiningTable,
     * e.g. "Em" is slot 2 and A3. Both arrays must stay length 9.
     */
    String[] one = {"RFC", "LFC", "Em", "备注", "FSH", "LH", "E2", "P", "尿LH"};
    /**
     * Current text of each row and what gets sent on save. In add mode every slot starts null,
     * which setText shows as an empty row.
     */
    private String[] rowValues = new String[9];
    Intent intent;
    /**
     * Present only when an existing table was opened. Its null check chooses add or view/edit,
     * both in initView and on save.
     */
    private TableInfo tableInfo;
    /**
     * Receives the note texts from getInputInfo. It is created blank in add mode, and otherwise it
     * is set only after a successful fetch, so it stays null if loading fails.
     */
    private LiningTable liningTableBean;
    private String TAG = "LiningTableEditorActivity";
    /**
     * Read only in add mode, where addEndometriumTable sends its user id.
     */
    private CustomerBean customerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lining_table_editor);
        ButterKnife.bind(this);
        // init must run first, because initView reads the intent and tableInfo that init stores
        // and attaches the adapter init creates.
        init();
        initView();
    }

    private void init() {
        intent = getIntent();
        tableInfo = (TableInfo) intent.getSerializableExtra("tableInfo");
        tableAdapter = new TableAdapter();

    }

    private void initView() {
        tvTitle.setText("内膜检测表");
        if (tableInfo == null) {
            // Add mode shows the save label at once, which also makes every row editable, because
            // getView checks that label's visibility.
            liningTableBean = new LiningTable();
            ivEditor.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
            customerBean = (CustomerBean) intent.getSerializableExtra("customer");
            LogUtil.e(TAG, "新增=" + customerBean.toString());
        } else {
            LogUtil.e(TAG, "getEndometriumTable=" + tableInfo.toString());
            ivEditor.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.GONE);
            // View mode starts with the note fields disabled and the save label hidden, so rows
            // render read-only. The fetch fills in the values later, asynchronously.
            setAllEnabled(false);
            getEndometriumTable();
        }

        // Attached in both modes. In view mode the rows show empty slots until the fetch calls
        // notifyDataSetChanged.
        listTableOne.setAdapter(tableAdapter);
    }

    /**
     * 控制输入框的状态,true为可以输入
     */
    private void setAllEnabled(boolean statu) {
        // Covers only the two note fields; the table rows take their enabled state from tvSave
        // visibility in getView.
        etDisease.setEnabled(statu);
        etDrug.setEnabled(statu);

    }

    @OnClick({R.id.iv_editor, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_editor:
                // Editing is unlocked, once the table has loaded, by showing tvSave;
                // notifyDataSetChanged rebuilds the rows so they pick up the enabled state.
                if (liningTableBean == null) {
                    showDisplayIntel();
                    break;
                }
                setAllEnabled(true);
                ivEditor.setVisibility(View.INVISIBLE);
                tvSave.setVisibility(View.VISIBLE);
                tableAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_save:
                // getInputInfo must come first because both requests read the dosage and illness
                // text from liningTableBean. The bean is non-null here: add mode creates it, and
                // in view mode tvSave only appears after the editor branch has checked it.
                getInputInfo();
                // The same tableInfo check as in initView decides between an update by table id
                // and a new table.
                if (tableInfo != null) {
                    editEndometriumTable();
                } else {
                    addEndometriumTable();
                }

                break;

            default:
                break;
        }
    }

    private void getInputInfo() {
        // Trimmed copies of the note fields go into the bean. The nine row values are not copied
        // here; they are sent directly from rowValues.
        liningTableBean.setDosage_record(etDrug.getText().toString().trim());
        liningTableBean.setIllness_record(etDisease.getText().toString().trim());
    }

    private void getEndometriumTable() {
        // Fetches the saved table by the id carried in tableInfo.
        Call<String> call = apiService.geTendometriumTable(tableInfo.getTable_id());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The return comes before the try, so the dialog has to be closed here rather than
                // by the finally.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(LiningTableEditorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e(TAG, "getEndometriumTable=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a resultcode that is the string "200" counts as success. Any other code
                    // leaves the rows empty and liningTableBean null.
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        JSONObject resultObject = jsonObject.getJSONObject("result");

                        if (!"[]".equals(resultObject.toString())) {
                            Gson gson = new Gson();
                            // Gson maps the result object onto LiningTable. The note fields are
                            // filled straight from it, and refresh copies its nine values into
                            // rowValues before the adapter redraws.
                            liningTableBean = gson.fromJson(resultObject.toString(), LiningTable.class);
                            etDisease.setText(liningTableBean.getIllness_record());
                            etDrug.setText(liningTableBean.getDosage_record());
                            LogUtil.e(TAG, "liningTableBean=" + liningTableBean.toString());
                            refresh();
                            tableAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (JSONException e) {
                    // A JSON parse error is only logged, and the finally still closes the dialog.
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("LinningTableEditorActicity", "getEndometriumTable=" + t.toString());

                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    //编辑内膜检查
    private void editEndometriumTable() {
        // Sends the table id, then the nine row values in slot order 0 to 8, then the dosage and
        // illness notes, in the parameter order of apiService.editEndometriumTable.
        Call<String> call = apiService.editEndometriumTable(tableInfo.getTable_id(), rowValues[0], rowValues[1],
                rowValues[2], rowValues[3],
                rowValues[4], rowValues[5],
                rowValues[6], rowValues[7],
                rowValues[8], liningTableBean.getDosage_record(),
                liningTableBean.getIllness_record());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(LiningTableEditorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e(TAG, "getDtpaTableInfo" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a 200 reply closes the screen. Codes 101 and 102 show a message and
                    // keep the edits on screen so save can be tapped again, and any other code
                    // shows nothing.
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "修改成功");
                        finish();
                    } else if ("101".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "服务器未获取dao数据");
                    } else if ("102".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e(TAG, "getDtpaTableInfo" + t.toString());

                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    //添加内膜检测表
    private void addEndometriumTable() {
        // Same argument layout as the edit call, except it starts with the selected customer's
        // user id and ends with the uid stored in UserSharePreferencs.
        Call<String> call = apiService.addEndometriumTable(customerBean.getUser_id(), rowValues[0], rowValues[1],
                rowValues[2], rowValues[3],
                rowValues[4], rowValues[5],
                rowValues[6], rowValues[7],
                rowValues[8], liningTableBean.getDosage_record(),
                liningTableBean.getIllness_record(), UserSharePreferencs.getInstance(this).getUid());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(LiningTableEditorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e(TAG, "getDtpaTableInfo" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Success returns to the calling screen; on 101 or 102 the form stays filled
                    // for another try.
                    if ("200".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "添加成功");
                        finish();
                    } else if ("101".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "服务器未获取到数据");
                    } else if ("102".equals(jsonObject.get("resultcode"))) {
                        DisplayUtil.showShortToast(getApplicationContext(), "添加失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // After a network failure the form keeps what was typed, and showDisplayIntel runs
                // after the dialog closes.
                LogUtil.e(TAG, "getDtpaTableInfo" + t.toString());

                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    private void refresh() {
        // Does nothing until a table has loaded. It is called after the fetch so that rowValues
        // holds the server values before the rows are rebuilt.
        if (liningTableBean != null) {
            rowValues[0] = liningTableBean.getA1();
            rowValues[1] = liningTableBean.getA2();
            rowValues[2] = liningTableBean.getA3();
            rowValues[3] = liningTableBean.getA4();
            rowValues[4] = liningTableBean.getA5();
            rowValues[5] = liningTableBean.getA6();
            rowValues[6] = liningTableBean.getA7();
            rowValues[7] = liningTableBean.getA8();
            rowValues[8] = liningTableBean.getA9();
        }

    }

    class TableAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Always nine rows, one per slot, matching the nine labels in one.
            return rowValues.length;
        }

        @Override
        public Object getItem(int position) {
            return rowValues[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because the set of rows never changes.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing view. Reusing it would add
            // another TextWatcher to the same EditText, and the older watchers would keep writing
            // into other positions.
            view = getLayoutInflater().inflate(R.layout.item_table_e, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_item_name);
            final EditText editText = (EditText) view.findViewById(R.id.tv_content);
            // A row is editable exactly while tvSave is visible: from the start in add mode, and
            // in view mode after the editor icon is tapped.
            if (tvSave.getVisibility() == View.VISIBLE) {
                editText.setEnabled(true);
            } else {
                editText.setEnabled(false);
            }
            // The text is set before the watcher is attached, so this first fill does not trigger
            // a write back.
            editText.setText(rowValues[position]);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change stores the full current text of this row, empty string included,
                    // into its slot, and save later sends that value.
                    if (null != s) {
                        rowValues[position] = s.toString();
                    }
                }
            });
            // The label comes from the same index as the value, so labels and slots stay aligned.
            tv.setText(one[position]);
            return view;
        }
    }

}
