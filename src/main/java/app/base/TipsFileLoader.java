/*
 * Reads a list of tips, one a line, either from a bundled raw resource or from a file among the
 * app's files, and gives back a possibly empty list instead of failing.
 */
package app.base;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

public final class TipsFileLoader {

    /**
     * Reads one tip a line, blank lines skipped: from the raw resource rawId, or, when rawId is 0,
     * from the app's own file fileName, where the tips download unpacks it. A file that is not
     * there gives an empty list.
     */
    public static LinkedList<String> loadTips(Context context, String fileName, int rawId) {
        LinkedList<String> tips = new LinkedList<String>();
        try {
            // A nonzero rawId always wins, and fileName is then used only in the log messages.
            InputStream in = rawId != 0 ? context.getResources().openRawResource(rawId)
                    : context.openFileInput(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        // Trimmed, so leading and trailing spaces are never part of a tip.
                        tips.add(line.trim());
                    }
                }
            } finally {
                reader.close();
            }
        } catch (FileNotFoundException e) {
            Log.i(context.toString(), "No tips file " + fileName);
        } catch (IOException e) {
            Log.w(context.toString(), "Cannot read tips file " + fileName, e);
        }
        return tips;
    }
}
