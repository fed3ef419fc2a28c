/*
 * Starts Main under Robolectric with a 480x800 dp configuration. The tests check that the menu
 * views are placed by scaling paramter's 320x480 table, that each start advances two counters kept
 * in preferences, that the three buttons open their screens, and that the back key asks before
 * leaving. Each test starts Main afresh, and preferences last across starts within one test.
 */
package com.example.zhiwu11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhiwu1.extra.SettingsValus;
import com.example.zhiwu1.memorygame.MemoryGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MainTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Main start() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	@Test
	public void startLaysOutMenuHintAndPicture() {
		Main main = start();
		for (int[] item : paramter.MAIN_MENU_ITEM) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) main.findViewById(item[5]).getLayoutParams();
			// Integer scaling of the first row {15, 320, 90, 60}: left 15*480/320=22, top
			// 320*800/480=533, width 90*480/320=135, height 60*800/480=100.
			assertEquals(item[0] * 480 / 320, params.leftMargin);
			assertEquals(item[1] * 800 / 480, params.topMargin);
			assertEquals(item[2] * 480 / 320, params.width);
			assertEquals(item[3] * 800 / 480, params.height);
		}
		RelativeLayout layout = main.findViewById(R.id.mainmenu_lay);
		// The hint is expected to be the layout's last child.
		TextView hint = (TextView) layout.getChildAt(layout.getChildCount() - 1);
		assertEquals(" (点击图片进入)", hint.getText().toString());
		ImageView picture = main.findViewById(paramter.MAIN_MENU_ITEM[3][5]);
		assertEquals(646, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void eachStartAdvancesBootCountAndLaunchCounter() {
		// Two starts in one test: boot_count is expected to read 2 and then 4, and USE_COUNT count
		// 1 and then 2, so each start adds two and one.
		for (int start = 1; start <= 2; start++) {
			start();
			assertEquals(2 * start, SettingsValus.getValusInt(context, "boot_count", -1));
			assertEquals(start, context.getSharedPreferences("USE_COUNT", Context.MODE_PRIVATE).getInt("count", -1));
		}
	}

	@Test
	public void pictureNumberWrapsAtMaxPicNum() {
		// 52 + 2 - 1 = 53 has no picture; the wrap turns it into a0.
		SettingsValus.setValusInt(context, "boot_count", 52);
		start();
		// From 52, one start is expected to leave 54, the same step of two.
		assertEquals(54, SettingsValus.getValusInt(context, "boot_count", -1));
	}

	@Test
	public void buttonsStartTheirScreens() {
		Main main = start();
		// Written in full because Test here names the imported JUnit annotation.
		Class<?>[] screens = { ContentPage.class, com.example.zhiwu11.Test.class, MemoryGame.class };
		for (int i = 0; i < screens.length; i++) {
			main.findViewById(paramter.MAIN_MENU_ITEM[i][5]).performClick();
			// getNextStartedActivity removes the intent it returns, so each loop sees the one
			// started by its own click.
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Only the content button carries the "page" extra, and ContentPage reads it as the
			// name of a string array.
			assertEquals(i == 0 ? "font1" : null, intent.getStringExtra("page"));
		}
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		Main main = start();
		AlertDialog dialog = pressBack(main);
		assertEquals("你确定要退出儿童识植物吗？", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the queued dialog and finish work before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		// A second back press opens a new dialog, and its positive button should finish Main.
		pressBack(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	private AlertDialog pressBack(Main main) {
		// Both the down and the up event are sent, as in a real key press.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
