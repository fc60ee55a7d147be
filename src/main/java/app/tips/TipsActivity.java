/*
 * Extends BaseTipsActivity with a welcome dialog for picking a level and with tip lists grouped by
 * level. showWelcomeDialog stores a new dialog in the inherited welcomeDialog field and wires four
 * buttons to listener classes. Each listener calls selectTipLevel with a value from 0 to 3 and
 * then dismisses that same field, so the field must hold the current dialog before any button is
 * tapped. loadTipLists appends three shuffled lists after the lists from the base class. The
 * remaining overrides name the tips archive and its download address, and send the tip on screen
 * through SendToHelper.
 */
package app.tips;

import android.app.Dialog;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseTipsActivity;
import app.base.TipsFileLoader;
import app.util.SendToHelper;

import java.util.Collections;
import java.util.LinkedList;

public class TipsActivity extends BaseTipsActivity {

    /**
     * image and description are resource ids. An error while setting either one is logged, not
     * thrown, so the buttons are still wired and the dialog is still shown.
     */
    public void showWelcomeDialog(int image, int description, boolean showAdvancedButton) {
        welcomeDialog = new Dialog(this);
        // requestFeature must run before setContentView, or the window rejects it once content has
        // been added.
        welcomeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        welcomeDialog.setContentView(LayoutRes.dlg_welcome);
        welcomeDialog.setCancelable(true);
        welcomeDialog.setCanceledOnTouchOutside(true);

        try {
            ImageView iv = (ImageView)welcomeDialog.findViewById(ViewIds.welcome_ImageView);
            if (iv != null) {
                iv.setImageResource(image);
            }
            TextView tv = (TextView)welcomeDialog.findViewById(ViewIds.welcome_TextView);
            if (tv != null) {
                tv.setText(description);
            }
        } catch (Exception e) {
            Log.e(TipsActivity.this.toString(), "showWelcomeDialog received invalid resource IDs", e);
        }

        // The four button lookups have no null checks, so the dlg_welcome layout must contain all
        // four ids.
        Button button = (Button)welcomeDialog.findViewById(ViewIds.welcome_button_beginner);
        button.setOnClickListener(new BeginnerClickListener(this));

        button = (Button)welcomeDialog.findViewById(ViewIds.welcome_button_intermediate);
        button.setOnClickListener(new IntermediateClickListener(this));

        Button advButton = (Button)welcomeDialog.findViewById(ViewIds.welcome_button_advanced);
        // When showAdvancedButton is false, the button stays visible but disabled, so
        // AdvancedClickListener cannot fire.
        advButton.setEnabled(showAdvancedButton);
        advButton.setOnClickListener(new AdvancedClickListener(this));

        button = (Button)welcomeDialog.findViewById(ViewIds.welcome_button_showall);
        button.setOnClickListener(new ShowAllClickListener(this));

        welcomeDialog.show();
    }

    @Override
    protected LinkedList<LinkedList<String>> loadTipLists(boolean useStaticTips) {
        // If the base class returns n lists, this method appends three more. Indexes n, n+1 and
        // n+2 then hold all tips, level-1 tips and level-2 tips. For example, with n = 2 the
        // result has five lists.
        LinkedList<LinkedList<String>> tipsLists = super.loadTipLists(useStaticTips);

        LinkedList<String> level1Tips, level2Tips;
        // With useStaticTips the raw resources are passed as the third argument; otherwise 0 is
        // passed in their place.
        if (useStaticTips) {
            level1Tips = TipsFileLoader.loadTips(this, "tips1v2.txt", TipsResources.tips1static);
            level2Tips = TipsFileLoader.loadTips(this, "tips2v2.txt", TipsResources.tips2static);
        }
        else {
            level1Tips = TipsFileLoader.loadTips(this, "tips1v2.txt", 0);
            level2Tips = TipsFileLoader.loadTips(this, "tips2v2.txt", 0);
        }

        // allTips is a new list holding the same strings, so shuffling it leaves level1Tips and
        // level2Tips untouched, and the reverse.
        LinkedList<String> allTips = new LinkedList<String>();
        allTips.addAll(level1Tips);
        allTips.addAll(level2Tips);
        Collections.shuffle(allTips);

        // Each list is shuffled on its own, so a tip's position in allTips is independent of its
        // position in its level list.
        Collections.shuffle(level1Tips);
        Collections.shuffle(level2Tips);

        tipsLists.add(allTips);
        tipsLists.add(level1Tips);
        tipsLists.add(level2Tips);

        return tipsLists;
    }

    @Override
    protected String getZipFileName() {
        return "tipsv2.zip";
    }

    @Override
    protected String getDownloadUrl() {
        return "https://downloads.example/tips/tipsv2.zip";
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The text sent is the sendto prefix string followed by the tip currently shown. Unknown
        // menu items make this return false.
        return SendToHelper.handleContextMenuItem(this, getString(StringRes.dst_sendto_prefix) + tipTextView.getText().toString(), item);
    }
}
