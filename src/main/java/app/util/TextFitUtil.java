package app.util;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

public class TextFitUtil {

    /**
     * Returns the first size whose wrapped text height fits the parent's height, stepping down by
     * 2 from maxTextSize. Returns 0 when an input is invalid or no tested size fits. Example: with
     * max 20, sizes 20, 18, 16, 14 are tried, and 14 is returned if it is the first to fit.
     */
    public static float computeFittingTextSize(TextView tv, float maxTextSize) {
        float fittingTextSize = 0;
        View parent = tv == null ? null : (View)tv.getParent();
        float minTextSize = 0;
        // A parent that is not laid out yet has height 0, so calling before layout returns 0.
        if (tv == null || parent == null || parent.getHeight() <= 0 || maxTextSize <= minTextSize) {
            fittingTextSize = 0;
        }
        else {
            int parentHeight = parent.getHeight();

            // The un-scaled text
            CharSequence allText = tv.getText();

            // Get the text view width
            int viewWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

            float testTextSize = maxTextSize;
            TextPaint textPaint = new TextPaint(tv.getPaint());
            // Stops once the size reaches 0 or below. A max of 3 tests 3, then 1.
            while (fittingTextSize == 0 && testTextSize > minTextSize) {
                // Apply the test text size to the text paint
                textPaint.setTextSize(testTextSize);

                // Determine the height of text when laid-out as a static layout
                StaticLayout layout = new StaticLayout(allText, textPaint, viewWidth, Layout.Alignment.ALIGN_NORMAL,
                        1f, 0, true);

                // Check to see if the text will fit
                if (layout.getHeight() <= parentHeight) {
                    fittingTextSize = testTextSize;
                }
                else {
                    // The text is still too big, so drop the test text size by some delta
                    testTextSize -= 2;
                }
            }

        }

        return fittingTextSize;
    }

    /**
     * Lays out at the view's full width, padding included, and compares with the view's own
     * height.
     */
    public static boolean fitsWithinHeight(TextView tv, float textSize) {
        boolean fits = false;
        if (tv != null && textSize > 0) {
            int viewHeight = tv.getHeight();
            TextPaint textPaint = new TextPaint(tv.getPaint());
            textPaint.setTextSize(textSize);
            StaticLayout layout = new StaticLayout(tv.getText(), textPaint, tv.getWidth(), Layout.Alignment.ALIGN_NORMAL,
                    1f, 0, true);

            // Check to see if the text will fit
            if (layout.getHeight() <= viewHeight) {
               fits = true;
            }
        }
        return fits;
    }
}
