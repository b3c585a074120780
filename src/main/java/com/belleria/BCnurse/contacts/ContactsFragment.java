/*
 * Shows the app's contacts as a two-group expandable list and offers a keyword search that swaps
 * that list for a flat results list. onCreate builds the group data from the two lists held on
 * MyApplication and creates the adapter. onCreateView binds the views and installs the listeners,
 * so the view-touching methods assume onCreateView has run. The search label toggles between a
 * search state and a cancel state; each change calls refresh, which filters contactsBean into
 * displayBeans and gives them a new list adapter. getContacts can reload both groups from the
 * server, and it expects the view to exist when its reply arrives.
 */
package com.belleria.BCnurse.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.adapter.SerchContactsAdapter;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.bean.ContactsBean;
import com.belleria.BCnurse.message.ChatActivity;
import com.belleria.BCnurse.myInterface.ApiService;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.FilterUtil;
import com.belleria.BCnurse.utils.HttpUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsFragment extends Fragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.hunt)
    EditText etHunt;

    @Bind(R.id.iv_hunt)
    ImageView ivHunt;

    @Bind(R.id.el_contact)
    ExpandableListView elContact;

    @Bind(R.id.sh_contact)
    ListView sh_Contact;

    /**
     * Source list for the keyword search; onCreate replaces it with MyApplication.agencyList, so
     * search covers only that list.
     */
    private ArrayList<ContactsBean> contactsBean = new ArrayList<>();
    /**
     * Output list that FilterUtil receives and that the search ListView then shows.
     */
    private ArrayList<ContactsBean> displayBeans = new ArrayList<>();
    /**
     * Groups for the expandable list. Index 0 and 1 must line up with groupNameList, since
     * getGroupView takes the label from the same position.
     */
    private ArrayList<ArrayList<ContactsBean>> contactList;
    private ArrayList<ContactsBean> agencyList;
    private ArrayList<ContactsBean> nuresList;

    /**
     * Starts empty and is set again on each search or cancel before refresh runs.
     */
    private String keyword = "";
    private ArrayList<String> groupNameList;

    private ApiService apiService;
    private String agency_id;

    @Bind(R.id.tv_hunt)
    TextView tvHunt;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The Retrofit service and the user id are set up here, before any view exists, so
        // getContacts can be called once the view is bound.
        super.onCreate(savedInstanceState);
        apiService = HttpUtil.getRetrofit().create(ApiService.class);
        agency_id = UserSharePreferencs.getInstance(getActivity()).getUid();
        contactList = new ArrayList<>();
        agencyList = new ArrayList<>();
        nuresList = new ArrayList<>();
        // Adds the shared application lists themselves, not copies, so changes to MyApplication's
        // lists appear in the groups on the next notify.
        contactList.add(MyApplication.agencyList);

        contactList.add(MyApplication.nurseList);

        contactsBean = MyApplication.agencyList;
        groupNameList = new ArrayList<>();
        // Group labels, in the same order as the lists added to contactList above.
        groupNameList.add("中介");
        groupNameList.add("护士");


        // The adapter only reads fragment fields, so it can be built here and attached later in
        // initView.
        contactsExpandableListAdapter = new ContactsExpandableListAdapter();
    }

    ContactsExpandableListAdapter contactsExpandableListAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);

        // Must run before initView, which dereferences the bound views.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }


    private void initView() {
        tvTitle.setText("联系人");
        elContact.setAdapter(contactsExpandableListAdapter);
        elContact.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The list's group and child positions index straight into contactList, and the
                // chosen user's user_name goes to ChatActivity as "userId".
                String username = contactList.get(groupPosition).get(childPosition).getUser_name();
                startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", username));
                // Returning false leaves the click unconsumed, so the list's default handling
                // still runs.
                return false;
            }
        });
        etHunt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //有焦点时
                if (hasFocus) {
                    ivHunt.setVisibility(View.GONE);
                } else if (etHunt.getText().toString().trim().length() < 1) {
                    ivHunt.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    @OnClick(R.id.tv_hunt)
    public void onClick() {
        searClick();
    }

    private void searClick() {
        // The label text is the only search state: "搜索" (search) means no active search, and "取消"
        // (cancel) means results are showing.
        if ("搜索".equals(tvHunt.getText().toString().trim())) {
            keyword = etHunt.getText().toString().trim();
            // An empty or all-blank keyword only shows a toast and leaves the grouped list
            // visible.
            if ("".equals(keyword)) {
                DisplayUtil.showShortToast(getActivity(), "请输入搜索关键字");
            } else {
                // Filters first and then swaps visibility, so the results list has its new adapter
                // when it appears.
                refresh();
                elContact.setVisibility(View.GONE);
                sh_Contact.setVisibility(View.VISIBLE);
                tvHunt.setText("取消");
            }

        } else if ("取消".equals(tvHunt.getText().toString().trim())) {
            // Cancel refreshes with an empty keyword, clears and unfocuses the box, restores the
            // grouped list, and hides the soft keyboard.
            keyword = "";
            refresh();
            etHunt.setText("");
            etHunt.clearFocus();
            ivHunt.setVisibility(View.VISIBLE);
            tvHunt.setText("搜索");
            elContact.setVisibility(View.VISIBLE);
            sh_Contact.setVisibility(View.GONE);
            ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etHunt.getWindowToken(), 0);
        }
    }

    /**
     * Passes the source list, output list and keyword to FilterUtil, then builds a new results
     * adapter from displayBeans.
     */
    private void refresh() {
        FilterUtil.seachContacts(contactsBean, displayBeans, keyword);
        Log.d("..........", "" + contactsBean.size());
        setContactAdapter(displayBeans);
    }

    /**
     * Loads contacts for the stored user id without blocking, and Retrofit delivers the reply
     * through the callback.
     */
    private void getContacts() {
        Call<String> call = apiService.getContact(UserSharePreferencs.getInstance(getActivity()).getUid());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // body() gives the reply as a String; a JSONException while parsing only prints a
                // stack trace, and the raw body is logged either way.
                String s = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Lists change only when resultcode is the string "200". Both are cleared
                    // first, so a non-empty result replaces the old contents.
                    if ("200".equals(jsonObject.getString("resultcode"))) {
                        JSONObject resultObject = jsonObject.getJSONObject("result");
                        nuresList.clear();
                        agencyList.clear();
                        // A result that serialises as an empty array string skips parsing, so the
                        // lists stay cleared.
                        if (!"[]".equals(resultObject.toString())) {
                            JSONArray agencyArray = resultObject.getJSONArray("agency");
                            JSONArray nurseArray = resultObject.getJSONArray("nurse");
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type for Gson, so each array
                            // becomes an ArrayList of ContactsBean.
                            java.lang.reflect.Type collcectionType = new TypeToken<ArrayList<ContactsBean>>() {
                            }.getType();
                            ArrayList<ContactsBean> aList = gson.fromJson(agencyArray.toString(), collcectionType);
                            ArrayList<ContactsBean> nList = gson.fromJson(nurseArray.toString(), collcectionType);
                            nuresList.addAll(aList);
                            agencyList.addAll(nList);
                            // These updates touch the list views, so the reply must arrive while
                            // the fragment's view is still bound.
                            contactsExpandableListAdapter.notifyDataSetChanged();
                            refreshList();
                            refresh();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LogUtil.e("ContactsFragment", s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("ContactsFragment", t.toString());
            }
        });
    }

    /**
     * Expanding and then collapsing each group makes the list rebuild its group rows, and every
     * group ends up collapsed.
     */
    public void refreshList() {
        for (int i = 0; i < contactList.size(); i++) {
            elContact.expandGroup(i);
            elContact.collapseGroup(i);
        }
    }

    /**
     * Builds a new adapter on each call instead of updating the old one; the parameter shadows the
     * contactsBean field.
     */
    public void setContactAdapter(ArrayList<ContactsBean> contactsBean) {
        System.out.print(".........." + contactsBean.size());
        serchContactsAdapter = new SerchContactsAdapter(getActivity(), contactsBean);
        sh_Contact.setAdapter(serchContactsAdapter);
    }

    private SerchContactsAdapter serchContactsAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so callbacks that arrive after this point must not touch
        // them.
        ButterKnife.unbind(this);
    }

    /**
     * Reads contactList and groupNameList directly, so getGroupCount follows the number of lists
     * in contactList, which is two as set up in onCreate.
     */
    class ContactsExpandableListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return contactList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return contactList.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return contactList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return contactList.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids repeat across groups, for example the first child of each group has id 0,
            // even though stable ids are declared.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is never reused.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_group_contacts, null);
            ImageView im = (ImageView) view.findViewById(R.id.is_expanded);
            TextView tvGroupName = (TextView) view.findViewById(R.id.tv_group_contacts);
            TextView contactNum = (TextView) view.findViewById(R.id.tv_group_total);
            tvGroupName.setText(groupNameList.get(groupPosition));
            // The count shown is the group's current list size, for example 3 for a group holding
            // three contacts.
            contactNum.setText(contactList.get(groupPosition).size() + "");
            if (isExpanded) {
                im.setImageResource(R.drawable.zhankai);
            } else {
                im.setImageResource(R.drawable.shouqi);
            }


            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_child_contacts, null);
            EaseImageView photoImageView = (EaseImageView) view.findViewById(R.id.fb_photo);
            TextView nameText = (TextView) view.findViewById(R.id.tv_name);
            Glide.with(getActivity())
                    .load(contactList.get(groupPosition).get(childPosition).getHeadimg())
                    .into(photoImageView);
            // Shows nick_name when it is set, and falls back to user_name when it is null or
            // empty.
            if (contactList.get(groupPosition).get(childPosition).getNick_name() == null || "".equals(contactList.get(groupPosition).get(childPosition).getNick_name())) {
                nameText.setText(contactList.get(groupPosition).get(childPosition).getUser_name());
            } else {
                nameText.setText(contactList.get(groupPosition).get(childPosition).getNick_name());
            }
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child clicks reach the listener set in initView.
            return true;
        }
    }


}
