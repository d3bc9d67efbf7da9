/*
 * Builds HistoryTransactionsViewModel, which needs no dependencies. The factory holds no state,
 * and each create() call returns a new instance.
 */
package history;

import androidx.lifecycle.ViewModel;

import com.soldedor.egov.ui.history.transactions.HistoryTransactionsViewModel;
import factory.ViewModelFactory;

public final class HistoryTransactionsViewModelFactory implements ViewModelFactory<HistoryTransactionsViewModel> {
  public HistoryTransactionsViewModelFactory() {
  }

  @Override
  public final ViewModel create() {
    return new HistoryTransactionsViewModel();
  }
}
