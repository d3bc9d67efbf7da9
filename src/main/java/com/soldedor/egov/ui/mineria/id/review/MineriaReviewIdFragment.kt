/*
 * Shows a review screen for a captured identity photo and hands the user's choice to
 * MineriaReviewIdViewModel. The data-binding layout is inflated first, and then the Compose
 * content embeds it, so the views set up in onViewCreated are the ones on screen. The photo URI
 * and JSON navigation arguments are turned into view-model state. Button taps raise view-model
 * events or call onContinue. Observers turn those events into dialogs, back navigation or
 * navigation to the success screen.
 */
package com.soldedor.egov.ui.mineria.id.review

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.data.model.Event
import com.soldedor.egov.data.model.EventObserver
import com.soldedor.egov.data.model.MerchantId
import com.soldedor.egov.data.model.RequirementIdType
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentMineriaReviewIdBinding
import fileutils.getFileFromUri
import coil.load
import egov.app.R
import json.JsonHelper
import mineria.ActionMineriaReviewIdFragmentToMineriaSuccessFragment
import mineria.MineriaReviewIdFragmentArgs

@AndroidEntryPoint
class MineriaReviewIdFragment : Hilt_MineriaReviewIdFragment() {
  /**
   * Assigned in onCreateView, so reading it before that call throws.
   */
  private lateinit var binding: FragmentMineriaReviewIdBinding

  private val navArgs by navArgs<MineriaReviewIdFragmentArgs>()
  private val viewModel by viewModels<MineriaReviewIdViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // The binding must exist before the ComposeView is built, because MineriaReviewIdContent shows
    // binding.root instead of its own inflated copy.
    binding = FragmentMineriaReviewIdBinding.inflate(layoutInflater).apply {
      viewModel = this@MineriaReviewIdFragment.viewModel
      lifecycleOwner = viewLifecycleOwner
    }

    return ComposeView(requireActivity()).apply {
      setContent {
        AppTheme {
          MineriaReviewIdContent(binding)
        }
      }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // previewPhoto is the view on screen because MineriaReviewIdContent shows binding.root.
    binding.previewPhoto.load(navArgs.photo)
    // The same URI string drives both the preview image and the file that the view model works
    // with.
    viewModel.photoFile = getFileFromUri(Uri.parse(navArgs.photo), requireContext())

    // Blank arguments leave the view model's existing values untouched instead of parsing empty
    // JSON.
    if (navArgs.idType.isNotBlank()) {
      viewModel.requirementIdType = JsonHelper.toBean<RequirementIdType>(navArgs.idType)
    }

    if (navArgs.merchantId.isNotBlank())
      viewModel.merchantId = JsonHelper.toBean<MerchantId>(navArgs.merchantId)


    // requireViewById throws if the layout lacks the id, so removing these views from the layout
    // crashes the screen here.
    binding.root.requireViewById<View>(R.id.continueBtn).setOnClickListener { viewModel.onContinue() }
    // Retake and back both pop the back stack, but through separate events.
    binding.root.requireViewById<View>(R.id.retake).setOnClickListener { viewModel.popBackEvent.value = Event(Unit) }
    binding.root.requireViewById<View>(R.id.backBtn).setOnClickListener { viewModel.navigateEvent.value = Event(Unit) }

    viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver { message ->
      requireContext().showMaterialAlertDialog(body = message)
    })

    viewModel.popBackEvent.observe(viewLifecycleOwner, EventObserver {
      findNavController().popBackStack()
    })

    viewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver {
      findNavController().popBackStack()
    })


    viewModel.successEvent.observe(viewLifecycleOwner, EventObserver {

      // Both arguments are parsed again here, and an empty string is passed when parsing gives
      // null.
      findNavController()
        .navigate(
          ActionMineriaReviewIdFragmentToMineriaSuccessFragment(
            JsonHelper.toBean<RequirementIdType>(navArgs.idType)?.name ?: "",
            JsonHelper.toBean<MerchantId>(navArgs.merchantId)?.filename ?: ""
          )
        )
    })

  }
}
