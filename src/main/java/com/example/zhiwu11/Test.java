/*
 * Runs a listening quiz over font1. Each round, newRound shuffles a copy of the names, shows the
 * first four and plays the sound of one of them picked at random. onClick compares the tapped
 * view's tag with answer: a right tap starts a new round, and a wrong tap replays the same sound
 * over the same pictures. All playback goes through ContentPage.playSound, which releases the
 * previous player held in player. font1 needs at least four names.
 */
package com.example.zhiwu11;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Listening test over the font1 pictures. Each round plays the sound of one picture and shows four
 * pictures, that one among them; the child taps the picture that was heard.
 */
public class Test extends Activity implements View.OnClickListener {
	private static final int CHOICES = 4;
	private final ImageView[] choices = new ImageView[CHOICES];
	/**
	 * One Random serves both the shuffle and the pick of the answer.
	 */
	private final Random random = new Random();
	private List<String> names;
	private String answer;
	/**
	 * Kept so that each playSound call can release the player before it. onDestroy releases the
	 * last one.
	 */
	private MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		names = Arrays.asList(getResources().getStringArray(R.array.font1));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < CHOICES; i++) {
			choices[i] = new ImageView(this);
			choices[i].setOnClickListener(this);
			// Height 0 with weight 1 gives each of the four pictures an equal share of the height.
			layout.addView(choices[i], new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
		setContentView(layout);
		newRound();
	}

	private void newRound() {
		// The shuffle works on a copy, so names keeps its order.
		List<String> shuffled = new ArrayList<String>(names);
		Collections.shuffle(shuffled, random);
		for (int i = 0; i < CHOICES; i++) {
			// The tag holds the name, and onClick compares it with answer.
			choices[i].setTag(shuffled.get(i));
			choices[i].setImageBitmap(ContentPage.loadPicture(shuffled.get(i)));
		}
		// nextInt(4) returns 0 to 3, so the answer is always one of the four pictures on screen.
		answer = shuffled.get(random.nextInt(CHOICES));
		player = ContentPage.playSound(this, player, answer);
	}

	@Override
	public void onClick(View v) {
		if (answer.equals(v.getTag())) {
			Toast.makeText(this, "答对了！", Toast.LENGTH_SHORT).show();
			newRound();
		} else {
			Toast.makeText(this, "不对，再听一遍", Toast.LENGTH_SHORT).show();
			// Wrong taps keep the same pictures and only replay the answer, so the child can try
			// again.
			player = ContentPage.playSound(this, player, answer);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null)
			player.release();
	}
}
