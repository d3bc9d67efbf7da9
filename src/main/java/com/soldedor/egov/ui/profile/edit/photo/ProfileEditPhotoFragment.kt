/*
 * Lets the user replace their profile photo with a liveness selfie. A Compose UI collects the view
 * model's state, and keyed effects react to loading, the missing profile, the upload result and
 * errors. The selfie and retake actions ask for permissions and then start the liveness flow with
 * the shuffled steps. A successful capture stores the file Uri and switches the ViewSwitcher to
 * its preview child. Continue uploads that file. The switcher and preview ImageView are handed up
 * by the content through callbacks and shared with the back handler and the liveness result.
 */
package com.soldedor.egov.ui.profile.edit.photo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.DictApplication
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.soldedor.egov.util.helper.PermissionHelper
import com.jaltavik.livenesscamerax.domain.model.StepLiveness
import com.jaltavik.livenesscamerax.domain.model.StorageType
import com.jaltavik.livenesscamerax.navigation.LivenessEntryPoint
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import androidx.core.net.toFile
import com.jaltavik.livenesscamerax.domain.model.LivenessConfig

@AndroidEntryPoint
class ProfileEditPhotoFragment : Hilt_ProfileEditPhotoFragment() {
    private val viewModel: ProfileEditPhotoViewModel by viewModels()

    /**
     * Supplied by ProfileEditPhotoContent through onKycLoader and onPreviewPhoto and null until
     * then, so every use goes through a safe call. Child 1 of the switcher is the preview shown
     * after a capture.
     */
    private var viewSwitcher: ViewSwitcher? = null
    private var previewImage: ImageView? = null
    /**
     * Set only by a successful liveness result; onContinue does nothing while it is null.
     */
    private var photoUri: Uri? = null
    /**
     * Filled in onViewCreated and passed as the step list in proceedToLivenessSelfie.
     */
    private val livenessSteps = ArrayList<StepLiveness>()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, state: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by viewModel.uiStateFlow.collectAsState()

                // Each keyed effect reruns only when its key changes, so the same value does not
                // trigger twice in a row.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                }

                LaunchedEffect(uiState.profile) {
                    // Fetches the profile only while it is missing; proceedToLivenessSelfie reads
                    // the gender from it.
                    if (uiState.profile == null) {
                        viewModel.onGetProfile()
                    }
                    DictApplication.apply {
                        start()
                        stop()
                    }
                }

                LaunchedEffect(uiState.isSuccess) {
                    // Null means no upload result yet; true and false pick the success or failed
                    // destination.
                    uiState.isSuccess?.let { isSuccess ->
                        if (isSuccess) {
                            findNavController().navigate(
                                R.id.action_from_profile_edit_photo_to_profile_edit_photo_success
                            )
                        } else {
                            findNavController().navigate(
                                R.id.action_from_profile_edit_photo_to_profile_edit_photo_failed
                            )
                        }
                        // Cleared so that coming back (Try again) does not open the result again.
                        viewModel.onResetState()
                    }
                }

                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { message ->
                        this@apply.context.showMaterialAlertDialog(
                            body = message,
                        )
                        // Reset right after the dialog is shown, as with the result above, so the
                        // message is not kept in state.
                        viewModel.onResetState()
                    }
                }

                AppTheme {
                    ProfileEditPhotoContent(
                        onNavigateBack = {
                            findNavController().popBackStack()
                        },
                        onKycLoader = {
                            viewSwitcher = it
                        },
                        onPreviewPhoto = {
                            previewImage = it
                        },
                        onTakeSelfie = {
                            requestLivenessSelfiePermissions()
                        },
                        onContinue = {
                            photoUri?.let {
                                // toFile accepts only file-scheme Uris, which holds here because
                                // photoUri is built with Uri.fromFile.
                                viewModel.onUploadPhoto(it.toFile())
                            }
                        },
                        onRetake = {
                            requestLivenessSelfiePermissions()
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, true) {
                viewSwitcher?.let {
                    // While the preview is shown, back returns to the first child instead of
                    // leaving the screen.
                    if (it.displayedChild == 1) {
                        it.showPrevious()
                        return@addCallback
                    }
                }
                findNavController().popBackStack()
            }

        // Head and blink steps come in random order; the frontal step is always last.
        livenessSteps.clear()
        // Without the clear above, a second onViewCreated on the same fragment would append again,
        // giving 8 steps instead of 4.
        livenessSteps.apply {
            add(StepLiveness.STEP_HEAD_LEFT)
            add(StepLiveness.STEP_HEAD_RIGHT)
            add(StepLiveness.STEP_BLINK)
            shuffle()
            add(StepLiveness.STEP_HEAD_FRONTAL)
        }
    }

    private fun requestLivenessSelfiePermissions() {
        // The liveness flow starts only from the callback passed here.
        PermissionHelper.makeSelfiePermissionRequest {
            proceedToLivenessSelfie()
        }
    }

    private fun proceedToLivenessSelfie() {
        // Falls back to "male" when the profile is not loaded yet or has no gender.
        val gender = viewModel.uiStateFlow.value.profile?.gender ?: "male"
        val config = LivenessConfig(
            storageType = StorageType.INTERNAL,
            steps = livenessSteps,
            gender = gender,
        )
        LivenessEntryPoint.a(
            requireContext(),
            config,
        ) { result ->
            result.success?.let {
                // The stored file path becomes a file Uri, and the same Uri feeds both the preview
                // and the later upload.
                photoUri = Uri.fromFile(java.io.File(it.storageFile))
                viewSwitcher?.displayedChild = 1
                previewImage?.setImageURI(photoUri)
            }
            // Checked separately from success, so a result carrying both would update the preview
            // and show the dialog.
            result.error?.let {
                requireContext().showMaterialAlertDialog(
                    body = it.message.orEmpty(),
                )
            }
        }
    }
}
