/*
 * Sets up process-wide state when the app starts. It records itself in static fields, initialises
 * the chat helper and JPush, and registers a profile provider so the easeui library resolves user
 * names through HxHelper. The static lists and fields are shared by all code in the process.
 */
package com.belleria.BCnurse.application;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.belleria.BCnurse.bean.ContactsBean;
import com.belleria.BCnurse.bean.HomeBean;
import com.belleria.BCnurse.message.HxHelper;
import com.belleria.BCnurse.utils.LogUtil;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;

public class MyApplication extends Application {
	//应用上下文
	public static Context applicationContext;
	private static MyApplication instance;
	// login user name
	public final String PREF_USERNAME = "username";
	// 联系人列表
	public static ArrayList<EaseUser> contactsList = new ArrayList<EaseUser>();
	public static ArrayList<ContactsBean> nurseList = new ArrayList<ContactsBean>();
	public static ArrayList<ContactsBean> agencyList = new ArrayList<ContactsBean>();

	public static String currentUserNick = "";

	public static HomeBean homeBean;

	@Override
	public void onCreate() {
		super.onCreate();

		// These are assigned before HxHelper.init so the context passed to it is already set.
		applicationContext = this;
		instance = this;

		HxHelper.getInstance().init(applicationContext);
		JPushInterface.init(this);
		LogUtil.e("Applicatino","JPushInterface已初始化");
		EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {

			@Override
			public EaseUser getUser(String username) {
				return HxHelper.getInstance().getUserInfo(username);
			}
		});


	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static MyApplication getInstance() {
		return instance;
	}
	

}
