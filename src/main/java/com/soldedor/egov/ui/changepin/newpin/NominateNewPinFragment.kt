/*
 * Lets the user pick a new six-digit PIN in two passes. The first entry is rejected if it contains
 * an ascending run of six digits, is one character repeated six times, or is a block of two or
 * more characters repeated three times. Otherwise the entry is stored and the screen switches to a
 * re-entry prompt. States from the view model drive dialogs, the loading indicator, navigation on
 * success, and the check of the second entry against the first. Back presses and error dialogs go
 * through resetPinEntry, which returns to the first step or leaves the screen.
 */
package com.soldedor.egov.ui.changepin.newpin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.hideKeyboard
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.NominateNewPinBinding
import egov.app.R
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NominateNewPinFragment : Hilt_NominateNewPinFragment() {
    private val viewModel: NominateNewPinViewModel by viewModels()
    private lateinit var binding: NominateNewPinBinding // Declare the lateinit variable
    /**
     * Applied with containsMatchIn, so on a six-character input it matches only these exact
     * strings. 567890 is included, so 0 counts as following 9.
     */
    private val sequentialPattern = "(012345|123456|234567|345678|456789|567890)"
    /**
     * Applied with matches, so the whole input must be one character repeated six times, e.g.
     * "777777".
     */
    private val repeatedDigitsPattern = "(\\w)\\1{5}"
    /**
     * Applied with matches: "121212" is rejected ("12" three times), but "123123" is not, because
     * its three-character block appears only twice.
     */
    private val repeatedBlockPattern = "(\\w{2,})\\1{2}"
    /**
     * Empty means the user is on the first entry. Otherwise it holds the accepted first PIN, which
     * the second entry must equal.
     */
    private var firstPin = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Initialize the binding from the fragment's layout inflater
        binding = NominateNewPinBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        // Ties the binding's observers to the view lifecycle rather than the fragment's, so
        // updates stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // The fragment's root view is this ComposeView, and the data-binding object is handed to
        // the Compose screen.
        val composeView = ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    NominateNewPinScreen(binding)
                }
            }
        }

        return composeView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enabled with the fragment as owner, this replaces the default back behaviour, so system
        // back always goes through resetPinEntry.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            resetPinEntry()
        }

        // Collected in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                when (state) {
                    is NominateNewPinState.ToastMessage -> handleToastMessage(state)
                    is NominateNewPinState.Loading -> handleLoading(state)
                    NominateNewPinState.Success -> handleSuccess()
                    NominateNewPinState.PinOperationEntry -> handlePinOperationEntry()
                    else -> {}
                }
            }
        }

        // The toolbar icon pops the back stack directly and does not clear firstPin the way system
        // back does.
        binding.backIcon.setOnClickListener { parentFragmentManager.popBackStack() }

        binding.firstButton.setOnClickListener { }

        // Set up a TextWatcher to observe changes in the PIN input field
        binding.pinInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Also fires for the setText("") calls in this class, but empty text fails the length
            // check and does nothing.
            override fun afterTextChanged(s: Editable?) {
                val pinInputText = s.toString()

                // Define regular expressions for the patterns
                val sequentialRegex = Regex(sequentialPattern)
                val repeatedDigitsRegex = Regex(repeatedDigitsPattern)
                val repeatedBlocksRegex = Regex(repeatedBlockPattern)

                // Check if the length of the entered PIN is equal to 6
                if (pinInputText.length == 6) {
                    // Check if the PIN combination meets the requirements
                    if (sequentialRegex.containsMatchIn(pinInputText)
                        || repeatedDigitsRegex.matches(pinInputText)
                        || repeatedBlocksRegex.matches(pinInputText)
                    ) {
                        val errorMessage =
                            getString(R.string.invalid_pin_combinations)
                        requireActivity().showMaterialAlertDialog(
                            body = errorMessage,
                            positiveCallback = {
                                // Handle OK button click
                                activity?.hideKeyboard()
                                binding.pinInput.setText("")
                            }
                        )
                    } else {
                        // On the second pass nothing happens here. The comparison runs in
                        // handlePinOperationEntry when the view model emits PinOperationEntry.
                        if (firstPin.isNullOrEmpty()) {
                            firstPin = pinInputText
                            activity?.hideKeyboard()
                            // Clearing the field makes the user type the PIN again for
                            // confirmation.
                            binding.pinInput.setText("")

                            binding.progressBar.setIndicatorColor(ContextCompat.getColor(requireContext(), R.color.base))
                            binding.progressBar.setTrackColor(ContextCompat.getColor(requireContext(), R.color.base))
                            binding.bodyText.text = getString(R.string.re_enter_pin)
                            binding.titleText.text = getString(R.string.create_mpin_description)
                            binding.subtitleText.text = getString(R.string.re_enter_your_mpin)
                        }
                    }
                }
            }
        })
    }

    /**
     * After the error is dismissed, the field is cleared and resetPinEntry either returns to the
     * first step or leaves the screen if no first PIN is stored.
     */
    private fun handleToastMessage(state: NominateNewPinState.ToastMessage) {
        requireActivity().showMaterialAlertDialog(
            body = state.message,
            positiveCallback = {
                // Handle error button click
                activity?.hideKeyboard()
                binding.pinInput.setText("")
                resetPinEntry()
            }
        )
    }

    private fun handleLoading(state: NominateNewPinState.Loading) {
        // Pass the loading state on to the loading indicator
        getProgressDialog().setLoading(state.isLoading)
    }

    private fun handleSuccess() {
        // Navigate to the success screen
        findNavController().navigate(R.id.action_nominateNewPinFragment_to_changePinSuccessFragment)
    }

    private fun handlePinOperationEntry() {
        // On a match, the PIN passed in the "pin" argument and the new PIN go to the view model.
        // On a mismatch, firstPin is kept, so only the confirmation has to be retyped.
        if (binding.pinInput.text.toString() == firstPin) {
            viewModel.validateNewPin(arguments?.getString("pin").toString(), binding.pinInput.text.toString())
        }
        else{
            requireActivity().showMaterialAlertDialog(
                body = "Passwords do NOT match",
                positiveCallback = {
                    // Handle error button click
                    activity?.hideKeyboard()
                    binding.pinInput.setText("")
                }
            )
        }
    }

    /**
     * With a first PIN stored, this discards it and restores the first-step colours and texts.
     * Otherwise there is nothing to undo, so the screen is popped.
     */
    private fun resetPinEntry() {
        if (firstPin.isNotBlank()) {
            firstPin = ""
            binding.progressBar.setIndicatorColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey3
                )
            )
            binding.progressBar.setTrackColor(ContextCompat.getColor(requireContext(), R.color.grey3))
            binding.bodyText.text = getString(R.string.enter_pin)
            binding.titleText.text = getString(R.string.setup_mpin_description)
            binding.subtitleText.text = getString(R.string.setup_your_mpin)
        } else {
            // Otherwise navigate back to the previous screen
            findNavController().popBackStack()
        }
    }

    companion object {
        const val requestCode=0
    }
}
