/*
 * When its button is tapped, selects tip level 0 on the owning TipsActivity, then dismisses that
 * activity's welcomeDialog.
 */
package app.tips;

import android.view.View;

class ShowAllClickListener implements View.OnClickListener {

    final TipsActivity tipsActivity;

    ShowAllClickListener(TipsActivity tipsActivity) {
        this.tipsActivity = tipsActivity;
    }

    public void onClick(View v) {
        tipsActivity.selectTipLevel(0);
        tipsActivity.welcomeDialog.dismiss();
    }
}
