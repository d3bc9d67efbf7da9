/*
 * Supplies DorveVanViewModel instances through the ViewModelFactory contract. The constructor
 * takes six providers: token refresh, PIN login, the session manager, the two offline-mode use
 * cases and logout. create() resolves each provider and passes the results on in that same order.
 */
package dorvevan;

import androidx.lifecycle.ViewModel;

import com.soldedor.egov.domain.login.LoginPinUseCase;
import com.soldedor.egov.domain.profile.LogoutUseCase;
import com.soldedor.egov.domain.token.RefreshTokenUseCase;
import com.soldedor.egov.ui.dorvevan.DorveVanViewModel;
import javax.inject.Provider;
import factory.ViewModelFactory;
import offline.BiometricOfflineModeUseCase;
import offline.MpinOfflineModeUseCase;
import session.SessionManager;

/**
 * Holds one provider per DorveVanViewModel constructor parameter. None is resolved until
 * create() runs.
 */
public final class DorveVanViewModelFactory implements ViewModelFactory<DorveVanViewModel> {
  /**
   * These fields follow the order of the constructor parameters and of the arguments in create().
   * Adding a dependency means changing all three places.
   */
  public final Provider<RefreshTokenUseCase> refreshTokenUseCase;
  public final Provider<LoginPinUseCase> loginPinUseCase;
  public final Provider<SessionManager> sessionManager;
  public final Provider<MpinOfflineModeUseCase> mpinOfflineModeUseCase;
  public final Provider<BiometricOfflineModeUseCase> biometricOfflineModeUseCase;
  public final Provider<LogoutUseCase> logoutUseCase;

  public DorveVanViewModelFactory(Provider<RefreshTokenUseCase> refreshTokenUseCase,
      Provider<LoginPinUseCase> loginPinUseCase, Provider<SessionManager> sessionManager,
      Provider<MpinOfflineModeUseCase> mpinOfflineModeUseCase,
      Provider<BiometricOfflineModeUseCase> biometricOfflineModeUseCase, Provider<LogoutUseCase> logoutUseCase) {
    this.refreshTokenUseCase = refreshTokenUseCase;
    this.loginPinUseCase = loginPinUseCase;
    this.sessionManager = sessionManager;
    this.mpinOfflineModeUseCase = mpinOfflineModeUseCase;
    this.biometricOfflineModeUseCase = biometricOfflineModeUseCase;
    this.logoutUseCase = logoutUseCase;
  }

  @Override
  public final ViewModel create() {
    // Each call resolves all six providers again and builds a new view model. If any get() throws,
    // no view model is returned.
    return new DorveVanViewModel(refreshTokenUseCase.get(), loginPinUseCase.get(),
        sessionManager.get(), mpinOfflineModeUseCase.get(), biometricOfflineModeUseCase.get(), logoutUseCase.get());
  }
}
