/*
 * Supplies a ViewPager with one page per entry of a file-name list. Each page is an ImageView
 * showing that entry's JPEG, clipped to a shared mask with a shared frame drawn on top.
 * instantiateItem builds and adds a page, destroyItem removes it, and the page view itself serves
 * as the item key. Tapping a page reports its file name through IPageAdapterListener.play.
 */
package com.example.zhiwu11;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class ContentPageAdapter extends PagerAdapter{
	
	private Context mContext;
	private int screenWidth;
	private List<String> FileList;
	private IPageAdapterListener listener;
	String currentFile;
	/**
	 * Converts dp to pixels by the display density, rounding by adding 0.5 before truncating; at
	 * density 1.5, 10 dp gives 15.5 and so 15.
	 */
	public int dip2px(float dpValue) { 
        final float scale = mContext.getResources().getDisplayMetrics().density; 
        return (int) (dpValue * scale + 0.5); 
} 
  
	/**
	 * Inverse of dip2px with the same rounding: 15 px at density 1.5 gives 10.5, truncated to 10.
	 */
	public int px2dip(float pxValue) { 
        final float scale = mContext.getResources().getDisplayMetrics().density; 
   
        return (int) (pxValue / scale + 0.5f); 
} 
	public ContentPageAdapter (Context context,int screenWidth,final List<String> fileList,IPageAdapterListener listener){
		
		this.mContext = context;
		this.screenWidth = screenWidth;
		this.FileList = fileList;
		this.listener = listener; 
	}
	
	@Override
	public int getCount() {
		return FileList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the key, so identity comparison matches
		// a page to its view.
		return view == object;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}
	
	@Override
	public Object instantiateItem(View container, int pagerPosition) {
		// Keeps the index inside the list; with five files, pager position 7 maps to 2.
		int position = pagerPosition%FileList.size();
		currentFile = FileList.get(position);	
		ImageView imageView = new ImageView(mContext);
		// Pads each side by 5% of screenWidth taken as dp; width 480 at density 2 gives 24 dp,
		// which is 48 px.
		imageView.setPadding(dip2px(0.05f*screenWidth),dip2px(0.05f*screenWidth),dip2px(0.05f*screenWidth),dip2px(0.05f*screenWidth));
		// The click handler reads the name from this tag because currentFile holds whichever page
		// was built last, and the pager also builds neighbouring pages.
		imageView.setTag(currentFile);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;                  
		opt.inPurgeable = true;                  
		opt.inInputShareable = true;                  
		opt.inSampleSize = 1;
		Log.d("moon", "currentFile"+currentFile);
		Log.d("moon", "str = "+currentFile);
		Bitmap image = BitmapFactory.decodeStream(getClass().getClassLoader().getResourceAsStream("com/example/zhiwu1/date/"+currentFile+".jpg"),null,opt).copy(Bitmap.Config.RGB_565, true);
		Bitmap mask = BitmapFactory.decodeStream(getClass().getClassLoader().getResourceAsStream("com/example/zhiwu1/date/mask646.png"),null,opt).copy(Bitmap.Config.ARGB_8888, true);
		Bitmap frame = BitmapFactory.decodeStream(getClass().getClassLoader().getResourceAsStream("com/example/zhiwu1/date/frame646.png"),null,opt).copy(Bitmap.Config.ARGB_8888, true);
		 
		// The mask copy is mutable and becomes the drawing target; SRC_IN keeps the photo only
		// where the mask has alpha, then the frame is drawn over it with normal blending.
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); 
		paint.setFilterBitmap(false);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(image, 0, 0, paint);
		paint.setXfermode(null);
		canvas.drawBitmap(frame, 0, 0, paint);
		imageView.setImageBitmap(mask);
		
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String file = (String) v.getTag();
				listener.play(file);			
				
			}
		});
		((ViewPager)container).addView(imageView, 0);
		return imageView;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
	
	public interface IPageAdapterListener{
		void play(String fileName);
	}
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) { }
	@Override
	public void startUpdate(View container) { }
	@Override
	public void finishUpdate(View container) { }
	@Override
	public int getItemPosition(Object object) {
		// Makes the pager treat every item as changed on notifyDataSetChanged, so pages are
		// rebuilt rather than reused.
		return POSITION_NONE;
	}

}
