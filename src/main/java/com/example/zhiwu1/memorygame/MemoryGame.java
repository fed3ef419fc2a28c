/*
 * Runs a pairs game on 16 cards that are built in code: eight names picked at random from font1,
 * each dealt twice, are shuffled into a 4x4 grid. onClick drives every move through turn, which
 * keeps up[] and each card's picture in step, and first and second together hold the state of the
 * current try. A matched pair stays face up. A pair that differs stays showing until the next tap
 * on a face-down card, which turns both down before turning the new one. The toast shows once
 * found reaches PAIRS. font1 needs at least PAIRS names, or subList throws.
 */
package com.example.zhiwu1.memorygame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.zhiwu11.ContentPage;
import com.example.zhiwu11.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Pairs game: eight of the font1 pictures, each on two cards, dealt face down in a 4x4 grid. Each
 * card's tag is the name of its picture.
 */
public class MemoryGame extends Activity implements View.OnClickListener {
	private static final int SIDE = 4;
	private static final int PAIRS = SIDE * SIDE / 2;
	private final List<ImageView> cards = new ArrayList<ImageView>();
	/**
	 * Indexed like cards and true while a card is face up. Matched cards stay true for the rest of
	 * the game, so later taps on them are ignored.
	 */
	private final boolean[] up = new boolean[2 * PAIRS];
	// The card turned up first in this try, and the second one while a pair that differs is up.
	private int first = -1, second = -1;
	private int found;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.font1)));
		Collections.shuffle(names);
		// Copied so that the next line doubles a separate list. ArrayList.addAll copies its
		// argument to an array before appending, so adding the list to itself gives each of the 8
		// names exactly twice, 16 cards in all.
		List<String> deck = new ArrayList<String>(names.subList(0, PAIRS));
		deck.addAll(deck);
		Collections.shuffle(deck);
		LinearLayout grid = new LinearLayout(this);
		grid.setOrientation(LinearLayout.VERTICAL);
		for (int r = 0; r < SIDE; r++) {
			LinearLayout row = new LinearLayout(this);
			grid.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			for (int c = 0; c < SIDE; c++) {
				ImageView card = new ImageView(this);
				card.setTag(deck.get(cards.size()));
				card.setImageResource(R.drawable.card_back);
				card.setScaleType(ImageView.ScaleType.FIT_XY);
				card.setPadding(4, 4, 4, 4);
				card.setOnClickListener(this);
				row.addView(card, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
				cards.add(card);
			}
		}
		setContentView(grid);
	}

	private void turn(int i, boolean faceUp) {
		up[i] = faceUp;
		ImageView card = cards.get(i);
		if (faceUp)
			card.setImageBitmap(ContentPage.loadPicture((String) card.getTag()));
		else
			card.setImageResource(R.drawable.card_back);
	}

	@Override
	public void onClick(View v) {
		int i = cards.indexOf(v);
		// Taps on a card that is already up do nothing. That covers matched cards, the first card
		// of this try and a showing mismatched pair, so tapping one of those does not turn the
		// pair down.
		if (up[i])
			return;
		// Example: tapping A (cat) and then B (dog) sets first=A and second=B, and both stay
		// showing. Tapping C turns A and B down, turns C up and sets first=C.
		if (second >= 0) {
			turn(first, false);
			turn(second, false);
			first = second = -1;
		}
		turn(i, true);
		if (first < 0)
			first = i;
		else if (v.getTag().equals(cards.get(first).getTag())) {
			first = -1;
			if (++found == PAIRS)
				Toast.makeText(this, "全部找到了！", Toast.LENGTH_SHORT).show();
		} else
			second = i;
	}
}
