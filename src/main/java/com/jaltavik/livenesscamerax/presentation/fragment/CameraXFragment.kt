package com.jaltavik.livenesscamerax.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment

/** The liveness camera screen: its view flips between the camera and the captured picture. */
class CameraXFragment : Fragment() {
    class Binding(val viewFlipper: ViewFlipper)

    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewFlipper(requireContext()).also { binding = Binding(it) }
}
