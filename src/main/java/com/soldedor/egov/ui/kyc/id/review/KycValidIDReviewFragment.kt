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
import com.soldedor.egov.util.extension.showDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.KycIdReviewBaseBinding
import egov.app.R
import imaging.loadImage
import kyc.validid.ActionKycValidIDReviewFragmentNewToEmailOtpFragment2
import kyc.validid.ActionKycValidIDReviewFragmentNewToMobileOtpFragment
import kyc.validid.ActionKycValidIDReviewFragmentNewToPassportDetailsFragment
import kyc.validid.KycValidIDReviewFragmentArgs

@AndroidEntryPoint(Fragment::class)
class KycValidIDReviewFragment : Hilt_KycValidIDReviewFragment() {
    private lateinit var binding: KycIdReviewBaseBinding

    private val navArgs: KycValidIDReviewFragmentArgs by navArgs()
    private val viewModel: KycValidIDReviewViewModel by viewModels()
    private var profile : Profile? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated here but shown inside the ComposeView, so its views exist before
        // onViewCreated attaches listeners to them.
        binding = KycIdReviewBaseBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Data-bound values follow the view lifecycle, not the fragment's, so updates stop when
        // this view is destroyed.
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
        viewModel.loadProfile()

        binding.previewPhoto.loadImage(navArgs.photo)
        viewModel.preloadImage(navArgs.photo)

        binding.submitButton.setOnClickListener {
            viewModel.verifyIdUpload(navArgs.photo)
        }

        viewModel.errorMessage.f(viewLifecycleOwner, EventObserver {
            showDialog(message = it)
        })

        viewModel.resetEvent.f(viewLifecycleOwner, EventObserver {
            findNavController().l()
        })

        viewModel.closeEvent.f(viewLifecycleOwner, EventObserver {
            findNavController().l()
        })

        // If profileLoaded has not fired before this event, profile is null and no navigation
        // happens.
        viewModel.validIdUrl.f(viewLifecycleOwner, EventObserver {
            profile?.run {
                // Local users must verify email first, then mobile only when the number is local;
                // each redirect returns early, so success is reached only once both checks pass.
                if(isLocalNationality()) {
                    if(!hasEmailVerified()){
                        findNavController().navigate(
                            ActionKycValidIDReviewFragmentNewToEmailOtpFragment2(
                                true
                            )
                        )
                        return@EventObserver
                    }

                    if(isLocalMobileNo() && !hasMobileVerified()){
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
                    // Non-local users go to passport details, carrying the uploaded ID's URL from
                    // this event.
                    findNavController().navigate(
                        ActionKycValidIDReviewFragmentNewToPassportDetailsFragment(
                        navArgs.data,
                        navArgs.idType,
                        it
                    ))
                }
            }
        })

        // Routing above reads the profile stored here.
        viewModel.profileLoaded.f(viewLifecycleOwner, EventObserver {
            profile = it
        })

    }
}
