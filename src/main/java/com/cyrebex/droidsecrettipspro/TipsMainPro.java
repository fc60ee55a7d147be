/*
 * Main tips screen for this variant, built on TipsActivity. onCreate sets the layout and a custom
 * action bar, then creates a gesture detector fed from two paths: touches on the tip text view
 * through MainTouchListener, and other touches through onTouchEvent. Flings either move between
 * tips or resize the tip text. Level 3 tips are loaded from a separate file, mixed into level 1
 * and also kept as their own list, which switchLevel serves directly. applyTheme picks
 * black-on-white or white-on-black colours from staticMode.
 */
package com.cyrebex.droidsecrettipspro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.tips.TipsActivity;
import app.util.TextFitUtil;
import app.base.TipsFileLoader;
import app.base.LocaleHelper;
import app.promo.PromoLauncher;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.cyrebex.droidsecrettips.R;

import java.util.Collections;
import java.util.LinkedList;

public class TipsMainPro extends TipsActivity implements GestureDetector.OnGestureListener {
	GestureDetector gestureDetector;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_title);

		// The detector must exist before the touch listener is attached, because MainTouchListener
		// reads gestureDetector on every touch.
		gestureDetector = new GestureDetector(this);
		gestureDetector.setIsLongpressEnabled(false);
		findViewById(R.id.mainpro_TextView).setOnTouchListener(new MainTouchListener(this));


		bindViews((TextView) findViewById(R.id.mainpro_TextView), (Spinner) findViewById(R.id.main_button_spinner));

	}

	/**
	 * The size is changed by a factor of 1 + scale. For example, 40px with scale 0.15 becomes
	 * 46px, and with -0.15 it becomes 34px. The new size is raised to minTextSize if needed, and
	 * it is applied only when TextFitUtil reports that the text still fits.
	 */
	protected void scaleText(double scale) {
		float newSize = (float) ((1 + scale) * tipTextView.getTextSize());
		if (newSize < minTextSize)
			newSize = minTextSize;
		if (TextFitUtil.fitsWithinHeight(tipTextView, newSize)) {
			// getTextSize returns pixels, so the size is set back in pixel units to avoid scaling
			// it a second time.
			tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		LocaleHelper.setLocale(localeTag, getApplicationContext());
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.promenu, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_preferences:
				Intent intent = new Intent(this, TipsPreferencesPro.class);
				startActivity(intent);
				break;
			case R.id.menu_share:
				// Share reuses the tip view's context menu instead of building a share intent
				// here.
				openContextMenu(tipTextView);
				break;
			case R.id.menu_search:
				showSearch();
				break;
			case R.id.menu_otherapps:
				PromoLauncher.showShare(this, promoId);
				break;
			default:
				// Items handled above return true to consume the selection. Any other item goes to
				// the superclass.
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so the button row follows hideButtons each time the activity
		// returns to the foreground.
		if (hideButtons)
			findViewById(R.id.button_layout).setVisibility(View.GONE);
		else
			findViewById(R.id.button_layout).setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i(this.toString(), "onTouchEvent motion event");

		// Touches that reach the activity go to the same detector as touches on the tip view.
		return gestureDetector.onTouchEvent(event);
	}

	//These methods are part of the GestureDetector.OnGestureListener interface
	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		// The horizontal threshold is tested first, so a fling that is fast on both axes
		// navigates. For example, with vx=-900 and vy=600 the next tip is shown and the text is
		// not scaled.
		if (Math.abs(velocityX) > 400) {
			if (velocityX < 0)
				showNextTip();
			else
				showPreviousTip();
		} else if (Math.abs(velocityY) > 200) {
			// A downward fling (positive velocityY) shrinks the text by 15% and an upward fling
			// enlarges it.
			if (velocityY > 0) {
				scaleText(-.15);
			} else {
				scaleText(.15);
			}

		}
		event1.setAction(MotionEvent.ACTION_CANCEL);
		event2.setAction(MotionEvent.ACTION_CANCEL);
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Loads the tip lists of the super class, adds the level 3 tips as their
	 * own list and mixes them into the shuffled level 1 tips.
	 */
	@Override
	protected LinkedList<LinkedList<String>> loadTipLists(boolean useStaticTips) {
		// Per the method's javadoc, list 0 holds the level 1 tips. The level 3 file is loaded with
		// the raw fallback only in static mode.
		LinkedList<LinkedList<String>> tipsLists = super.loadTipLists(useStaticTips);
		LinkedList<String> level3Tips;
		if (useStaticTips)
			level3Tips = TipsFileLoader.loadTips(this, "tips3v2.txt", R.raw.tips3static);
		else
			level3Tips = TipsFileLoader.loadTips(this, "tips3v2.txt", 0);


		//Add the level 3 tips to the level 1 tips so they will get randomized
		tipsLists.get(0).addAll(level3Tips);

		//Randomize!
		Collections.shuffle(tipsLists.get(0));
		// addAll copied the level 3 tips into list 0, so this separate shuffle does not reorder
		// them there.
		Collections.shuffle(level3Tips);
		// switchLevel reads level 3 by index, so this list sits at index 3 only if the superclass
		// returns exactly three lists.
		tipsLists.add(level3Tips);
		return tipsLists;
	}

	@Override
	public void showWelcomeScreen() {
		showWelcomeDialog(R.drawable.im_tipspro_header, R.string.welcome_message, true);
	}

	@Override
	public void switchLevel(int level) {
		// Only level 3 is handled here, because the superclass does not know about it. Every other
		// level is delegated.
		if (level == 3) {
			Log.i(this.toString(), "Switching to level " + level);
			currentLevel = level;
			currentTips = staticMode ? staticLevels.get(level) : dynamicLevels.get(level);
			levelSpinner.setSelection(level);
			// The iterator restarts at the beginning of the chosen list before the first tip is
			// shown.
			tipIterator = currentTips.listIterator(0);
			showNextTip();
		} else super.switchLevel(level);
	}

	@Override
	protected void applyTheme(boolean staticMode) {
		TextView textView = (TextView) findViewById(R.id.mainpro_TextView);
		// findViewById returns null until a layout containing the view is set. In that case no
		// colours change.
		if (textView != null) {
			if (staticMode) {
				textView.setTextColor(Color.BLACK);
				findViewById(R.id.parent_layout).setBackgroundColor(Color.WHITE);
			} else {
				textView.setTextColor(Color.WHITE);
				findViewById(R.id.parent_layout).setBackgroundColor(Color.BLACK);
			}
		}
	}
}
