/*
 * Shows a full-brightness screen with a swipeable pager of five looping color animations. onCreate
 * sets the window brightness before building the pager, whose adapter creates an ImageView per
 * page and starts that page's background animation immediately.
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

/**
 * This is class of bright light color
 * 
 * @category Brik
 * 
 */
public class LightColorSubActivity extends Activity implements
		ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private MyAdapter adapter;
	/**
	 * Both are overwritten for every page built, so they refer only to the newest page.
	 */
	private AnimationDrawable animationDrawable;
	private ImageView imageView;
	private int[] imgIdArray;
	private int[] imgIdArray_on;
	private ImageView[] mImageViews;
	private Button on_off;
	private WindowManager.LayoutParams layoutParams;
	private Window window;
	private Boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color);
		Ligt();
		viewPager = (ViewPager) findViewById(R.id.col_viewPager);
		// Picture Array
		imgIdArray = new int[] { R.anim.anim_color_1, R.anim.anim_color_2,
				R.anim.anim_color_3, R.anim.anim_color_4, R.anim.anim_color_5 };
		adapter = new MyAdapter(imgIdArray);
		viewPager.setAdapter(adapter);
	}

	/**
	 * Sets the screen brightness to maximum
	 */
	public void Ligt() {
		window = getWindow();
		layoutParams = window.getAttributes();
		// 1 means full brightness, and the setting affects this window alone while it is visible.
		layoutParams.screenBrightness = 1;
		window.setAttributes(layoutParams);

	}

	/**
	 * Goes to the main screen
	 * 
	 * @param view
	 */
	public void Back(View view) {
		// Opens MainActivity on top without finishing this activity, which therefore remains in
		// the back stack.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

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
			// Pages are keyed by their own view, which is what instantiateItem returns, so
			// identity suffices.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE forces every page to be destroyed and recreated on a data
			// change.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			Log.e("destroyItem", "TAG");
			((ViewPager) container).removeView((View) object);

		}

		@Override
		public Object instantiateItem(View container, int position) {
			imageView = new ImageView(LightColorSubActivity.this);
			// Casting requires every resource in the array to be an animation list; any other
			// drawable type fails here.
			animationDrawable = (AnimationDrawable) getResources().getDrawable(
					imgIdArray[position]);
			imageView.setBackgroundDrawable(animationDrawable);
			((ViewPager) container).addView(imageView);
			animationDrawable.start();
			return imageView;

		}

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

}
