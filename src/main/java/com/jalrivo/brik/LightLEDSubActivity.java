package com.jalrivo.brik;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Torch screen: a toggle drives the camera flash in torch mode and swaps the six page images
 * between the off and on sets.
 */
public class LightLEDSubActivity extends Activity implements ViewPager.OnPageChangeListener{

	private WindowManager.LayoutParams layoutParams;
	private Window window;
	private Camera camera;
	private ViewPager viewPager;
	private Camera.Parameters parameter;
	private ImageView[] mImageViews;
	private int[] imgIdArray_on;
    /**
     * Fixed at six entries. The adapter keeps this same array, so On_Off can reassign entries
     * without creating a new adapter.
     */
    private int[] imgIdArray = new int[6];
    private Button on_off;
    private MyAdapter adapter;
    private Boolean flag = false;
	InterstitialAd interstitial1;
	InterstitialAd interstitial2;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_led);
		Ligt();
		
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        on_off = (Button) findViewById(R.id.on_off);
        
        //图片切换的数组
        imgIdArray[0] = R.drawable.res_dian_1_off;
        imgIdArray[1] = R.drawable.res_dian_2_off;
        imgIdArray[2] = R.drawable.res_dian_3_off;
        imgIdArray[3] = R.drawable.res_dian_4_off;
        imgIdArray[4] = R.drawable.res_dian_5_off;
        imgIdArray[5] = R.drawable.res_dian_6_off;
         adapter = new MyAdapter(imgIdArray);
         
        viewPager.setAdapter(adapter);
        
		//AD
		//First Interstitial Ad unit
		interstitial1 = new InterstitialAd(this);
		//Set Ad unit
		interstitial1.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		interstitial1.setAdListener(new AdListener() {
			public void onAdLoaded() {

			}

			public void onAdFailedToLoad(int errorCode) {

			}
		});
		// Begin load first ad to show
		interstitial1.loadAd(new AdRequest.Builder().build());

		//Second Interstitial Ad unit
		interstitial2 = new InterstitialAd(this);
		//Set Ad unit
		interstitial2.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
		interstitial2.setAdListener(new AdListener() {
			public void onAdLoaded() {

			}

			public void onAdFailedToLoad(int errorCode) {

			}
		});
		// Begin load second ad to show
		interstitial2.loadAd(new AdRequest.Builder().build());
	}

	public void Ligt() {

		window = this.getWindow();
		layoutParams = window.getAttributes();
		layoutParams.screenBrightness = 1;
		window.setAttributes(layoutParams);
	}

	
	/**
	 * Opens the camera if no handle is held, so the flash can be turned off and the camera
	 * released even when the torch was never lit.
	 */
	public void Back(View view) {
		if(camera == null)
		{
			camera=Camera.open();
		}
		// parameter outlives camera.release(), so a Parameters object read from an earlier handle
		// may be applied to a newly opened camera.
		if (parameter == null) 
		{
			parameter=camera.getParameters();
		}
		
		parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameter);
		camera.stopPreview();
		camera.release();
		camera = null;
		flag = false;
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
	
	/**
	 * flag false means no camera is held (the off images show, unless a key or Back turned the
	 * torch off); true means the torch is lit. Each press flips it and repoints all six entries.
	 */
	public void On_Off(View view) {	
		if(!flag){
			OnFlash();
			imgIdArray[0] = R.drawable.res_dian_1_on;
	        imgIdArray[1] = R.drawable.res_dian_2_on;
	        imgIdArray[2] = R.drawable.res_dian_3_on;
	        imgIdArray[3] = R.drawable.res_dian_4_on;
	        imgIdArray[4] = R.drawable.res_dian_5_on;
	        imgIdArray[5] = R.drawable.res_dian_6_on;
	        flag = true;
	        // Together with POSITION_NONE in the adapter, this forces every page to be rebuilt
	        // from the updated array.
	        viewPager.getAdapter().notifyDataSetChanged();  
		}
		else if(flag){
			Log.e("true", "TAG");
			OffFlash();
			imgIdArray[0] = R.drawable.res_dian_1_off;
	        imgIdArray[1] = R.drawable.res_dian_2_off;
	        imgIdArray[2] = R.drawable.res_dian_3_off;
	        imgIdArray[3] = R.drawable.res_dian_4_off;
	        imgIdArray[4] = R.drawable.res_dian_5_off;
	        imgIdArray[5] = R.drawable.res_dian_6_off;
	        flag = false;
	        viewPager.getAdapter().notifyDataSetChanged();        
		}
		
	}

	/**
	 * Opens a new camera handle each call. On_Off calls this only when flag is false, after
	 * OffFlash, Back or a key has released and cleared any earlier handle; onResume calls it to
	 * light again a torch that onPause released.
	 */
	public void OnFlash(){
		camera = Camera.open();
		camera.startPreview();
		parameter = camera.getParameters();
		parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameter);
	}
	
	/**
	 * Expects camera to be non-null from OnFlash. Releasing and nulling it lets the next OnFlash
	 * open again. Each switch-off also asks for an interstitial.
	 */
	public void OffFlash(){
		parameter = camera.getParameters();
		parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameter);
		camera.stopPreview();
		camera.release();
		camera = null;
		displayInterstitial();
	}
	
	/** A lit torch is released while the screen is away; onResume lights it again. */
	@Override
	protected void onPause() {
		super.onPause();
		if (flag) {
			parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameter);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (flag) {
			OnFlash();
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
            return view == object;
        }
        
        @Override
        public int getItemPosition(Object object) {
            // Without POSITION_NONE, notifyDataSetChanged would leave the old images on pages
            // already built.
            return PagerAdapter.POSITION_NONE;
        }
         
        @Override
        public void destroyItem(View container, int position, Object object) {
        		Log.e("destroyItem", "TAG");
        		((ViewPager) container).removeView((View) object);
        }
 
        @Override
        public Object instantiateItem(View container, int position) {
            ImageView imageView = new ImageView(LightLEDSubActivity.this);
            imageView.setBackgroundResource(imgIdArray[position]);
            ((ViewPager)container).addView(imageView);
            return imageView;
        }
         
    } 
	/**
	 * Any key turns the flash off and releases the camera before default handling, opening the
	 * camera first if none is held, and clears flag. The back key then closes the activity through
	 * super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (camera == null) {
			camera = Camera.open();
		}
		if (parameter == null) {
			parameter = camera.getParameters();
		}

		parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameter);
		camera.stopPreview();
		camera.release();
		camera = null;
		flag = false;


		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Prefers the first ad unit. Whichever is shown is reloaded at once so it is ready for the
	 * next call. If neither is loaded, nothing is shown.
	 */
	public void displayInterstitial() {
		runOnUiThread( new Runnable() {
			public void run() {
				if (interstitial1.isLoaded()) {
					interstitial1.show();
					interstitial1.loadAd(new AdRequest.Builder().build());
				}
				else if(!interstitial1.isLoaded()&&interstitial2.isLoaded()){
					interstitial2.show();
					interstitial2.loadAd(new AdRequest.Builder().build());
				}

			}
		});

	}
}
