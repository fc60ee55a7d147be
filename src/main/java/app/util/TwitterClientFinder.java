/*
 * Finds an installed Twitter client by checking the activities that accept a text/plain
 * ACTION_SEND against a fixed set of known activity class names. It shares text through the first
 * match, or through a system chooser when nothing matches. findTwitterClient rebuilds the map and
 * repeats the package query on every call, so hasTwitterClient and shareViaTwitterClient each
 * query separately.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwitterClientFinder {
    
    /**
     * The keys are display names; only the values, which are class names, are used for matching. A
     * new map is built on each call.
     */
    protected static Map<String, String> getTwitterClientMap() {
        HashMap<String, String> twitterClientMap = new HashMap<String, String>();
        twitterClientMap.put("Twitter", "com.twitter.android.PostActivity");
        twitterClientMap.put("UberSocial", "com.twidroid.activity.SendTweet");
        twitterClientMap.put("TweetDeck", "com.tweetdeck.compose.ComposeActivity");
        twitterClientMap.put("Seesmic", "com.seesmic.ui.Composer");
        twitterClientMap.put("TweetCaster", "com.handmark.tweetcaster.ShareSelectorActivity");
        twitterClientMap.put("Plume", "com.levelup.touiteur.appwidgets.TouiteurWidgetNewTweet");
        twitterClientMap.put("Twicca", "jp.r246.twicca.statuses.Send");

        return twitterClientMap;
    }
    
    public static void shareViaTwitterClient(Context c, String text) {
        ComponentName cn = findTwitterClient(c);
        if (cn != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setComponent(cn);

            String shareMime = "text/plain";
            // Activities whose class name contains com.twidroid get application/twitter instead of
            // text/plain.
            if (cn.getClassName().contains("com.twidroid")) {
                shareMime = "application/twitter";
            }
            intent.setType(shareMime);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The component is set explicitly, so the activity starts without a chooser.
            c.startActivity(intent);
        }
        else {
            // Use chooser if can't figure out what to do
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            c.startActivity(Intent.createChooser(intent, c.getString(SnsResourceIds.sns_sendto_prompt)));
        }
    }

    public static boolean hasTwitterClient(Context c) {
        return (findTwitterClient(c) != null);
    }
    
    protected static Map<String, ActivityInfo> getInstalledTwitterClients(Context c) {
        Map<String, String> twitterClientMap = getTwitterClientMap(); 
        Map<String, ActivityInfo> foundActivities = new HashMap<String, ActivityInfo>();
        
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        PackageManager pm = c.getPackageManager();
        // With flags of 0, the query returns matching activities even when they lack
        // CATEGORY_DEFAULT, unlike the query in hasSmsApp.
        List<ResolveInfo> list = pm.queryIntentActivities(sendIntent, 0);
        int len = list.size();
        ResolveInfo resolveInfo;
        ActivityInfo activityInfo;
        for (int i = 0; i < len; i++) {
            resolveInfo = list.get(i);
            activityInfo = resolveInfo.activityInfo;
            // Matching uses only activityInfo.name. Results are keyed by that class name, so
            // repeated matches collapse into one entry.
            if (twitterClientMap.containsValue(activityInfo.name)) {
                foundActivities.put(activityInfo.name, activityInfo);
            }
        }
        return foundActivities;
    }
    
    protected static ComponentName findTwitterClient(Context c) {
        Map<String, ActivityInfo> foundActivities = getInstalledTwitterClients(c); 
        ComponentName cn = null;
        if (foundActivities.size() > 0) {
            // HashMap iteration order is unspecified, so when several clients are installed this
            // code does not fix which one is chosen. The component is built from that entry's
            // package name and class name.
            Map.Entry<String, ActivityInfo> firstEntry = foundActivities.entrySet().iterator().next();
            ActivityInfo info = firstEntry.getValue();
            cn = new ComponentName(info.applicationInfo.packageName, info.name);
        }
        return cn;
    }
}
