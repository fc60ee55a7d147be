package com.cyrebex.droidsecrettips;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Spinner;
import android.widget.TextView;

import app.base.LocaleHelper;
import app.promo.PromoLauncher;
import app.tips.TipsActivity;

import com.cyrebex.ads.AdController;
import com.cyrebex.ads.AdNetwork;
import com.cyrebex.ads.AdTarget;
import com.cyrebex.droidsecrettipscommon.TipActions;
import com.cyrebex.droidsecrettipscommon.TipsPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Arrays;
import java.util.List;

/**
 * Free edition of the tips screen. It adds ads through adController and sends spinner entry 3 and
 * the "go pro" menu item to the paid version.
 */
public class TipsMainFree extends TipsActivity {
	protected AdController adController;
	
	@Override
	protected void applyTheme(boolean useLightTheme) {
		final TextView midtext = (TextView) findViewById(R.id.mainpro_TextView);
		// findViewById returns null when the text view is not in the current layout, and then
		// nothing is themed.
		if (midtext != null) {
			if (useLightTheme) {
				// black text
				midtext.setTextColor(Color.BLACK);
				this.findViewById(R.id.parent_layout).setBackgroundResource(R.drawable.tl_background_gradient_white);
			} else {
				// white text
				midtext.setTextColor(Color.WHITE);
				findViewById(R.id.parent_layout).setBackgroundColor(Color.BLACK);
			}
		}
	}

	@Override
	public void switchLevel(int index) {

		// Entry 3 opens the upgrade instead of a section. The spinner is set back to currentLevel
		// so it keeps showing the level that is still displayed.
		if (index == 3) {
			TipActions.openProVersion(this, promoId);
			levelSpinner.setSelection(currentLevel);
		} else {
			super.switchLevel(index);
		}

	}
	@Override
	public void showWelcomeScreen() {
		showWelcomeDialog(R.drawable.im_tips_header, R.string.welcome_message, false );		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(this.toString(), "TipsMainFree loading main layout");
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.main);
		
		// Action bar code
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_title);
		
		final String admobid = getResources().getString(R.string.admob_id_dst_main);
		final String leadboltid = getResources().getString(R.string.leadbolt_id_dst_main);


		// AdMob devices to target
	    final List<String> testdevices = Arrays.asList(
	    	"09B679C86F3BE5BA685EA23721974726",
	    	AdController.TEST_DEVICE_ID
	    );
		// Create AdController object with default target of either.
	    adController = new AdController(
	    	this,
	    	admobid,
	    	leadboltid,
	    	AdTarget.ADTARGET_EITHER,
	    	AdNetwork.unknown,	// no forced network
	    	testdevices,
	    	false
	    );
	    
		bindViews((TextView) findViewById(R.id.mainpro_TextView), (Spinner) findViewById(R.id.main_button_spinner));
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		LocaleHelper.setLocale(localeTag, getApplicationContext()); // apply the current language
		getMenuInflater().inflate(R.menu.freemenu, menu);

		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		adController.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for every item handled here; unknown ids take the answer from super.
		boolean answer = true;
		
	    switch (item.getItemId()) {
	        case R.id.menu_search:
	            showSearch();
	            break;
	        case R.id.menu_share:
	        	// Share reuses the context menu of the tip text rather than a separate menu.
	        	this.openContextMenu(tipTextView);
	        	break;
	        case R.id.menu_gopro:
	        	TipActions.openProVersion(this, promoId);	        	
	        	break;
	        case R.id.menu_preferences:
	        	// Load the Preferences Activity
	        	startActivity(new Intent(this, TipsPreferences.class));
	        	break;
	        case R.id.menu_otherapps:
	        	// Launch the other apps link
	        	PromoLauncher.showShare(this, promoId);
	        	break;
	        case R.id.menu_submit_tip:
	        	TipActions.submitTip(this);
	        	break;
	        case R.id.menu_submit_request:
	        	TipActions.submitRequest(this);
	        	break;
	        default:
	        	answer = super.onOptionsItemSelected(item);
	            break;
	    }
	    return answer;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		// adController is only assigned in onCreate, so it is checked here.
		if (adController != null) {
			adController.pause();
		}
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		// Ads pause before super.onPause and resume after super.onResume, mirroring each other.
		super.onResume();
		if (adController != null) {
			adController.resume();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}
}
