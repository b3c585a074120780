/*
 * Shows one notice. It sets a fixed title text, and when the starting intent carries a serialized
 * NoticeBean under "notice", it fills the intro with the notice's add time, two tabs and its
 * content. Without that extra, the intro keeps the text from the layout, which it shares with the
 * company information screen.
 */
package com.belleria.BCnurse.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.NoticeBean;

public class NotificationDetailActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_intro)
    TextView tvIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_information);
        // Binding must follow setContentView so that the ids resolve in the content view.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        tvTitle.setText("通知详情");
        if (intent != null) {
            NoticeBean notice = (NoticeBean) intent.getSerializableExtra("notice");
            if (notice != null) {
                tvIntro.setText(notice.getAdd_time()+"\t\t"+notice.getNotice_content());
            }
        }
    }
}
