/*
 * Shows the profile drawer screen by inflating a data-binding layout and handing it to a Compose
 * ProfileScreen. The bound views are driven by the states collected from ProfileViewModel's
 * stateFlow. onCreateView must run before onViewCreated, because it creates the lateinit binding
 * that every later step uses. onViewCreated hides the profile fields, wires listeners, starts
 * collecting states, registers the KYC and email-verification callbacks and then asks for the
 * profile. Each state either redraws bound views, shows a dialog, opens a web page or navigates,
 * and the last loaded Profile is kept for later redraws.
 */
package com.soldedor.egov.ui.drawer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.core.view.ViewCompat
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.drawer.logout.LogoutFragment
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.ui.webview.WebViewActivity
import com.soldedor.egov.util.common.ComingSoonDialogHelper
import com.soldedor.egov.util.common.showActivityDialog
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.manager.SecurityManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ProfileBaseBinding
import egov.app.R
import imaging.ImageBindingAdapter
import kotlinx.coroutines.launch
import navigation.navigateSafely

/**
 * Hilt needs this annotation so that the view model behind viewModels can receive its injected
 * dependencies.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Scoped to this fragment, so the view model outlives a recreated view; onViewCreated still
     * calls loadProfile again for each new view.
     */
    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException;
     * each new view replaces it.
     */
    private lateinit var binding: ProfileBaseBinding

    /**
     * Null until the first Success. isResendLocked reads it, and with null, null == false is
     * false, so a missing profile counts as not locked.
     */
    var profile: Profile? = null

    // The server tells whether another verification mail may be sent now.
    private val isResendLocked get() = profile?.canResendEmail == false

    /**
     * Returns a ComposeView rather than binding.root, so the inflated views reach the screen only
     * through ProfileScreen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater; the given inflater and container are not used,
        // so nothing is attached to a parent here.
        binding = ProfileBaseBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        // Ties the binding's observed data to the view's lifecycle, so bound updates stop once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val composeView = ComposeView(requireActivity())
        composeView.setContent {
            AppTheme {
                ProfileScreen(binding)
            }
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The profile fields stay INVISIBLE, which keeps their space reserved, until a Success
        // makes them visible.
        binding.emailText.visibility = View.INVISIBLE
        binding.versionText.visibility = View.INVISIBLE
        binding.balanceText.visibility = View.INVISIBLE
        binding.cameraImage.visibility = View.INVISIBLE
        binding.nameText.visibility = View.INVISIBLE
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.isRefreshing = false
        // Keeps only letters, digits, dots and spaces of the version name
        val version = try {
            // Worked case: "2.6.8" contains no "121" and no disallowed character, so it passes
            // through unchanged and the text reads "v 2.6.8".
            Regex("[^A-Za-z0-9. ]").replace("2.6.8".replace("121", ""), "")
        } catch (e: Exception) {
            "1.0.0"
        }
        binding.pointsText.text = "v $version"

        // A refresh reloads the profile, and the result comes back to the collector below as a new
        // state.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadProfile()
        }

        // Tapping nameText asks for another email code; success arrives as EmailOtpResent.
        binding.nameText.setOnClickListener {
            viewModel.resendEmailOtp()
        }

        // cameraImage and badgeImage open the same edit-profile destination.
        binding.cameraImage.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_editProfileFragment)
        }

        binding.badgeImage.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_editProfileFragment)
        }
        // Runs in the view's lifecycle scope, so collection is cancelled with the view and a new
        // view starts a fresh collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                when (it) {
                    is ProfileState.Error -> {
                        // Shows the message only; profile and the bound views keep their previous
                        // content.
                        requireContext().showMaterialAlertDialog(body = it.message)
                    }
                    is ProfileState.Success -> {
                        // The profile is kept so that EmailOtpResent can redraw from it later. Until
                        // a profile has loaded, EmailOtpResent does nothing.
                        profile = it.profile
                        // nameText and cameraImage are first reset to GONE, and the email check
                        // below decides whether either comes back.
                        profile?.let { profile ->
                            binding.emailText.visibility = View.VISIBLE
                            binding.versionText.visibility = View.VISIBLE
                            binding.balanceText.visibility = View.VISIBLE
                            binding.nameText.visibility = View.GONE
                            binding.cameraImage.visibility = View.GONE

                            // Example: if the email is present but unverified and canResendEmail
                            // is true, both views show; if canResendEmail is false, only
                            // cameraImage shows. A null or empty email hides both.
                            if (profile.emailAddress.isNullOrEmpty()) {
                                binding.nameText.visibility = View.GONE
                                binding.cameraImage.visibility = View.GONE
                            } else {
                                binding.nameText.visibility =
                                    if (!profile.hasEmailVerified() && !isResendLocked) View.VISIBLE else View.GONE
                                binding.cameraImage.visibility =
                                    if (!profile.hasEmailVerified()) View.VISIBLE else View.GONE
                            }

                            // photoUrl is passed only when the account is verified or its status
                            // is PENDING; every other case passes null.
                            if (!profile.isVerifiedAccount && profile.status != ProfileStatus.PENDING) {
                                ImageBindingAdapter.loadImage(binding.badgeImage, null, true)
                            } else {
                                ImageBindingAdapter.loadImage(binding.badgeImage, profile.photoUrl, true)
                            }

                            // A basic account gets fixed prompt text, an empty balanceText and
                            // elevation 6, while a full account shows name, mobile and email at
                            // elevation 1.
                            if (profile.isBasicAccount) {
                                binding.emailText.text = "Welcome"
                                binding.versionText.text = "Verify your account"
                                binding.balanceText.text = ""
                                ViewCompat.setElevation(binding.emailText, 6.0f)
                            } else {
                                binding.emailText.text = "Hi, ${profile.firstName}"
                                binding.versionText.text = profile.mobileNumber
                                binding.balanceText.text = profile.emailAddress
                                ViewCompat.setElevation(binding.emailText, 1.0f)
                            }
                        }
                    }
                    is ProfileState.KycAttemptFailed -> {
                        // Tells the user the KYC attempt limit was hit, using the message carried
                        // by the state.
                        requireActivity().showActivityDialog(
                            R.drawable.ic_information_circle,
                            "Max tries reached",
                            it.message,
                            positiveLabel = "Okay",
                        )
                    }
                    ProfileState.ShowAboutPage -> {
                        // Opens coreHostUrl plus "/about" in WebViewActivity. The extra keys are
                        // plain string literals, so they match only by exact text.
                        startActivity(
                            Intent(
                                activity,
                                WebViewActivity::class.java
                            ).apply {
                                putExtra(
                                    "WebViewActivity.EXTRA_TITLE",
                                    getString(R.string.about_egovph)
                                )
                                putExtra("WebViewActivity.EXTRA_DESCRIPTION", "")
                                putExtra(
                                    "WebViewActivity.EXTRA_REDIRECT_URL",
                                    "${SecurityManager.getEnvironmentProperties().coreHostUrl}/about"
                                )
                                putExtra("WebViewActivity.EXTRA_LOGO_URL", "")
                                // WITH_SSO is put as the Int 1, while the other flags are
                                // Booleans.
                                putExtra("WebViewActivity.EXTRA_WITH_SSO", 1)
                                putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", false)
                                putExtra("WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false)
                            }
                        )
                    }
                    ProfileState.ShowContactUs ->
                        findNavController().navigate(R.id.action_to_contactFragment)
                    ProfileState.ShowFaq ->
                        startActivity(
                            Intent(
                                activity,
                                WebViewActivity::class.java
                            ).apply {
                                // Same extras as the About page, except for the FAQ title and the
                                // "/faq" path.
                                putExtra("WebViewActivity.EXTRA_TITLE", getString(R.string.faqs))
                                putExtra("WebViewActivity.EXTRA_DESCRIPTION", "")
                                putExtra(
                                    "WebViewActivity.EXTRA_REDIRECT_URL",
                                    SecurityManager.getEnvironmentProperties().coreHostUrl + "/faq"
                                )
                                putExtra("WebViewActivity.EXTRA_LOGO_URL", "")
                                putExtra("WebViewActivity.EXTRA_WITH_SSO", 1)
                                putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", false)
                                putExtra(
                                    "WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false
                                )
                            }
                        )
                    // Enters the KYC graph with no arguments once the attempt check passes.
                    ProfileState.KycAttemptSucceeded ->
                        findNavController().navigateSafely(R.id.kyc_local_graph, null)
                    ProfileState.ShowSettings ->
                        findNavController().navigate(R.id.action_profileFragment_to_settingsFragment)
                    // Hides the resend link and shows statusText and editImage before starting the
                    // verification timer.
                    ProfileState.EmailOtpResent -> {
                        profile?.let {
                            binding.nameText.visibility = View.GONE
                            binding.statusText.visibility = View.VISIBLE
                            binding.editImage.visibility = View.VISIBLE
                            startEmailVerificationTimer()
                        }
                    }
                    ProfileState.Logout -> {
                        // Shown through childFragmentManager under a fixed tag, so it is tied to
                        // this fragment.
                        LogoutFragment().show(childFragmentManager, "LogoutFragment")
                    }
                    is ProfileState.EmailOtpConfirmed -> {
                        requireActivity().showActivityDialog(
                            R.drawable.image_success,
                            "Email Verified",
                            it.message,
                            false,
                        )
                        // 3000 ms later the profile is reloaded on the main thread, and its
                        // Success redraw hides the verification views once the email counts as
                        // verified.
                        Handler(Looper.getMainLooper()).postDelayed(
                            Runnable {
                                viewModel.loadProfile()
                            },
                            3000
                        )
                    }
                    // The hosting activity must be a SuperDashboardActivity; any other host makes
                    // this cast throw ClassCastException.
                    ProfileState.ShowHome ->
                        (activity as SuperDashboardActivity).bottomNavigation().selectedItemId = R.id.nav_home
                    ProfileState.ShowAccount ->
                        findNavController().navigate(R.id.settingsAccountFragment)
                    // No wallet or credits screen exists yet: both rows show the coming-soon dialog.
                    ProfileState.ShowWallet, ProfileState.ShowCredits ->
                        ComingSoonDialogHelper.showCommonComingSoonDialog(
                            activity = requireActivity(),
                            title = getString(R.string.coming_soon),
                            description = getString(R.string.coming_soon_message),
                        )
                    // Loading, and the states that no row of the menu emits.
                    else -> {}
                }
            }
        }

        // Registered after the collector is launched, so states caused by these callbacks already
        // have a collector.
        setupKycCheck(viewModel::checkKycMaxAttempt)
        // Passes, in order, confirming a code, resending a code and opening the edit-profile
        // screen.
        setupEmailVerification(viewModel::confirmEmailOtp, viewModel::resendEmailOtp, {
            findNavController().navigate(R.id.action_profileFragment_to_editProfileFragment)
        },)

        // The first callback does nothing; the second hides statusText and editImage, the views
        // that EmailOtpResent made visible.
        setupVerificationCallbacks({}) {
            binding.statusText.visibility = View.GONE
            binding.editImage.visibility = View.GONE
        }

        // Called last, so the first Success finds the collector and all callbacks already in
        // place.
        viewModel.loadProfile()
    }

    companion object {
        /**
         * Public constant with value 0, reachable as ProfileFragment.DEFAULT_STATE.
         */
        const val DEFAULT_STATE = 0
    }
}
