package ue;

import android.view.View;

/**
 * The click callback that data binding generates for a layout's onClick expressions: it hands
 * the click on to the binding with the id of the view it was set on.
 */
public final class ClickCallback implements View.OnClickListener {
  public final ClickListener listener;
  public final int sourceId;

  public ClickCallback(ClickListener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    listener.onClick(sourceId);
  }

  public interface ClickListener {
    void onClick(int sourceId);
  }
}
