/*
 * When its button is tapped, selects tip level 3 on the owning TipsActivity, then dismisses that
 * activity's welcomeDialog.
 */
package app.tips;

import android.view.View;

class AdvancedClickListener implements View.OnClickListener {

    final TipsActivity tipsActivity;

    AdvancedClickListener(TipsActivity tipsActivity) {
        this.tipsActivity = tipsActivity;
    }

    public void onClick(View v) {
        tipsActivity.selectTipLevel(3);
        tipsActivity.welcomeDialog.dismiss();
    }
}
