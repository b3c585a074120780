/*
 * A lazily created singleton that shows and hides one modal loading dialog with an animated image
 * and optional tip text. showDialog builds a new dialog on every call and overwrites the stored
 * reference, so dismissDialog and isShowing act only on the most recent one. Calling dismissDialog
 * before any showDialog dereferences a null field, and the resulting exception is caught and
 * printed.
 */
package com.belleria.BCnurse.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.BCnurse.R;

public class DialogUtil {
	private Dialog loadingDialog;
	private static DialogUtil dialogUtil;

	/**
	 * The context is not kept; showDialog takes its own context on each call.
	 */
	private DialogUtil(Context context) {
	}

	public static synchronized DialogUtil getInstance(Context context) {
		if (dialogUtil == null) {
			dialogUtil = new DialogUtil(context);
		}
		return dialogUtil;
	}

	public void dismissDialog() {
		try {
			loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showDialog(Context context, String optionStr) {
		loadingDialog = new Dialog(context, R.style.loading_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);
		// An empty tip hides the text view rather than showing blank text; a null tip throws here.
		if (optionStr.length() > 0) {
			((TextView) v.findViewById(R.id.tipTextView)).setText(optionStr);
		} else {
			((TextView) v.findViewById(R.id.tipTextView)).setVisibility(View.GONE);
		}
		Animation loadingAnimation = AnimationUtils.loadAnimation(context,
				R.anim.loading_dialong);
		ImageView loadingImage = (ImageView) v.findViewById(R.id.img);
		loadingImage.startAnimation(loadingAnimation);
		loadingDialog.setContentView(v);
		// Touching outside the dialog does not close it, so it stays up until dismissDialog is
		// called.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	public boolean isShowing() {
		if (loadingDialog != null) {
			return loadingDialog.isShowing();
		} else {
			return false;
		}
	}
}
