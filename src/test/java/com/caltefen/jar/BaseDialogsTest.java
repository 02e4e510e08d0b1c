/*
 * Robolectric test of CustomDialog built through its Builder in a plain activity. The first dialog
 * has a title, a message and an OK listener. The test checks its texts, that OK reports
 * BUTTON_POSITIVE to the listener, and that the listener's dismiss closes it. The second dialog
 * has no title: its title row and divider must be hidden, and its cancel button must close it.
 */
package com.caltefen.jar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.caltefen.jar.view.dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void customDialogShowsTextAndButtonsCallBackAndDismiss() {
		final List<Integer> clicks = new ArrayList<Integer>();
		CustomDialog dialog = new CustomDialog.Builder(activity, "提示", "确定删除吗?",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						clicks.add(which);
						d.dismiss();
					}
				}, Gravity.CENTER).create();
		dialog.show();
		assertEquals("提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals("确定删除吗?", ((TextView) dialog.findViewById(R.id.dialog_detail)).getText().toString());
		dialog.findViewById(R.id.dialog_ok).performClick();
		assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
		// OK closes the dialog only because the listener calls d.dismiss(), so this also checks
		// that the listener receives this dialog.
		assertFalse(dialog.isShowing());

		// no title: title row hidden; cancel without a listener just dismisses
		dialog = new CustomDialog.Builder(activity, "仅内容", null, Gravity.LEFT).create();
		dialog.show();
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_title).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.title_divider).getVisibility());
		dialog.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Still a single entry: the second dialog's cancel did not reach the first dialog's
		// listener.
		assertEquals(1, clicks.size());
	}
}
