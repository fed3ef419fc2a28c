/*
 * Starts the Test activity under Robolectric with ContentPageTest's sound recorder running, and
 * keeps its four picture views in screen order. The helper choice finds the view whose tag's raw
 * sound matches the last one recorded, so the tests never need Test's private answer field. One
 * test checks that a right tap praises the child, deals new pictures and plays a sound from among
 * them. The other checks that a wrong tap keeps the pictures and replays the answer's sound.
 */
package com.example.zhiwu11;

import static com.example.zhiwu11.ContentPageTest.lastPlayed;
import static com.example.zhiwu11.ContentPageTest.played;
import static com.example.zhiwu11.ContentPageTest.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
	private List<View> choices;

	@Before
	public void start() {
		// Recording starts before the activity exists, so the first round's sound is the only
		// entry when a test begins.
		ContentPageTest.recordSounds();
		// Written in full because Test here names the imported JUnit annotation.
		com.example.zhiwu11.Test test = Robolectric.buildActivity(com.example.zhiwu11.Test.class).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
		choices = new ArrayList<View>();
		for (int i = 0; i < layout.getChildCount(); i++)
			choices.add(layout.getChildAt(i));
	}

	private List<Object> names() {
		List<Object> names = new ArrayList<Object>();
		for (View choice : choices)
			names.add(choice.getTag());
		return names;
	}

	/** The choice whose sound played last, or one that is not it. */
	private View choice(boolean answer) {
		for (View choice : choices)
			if (sound((String) choice.getTag()).equals(lastPlayed()) == answer)
				return choice;
		throw new AssertionError("no such choice");
	}

	@Test
	public void rightTapPraisesAndStartsNewRound() {
		// All four pictures show different names.
		assertEquals(4, new HashSet<Object>(names()).size());
		List<Object> before = names();
		choice(true).performClick();
		assertEquals("答对了！", ShadowToast.getTextOfLatestToast());
		assertNotEquals(before, names());
		assertEquals(2, played.size());
		// choice(true) throws if no new picture matches the latest sound, so this call is itself
		// the check.
		choice(true); // the new sound is one of the new pictures'
	}

	@Test
	public void wrongTapRepeatsAnswersSound() {
		List<Object> before = names();
		// Taken before the wrong tap, so that the last check compares the replay with the round's
		// own answer.
		View answer = choice(true);
		choice(false).performClick();
		assertEquals("不对，再听一遍", ShadowToast.getTextOfLatestToast());
		assertEquals(before, names());
		// Two entries: the sound that started the round and its replay.
		assertEquals(2, played.size());
		assertEquals(sound((String) answer.getTag()), lastPlayed());
	}
}
