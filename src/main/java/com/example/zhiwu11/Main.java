/*
 * Sets up a full-screen portrait main menu. initItems sizes and places image views and a hint text
 * from paramter tables scaled to the screen, then adds a banner. onCreate picks a picture index
 * from a counter stored through SettingsValus, composites that picture into the fourth view,
 * starts slide-in animations and wires the first three views to open ContentPage, Test and
 * MemoryGame. The Back key is intercepted to ask before finishing.
 */
package com.example.zhiwu11;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhiwu1.extra.SettingsValus;
import com.example.zhiwu1.memorygame.MemoryGame;

import gdtong.Constants;

public class Main extends Activity {
	private RelativeLayout rLayout;
	private ImageView imgbutton1=null;
	private ImageView imgbutton2=null;
	private ImageView imgbutton3=null;
	private ImageView imgbutton4=null;
	private ImageView view[];
	private TextView  MainMenu_TEXT;
	
	private Animation mAnimation=null;
	private Animation scale_Animaition=null;
	public  Animation animUp;
	private Animation animDown;
	private ImageView myIV=null;
	private ImageView myImageView1 = null;
	private int boot_count;
	/**
	 * Modulus for the picture index chosen at start-up, so the index runs from 0 to 52.
	 */
	private static int max_pic_num = 53;
/**
 * Each row of paramter.MAIN_MENU_ITEM gives left margin, top margin, width and height in a 320x480
 * reference layout, then a drawable resource and a view id. Values are scaled to the real screen:
 * a width of 100 on a 720-pixel-wide screen becomes 100*720/320 = 225, and multiplying before
 * dividing keeps integer precision. The first four views become the three buttons and the picture,
 * so the table needs at least four rows; paramter.SelectID is left holding the last row's id.
 */
private void initItems(){
		
	    setContentView(R.layout.main);
		
	    rLayout 	 =findViewById(R.id.mainmenu_lay);
	 
	     WindowManager wm = getWindowManager();  
	     int width = wm.getDefaultDisplay().getWidth();  
	     int height = wm.getDefaultDisplay().getHeight();  
	    
	     
	     int ITEM_NUM=paramter.MAIN_MENU_ITEM.length;
	     view  = new ImageView[ITEM_NUM]; 
	     
	     for(int i=0;i<ITEM_NUM;i++)
         {
             view[i]=new ImageView(this);
             
        	 ViewGroup.MarginLayoutParams Params = new ViewGroup.MarginLayoutParams(
        			 paramter.MAIN_MENU_ITEM[i][2]*width/320,
        			 paramter.MAIN_MENU_ITEM[i][3]*height/480);
             
        	 Params.setMargins(
        			 paramter.MAIN_MENU_ITEM[i][0]*width/320,
        			 paramter.MAIN_MENU_ITEM[i][1]*height/480,0, 0);
             
             view[i].setBackgroundDrawable(getResources().getDrawable(paramter.MAIN_MENU_ITEM[i][4]));
             RelativeLayout.LayoutParams rParams=new RelativeLayout.LayoutParams(Params);
             view[i].setLayoutParams(rParams);
             rLayout.addView(view[i]); 
             paramter.SelectID=paramter.MAIN_MENU_ITEM[i][5];
             view[i].setId(paramter.SelectID);
             view[i].setScaleType(ImageView.ScaleType.FIT_XY);
         }
	     imgbutton1=view[0];
	     imgbutton2=view[1]; 
	     imgbutton3=view[2];
	     myIV = view[3];
	     
	
	     MainMenu_TEXT      = new TextView(this);
	     // The hint text is placed with the same 320x480 scaling, using the first row of
	     // paramter.MAIN_MENU_TEXT.
	     ViewGroup.MarginLayoutParams Params = new ViewGroup.MarginLayoutParams(
	   		 paramter.MAIN_MENU_TEXT[0][2]*width/320,
	   		 paramter.MAIN_MENU_TEXT[0][3]*height/480);
	    
	    Params.setMargins(
	   		 paramter.MAIN_MENU_TEXT[0][0]*width/320,
	   		 paramter.MAIN_MENU_TEXT[0][1]*height/480,0, 0);
        MainMenu_TEXT.setText(" (点击图片进入)");
        MainMenu_TEXT.setTextColor(Color.RED);
        MainMenu_TEXT.setLayoutParams( new RelativeLayout.LayoutParams(Params));
        rLayout.addView(MainMenu_TEXT);
        RelativeLayout adViewLayout = findViewById(R.id.welshowBannerButton);
        
        // Fills the welshowBannerButton layout through Constants.showBannerAD.
        Constants mgdt=new Constants(this);
        mgdt.showBannerAD(adViewLayout);
	}
/**
 * Builds the picture from resource a<pic_num>.jpg the same way as ContentPageAdapter. The photo is
 * drawn with SRC_IN into a mutable copy of the mask, so it shows only where the mask has alpha,
 * and then the frame is drawn on top. Needs myIV, so initItems must run first.
 */
private void set_miyu_pic(int pic_num)
{
	
	BitmapFactory.Options opt = new BitmapFactory.Options();
	opt.inPreferredConfig = Bitmap.Config.ARGB_8888;                  
	opt.inPurgeable = true;                  
	opt.inInputShareable = true;                  
	opt.inSampleSize = 1;
	Bitmap image = BitmapFactory.decodeStream(getClass().getClassLoader().getResourceAsStream("com/example/zhiwu1/date/a"+pic_num+".jpg"),null,opt).copy(Bitmap.Config.RGB_565, true);
	Bitmap mask = BitmapFactory.decodeStream(getClass().getClassLoader().getResourceAsStream("com/example/zhiwu1/date/mask646.png"),null,opt).copy(Bitmap.Config.ARGB_8888, true);
	Bitmap frame = BitmapFactory.decodeStream(getClass().getClassLoader().getResourceAsStream("com/example/zhiwu1/date/frame646.png"),null,opt).copy(Bitmap.Config.ARGB_8888, true);
	 
	Canvas canvas = new Canvas(mask);
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); 
	paint.setFilterBitmap(false);
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	canvas.drawBitmap(image, 0, 0, paint);
	paint.setXfermode(null);
	canvas.drawBitmap(frame, 0, 0, paint);
	myIV.setImageBitmap(mask);
}
	 	   
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which is why initItems is called
		// only after these window settings.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
		// Must run before the code below, which uses the views and myIV that it creates.
		initItems();
		
		boot_count = SettingsValus.getValusInt(this,"boot_count" ,0);
		// the stored counter advances by 2; the picture index is derived from it
		int next_count = boot_count + 2;
		// Worked through: stored 0 gives next 2 and index 1, then 3, 5 and so on; stored 52 gives
		// next 54 and index 0, after which the even indices follow.
		boot_count = (next_count-1) % max_pic_num;
		set_miyu_pic(boot_count);
		// Saves next_count so that the next start shows the following picture.
		SettingsValus.setValusInt(this,"boot_count" ,next_count);
		 
		animUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
		animDown  = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
		
		mAnimation = new AlphaAnimation(0.1f, 1.0f);
		mAnimation.setDuration(2000);
		// Grows the tapped button to 130% about its centre over 600 ms; one instance is shared by
		// the button listeners.
		scale_Animaition=new ScaleAnimation(1.0f ,1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		scale_Animaition.setDuration(600);
		
		imgbutton1.setOnClickListener(new imgbutton1Listener());
		imgbutton2.setOnClickListener(new imgbutton2Listener());
		imgbutton3.setOnClickListener(new imgbutton3Listener());
		
		// The one animUp instance is shared by the three buttons, so they slide in together.
		imgbutton1.startAnimation(animUp);
		imgbutton2.startAnimation(animUp);
	    imgbutton3.startAnimation(animUp);

	    myIV.startAnimation(animDown);
		MainMenu_TEXT.startAnimation(animDown);
		
		// A separate launch counter in the USE_COUNT preferences, raised by one on each onCreate;
		// commit writes it synchronously.
		SharedPreferences sp = getSharedPreferences("USE_COUNT", MODE_PRIVATE); 
        SharedPreferences.Editor editor = sp.edit();  
        int count = sp.getInt("count", 0);  
        editor.putInt("count", count+1);
        editor.commit();  
        
        
		myIV.setOnClickListener( new pic_miyu_listener());
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	@Override
	protected void onPause() {
		super.onPause();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back so the activity is not closed directly; exit asks first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	protected void onResume() {
		super.onResume();

	}
	/**
	 * Shows a confirmation dialog; the positive button finishes the activity and the negative one
	 * only closes the dialog.
	 */
	public void exit() {
		new AlertDialog.Builder(Main.this).setTitle("提示消息")
				.setMessage("你确定要退出儿童识植物吗？")
				.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										finish();
									}
								})
								.setNegativeButton("取消",
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog,
															int whichButton) {
														dialog.cancel();
													}
												}).show();
	}
	/**
	 * Plays the scale animation and at once opens ContentPage with the extra page set to font1.
	 */
	public class imgbutton1Listener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			imgbutton1.startAnimation(scale_Animaition);
			Intent intent = new Intent();
			intent.setClass(Main.this, ContentPage.class);
			intent.putExtra("page", "font1");
			Main.this.startActivity(intent);
		}	
	}
	
		/**
		 * Opens the Test activity right after starting the scale animation.
		 */
		public class imgbutton2Listener implements View.OnClickListener
		{
			@Override
			public void onClick(View v)
			{
				imgbutton2.startAnimation(scale_Animaition);
				Intent intent = new Intent();
				intent.setClass(Main.this, Test.class);
				Main.this.startActivity(intent);
			}
		}			
	
	/**
	 * Opens MemoryGame right after starting the scale animation.
	 */
	public class imgbutton3Listener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			imgbutton3.startAnimation(scale_Animaition);
			Intent intent = new Intent();
			intent.setClass(Main.this, MemoryGame.class);
			Main.this.startActivity(intent);
		}
	}
	
	public class imgbutton4Listener implements View.OnClickListener
		{
			@Override
			public void onClick(View v)
			{
				imgbutton4.startAnimation(scale_Animaition);
				Intent intent = new Intent();
				intent.setClass(Main.this, MemoryGame.class);
				Main.this.startActivity(intent);
			}
		}
	    
	
	class pic_miyu_listener implements View.OnClickListener{

		@Override
		public void onClick(View v) 
		{		
		}
		
	}
}
