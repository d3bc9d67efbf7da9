package dorvevan;

import android.os.Bundle;

import com.soldedor.egov.ui.dorvevan.DorveVanActivity;
import base.BaseActivity;

public abstract class DorveVanActivityBase extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    // The flag is set first, so repeated inject() calls do nothing after the first one.
    if (!injected) {
      injected = true;
      // The app's component (AppComponent) has nothing to inject into this activity; it takes
      // the hook only where it implements it.
      Object component = generatedComponent();
      DorveVanActivity activity = (DorveVanActivity) this;
      if (component instanceof DorveVanInjectable) {
        ((DorveVanInjectable) component).inject();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so it finishes before the base activity's creation
    // logic.
    inject();
    super.onCreate(savedInstanceState);
  }
}
