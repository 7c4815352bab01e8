/*
 * The Android entry point: it starts the game in a fullscreen window and places a banner ad view,
 * centred at the bottom, over the game view. The game calls showAds() from its own thread; that
 * call only posts a message, and the handler applies it on the thread that created the activity,
 * where Android views may be changed. A listener logs each ad lifecycle event and turns load
 * failure codes into readable text.
 */
package com.bramenix.hessian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bramenix.game.core.IActivityRequestHandler;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler {
	
	private static final String LOG_TAG = "BannerAdListener";
	protected AdView adView;
	/**
	 * Message codes for handler; showAds() maps true to SHOW_ADS and false to HIDE_ADS.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's Looper and
	 * handleMessage runs there.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_ADS:
			{
				// A new request is built for every show message, so each show asks for a fresh ad
				// before making the view visible.
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				adView.setVisibility(View.VISIBLE);
				break;
			}
			case HIDE_ADS:
			{
				// GONE removes the banner from layout as well as hiding it.
				adView.setVisibility(View.GONE);
				break;
			}
			} 
		}
	};
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		
		// requestWindowFeature has to come before setContentView, so the window is configured
		// before the layout is attached.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);        
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        // The activity itself is the request handler that the game uses for ads.
        HorsemanGame myGame = new HorsemanGame(this);
        View gameView = initializeForView(myGame, false);
	   
	    // Create the adView.
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");	
	    
	    adView.setAdListener(new AdListener() {
	    	@Override
	    	public void onAdClosed() {
	    		Log.d(LOG_TAG, "onAdClosed");
	    	}

	    	@Override
	    	public void onAdFailedToLoad(int reason) {
	    		String errorReason = "onAdFailedToLoad: " + getErrorReason(reason);
	    		Log.d(LOG_TAG, errorReason);	    			 
	    	}

	    	@Override
	    	public void onAdLeftApplication() {
	    		Log.d(LOG_TAG, "onAdLeftApplication");
	    	}

	    	@Override
	    	public void onAdOpened() {
	    		Log.d(LOG_TAG, "onAdOpened");
	    	}

	    	@Override
	    	public void onAdLoaded() {
	    		Log.d(LOG_TAG, "onAdLoaded");
	    	}
	    });
	    
	    // Add the AdView to the view hierarchy.
	    layout.addView(gameView);
	    RelativeLayout.LayoutParams adParams = 
	            new RelativeLayout.LayoutParams(
	                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
	                    RelativeLayout.LayoutParams.WRAP_CONTENT);                
	    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    
	    // Added after the game view, so the banner draws on top of it.
	    layout.addView(adView, adParams);
	    setContentView(layout);
		
	}
	
	@Override
	public void showAds(boolean show) {
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}	
	
	private String getErrorReason(int errorCode) {
	    String errorReason = "";
	    // A code matching none of these cases returns the initial empty reason, and only the
	    // prefix text appears in the log.
	    switch (errorCode) {
	    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	        errorReason = "Internal error";
	        break;
	    case AdRequest.ERROR_CODE_INVALID_REQUEST:
	        errorReason = "Invalid request";
	        break;
	    case AdRequest.ERROR_CODE_NETWORK_ERROR:
	        errorReason = "Network Error";
	        break;
	    case AdRequest.ERROR_CODE_NO_FILL:
	        errorReason = "No fill";
	        break;
	    }
	    return errorReason;
	}
}
