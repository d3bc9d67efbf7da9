package app.ui.onboarding

import androidx.viewpager.widget.ViewPager
import com.soldedor.egov.ui.onboarding.OnboardingActivity

class OnboardingPageChangeListener(
    private val activity: OnboardingActivity,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        // Only onPageSelected records the position; the other two leave state unchanged.
        activity.viewModel.currentPage = position
    }
}
