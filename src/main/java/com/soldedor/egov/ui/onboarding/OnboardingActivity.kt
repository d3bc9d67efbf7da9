/*
 * Sets the data-binding layout and gives the ViewPager three static page layouts. It restores the
 * page kept in the view model and ties the dots indicator to the pager. The page-change and click
 * listeners receive this activity rather than working alone.
 */
package com.soldedor.egov.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import actions.ActionClickListener
import actions.ScreenClickListener
import app.binding.OnboardingBinding
import app.ui.onboarding.OnboardingPageChangeListener
import base.BaseActivity
import egov.app.R

/**
 * The three onboarding pages, with sign up (registration, onboarding stays behind it) and log in
 * (login, onboarding is closed).
 */
class OnboardingActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener is created, since the listeners get this activity.
     */
    lateinit var binding: OnboardingBinding
    /**
     * The activity-scoped view model survives recreation, so currentPage restores the page after
     * rotation.
     */
    val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        binding.viewPager.adapter = PagesAdapter()
        binding.viewPager.addOnPageChangeListener(OnboardingPageChangeListener(this))
        // Set before the indicator is attached to the pager.
        binding.viewPager.currentItem = viewModel.currentPage
        binding.dotsIndicator.setViewPager(binding.viewPager)
        binding.nextButton.setOnClickListener(ActionClickListener(this, 4))
        binding.titleText.setOnClickListener(ScreenClickListener(this, 3))
    }

    /**
     * Uses each inflated view as the key object for its page.
     */
    private class PagesAdapter : PagerAdapter() {
        private val pages = intArrayOf(
            R.layout.fragment_onboarding_page_1,
            R.layout.fragment_onboarding_page_2,
            R.layout.fragment_onboarding_page_3
        )

        override fun getCount(): Int = pages.size

        /**
         * instantiateItem returns the view itself, so identity matches a page to its view.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without attaching, then added once by hand, as the pager requires the
            // adapter to add the view.
            val page = LayoutInflater.from(container.context).inflate(pages[position], container, false)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // The item is the view that instantiateItem returned.
            container.removeView(item as View)
        }
    }
}
