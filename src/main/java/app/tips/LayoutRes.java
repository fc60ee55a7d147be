/*
 * Gives the tips code the welcome dialog's layout id under a name of its own.
 */
package app.tips;

public final class LayoutRes {

    /**
     * Set as the content of the welcome dialog by TipsActivity.showWelcomeDialog.
     */
    public static final int dlg_welcome = R.layout.dlg_welcome;
}
