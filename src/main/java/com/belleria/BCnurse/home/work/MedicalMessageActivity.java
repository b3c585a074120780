package com.belleria.BCnurse.home.work;

/**
 * Shows one medical information article passed as the "bean" extra, as
 * CompanyInformationActivity does.
 */
public class MedicalMessageActivity extends CompanyInformationActivity {
}
