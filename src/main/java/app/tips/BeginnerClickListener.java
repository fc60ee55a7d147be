/*
 * When its button is tapped, selects tip level 1 on the owning TipsActivity, then dismisses that
 * activity's welcomeDialog.
 */
package app.tips;

import android.view.View;

class BeginnerClickListener implements View.OnClickListener {

    final TipsActivity tipsActivity;

    BeginnerClickListener(TipsActivity tipsActivity) {
        this.tipsActivity = tipsActivity;
    }

    public void onClick(View v) {
        tipsActivity.selectTipLevel(1);
        tipsActivity.welcomeDialog.dismiss();
    }
}
