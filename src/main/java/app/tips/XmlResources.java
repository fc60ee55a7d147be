/*
 * Holds the R.xml id that SettingsActivity.onCreate loads as its preference screen.
 */
package app.tips;

public final class XmlResources {

    public static final int preferences = R.xml.preferences;
}
