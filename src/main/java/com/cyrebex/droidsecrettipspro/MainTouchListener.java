/*
 * Sends each touch on the view it is attached to into the activity's gestureDetector and returns
 * the detector's result as the handled flag.
 */
package com.cyrebex.droidsecrettipspro;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {
    final TipsMainPro activity;

    MainTouchListener(TipsMainPro activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
