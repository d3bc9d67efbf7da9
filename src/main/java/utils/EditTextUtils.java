package utils;

import android.widget.TextView;

/**
 * Reads what a user typed into an input as a plain string.
 */
public final class EditTextUtils {
    private EditTextUtils() {
    }

    public static String textOf(TextView view) {
        return String.valueOf(view.getText());
    }
}
