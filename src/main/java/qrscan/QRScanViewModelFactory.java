/*
 * Builds QRScanViewModel from a decode use case and a scan use case. The providers are stored at
 * construction and resolved only when create() runs, and each call produces a new view model.
 */
package qrscan;

import androidx.lifecycle.ViewModel;

import com.soldedor.egov.ui.qrscan.QRScanViewModel;
import javax.inject.Provider;
import factory.ViewModelFactory;
import scan.DecodeUseCase;
import scan.ScanUseCase;

public final class QRScanViewModelFactory implements ViewModelFactory<QRScanViewModel> {
  public final Provider<DecodeUseCase> decodeUseCase;
  public final Provider<ScanUseCase> scanUseCase;

  public QRScanViewModelFactory(Provider<DecodeUseCase> decodeUseCase,
      Provider<ScanUseCase> scanUseCase) {
    this.decodeUseCase = decodeUseCase;
    this.scanUseCase = scanUseCase;
  }

  @Override
  public final ViewModel create() {
    // The decode use case is passed first, then the scan use case.
    return new QRScanViewModel(decodeUseCase.get(), scanUseCase.get());
  }
}
