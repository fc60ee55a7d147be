package app.tips;

/**
 * Raw resources passed to TipsFileLoader.loadTips when TipsActivity loads with useStaticTips set.
 */
public final class TipsResources {

    /**
     * Paired with the file name tips1v2.txt.
     */
    public static final int tips1static = R.raw.tips1static;

    /**
     * Paired with the file name tips2v2.txt.
     */
    public static final int tips2static = R.raw.tips2static;

}
