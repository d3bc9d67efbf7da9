/*
 * Builds the change-PIN screen. onCreateView inflates a data-bound layout wired to the view model
 * and shows its root inside a themed ComposeView. onViewCreated then collects view model state
 * into PinStateCollector and attaches the click listeners. onCreateView must run first, since both
 * later steps read binding.
 */
package com.soldedor.egov.ui.changepin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ChangePinBinding
import kotlinx.coroutines.launch
import ui.listener.ChangePinClickListener
import ui.listener.FragmentClickListener

@AndroidEntryPoint
class ChangePinFragment : Hilt_ChangePinFragment() {

    /**
     * Unset until onCreateView runs, and PinStateCollector reads the PIN input through it.
     */
    lateinit var binding: ChangePinBinding
    val viewModel: ChangePinViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChangePinBinding.inflate(layoutInflater).apply {
            this.setViewModel(this@ChangePinFragment.viewModel)
            // Tied to the view lifecycle, so bound observers end with the view.
            lifecycleOwner = viewLifecycleOwner
        }

        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    ChangePinContent(binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scope is cancelled when the view lifecycle is destroyed, which stops collection.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.state.collect(PinStateCollector(this@ChangePinFragment))
        }

        binding.apply {
            backIcon.setOnClickListener(ChangePinClickListener(this@ChangePinFragment))
            firstButton.setOnClickListener(FragmentClickListener(this@ChangePinFragment, 0))
        }
    }
}
