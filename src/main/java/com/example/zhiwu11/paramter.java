package com.example.zhiwu11;

/**
 * Main menu tables on a 320x480 grid. MAIN_MENU_ITEM rows are {x, y, width, height, drawable,
 * view id}: the content, test and memory-game buttons, then the picture view. MAIN_MENU_TEXT
 * places the hint.
 */
public class paramter {
	public static int SelectID;

	public static final int[][] MAIN_MENU_ITEM = {
		{ 15, 320, 90, 60, R.drawable.menu_learn, 1 },
		{ 115, 320, 90, 60, R.drawable.menu_test, 2 },
		{ 215, 320, 90, 60, R.drawable.menu_game, 3 },
		{ 60, 40, 200, 200, R.drawable.menu_picture, 4 },
	};

	public static final int[][] MAIN_MENU_TEXT = {
		{ 90, 260, 140, 30 },
	};
}
