/*
 * When its button is tapped, selects tip level 2 on the owning TipsActivity, then dismisses that
 * activity's welcomeDialog.
 */
package app.tips;

import android.view.View;

class IntermediateClickListener implements View.OnClickListener {

    final TipsActivity tipsActivity;

    IntermediateClickListener(TipsActivity tipsActivity) {
        this.tipsActivity = tipsActivity;
    }

    public void onClick(View v) {
        tipsActivity.selectTipLevel(2);
        tipsActivity.welcomeDialog.dismiss();
    }
}
