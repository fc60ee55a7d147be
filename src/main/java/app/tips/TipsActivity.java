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
     * image and description are resource IDs. A bad ID is logged and the dialog is still shown.
     * showAdvancedButton only enables or disables that button; its listener is attached either
     * way.
     */
    public void showWelcomeDialog(int image, int description, boolean showAdvancedButton) {
        welcomeDialog = new Dialog(this);
        // Window features must be requested before setContentView, otherwise Android throws.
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

        Button button = (Button)welcomeDialog.findViewById(ViewIds.welcome_button_beginner);
        button.setOnClickListener(new BeginnerClickListener(this));

        button = (Button)welcomeDialog.findViewById(ViewIds.welcome_button_intermediate);
        button.setOnClickListener(new IntermediateClickListener(this));

        Button advButton = (Button)welcomeDialog.findViewById(ViewIds.welcome_button_advanced);
        advButton.setEnabled(showAdvancedButton);
        advButton.setOnClickListener(new AdvancedClickListener(this));

        button = (Button)welcomeDialog.findViewById(ViewIds.welcome_button_showall);
        button.setOnClickListener(new ShowAllClickListener(this));

        welcomeDialog.show();
    }

    @Override
    protected LinkedList<LinkedList<String>> loadTipLists(boolean useStaticTips) {
        // The parent's lists come first; three more are appended after them in a fixed order.
        LinkedList<LinkedList<String>> ltl = super.loadTipLists(useStaticTips);

        LinkedList<String> l1, l2;
        // With useStaticTips the raw resources are passed as the third argument; otherwise 0 is
        // passed in their place.
        if (useStaticTips) {
            l1 = TipsFileLoader.loadTips(this, "tips1v2.txt", TipsResources.tips1static);
            l2 = TipsFileLoader.loadTips(this, "tips2v2.txt", TipsResources.tips2static);
        }
        else {
            l1 = TipsFileLoader.loadTips(this, "tips1v2.txt", 0);
            l2 = TipsFileLoader.loadTips(this, "tips2v2.txt", 0);
        }

        // l3 is a new list holding the same strings, so shuffling it leaves l1 and l2 untouched,
        // and the reverse.
        LinkedList<String> l3 = new LinkedList<String>();
        l3.addAll(l1);
        l3.addAll(l2);
        Collections.shuffle(l3);

        Collections.shuffle(l1);
        Collections.shuffle(l2);

        // Order added: combined list, then file 1's list, then file 2's list.
        ltl.add(l3);
        ltl.add(l1);
        ltl.add(l2);

        return ltl;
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
        // The prefix string is joined directly to the tip text with no separator added.
        return SendToHelper.handleContextMenuItem(this, getString(StringRes.dst_sendto_prefix) + tipTextView.getText().toString(), item);
    }
}
