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
      ChatAiInjectable injector = (ChatAiInjectable) generatedComponent();
      ChatAiActivity activity = (ChatAiActivity) this;
      injector.inject();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection happens before super.onCreate, ahead of any base-class creation logic.
    inject();
    super.onCreate(savedInstanceState);
  }
}
