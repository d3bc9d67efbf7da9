/*
 * Failure listener for a barcode scan task. It passes the error text to the analyzer's failure
 * callback and then closes the camera frame that was being processed.
 */
package qrscan;

import androidx.camera.core.ImageProxy;

import com.soldedor.egov.ui.qrscan.BarCodeAnalyzer;
import com.google.android.gms.tasks.OnFailureListener;

public final class BarCodeFailureListener implements OnFailureListener {
  public final BarCodeAnalyzer analyzer;

  public final ImageProxy imageProxy;

  public BarCodeFailureListener(BarCodeAnalyzer analyzer,
      ImageProxy imageProxy) {
    this.analyzer = analyzer;
    this.imageProxy = imageProxy;
  }

  // Reports the failure message and releases the frame.
  @Override
  public final void onFailure(Exception e) {
    // String.valueOf turns a null message into the text "null", so the callback never receives
    // null.
    analyzer.getOnFailure().invoke(String.valueOf(e.getMessage()));
    // The frame is closed only after the callback returns.
    imageProxy.close();
  }
}
