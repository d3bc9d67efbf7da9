/*
 * Shows the ID capture screen. It inflates the capture layout, checks that nine required views are
 * present, binds them, and hosts the bound layout in a ComposeView through MineriaCaptureIdContent
 * under AppTheme. The binding field is set in onCreateView and read in onViewCreated, so that
 * order matters. The camera button starts DocumentScannerActivity, and the extras from a
 * successful result are tagged with the idType argument and passed to the review destination. The
 * back button pops the navigation stack.
 */
package com.soldedor.egov.ui.mineria.id.capture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.binding.FragmentMineriaCaptureIdBinding
import com.soldedor.egov.ui.documentscanner.DocumentScannerActivity
import com.soldedor.egov.ui.theme.AppTheme
import egov.app.R

/**
 * Fragment class for the MineRia ID Capture screen.
 */
class MineriaCaptureIdFragment : Hilt_MineriaCaptureIdFragment() {
    /**
     * This is set only in onCreateView, and because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: FragmentMineriaCaptureIdBinding

    // The scanner hands the kept picture back under "photo", the key the review reads.
    private val scannerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val photo = result.data?.extras
        // A cancelled scan or a result without extras leaves the user on this screen with no
        // navigation.
        if (result.resultCode == Activity.RESULT_OK && photo != null) {
            // Because of orEmpty, the idType key is always put, even when the fragment has no
            // arguments or no idType argument.
            photo.putString("idType", arguments?.getString("idType").orEmpty())
            findNavController().navigate(R.id.mineriaReviewIdFragment, photo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so it gets no layout params from the container
        // and is later placed inside the ComposeView.
        val view = layoutInflater.inflate(R.layout.fragment_mineria_capture_id, null, false)
        // The first view the layout is required to contain but lacks, if any
        val missingId = when {
            ViewBindings.findChildViewById<ImageView>(view, R.id.backBtn) == null -> R.id.backBtn
            ViewBindings.findChildViewById<ImageView>(view, R.id.cameraButton) == null -> R.id.cameraButton
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout2) == null -> R.id.constraintLayout2
            ViewBindings.findChildViewById<TextView>(view, R.id.grantPermissionBtn) == null -> R.id.grantPermissionBtn
            ViewBindings.findChildViewById<ImageView>(view, R.id.imageView1) == null -> R.id.imageView1
            ViewBindings.findChildViewById<Space>(view, R.id.negative_margin) == null -> R.id.negative_margin
            ViewBindings.findChildViewById<TextView>(view, R.id.noticeLabel) == null -> R.id.noticeLabel
            ViewBindings.findChildViewById<TextView>(view, R.id.textView69) == null -> R.id.textView69
            ViewBindings.findChildViewById<TextView>(view, R.id.textView70) == null -> R.id.textView70
            else -> null
        }
        if (missingId != null) {
            // This fails at once with the missing view's resource name instead of failing later on
            // a bare null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = FragmentMineriaCaptureIdBinding.bind(view)
        // The ComposeView, not the inflated layout, is the fragment's view, so onViewCreated
        // receives it and reaches the buttons through binding.root.
        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    MineriaCaptureIdContent(binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.requireViewById<View>(R.id.backBtn).setOnClickListener { findNavController().navigateUp() }
        binding.root.requireViewById<View>(R.id.cameraButton).setOnClickListener {
            scannerLauncher.launch(Intent(requireContext(), DocumentScannerActivity::class.java))
        }
    }
}
