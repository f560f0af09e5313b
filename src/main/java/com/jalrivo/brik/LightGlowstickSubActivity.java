/*
 * Shows six frame animations in a swipeable ViewPager on a screen forced to full brightness.
 * onCreate raises the window brightness, then hands the array of six animation resource ids to
 * MyAdapter. For each page the ViewPager asks for, MyAdapter builds an ImageView, sets an
 * AnimationDrawable loaded from that page's id as its background, and starts it. The page change
 * callbacks do nothing, and Back opens MainActivity.
 */
package com.jalrivo.brik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class LightGlowstickSubActivity extends Activity implements ViewPager.OnPageChangeListener{

	private WindowManager.LayoutParams layoutParams;
	private Window window;
	private ImageView imageView;
	private ViewPager viewPager;
	/**
	 * Reassigned by every instantiateItem, so it holds the last page built, which may be a
	 * neighbour the ViewPager prepared off screen rather than the visible page.
	 */
	private AnimationDrawable animationDrawable;
	private ImageView[] mImageViews;
	private int[] imgIdArray_on;
    private int[] imgIdArray;
    private Button on_off;
    private MyAdapter adapter;
    private Boolean flag = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_glowstick);
		// Runs before the pager is built; the brightness override lasts only while this window is
		// shown.
		Ligt();
		
		
        viewPager = (ViewPager) findViewById(R.id.glo_viewPager);
        
        imgIdArray = new int[] { R.anim.anim_ees_1,R.anim.anim_ees_2,R.anim.anim_ees_3,R.anim.anim_ees_4,R.anim.anim_ees_5,R.anim.anim_ees_6};

         adapter = new MyAdapter(imgIdArray);
         
        viewPager.setAdapter(adapter);

	}

	public void Ligt() {
		window = this.getWindow();
		layoutParams = window.getAttributes();
		// Window brightness goes from 0 to 1, so 1 asks for full brightness whatever the system
		// setting is.
		layoutParams.screenBrightness = 1;
		window.setAttributes(layoutParams);
	}

	public void Back(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		// This activity is not finished, so it stays on the back stack under the new MainActivity.
		startActivity(intent);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	/**
	 * Maps page index to animation resource id, one page per array entry, so getCount is six here.
	 */
	private class MyAdapter extends PagerAdapter {
        private int[] imgIdArray;
         
        public MyAdapter(int[] imgIdArray) {
            this.imgIdArray = imgIdArray;
        }
         
        @Override
        public int getCount() {
            return imgIdArray.length;
        }
 
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }
        
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page instead of
            // keeping the old views.
            return PagerAdapter.POSITION_NONE;
        }
         
        @Override
        public void destroyItem(View container, int position, Object object) {
        		// Removes the page the ViewPager no longer keeps near the current one;
        		// instantiateItem builds it again on return.
        		Log.e("destroyItem", "TAG");
        		((ViewPager) container).removeView((View) object);
        }
 
        @Override
        public Object instantiateItem(View container, int position) {
        	imageView = new ImageView(LightGlowstickSubActivity.this);
            // The cast needs each id to name an animation-list resource; any other drawable type
            // throws ClassCastException here.
            animationDrawable = (AnimationDrawable) getResources().getDrawable(imgIdArray[position]);  
            imageView.setBackgroundDrawable(animationDrawable);  
            ((ViewPager)container).addView(imageView); 
            // Starting right after addView makes each page play as soon as it is built, including
            // off-screen neighbours.
            animationDrawable.start();  
            return imageView;
                        
        }
         
    } 
}
