/*
 * Shows a review screen for a captured ID photo and routes the user onward once the upload result
 * comes back. The view binding is inflated in onCreateView and hosted inside a ComposeView, so
 * onViewCreated can reach its views directly. Observers on the view model drive everything else:
 * errors show a dialog, reset and close pop the back stack, and the returned ID URL picks the next
 * destination from the stored profile.
 */
package com.soldedor.egov.ui.kyc.id.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.data.model.EventObserver
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.DialogExtensions.showDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.KycIdReviewBaseBinding
import egov.app.R
import imaging.ImageBindingAdapter
import kyc.validid.ActionKycValidIDReviewFragmentNewToEmailOtpFragment2
import kyc.validid.ActionKycValidIDReviewFragmentNewToMobileOtpFragment
import kyc.validid.ActionKycValidIDReviewFragmentNewToPassportDetailsFragment
import kyc.validid.KycValidIDReviewFragmentArgs

@AndroidEntryPoint(Fragment::class)
class KycValidIDReviewFragment : Hilt_KycValidIDReviewFragment() {
    /**
     * Set in onCreateView; reading it before that throws, so onViewCreated depends on onCreateView
     * having run first.
     */
    private lateinit var binding: KycIdReviewBaseBinding

    val navArgs: KycValidIDReviewFragmentArgs by navArgs()
    val viewModel: KycValidIDReviewViewModel by viewModels()
    /**
     * Filled only by the profileLoaded observer; while it stays null, the validIdUrl handler does
     * nothing.
     */
    private var profile : Profile? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater, not the inflater argument, and not
        // attached to container; the Compose content mounts its root instead.
        binding = KycIdReviewBaseBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    KycValidIdReviewContent(binding = binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested before the observers below are attached; the profile reaches the field through
        // the profileLoaded observer.
        viewModel.loadProfile()

        ImageBindingAdapter.loadImage(binding.idImage, navArgs.photo, false)

        binding.submitButton.setOnClickListener(KycIdReviewClickListener(this, 0))

        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            showDialog(this@KycValidIDReviewFragment, message = it)
        })

        viewModel.resetEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })

        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })

        viewModel.validIdUrl.observe(viewLifecycleOwner, EventObserver {
            // Routing order for local nationals: an unverified email comes first, then an
            // unverified local mobile number, and only when both pass does the success screen open
            // with hasUploadID set to true.
            profile?.run {
                if(isLocalNationality) {
                    if(!hasEmailVerified()){
                        findNavController().navigate(
                            ActionKycValidIDReviewFragmentNewToEmailOtpFragment2(
                                true
                            )
                        )
                        return@EventObserver
                    }

                    // Mobile verification is required only when isLocalMobileNo is true; otherwise
                    // a verified email alone leads to success.
                    if(isLocalMobileNo && !hasMobileVerified()){
                        findNavController().navigate(
                            ActionKycValidIDReviewFragmentNewToMobileOtpFragment(
                                true
                            )
                        )
                        return@EventObserver
                    }

                    findNavController().navigate(
                        R.id.action_from_kyc_valid_id_review_to_success,
                        bundleOf("hasUploadID" to true),
                        null
                    )
                }
                else {
                    // Non-local profiles go to passport details, carrying the original data and
                    // idType arguments plus the URL emitted by this event.
                    findNavController().navigate(
                        ActionKycValidIDReviewFragmentNewToPassportDetailsFragment(
                        navArgs.data,
                        navArgs.idType,
                        it
                    ))
                }
            }
        })

        viewModel.profileLoaded.observe(viewLifecycleOwner, EventObserver {
            profile = it
        })

    }
}
