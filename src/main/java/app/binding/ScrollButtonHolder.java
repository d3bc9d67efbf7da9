/*
 * Pairs a scroll view with a button, both final, so they can be passed around as one value.
 */
package app.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

public final class ScrollButtonHolder {
  public final ScrollView scrollView;

  public final AppCompatButton button;

  public ScrollButtonHolder(ScrollView scrollView, AppCompatButton button) {
    this.scrollView = scrollView;
    this.button = button;
  }
}
