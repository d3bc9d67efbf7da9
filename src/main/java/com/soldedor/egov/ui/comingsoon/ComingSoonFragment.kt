package com.soldedor.egov.ui.comingsoon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import actions.ActionClickListener
import androidx.databinding.DataBindingUtil
import app.binding.ComingSoonBinding
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

/**
 * The screen of a service that is not available yet: its header shows the title and service name
 * it is opened with, and back returns to the screen before it.
 */
@AndroidEntryPoint
class ComingSoonFragment : Hilt_ComingSoonFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: ComingSoonBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_coming_soon, container, false)
        binding.setHeaderTitle(arguments?.getString("title") ?: getString(R.string.coming_soon))
        binding.setServiceName(arguments?.getString("serviceName"))
        binding.backButton.setOnClickListener(ActionClickListener(this, 0))
        binding.containerLayout.setOnClickListener(ActionClickListener(this, 0))
        return binding.root
    }
}
