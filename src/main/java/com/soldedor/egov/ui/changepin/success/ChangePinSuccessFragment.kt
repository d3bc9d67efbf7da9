/*
 * Shows a countdown after a PIN change and then opens the dashboard. onCreateView inflates the
 * data binding and wraps it in a ComposeView that renders ChangePinSuccessContent, so the label
 * updated later belongs to that same binding. onViewCreated blocks back presses and runs a
 * coroutine that ticks down the SecurityManager countdown, then starts SuperDashboardActivity.
 */
package com.soldedor.egov.ui.changepin.success

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.soldedor.egov.ui.dashboard.SuperDashboardActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.manager.SecurityManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CountDownBinding
import egov.app.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChangePinSuccessFragment : Fragment() {

    lateinit var binding: CountDownBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
    : View {

        // Must run before onViewCreated, whose coroutine writes to binding.countDownLabel.
        binding = CountDownBinding.inflate(layoutInflater)

        binding.lifecycleOwner = viewLifecycleOwner

        return ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    ChangePinSuccessContent(binding)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation is disabled on this screen
        requireActivity().onBackPressedDispatcher.addCallback(this, true) { }

        val counter = Ref.LongRef()

        // A null countdown gives 0, so the loop is skipped and the dashboard opens at once. With
        // 3500 ms the label shows 2, then 1, then 0, and the loop ends at 500.
        counter.element = SecurityManager.getInstance().countdownSuccess?.toLong() ?: 0L
        lifecycleScope.launch(Dispatchers.Main) {
            while (counter.element > 1000) {
                delay(1000L)
                counter.element -= 1000L
                val seconds = TimeUnit.MILLISECONDS.toSeconds(counter.element)
                binding.countDownLabel.text = getString(R.string.regular_load, "$seconds")
            }

            activity?.startActivity(Intent(requireContext(), SuperDashboardActivity::class.java))
            // Finishes this activity and those below it in the task with the same affinity, so
            // back cannot return to the PIN flow.
            activity?.finishAffinity()
        }
    }

    companion object {
        const val RESULT_CODE = 0x00
    }

}
