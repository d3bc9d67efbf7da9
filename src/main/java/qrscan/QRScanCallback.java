package qrscan;

/**
 * A single no-argument callback that signals a finished scan without passing any result.
 */
public interface QRScanCallback {
  void onScanComplete();
}
