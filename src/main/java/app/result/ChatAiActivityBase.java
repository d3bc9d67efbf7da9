package app.result;

import android.os.Bundle;

import com.soldedor.egov.ui.chatai.ChatAiActivity;
import base.BaseActivity;

public abstract class ChatAiActivityBase extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    // The flag is set before the cast, so injection runs at most once per activity instance.
    if (!injected) {
      injected = true;
      // The app's component (AppComponent) has nothing to inject into this activity; it takes
      // the hook only where it implements it.
      Object component = generatedComponent();
      ChatAiActivity activity = (ChatAiActivity) this;
      if (component instanceof ChatAiInjectable) {
        ((ChatAiInjectable) component).inject();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection happens before super.onCreate, ahead of any base-class creation logic.
    inject();
    super.onCreate(savedInstanceState);
  }
}
