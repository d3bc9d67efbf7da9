/*
 * Binds the activity_webview layout by plain view look-ups with no binding expressions: the
 * inflate overloads build the view tree, and bind finds each needed child by id and keeps it in a
 * final field. The top element must be a LinearLayout, since bind casts the root to that type and
 * getRoot hands it back for setContentView or a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import egov.app.R;

/**
 * View binding of activity_webview, in the form the binding generator writes.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button backBtn;
  @NonNull
  public final LinearLayout containerWithoutSSO;
  @NonNull
  public final Button homeBtn;
  @NonNull
  public final TextView toolbarTitle;
  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn,
      @NonNull LinearLayout containerWithoutSSO, @NonNull Button homeBtn,
      @NonNull TextView toolbarTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.containerWithoutSSO = containerWithoutSSO;
    this.homeBtn = homeBtn;
    this.toolbarTitle = toolbarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root the parent's layout params,
    // leaving the attach step below optional.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; the one-argument
    // inflate passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here; each id is searched in the
    // whole subtree under rootView.
    return new ActivityWebviewBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.backBtn), rootView.findViewById(R.id.containerWithoutSSO),
        rootView.findViewById(R.id.homeBtn), rootView.findViewById(R.id.toolbarTitle),
        rootView.findViewById(R.id.webView));
  }
}
