package utils;

import android.widget.TextView;

/**
 * The data binding adapter that a form's inputs run on their first bind: each input starts with no
 * error shown.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void resetView(TextView view) {
        view.setError(null);
    }
}
