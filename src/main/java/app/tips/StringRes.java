/*
 * Gathers the resource ids that the shared tips screen code reads, so that code refers to these
 * names rather than to the R class.
 */
package app.tips;

/**
 * Each field copies the R value of the same name, for the string and array resources that the
 * tips screens read.
 */
public final class StringRes {

    /**
     * The app's name, passed on as the promotion id of the tips screens.
     */
    public static final int app_name = R.string.app_name;

    /**
     * The level names, in level order, for the level spinner.
     */
    public static final int level_names = R.array.level_names;

    /**
     * The language preference's value for the device's own language.
     */
    public static final int languageValueDefault = R.string.languageValueDefault;

    /**
     * Joined directly to the tip text when a tip is sent.
     */
    public static final int dst_sendto_prefix = R.string.dst_sendto_prefix;

    /**
     * Used by the tip search.
     */
    public static final int search_title = R.string.search_title;
    /**
     * A format string; searchTips passes the searched word as its argument.
     */
    public static final int search_no_match = R.string.search_no_match;
}
