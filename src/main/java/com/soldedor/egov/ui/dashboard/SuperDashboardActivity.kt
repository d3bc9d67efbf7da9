/*
 * Sets up the dashboard's views and navigation, then reacts to SuperDashboardViewModel through its
 * state flow. onCreate must run first: it finds the views and the NavController that the other
 * methods use. It then wires the bottom bar, the toolbar menu and the digital ID icon to
 * navigation or view model calls, and starts collecting stateFlow. Each state either updates the
 * UI (progress, a toast) or becomes navigation, and two of them call back into the view model
 * instead. Other screens reach the bars, the progress bar and the flags through the public
 * methods.
 */
package com.soldedor.egov.ui.dashboard

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import base.BaseActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soldedor.egov.util.helper.PermissionHelper
import dashboard.BottomNavigationListener
import egov.app.R
import kotlinx.coroutines.launch

/**
 * The dashboard that hosts home and the screens reached from it, with the bottom navigation, the
 * digital ID button and the toolbar. Also known to its callers as DashboardActivity.
 */
class SuperDashboardActivity : BaseActivity(), BottomNavigationListener {

    private val viewModel: SuperDashboardViewModel by viewModels()

    private lateinit var navController: NavController
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var digitalIdIcon: ImageView
    private lateinit var toolbar: Toolbar
    private lateinit var pageTitle: TextView
    private lateinit var progress: ProgressBar

    private var tutorialDone = false
    private var localNationality = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screens it hosts ask for camera, storage... through these launchers.
        PermissionHelper.initLaunchers(this)
        setContentView(R.layout.activity_super_dashboard)
        // Each lookup fails at once with a NullPointerException if the layout has no view with
        // that id, before any listener is set.
        toolbar = findViewById(R.id.toolbar)!!
        pageTitle = findViewById(R.id.txt_page_title)!!
        progress = findViewById(R.id.progress)!!
        bottomNavigationView = findViewById(R.id.bottom_navigation)!!
        digitalIdIcon = findViewById(R.id.img_digital_id)!!

        // The cast assumes nav_host_fragment is a NavHostFragment. setContentView has already
        // attached it, so its navController is ready for the listeners below.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        bottomNavigationView.setOnItemSelectedListener { item ->
            if (navController.currentDestination?.id != item.itemId) {
                // Tab changes pop back to nav_home, keeping it, and reuse a destination already on
                // top. For example, going from home to news and then to profile leaves only home
                // and profile on the stack. Selecting the tab already shown navigates nowhere, but
                // returning true still marks it selected.
                val options = NavOptions.Builder()
                    .setPopUpTo(R.id.nav_home, false)
                    .setLaunchSingleTop(true)
                    .build()
                navController.navigate(item.itemId, null, options)
            }
            true
        }
        // Keeps the bar in step with navigation done elsewhere, such as back presses or
        // navigateTo. Destinations without a matching menu item leave the bar as it is.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNavigationView.menu.findItem(destination.id)?.isChecked = true
        }

        digitalIdIcon.setOnClickListener { viewModel.navigateToDigitalId() }
        toolbar.inflateMenu(R.menu.dashboard_toolbar)
        // Every item of the toolbar menu opens the QR scan consent; the listener does not look at
        // which item was tapped.
        toolbar.setOnMenuItemClickListener {
            viewModel.navigateToQrScanConsent()
            true
        }

        // Plain lifecycleScope.launch, so collection continues while the activity is stopped and
        // ends only when it is destroyed.
        lifecycleScope.launch {
            viewModel.stateFlow.collect { onState(it) }
        }
    }

    private fun onState(state: DashboardState) {
        // ShowProfile and ProfileNotPending show nothing themselves; they call back into the view
        // model, which resends the email OTP or checks the KYC attempts.
        when (state) {
            is DashboardState.LoadingState -> showProgress(state.isLoading)
            is DashboardState.ErrorState -> showMessage(state.message)
            is DashboardState.KycAttemptError -> showMessage(state.message)
            is DashboardState.OtpConfirmed -> showMessage(state.message)
            is DashboardState.ShowProfile -> viewModel.resendEmailOtp()
            DashboardState.OtpResent -> showMessage(getString(R.string.dashboard_email_otp_sent))
            DashboardState.EmailVerified -> showMessage(getString(R.string.dashboard_account_pending))
            DashboardState.ProfileNotPending -> viewModel.checkKycMaxAttempt()
            DashboardState.KycAttemptPassed -> navigateTo(R.id.kyc_local_graph)
            DashboardState.NotBasicAccount -> navigateTo(R.id.digitalIdOnlineFragment)
            // Setting selectedItemId fires the item listener set in onCreate, so the tab
            // navigation rules above apply to this jump as well.
            DashboardState.NavigateToNews -> bottomNavigationView.selectedItemId = R.id.newsFragment
            DashboardState.NavigateToQrScanConsent -> navigateTo(R.id.scanQrFragment)
        }
    }

    /**
     * Destinations that another part has not joined to the graph yet are left alone.
     */
    private fun navigateTo(id: Int) {
        // navigate throws IllegalArgumentException for an id the graph cannot resolve, so the
        // check turns that case into no navigation at all.
        if (navController.graph.findNode(id) != null) {
            navController.navigate(id)
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Implements BottomNavigationListener by passing the request to the view model rather than
     * switching the tab here.
     */
    override fun navigateToNews() {
        viewModel.navigateToNews()
    }

    /**
     * bottomNavigation and getBottomNavigation return the same view. Either one throws
     * UninitializedPropertyAccessException if it is called before onCreate.
     */
    fun bottomNavigation(): BottomNavigationView = bottomNavigationView

    fun getBottomNavigation(): BottomNavigationView = bottomNavigationView

    fun getDigitalIdIcon(): ImageView = digitalIdIcon

    /**
     * Only showing animates. With the flag, the bar slides back to translation 0 from wherever a
     * caller moved it; without it, the bar keeps its current translation. The digital ID icon
     * appears either way, without animation.
     */
    fun showBottomNavigation(enableShowHideAnimation: Boolean) {
        if (enableShowHideAnimation) {
            bottomNavigationView.animate().translationY(0f)
        }
        bottomNavigationView.visibility = View.VISIBLE
        digitalIdIcon.visibility = View.VISIBLE
    }

    fun showProgress(isShown: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space. The same applies
        // to the toolbar and the page title below.
        progress.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    fun setToolbarVisibility(isVisible: Boolean) {
        toolbar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showPageTitle(isShown: Boolean) {
        pageTitle.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    fun setTutorialDone(isDone: Boolean) {
        tutorialDone = isDone
    }

    fun setLocalNationalityFlag(isLocal: Boolean) {
        localNationality = isLocal
    }
}

/**
 * Both names refer to the same class, so casts and type checks against either one match this
 * activity.
 */
typealias DashboardActivity = SuperDashboardActivity
