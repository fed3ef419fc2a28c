/*
 * Records every sound that the shadow MediaPlayer is asked to play, so this test and
 * TestActivityTest can compare the played sounds with sound(name). The test here opens ContentPage
 * on font1, expects 53 pages, and checks that tapping pictures on two pages plays their raw sounds
 * and nothing else.
 */
package com.example.zhiwu11;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentPageTest {
	/** The sounds asked for, in order; ContentPage and Test play through MediaPlayer.create. */
	static final List<DataSource> played = new ArrayList<DataSource>();

	static void recordSounds() {
		played.clear();
		// The empty MediaInfo lets playback go ahead without real media. The size checks count on
		// one entry for each MediaPlayer.create.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo();
		});
	}

	static DataSource sound(String name) {
		Context context = RuntimeEnvironment.getApplication();
		int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		// Gives the android.resource URI of the raw id, the form that the recorded DataSource is
		// compared against.
		return DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id);
	}

	static DataSource lastPlayed() {
		// Throws if nothing has played yet.
		return played.get(played.size() - 1);
	}

	@Test
	public void pagerShowsFont1AndTapPlaysEachPicturesSound() {
		recordSounds();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPage.class).putExtra("page", "font1");
		ContentPage page = Robolectric.buildActivity(ContentPage.class, intent).setup().get();
		ViewPager pager = (ViewPager) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(53, pager.getAdapter().getCount());
		pager.findViewWithTag("a0").performClick();
		assertEquals(sound("a0"), lastPlayed());
		// Switching without animation brings page 7 into the pager before its picture is looked up
		// by tag.
		pager.setCurrentItem(7, false);
		pager.findViewWithTag("a7").performClick();
		assertEquals(sound("a7"), lastPlayed());
		// Exactly two entries: starting the page plays nothing.
		assertEquals(2, played.size());
	}
}
