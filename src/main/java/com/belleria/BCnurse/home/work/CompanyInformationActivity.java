package com.belleria.BCnurse.home.work;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.TrainingBean;

/**
 * Shows one article passed as a serializable "bean" extra (TrainingBean): its name as the title
 * and its content below. TrainingMessageActivity and MedicalMessageActivity show theirs the same
 * way.
 */
public class CompanyInformationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_information);
        findViewById(R.id.iv_editor).setVisibility(View.INVISIBLE);
        TrainingBean bean = (TrainingBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(bean.getArticle_name());
            ((TextView) findViewById(R.id.tv_intro)).setText(bean.getArticle_content());
        }
    }
}
