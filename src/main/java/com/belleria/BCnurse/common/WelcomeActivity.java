/*
 * Shows a splash image on startup and decides where the user goes next. If a stored online flag
 * and saved credentials are present, it logs in to the Hyphenate chat SDK and then opens
 * MainActivity; otherwise it opens LoginActivity. After a successful chat login, it fetches
 * contacts from the server through Retrofit and parses them into the nurse and agency lists held
 * statically on MyApplication. A background thread then merges those lists into
 * MyApplication.contactsList for HxHelper. Because the lists are application-wide state, each one
 * is cleared before it is refilled.
 */
package com.belleria.BCnurse.common;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belleria.BCnurse.MainActivity;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.ContactsBean;
import com.belleria.BCnurse.message.HxHelper;
import com.belleria.BCnurse.utils.ConfigSharePreferencs;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends BaseActivity {

	private ImageView ivWelcome;
	private ViewPager viewPager;
	private ArrayList<View> viewList;
	private int[] images = { R.drawable.wc_1, R.drawable.wc_2,
			R.drawable.wc_4 };

	/**
	 * startTime is set in onCreate and endTime in the launcher thread; their difference sets the
	 * splash delay when the user is not logged in.
	 */
	long startTime;
	long endTime;
	private String TAG = "WelcomeActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// Recorded before the window flags and view lookups, so the measured delay includes that
		// work.
		startTime = System.currentTimeMillis();

		/* 4.4及以上设置透明状态栏和导航栏 */
		if (Build.VERSION_CODES.KITKAT <= ConfigSharePreferencs.getInstance(getApplicationContext())
				.getSYSTEMVERSION()) {
			LogUtil.e("WelcomeActivity", "19<=");
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}

		ivWelcome = (ImageView) findViewById(R.id.iv_welcome);
		viewPager = (ViewPager) findViewById(R.id.vp_welcome);
		overridePendingTransition(R.anim.hold, R.anim.fade);
		// 启动动画
		welcomeLauncher();
	}

	/**
	 * 已登录则登录环信，否则进入登录界面
	 */
	private void welcomeLauncher() {
		// The splash image stays visible and the pager stays hidden for the whole launch path.
		ivWelcome.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);

		// 登陆设计
		if (UserSharePreferencs.getInstance(this).getOnline()) {
			getLoginHx();
		} else {

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						endTime = System.currentTimeMillis();
						// 等待与已耗时相同的时长后进入登陆界面
						long dtime = endTime - startTime;
						Thread.sleep(dtime);
						Intent intent = new Intent(WelcomeActivity.this,
								LoginActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.hold, R.anim.fade);
						finish();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();

		}
	}

	/**
	 * 加载引导页
	 */
	private void firstLauncherLoading() {
		ivWelcome.setVisibility(View.GONE);
		viewPager.setVisibility(View.VISIBLE);
		viewList = new ArrayList<View>();
		ViewGroup.LayoutParams vpParams = new ViewPager.LayoutParams();
		vpParams = viewPager.getLayoutParams();
		vpParams.height = ViewGroup.LayoutParams.FILL_PARENT;
		vpParams.width = ViewGroup.LayoutParams.FILL_PARENT;
		for (int i = 0; i < images.length; i++) {
			ImageView mImageView = new ImageView(this);
			mImageView.setImageResource(images[i]);
			mImageView.setLayoutParams(vpParams);
			mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			viewList.add(mImageView);
		}
		viewList.get(viewList.size() - 1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(WelcomeActivity.this,
								LoginActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.hold, R.anim.fade);
						finish();
					}
				});

		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getCount() {
				return viewList.size();
			}

			// 实例化一个页卡
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(viewList.get(position));
				return viewList.get(position);
			}

			// 销毁一个页卡
			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView(viewList.get(position));
			}
		});
	}

	/**
	 * 获取版本号
	 */
	private int getVersionCode() {
		int versionCode = 100;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/*
	 * 环信登陆设计
	 */
	private void getLoginHx() {
		// The progress dialog stays up until login succeeds or fails. On success it is dismissed
		// before the contact fetch starts.
		DialogUtil.getInstance(this).showDialog(this, "");

		// The user name is set on HxHelper before the credential check, so it is set even when the
		// login is then skipped.
		HxHelper.getInstance().setCurrentUserName(
				UserSharePreferencs.getInstance(this).getUsername());
		long start = System.currentTimeMillis();
		LogUtil.e(TAG, "Username="
				+ UserSharePreferencs.getInstance(this).getUsername());

		// Username and password must both be non-null and non-empty. Any other case goes straight
		// to LoginActivity without contacting the chat server.
		if (UserSharePreferencs.getInstance(this).getUsername() != null
				&& !"".equals(UserSharePreferencs.getInstance(this)
						.getUsername())
				&& UserSharePreferencs.getInstance(this).getPassword() != null
				&& !"".equals(UserSharePreferencs.getInstance(this)
						.getPassword())) {

			// The result arrives through the EMCallBack below. onError moves its dialog, toast and
			// navigation work onto the UI thread through runOnUiThread.
			EMClient.getInstance().login(
					UserSharePreferencs.getInstance(this).getUsername(),
					UserSharePreferencs.getInstance(this).getPassword(),
					new EMCallBack() {// 回调
						@Override
						public void onSuccess() {
							// Groups and conversations are loaded before the nickname and avatar
							// are pushed and before MainActivity opens.
							EMClient.getInstance().groupManager()
									.loadAllGroups();
							EMClient.getInstance().chatManager()
									.loadAllConversations();

							// The nickname is sent to the chat server and also stored, with the
							// avatar, in HxHelper's profile manager. A false return only logs and
							// does not stop the login flow.
							boolean updatenick = EMClient
									.getInstance()
									.updateCurrentUserNick(
											UserSharePreferencs.getInstance(
													WelcomeActivity.this)
													.getNickname());
							HxHelper.getInstance()
									.getUserProfileManager()
									.updateCurrentUserNickName(
											UserSharePreferencs.getInstance(
													WelcomeActivity.this)
													.getNickname());
							HxHelper.getInstance()
									.getUserProfileManager()
									.setCurrentUserAvatar(
											UserSharePreferencs.getInstance(
													WelcomeActivity.this)
													.getHeadimg());
							if (!updatenick) {
								Log.e("LoginActivity",
										"update current user nick fail");
							}
							// Setting the online flag to true keeps the next launch on the
							// chat-login path.
							UserSharePreferencs.getInstance(
									WelcomeActivity.this).setOnline(true);
							DialogUtil.getInstance(WelcomeActivity.this)
									.dismissDialog();
							// The contact fetch is asynchronous and MainActivity starts before it
							// returns. This activity is finished later, only from setLocContacts,
							// the JSON error path, a null reply body or onFailure.
							getAndSetContacts();

							Intent intent = new Intent(WelcomeActivity.this,
									MainActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.hold, R.anim.fade);
						}

						@Override
						public void onProgress(int progress, String status) {

						}

						@Override
						public void onError(int code, final String error) {
							// A login error still opens MainActivity and finishes this activity,
							// and the contact fetch is not attempted on this path.
							LogUtil.e(TAG, "code=" + code + ",error=" + error);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									DialogUtil.getInstance(WelcomeActivity.this)
											.dismissDialog();
									Toast.makeText(getApplicationContext(),
											"获取联系人失败", Toast.LENGTH_SHORT).show();
									Intent intent = new Intent(
											WelcomeActivity.this,
											MainActivity.class);
									startActivity(intent);
									overridePendingTransition(R.anim.hold,
											R.anim.fade);
									finish();
								}
							});
						}
					});
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.hold, R.anim.fade);
			finish();
		}
	}

	private void getAndSetContacts() {
		// The request is keyed by the stored uid and returns its body as a raw String, which is
		// parsed by hand below.
		Call<String> call = apiService.getContact(UserSharePreferencs
				.getInstance(this).getUid());
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				// Retrofit leaves the body null for unsuccessful HTTP responses, so this branch
				// also covers server error codes. It finishes the activity without touching the
				// contact lists.
				if (response.body() == null) {
					Toast.makeText(getApplicationContext(), "服务器错误",
							Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				String data = response.body();
				LogUtil.e("this", "getAndSetContacts" + data);
				JSONObject jsonObject;

				try {
					jsonObject = new JSONObject(data);
					// Only resultcode "200" refreshes the lists. Any other code leaves the
					// previous lists and the merge thread untouched.
					if ("200".equals(jsonObject.getString("resultcode"))) {
						JSONObject res = jsonObject.getJSONObject("result");
						if (!"[]".equals(res.toString())) {
							// Both shared lists are cleared before the refill so that repeated
							// launches do not duplicate entries. If agency or nurse is missing,
							// getJSONArray throws after this clear, so both lists end up empty and
							// the catch block finishes the activity.
							MyApplication.agencyList.clear();
							MyApplication.nurseList.clear();
							JSONArray agency = res.getJSONArray("agency");
							JSONArray nurse = res.getJSONArray("nurse");

							Gson gson = new Gson();
							// A TypeToken keeps the ContactsBean element type that type erasure
							// would otherwise drop. With a plain ArrayList class, Gson would build
							// maps instead of beans.
							Type collcectionType = new TypeToken<ArrayList<ContactsBean>>() {
							}.getType();

							List<ContactsBean> aList = gson.fromJson(
									agency.toString(), collcectionType);
							MyApplication.agencyList.addAll(aList);
							List<ContactsBean> nList = gson.fromJson(
									nurse.toString(), collcectionType);
							MyApplication.nurseList.addAll(nList);

							// Called only after both lists are filled, because the merge thread
							// reads them.
							setLocContacts();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					finish();
				}

				LogUtil.e("ContactsFragment", data);
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Toast.makeText(getApplicationContext(), "获取联系人失败",
						Toast.LENGTH_SHORT).show();
				LogUtil.e("ContactsFragment", t.toString());
				finish();
			}
		});
	}

	/**
	 * The thread is created once per activity instance, and a Thread may be started only once. A
	 * second setLocContacts call on the same instance would therefore throw
	 * IllegalThreadStateException.
	 */
	Thread thread = new Thread(new Runnable() {
		@Override
		public void run() {
			// contactsList is rebuilt from scratch with nurses first, then agencies, each keyed by
			// user_name with headimg as avatar and nick_name as nick. For example, 2 nurses and 3
			// agencies give 5 entries, with the nurses at indices 0 and 1.
			MyApplication.contactsList.clear();

			for (int i = 0; i < MyApplication.nurseList.size(); i++) {
				EaseUser user = new EaseUser(MyApplication.nurseList.get(i)
						.getUser_name());
				user.setAvatar(MyApplication.nurseList.get(i).getHeadimg());
				user.setNick(MyApplication.nurseList.get(i).getNick_name());
				MyApplication.contactsList.add(user);
			}
			for (int i = 0; i < MyApplication.agencyList.size(); i++) {
				EaseUser user = new EaseUser(MyApplication.agencyList.get(i)
						.getUser_name());
				user.setAvatar(MyApplication.agencyList.get(i).getHeadimg());
				user.setNick(MyApplication.agencyList.get(i).getNick_name());
				MyApplication.contactsList.add(user);
			}

			Log.e(TAG, MyApplication.contactsList.toString());

			// The merged list is handed to HxHelper only after both loops have finished.
			HxHelper.getInstance().updateContactList(
					MyApplication.contactsList);

		}
	});

	private void setLocContacts() {
		// The activity finishes right after starting the thread without waiting for it, so the
		// contact merge continues after this activity is gone.
		thread.start();
		finish();
	}
}
