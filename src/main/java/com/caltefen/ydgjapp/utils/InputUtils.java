/*
 * Shows or hides the soft keyboard through the InputMethodManager of the view's own context.
 */
package com.caltefen.ydgjapp.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class InputUtils {

	public static void HideKeyboard(View v) {
		imm(v).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static void ShowKeyboard(View v) {
		// Focus first, because showSoftInput acts on the focused view. SHOW_IMPLICIT makes the
		// request unforced, so the keyboard may be dismissed by the user.
		v.requestFocus();
		imm(v).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}

	/** status "open" shows the keyboard, anything else (e.g. "close") hides it. */
	public static void KeyBoard(EditText et, String status) {
		// Comparing "open".equals(status) keeps a null status from throwing; null hides.
		if ("open".equals(status)) {
			ShowKeyboard(et);
		} else {
			HideKeyboard(et);
		}
	}

	private static InputMethodManager imm(View v) {
		return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
