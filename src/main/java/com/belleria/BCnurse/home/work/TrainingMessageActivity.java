package com.belleria.BCnurse.home.work;

/**
 * Shows one training article passed as the "bean" extra, as CompanyInformationActivity does.
 */
public class TrainingMessageActivity extends CompanyInformationActivity {
}
