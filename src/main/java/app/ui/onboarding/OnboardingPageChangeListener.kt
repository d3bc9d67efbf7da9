package app.ui.onboarding

import androidx.viewpager.widget.ViewPager
import com.soldedor.egov.ui.onboarding.OnboardingActivity

class OnboardingPageChangeListener(
    private val activity: OnboardingActivity,
) : ViewPager.OnPageChangeListener {
    override fun c(position: Int, positionOffset: Float) {}

    override fun a(state: Int) {}

    override fun b(position: Int) {
        // Only b records the position; c and a leave state unchanged.
        activity.viewModel.currentPage = position
    }
}
