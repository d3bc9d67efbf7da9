/*
 * Hosts the KYC email-address step. onCreateView inflates a data-binding layout, ties it to the
 * Hilt-provided view model and the view lifecycle, and hands the binding to KycEmailAddressContent
 * inside a ComposeView. onViewCreated then hides the action bar and links the email field to its
 * layout. It also subscribes to the view model's one-shot events: an error shows a dialog, the
 * next event requests verification for the typed email, and the navigate event pops back.
 */
package com.soldedor.egov.ui.kyc.emailaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.soldedor.egov.data.model.EventObserver
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.DialogExtensions.showDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentKycEmailAddressBinding
import io.bindEditText

@AndroidEntryPoint
class KycEmailAddressFragment : Hilt_KycEmailAddressFragment()  {

    private lateinit var binding: FragmentKycEmailAddressBinding
    private val viewModel by viewModels<KycEmailAddressViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View? {
        // This must run before onViewCreated reads binding, because accessing the lateinit field
        // earlier throws.
        binding = FragmentKycEmailAddressBinding.inflate(layoutInflater)
        return ComposeView(requireActivity()).apply {
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
            setContent {
                AppTheme {
                    KycEmailAddressContent(binding)

                }
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).supportActionBar?.hide()


        binding.emailLayout.bindEditText(binding.email)




        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver {

        })

        viewModel.errorEvent.observe(viewLifecycleOwner,
            EventObserver { message ->
                showDialog(this, message = message)
            }
        )
        // The address is read from the EditText when the event fires, not carried by the event.
        viewModel.nextEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.requestVerification(binding.email.text.toString())
        })
        viewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })


    }

}
