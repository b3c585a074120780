/*
 * Shows four titled notes, one per radio button, in an edit box below the buttons. onCreate fills
 * trainingBeans with built-in names and texts, and the radio group listener reads only that list.
 * getWatchOut asks the server for the same articles. getData then overwrites the list by position
 * and selects the first button, which makes the listener display it.
 */
package com.belleria.BCnurse.home.work;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.TrainingBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatchOutActivity extends BaseActivity{

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.rb_w1)
	RadioButton rbW1;
	@Bind(R.id.rb_w2)
	RadioButton rbW2;
	@Bind(R.id.rb_w3)
	RadioButton rbW3;
	@Bind(R.id.rb_w4)
	RadioButton rbW4;
	@Bind(R.id.rg_bottom)
	RadioGroup rgBottom;
	@Bind(R.id.tv_watch_out)
	EditText tvWatchOut;
	Call<String> call;
	private final String  watchOutCode = "1";
	ArrayList<TrainingBean> trainingBeans = new ArrayList<>();
	/**
	 * watch and watchOut are parallel arrays: index i of each gives the name and the text of the
	 * same note, and onCreate reads exactly four of each.
	 */
	String[] watch ={"ET术前","ET术后","OPU术前","OPU术后"};
	String[] watchOut ={"1．遵医嘱按时吃药，注射黄体酮\n"+
					"2．积极预防呼吸道和肠道感染，天气寒冷时，注意保暖\n"+
					"3．移植手术前几日保持充分睡眠，保持心情愉快\n"+
					"4．移植当天适量进食早餐，多喝牛奶，豆浆，进行移植手术前憋  尿，保持术前膀胱充盈，以便顺利进行移植手术\n"+
					"5. 移植当天衣着宽松，忌喷香水，忌穿高跟鞋\n",
			"1.移植后休息半小时即可回家，回家后注意适当休息，但不必绝对卧床，保持心情愉快，良好的心态是成功的关键!在此我们有一些建议：\n"+
					"*  从移植当天到检测怀孕期间请勿有性生活\n"+
					"*  避免一切与腹部有关的运动（如仰卧起做，呼呼啦圈，肚皮舞等）\n"+
					"*  避免有任何东西塞进阴道里（如果有一点点的出血，请用卫生  棉，切勿使用棉条塞进阴道）\n"+
					"*  避免泡温泉、游泳及泡澡\n"+
					"*  饮食方面：咖啡及茶要少喝，适当加强营养，可进食高蛋白、丰富维生素食物。避免辛辣等刺激性食物，禁食活血药材，如人参、当归、燕窝等药材。\n"+
					"2.胚胎移植后7-10天少数病人可能出现少许阴道流血，属正常现象，不必紧张。如流血接近或多于月经量应及时就诊。\n"+
					"3.术后请遵医嘱按时用药，不得擅自停药，如出现腹胀、腹痛、胸闷、呼吸困难、恶心、呕吐等不适，请立刻联系介绍人来院就诊。\n",
			"1.  取卵手术前36小时保持充分睡眠，保持心情愉快。\n"+
					"2.  取卵日病人需在医护人员告知时间准时到达，以便做好术前准备。\n"+
					"3.  取卵日早晨需进食早餐，以固体食物为主，不饮牛奶，豆浆等液体食物。\n"+
					"4.  因膀胱充盈影响手术操作，所以取卵手术前不饮水，并于取卵手术前排空膀胱。\n"+
					"5.  取卵日忌喷香水，忌穿高跟鞋。\n",
			"1.准备饮料：请提前准备好含糖饮料500-1000ml，在取卵术后即可服用。\n"+
					"2.术后留观：取卵术后请在留观室休息，等待手术护士发药及交代有光事项，术后观察1-2小时无特殊不适后才能离院。\n"+
					"3.饮食：宜清淡，适当加强营养，多食高蛋白、丰富维生素类食品。勿进食生冷、辛辣刺激性食物。忌食当归、人参等活血合大补药材。如卵泡数目多及腹胀的患者可适当多进食高蛋白饮食、冬瓜排骨汤等。\n"+
					"4.休息与活动。禁止剧烈运动、盆浴、阴道上药、性生活等。切勿按揉腹部，特别是卵泡数目多且腹胀明显的患者在转动体位时动作幅度要小，不要太急促。\n"
};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watch_out);
		ButterKnife.bind(this);
		tvTitle.setText("注意事项");
		// Retrofit on Android delivers enqueue callbacks on the main thread, so getData cannot run
		// until onCreate has returned and the local list below is built.
		getWatchOut();
		// Clearing first keeps the list at exactly four entries, which the listener's fixed
		// indexes 0 to 3 and getData's set by index depend on.
		trainingBeans.clear();
		for (int i = 0; i < 4; i++) {
			TrainingBean bean = new TrainingBean();
			bean.setArticle_name(watch[i]);
			bean.setArticle_content(watchOut[i]);
			trainingBeans.add(bean);
		}

		// Button n shows entry n-1: it takes that entry's name as its label and passes the content
		// through JsonString. JsonString turns a server JSON array into lines and leaves local
		// text as it is.
		rgBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_w1:
						rbW1.setText(trainingBeans.get(0).getArticle_name());
						tvWatchOut.setText(JsonString(trainingBeans.get(0).getArticle_content()));
						break;
					case R.id.rb_w2:
						rbW2.setText(trainingBeans.get(1).getArticle_name());
						tvWatchOut.setText(JsonString(trainingBeans.get(1).getArticle_content()));
						break;
					case R.id.rb_w3:
						rbW3.setText(trainingBeans.get(2).getArticle_name());
						tvWatchOut.setText(JsonString(trainingBeans.get(2).getArticle_content()));
						break;
					case R.id.rb_w4:
						rbW4.setText(trainingBeans.get(3).getArticle_name());
						tvWatchOut.setText(JsonString(trainingBeans.get(3).getArticle_content()));
						break;
				}
			}
		});
	}

	private void getWatchOut() {
		call = apiService.getTrain(watchOutCode);
		// The dialog is closed on every path: in the null-body branch, in onFailure, or in the
		// finally block of getData.
		showProgessDialog();
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				// Retrofit gives a null body for a non-success status. This path ends with a
				// toast, and no button is selected, so nothing shows until the user taps one.
				if (response.body() == null) {
					dialogDissmiss();
					DisplayUtil.showShortToast(WatchOutActivity.this.getApplication(), "服务器错误");
					return;
				}
				String result = response.body();
				LogUtil.e("this", result);
				getData(result);
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				dialogDissmiss();
				showDisplayIntel();
			}
		});
	}

	private void getData(String s) {
		try {
			JSONObject jsonObject = new JSONObject(s);
			// getString throws JSONException when resultcode is missing, which the catch reports.
			// Any code other than "200" keeps the local notes and selects nothing.
			String resultCode = jsonObject.getString("resultcode");
			if ("200".equals(resultCode)) {
				JSONArray result = jsonObject.getJSONArray("result");
				for (int i = 0;i<result.length();i++){
					TrainingBean trainBean = new TrainingBean();

					trainBean.setArticle_id(result.getJSONObject(i).getString("article_id"));
					trainBean.setArticle_name(result.getJSONObject(i).getString("article_name"));
					trainBean.setArticle_content(result.getJSONObject(i).getString("article_content"));
					// Entry i of the server array replaces slot i. A result of two articles, for
					// example, updates the first two notes and keeps the local third and fourth.
					trainingBeans.set(i,trainBean);
				}
				// Checking the first button fires the listener, which displays entry 0.
				rbW1.setChecked(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			dialogDissmiss();
		}
	}
	//处理数据
	public String JsonString(String result){
		// Expects a JSON array of strings and puts each on its own line, so ["a","b"] becomes
		// "a\nb\n". Text that is no JSON array (the local notes) is returned as it is.
		StringBuffer rs= new StringBuffer();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i=0;i<jsonArray.length();i++){
				rs.append(jsonArray.getString(i)+"\n");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return result;
		}
		return rs.toString();
	}
}
