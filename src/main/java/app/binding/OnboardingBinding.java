/*
 * Abstract binding for an onboarding layout that keeps a dots indicator, a title, a custom view
 * pager and a next button, all fixed at construction. Unlike the PIN bindings, it holds no view
 * model field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.soldedor.egov.util.common.CustomWrapContentViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class OnboardingBinding extends ViewDataBinding {
  public static final int INIT_MARKER;

  public final DotsIndicator dotsIndicator;

  public final TextView titleText;

  public final AppCompatButton nextButton;

  public final CustomWrapContentViewPager viewPager;

  static {
    INIT_MARKER = 0;
  }

  public OnboardingBinding(Object _bindingComponent, View _root,
      DotsIndicator dotsIndicator, TextView titleText, CustomWrapContentViewPager viewPager,
      AppCompatButton nextButton) {
    // Zero observed local fields are declared to the base class.
    super(_bindingComponent, _root, 0);
    this.dotsIndicator = dotsIndicator;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.nextButton = nextButton;
  }
}
