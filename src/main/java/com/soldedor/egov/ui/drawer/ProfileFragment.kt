package com.soldedor.egov.ui.drawer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.p_2
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.d_2
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.drawer.logout.LogoutFragment
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.ui.webview.WebViewActivity
import com.soldedor.egov.util.common.showResultDialog
import com.soldedor.egov.util.dialog.showInfoDialog
import com.soldedor.egov.util.extension.setupAlertDialog
import com.soldedor.egov.util.manager.SecurityManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ProfileBaseBinding
import egov.app.R
import images.loadImageCircle
import kotlinx.coroutines.launch
import navigation.navigateSafely

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    private val viewModel by viewModels<ProfileViewModel>()

    private lateinit var binding: ProfileBaseBinding

    private var profile: Profile? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is not returned as the view. The Compose view below hosts it through
        // ProfileScreen, so all binding fields are still read and written from this fragment.
        binding = ProfileBaseBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Data-binding observers follow the view lifecycle, not the fragment's, so they stop when
        // the view is destroyed.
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
        // These views stay hidden until the first ProfileLoaded. INVISIBLE keeps their layout
        // space, so the screen does not shift when they appear.
        binding.drawerName.visibility = View.INVISIBLE
        binding.textView10.visibility = View.INVISIBLE
        binding.textView269.visibility = View.INVISIBLE
        binding.imgEditEmail.visibility = View.INVISIBLE
        binding.btnResendVerification.visibility = View.INVISIBLE
        // Pull-to-refresh starts disabled, with no spinner showing.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.isRefreshing = false
        // Keeps only letters, digits, dots and spaces of the version name
        val version = try {
            Regex("[^A-Za-z0-9. ]").replace("2.6.8".replace("121", ""), "")
        } catch (e: Exception) {
            "1.0.0"
        }
        // With "2.6.8" neither the "121" removal nor the regex changes anything, so the label
        // reads "v 2.6.8". If either step throws, the label falls back to "v 1.0.0".
        binding.pointsText.text = "v $version"

        binding.refreshLayout.setOnRefreshListener {
            viewModel.getProfile()
        }

        binding.btnResendVerification.setOnClickListener {
            viewModel.resendEmailOtp()
        }

        binding.imgEditEmail.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_editProfileFragment)
        }

        binding.imgProfilePhoto.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_editProfileFragment)
        }
        // The collector runs in the view's lifecycle scope, so it is cancelled with the view and
        // never touches a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.profileState.collect {
                when (it) {
                    is ProfileState.Error -> {
                        setupAlertDialog(message = it.message)
                    }
                    is ProfileState.ProfileLoaded -> {
                        // The profile is kept so that EmailOtpSent can redraw from it later. Until
                        // a profile has loaded, EmailOtpSent does nothing.
                        profile = it.data
                        profile?.let { profile ->
                            binding.drawerName.visibility = View.VISIBLE
                            binding.textView10.visibility = View.VISIBLE
                            binding.textView269.visibility = View.VISIBLE
                            // Both email controls are reset to GONE first, then re-enabled only by
                            // the checks below.
                            binding.btnResendVerification.visibility = View.GONE
                            binding.imgEditEmail.visibility = View.GONE

                            if (profile.emailAddress.isNullOrEmpty()) {
                                binding.btnResendVerification.visibility = View.GONE
                                binding.imgEditEmail.visibility = View.GONE
                            } else {
                                // The resend button needs a non-empty email that is unverified,
                                // and isResendLocked must be false.
                                binding.btnResendVerification.visibility =
                                    if (!profile.hasEmailVerified() && !isResendLocked) View.VISIBLE else View.GONE
                                // The edit icon shows for any unverified email, whatever
                                // isResendLocked is.
                                binding.imgEditEmail.visibility =
                                    if (!profile.hasEmailVerified()) View.VISIBLE else View.GONE
                            }

                            // The photo is loaded only for a verified account or a PENDING status.
                            // Otherwise null is passed, so no photo URL is used.
                            if (!profile.isVerifiedAccount && profile.status != ProfileStatus.PENDING) {
                                binding.imgProfilePhoto.loadImageCircle(null)
                            } else {
                                binding.imgProfilePhoto.loadImageCircle(profile.photoUrl)
                            }

                            // Basic accounts get a generic greeting and a prompt to verify. The
                            // email line is cleared so that no stale text from an earlier load
                            // remains.
                            if (profile.isBasicAccount) {
                                binding.drawerName.text = "Welcome"
                                binding.textView10.text = "Verify your account"
                                binding.textView269.text = ""
                                p_2.g(binding.drawerName, 6.0f)
                            } else {
                                binding.drawerName.text = "Hi, ${profile.firstName}"
                                binding.textView10.text = profile.mobileNumber
                                binding.textView269.text = profile.emailAddress
                                p_2.g(binding.drawerName, 1.0f)
                            }
                        }
                    }
                    is ProfileState.DeviceLinking -> {
                        deviceLinkingHandler().handle(it.qrCode)
                    }
                    is ProfileState.MaxAttemptReached -> {
                        requireActivity().showInfoDialog(
                            R.drawable.ic_information_circle,
                            "Max tries reached",
                            it.message,
                            "Okay",
                        )
                    }
                    ProfileState.About -> {
                        // About and FAQ open the same web view with the same extras. Only the
                        // title and the path after coreHostUrl differ.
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
                                    "${SecurityManager.instance.environmentProperties.coreHostUrl}/about"
                                )
                                putExtra("WebViewActivity.EXTRA_LOGO_URL", "")
                                putExtra("WebViewActivity.EXTRA_WITH_SSO", 1)
                                putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", false)
                                putExtra("WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false)
                            }
                        )
                    }
                    ProfileState.Contact ->
                        findNavController().navigate(R.id.action_to_contactFragment)
                    ProfileState.Faq ->
                        startActivity(
                            Intent(
                                activity,
                                WebViewActivity::class.java
                            ).apply {
                                putExtra("WebViewActivity.EXTRA_TITLE", getString(R.string.faqs))
                                putExtra("WebViewActivity.EXTRA_DESCRIPTION", "")
                                putExtra(
                                    "WebViewActivity.EXTRA_REDIRECT_URL",
                                    SecurityManager.instance.environmentProperties.coreHostUrl + "/faq"
                                )
                                putExtra("WebViewActivity.EXTRA_LOGO_URL", "")
                                putExtra("WebViewActivity.EXTRA_WITH_SSO", 1)
                                putExtra("WebViewActivity.EXTRA_IS_FROM_SSO_PAGE", false)
                                putExtra(
                                    "WebViewActivity.EXTRA_ENABLE_FULL_SCREEN", false
                                )
                            }
                        )
                    ProfileState.Kyc ->
                        findNavController().navigateSafely(R.id.kyc_local_graph, null)
                    ProfileState.Settings ->
                        findNavController().navigate(R.id.action_profileFragment_to_settingsFragment)
                    // The resend button is hidden here even if it was visible, and the "email
                    // sent" indicator is shown instead.
                    ProfileState.EmailOtpSent -> {
                        profile?.let {
                            binding.btnResendVerification.visibility = View.GONE
                            binding.txtEmailSent.visibility = View.VISIBLE
                            binding.imgEmailSent.visibility = View.VISIBLE
                            setupStatus()
                            showDetails(it)
                        }
                    }
                    ProfileState.Logout -> {
                        // The logout confirmation is a child dialog tagged "LogoutFragment".
                        LogoutFragment().show(childFragmentManager, "LogoutFragment")
                    }
                    ProfileState.LaunchDeviceLinking -> {
                        launchDeviceLinking()
                    }
                    is ProfileState.EmailVerified -> {
                        requireActivity().showResultDialog(
                            R.drawable.image_success,
                            "Email Verified",
                            it.message,
                            false,
                        )
                        // The profile is reloaded 3000 ms after the success dialog opens, on the
                        // main thread, so the verified state shows without a manual refresh.
                        Handler(Looper.getMainLooper()).postDelayed(
                            Runnable {
                                viewModel.getProfile()
                            },
                            3000
                        )
                    }
                }
            }
        }

        checkMaxAttemptResult(viewModel::checkKycMaxAttempt)
        confirmOtpResult(viewModel::confirmEmailOtp, viewModel::resendEmailOtp, {
            d_2.p(
                R.id.action_profileFragment_to_editProfileFragment,
                findNavController()
            )
        },)

        // The trusted-device result clears the "email sent" indicator.
        trustedDeviceResult({}) {
            binding.txtEmailSent.visibility = View.GONE
            binding.imgEmailSent.visibility = View.GONE
        }

        // The first load runs after the collector is launched, so the states it emits already have
        // a subscriber.
        viewModel.getProfile()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
