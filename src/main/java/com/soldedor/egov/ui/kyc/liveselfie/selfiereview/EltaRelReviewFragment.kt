/*
 * Shows a review screen for a photo whose URI arrives in the fragment arguments, hosting a
 * data-bound layout inside Compose and reacting to one-shot events from EltaRelReviewViewModel.
 * onCreateView must run first because onViewCreated reads the lateinit binding it sets up. A close
 * event turns the URI into a file and passes it to the view model for upload, while retry and
 * navigate events pop back to the previous screen.
 */
package com.soldedor.egov.ui.kyc.liveselfie.selfiereview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.soldedor.egov.data.model.EventObserver
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.DialogExtensions.showDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EltaRelReviewBinding
import egov.app.R
import app.files.FileUriResolver

@AndroidEntryPoint
class EltaRelReviewFragment : Hilt_EltaRelReviewFragment() {

    private lateinit var binding: EltaRelReviewBinding

    private val viewModel: EltaRelReviewViewModel by viewModels()

    /**
     * Read once, on first access; a missing argument becomes an empty string, which onViewCreated
     * treats as no photo and shows the sample drawable instead.
     */
    private val photoUri: String by lazy {
        arguments?.getString("URI") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root of this binding is hosted inside the ComposeView through
        // EltaRelReviewContent, so onViewCreated works on the same views that appear on screen.
        binding = EltaRelReviewBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Lets the layout's data-bound expressions update only while the fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    EltaRelReviewContent(binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView = binding.previewPhoto
        if (photoUri.isNotEmpty()) {
            Glide
                .with(imageView)
                .load(photoUri)
                .into(imageView)
        } else {
            Glide
                .with(imageView)
                .load(R.drawable.sample_image)
                .into(imageView)
        }

        viewModel.photoUpdatedEvent.observe(viewLifecycleOwner, EventObserver {
        })

        // Observers are tied to viewLifecycleOwner, so events stop arriving once the view is
        // destroyed.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { message ->
            showDialog(this@EltaRelReviewFragment, message = message)
        })

        viewModel.retryEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })

        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            // The file is resolved here because resolving needs a Context, which the view model
            // does not get from this fragment.
            val file = FileUriResolver.resolve(photoUri.toUri(), requireContext())
            viewModel.uploadProfilePhoto(file)
        })

        viewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
    }
}

