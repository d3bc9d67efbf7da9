/*
 * Data binding for the NGA service list layout. It holds the back button, the service RecyclerView
 * inside a nested scroll view, a progress bar, the swipe-to-refresh wrapper, a search field, and
 * an empty-state text plus a Lottie animation view. It holds no view model and observes no local
 * fields. inflate builds it from fragment_nga_service.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import egov.app.R;

public abstract class FragmentNgaServiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textEmptyState;

  @NonNull
  public final TextInputEditText txtSearchService;

  @NonNull
  public final LottieAnimationView viewEmptyState;

  protected FragmentNgaServiceBinding(Object _bindingComponent, View _root,
      AppCompatImageView btnBack, RecyclerView rvServices, NestedScrollView nestedScrollView,
      ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, TextView textEmptyState,
      TextInputEditText txtSearchService, LottieAnimationView viewEmptyState) {
    // Zero observable local fields, fixed here rather than taken from the caller.
    super(_bindingComponent, _root, 0);
    this.btnBack = btnBack;
    this.rvServices = rvServices;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textEmptyState = textEmptyState;
    this.txtSearchService = txtSearchService;
    this.viewEmptyState = viewEmptyState;
  }

  @NonNull
  public static FragmentNgaServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as parent and false for attaching, so the caller adds the returned root to its
    // container itself.
    return ViewDataBinding.<FragmentNgaServiceBinding>inflateInternal(inflater, R.layout.fragment_nga_service, null, false, DataBindingUtil.getDefaultComponent());
  }
}
