package com.example.zhiwu11;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * Pictures of one page in a ViewPager. The "page" extra names the string-array resource that lists
 * them; tapping a picture plays its sound, res/raw/<name>.
 */
public class ContentPage extends Activity implements ContentPageAdapter.IPageAdapterListener {
	private MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String page = getIntent().getStringExtra("page");
		String[] names = getResources().getStringArray(getResources().getIdentifier(page, "array", getPackageName()));
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new ContentPageAdapter(this, getWindowManager().getDefaultDisplay().getWidth(), Arrays.asList(names), this));
		setContentView(pager);
	}

	@Override
	public void play(String fileName) {
		player = playSound(this, player, fileName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null)
			player.release();
	}

	/** Releases the player that played before and plays res/raw/<name> with a new one. */
	public static MediaPlayer playSound(Context context, MediaPlayer previous, String name) {
		if (previous != null)
			previous.release();
		MediaPlayer player = MediaPlayer.create(context, context.getResources().getIdentifier(name, "raw", context.getPackageName()));
		player.start();
		return player;
	}

	/** Reads picture <name>.jpg from the class path, where Main and ContentPageAdapter read theirs. */
	public static Bitmap loadPicture(String name) {
		try (InputStream in = ContentPage.class.getClassLoader().getResourceAsStream("com/example/zhiwu1/date/" + name + ".jpg")) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
