/*
 * Shows an ID-capture form built with data binding inside a Compose host. onCreateView inflates
 * the binding, connects it to the view model and returns a ComposeView whose AndroidView shows the
 * binding's root, so the binding exists before onViewCreated uses it. onViewCreated attaches
 * listeners and LiveData observers, then calls loadIdTypes. Submitting checks the captured-text
 * and ID-number fields, stores the dropdown text and a cache-directory photo path, and asks the
 * view model to send results. When navigateEvent emits true, those stored values and the retake
 * argument go to the next destination.
 */
package com.soldedor.egov.ui.kyc.id

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.soldedor.egov.data.model.EventObserver
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentKycValidIdBinding
import dimension.DimensionUtils.dpToPx
import egov.app.R
import kyc.ClearIdClickListener
import kyc.IdTypeItemClickListener
import kyc.IdTypesObserver
import kyc.KycValidIdAction
import kyc.KycValidIdArgs
import scanner.ScannerResultCallback

/**
 * This class extends the Fragment for the Kyc Valid Id
 */
@AndroidEntryPoint
class KycValidIDFragment : Hilt_KycValidIDFragment() {
    internal lateinit var binding: FragmentKycValidIdBinding
    internal val viewModel: KycValidIDViewModel by viewModels()
    private var dropdownAdapter: ArrayAdapter<String>? = null
    private var idType: String = ""
    private var photo: String = ""
    private val navArgs: KycValidIdArgs by navArgs()

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it starts; scanner results go to ScannerResultCallback with this
     * fragment.
     */
    internal val scannerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ScannerResultCallback(this))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentKycValidIdBinding.inflate(
            layoutInflater
        )
        binding.viewModel = viewModel
        // Using the view's lifecycle owner means LiveData bound in the layout updates only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    KycValidIdContent(binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textInputLayout.setEndIconOnClickListener(ClearIdClickListener(this, 0))
        binding.idTypeDropdown.setOnItemClickListener(IdTypeItemClickListener(this))
        binding.submitButton.setOnClickListener {
            // Null or empty text in either recognized-text field blocks submission with a warning,
            // and nothing is sent.
            if (binding.recognizedTextLayout.text.isNullOrEmpty() || binding.recognizedTextLayout1.text.isNullOrEmpty()) {
                viewModel.showWarning("ID Kyc Document is not captured")
                return@setOnClickListener
            }
            if (binding.idNumberEt.text.isNullOrEmpty()) {
                viewModel.showWarning("ID Number is not filled and saved")
                return@setOnClickListener
            }
            // Kept in fields because the navigateEvent observer reads them later, when the view
            // model reports success.
            idType = binding.idTypeDropdown.text.toString()
            // Only the path is built here; this line does not check that a file exists at it.
            photo = "${requireContext().cacheDir}/kyc_id_file.jpg"
            viewModel.sendIdResults()
        }
        viewModel.idTypesStatus.observe(
            viewLifecycleOwner, IdTypesObserver(this, 0)
        )
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver { message ->
            requireContext().showMaterialAlertDialog(body = message)
        })
        viewModel.clearEvent.observe(viewLifecycleOwner, EventObserver {
            // Existing loadEvent observers are removed first, so each clear event leaves one
            // ClearIdObserver instead of adding another.
            viewModel.loadEvent.removeObservers(viewLifecycleOwner)
            viewModel.loadEvent.observe(viewLifecycleOwner, ClearIdObserver(this))
        })
        viewModel.dropDownEvent.observe(viewLifecycleOwner, EventObserver {
            showIdTypeDropDown()
        })

        viewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                // idType and photo keep their empty defaults if this fires before any submit, and
                // the last argument is always an empty string.
                findNavController().navigate(KycValidIdAction(idType, photo, navArgs.retake, ""))
            }
        })
        viewModel.idTypes.observe(
            viewLifecycleOwner,
            IdTypesObserver(this, 1)
        )
        viewModel.loadIdTypes()
    }

    internal fun showIdTypeDropDown() {
        // A null list counts as zero. For example, 8 ID types exceed 7, so the popup height
        // becomes 330dp in pixels; 7 or fewer leave the height unchanged.
        val size = viewModel.idTypes.value?.size ?: 0
        if (size > 7) {
            binding.idTypeDropdown.dropDownHeight = dpToPx(330f, resources)
        }
        binding.idTypeDropdown.showDropDown()
    }
}

@Composable
fun KycValidIdContent(binding: FragmentKycValidIdBinding? = null) {
    // The factory returns the fragment's bound root when a binding is given; with the default null
    // it returns an unbound freshly inflated layout.
    AndroidView(factory = { context ->
        val inflatedView =
            LayoutInflater.from(context).inflate(R.layout.fragment_kyc_valid_id, null, false)
        // Prefer the fragment's bound layout so data binding stays attached
        binding?.root ?: inflatedView
    })
}
