package qrscan;

/**
 * The entry point that Hilt_QRScanFragment asks of the app component; the fragment's dependencies
 * come from its own view model factory, so there is nothing to inject.
 */
public interface QRScanCallback {
  default void injectQRScanFragment() {
  }
}
