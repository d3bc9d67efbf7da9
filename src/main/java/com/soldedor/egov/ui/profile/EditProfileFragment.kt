/*
 * Shows the edit-profile screen by inflating a data-binding layout, attaching the view model and
 * the view's lifecycle owner to it, and hosting that layout in a ComposeView through AndroidView
 * inside AppTheme. Once the view exists, it collects the view model's state stream into a
 * ProfileStateCollector and then asks for the profile. The binding is assigned in onCreateView,
 * before the collector can read it.
 */
package com.soldedor.egov.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ProfileEditBindingBase as FragmentEditProfileBinding
import egov.app.R
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment() {

    val viewModel by viewModels<EditProfileViewModel>()
    lateinit var binding: FragmentEditProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false).apply {
            viewModel = this@EditProfileFragment.viewModel
            // The view lifecycle owner, not the fragment itself, ties binding updates to the life
            // of this view.
            lifecycleOwner = viewLifecycleOwner
        }
        return ComposeView(requireActivity()).also { composeView ->
            composeView.setContent {
                AppTheme {
                    EditProfileContent(binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect(ProfileStateCollector(this@EditProfileFragment))
        }
        // Requested after collection is launched; the loaded profile comes back as a FetchProfile
        // state that fills the email field.
        viewModel.getProfile()
    }
}

/**
 * With the default null binding, the composable shows a plain inflation with no view model
 * attached.
 */
@Composable
fun EditProfileContent(binding: FragmentEditProfileBinding? = null) {
    AndroidView(factory = { context ->
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_edit_profile, null, false)
        // Prefer the fragment's bound layout; the fresh inflation is only a fallback
        binding?.root ?: view
    })
}
