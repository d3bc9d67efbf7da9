/*
 * Shows a logout confirmation as a frameless, non-cancelable dialog whose view is the inflated
 * binding hosted through LogoutContent. The logout button calls the view model, and cancel
 * dismisses the dialog. States collected from the view model drive the screen: errors show a
 * message dialog, loading toggles a loading dialog, and LoggedOut opens LoginNumberActivity and
 * finishes the task's activities. onCreateView must set binding before onViewCreated looks up the
 * buttons.
 */
package com.soldedor.egov.ui.drawer.logout

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.soldedor.egov.ui.login.LoginNumberActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.DialogExtensions
import dialog.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLogoutBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LogoutFragment : Hilt_LogoutFragment() {
    private val viewModel: LogoutViewModel by viewModels()
    private lateinit var binding: FragmentLogoutBinding
    /**
     * Lazy, so requireContext runs only on first use after attach; calling it at construction
     * would throw.
     */
    private val loadingDialog = lazy { LoadingDialog(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps don't close it; only cancel or the LoggedOut navigation
        // does.
        isCancelable = false
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Its root is passed to LogoutContent, so this instance, not a new inflation, is what the
        // user sees.
        binding = FragmentLogoutBinding.inflate(layoutInflater)
        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    LogoutContent(binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the window background each time the dialog shows, leaving only the layout's own
        // drawing.
        dialog?.setOnShowListener { dialogInterface ->
            (dialogInterface as Dialog).window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // The view binding keeps only its root, so the buttons are found by id.
        with(binding.root) {
            // The !! throws at once if the layout lacks this id.
            findViewById<View>(egov.app.R.id.btnLogout)!!.setOnClickListener {
                viewModel.logout()
            }
            findViewById<View>(egov.app.R.id.btnCancel)!!.setOnClickListener {
                dismiss()
            }
        }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    is LogoutState.Error -> {
                        DialogExtensions.showDialog(fragment = this@LogoutFragment, message = it.message)
                    }

                    is LogoutState.HasLoading -> {
                        loadingDialog.value.setLoading(it.isLoading)
                    }

                    LogoutState.LoggedOut -> {
                        startActivity(Intent(activity, LoginNumberActivity::class.java))
                        // Closes this activity and the ones below it with the same affinity, so
                        // back from login can't return here.
                        requireActivity().finishAffinity()
                    }
                }
            }
        }
    }
}
