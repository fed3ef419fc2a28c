/*
 * Builds MemoryGame under Robolectric and reads its 16 cards back from the grid row by row, so
 * index i here is index i in the game's list. isUp, find and tap let the tests pick cards by their
 * tags without knowing the shuffle. The tests check that a matched pair stays up, that a differing
 * pair turns down at the next tap, and that the toast shows only after the last pair.
 */
package com.example.zhiwu1.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.zhiwu11.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {
	private final List<ImageView> cards = new ArrayList<ImageView>();

	@Before
	public void deal() {
		MemoryGame game = Robolectric.buildActivity(MemoryGame.class).setup().get();
		// The first child of the content frame is the grid passed to setContentView.
		ViewGroup grid = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		for (int r = 0; r < grid.getChildCount(); r++)
			for (int c = 0; c < 4; c++)
				cards.add((ImageView) ((ViewGroup) grid.getChildAt(r)).getChildAt(c));
	}

	private boolean isUp(int i) {
		// Face-down cards show card_back through setImageResource. A face-up card shows a bitmap,
		// which was not created from that resource.
		return shadowOf(cards.get(i).getDrawable()).getCreatedFromResId() != R.drawable.card_back;
	}

	/** The first card after 'from' that shows (or, with same false, does not show) card i's picture. */
	private int find(int i, boolean same, int from) {
		// The search only goes forward and skips i. In lastPairFound, i is the lowest face-down
		// card and its twin is still face down, so the twin always lies after i.
		for (int j = from + 1; j < cards.size(); j++)
			if (j != i && cards.get(j).getTag().equals(cards.get(i).getTag()) == same)
				return j;
		throw new AssertionError("no such card");
	}

	private void tap(int... indexes) {
		for (int i : indexes)
			cards.get(i).performClick();
	}

	@Test
	public void matchingPairStaysUp() {
		assertEquals(16, cards.size());
		int twin = find(0, true, 0);
		tap(0, twin);
		int other = find(0, false, 0);
		// A third tap after a match must leave the matched pair up while it starts a new try.
		tap(other);
		assertTrue(isUp(0) && isUp(twin) && isUp(other));
	}

	@Test
	public void differingPairTurnsDownAtNextTap() {
		int other = find(0, false, 0);
		// The second tap on card 0 is ignored because it is already up, so the differing pair
		// stays showing.
		tap(0, other, 0);
		assertTrue(isUp(0) && isUp(other));
		// third comes after other, so it is never card 0 or other. Its tag may match card 0's, and
		// the checks hold either way.
		int third = find(other, false, other);
		tap(third);
		assertFalse(isUp(0) || isUp(other));
		assertTrue(isUp(third));
	}

	@Test
	public void lastPairFoundGivesToast() {
		for (int i = 0; i < cards.size(); i++) {
			if (isUp(i))
				continue;
			// No toast may appear before the last pair has been found.
			assertNull(ShadowToast.getTextOfLatestToast());
			tap(i, find(i, true, i));
		}
		assertEquals("全部找到了！", ShadowToast.getTextOfLatestToast());
	}
}
