package com.jalsato.iskurali;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message with an OK button; status picks the icon, true for success and false for
 * failure.
 */
public class AlertDialogManager {

	/**
	 * status must not be null, because it is unboxed to pick the icon. A null listener still lets
	 * OK close the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setIcon(status ? android.R.drawable.ic_dialog_info
				: android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("OK", null);
		builder.show();
	}
}
