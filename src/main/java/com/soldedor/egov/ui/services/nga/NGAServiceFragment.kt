/*
 * Shows a scrollable, searchable list of government agency services and sends a tap on one to the
 * right next step. onCreateView inflates the view binding and hands it to a Compose host.
 * onViewCreated then wires listeners and observers onto that binding and starts the first load and
 * the profile fetch on NGAServiceViewModel. Results arrive as NgaUiState events that refill
 * ngaList and the adapter, while the profile observer stores the profile that the click listener
 * needs. Each click passes through a fixed sequence of checks before an SsoActivity launch.
 */
package com.soldedor.egov.ui.services.nga

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldedor.egov.data.model.NGAEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.sso.SsoActivity
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.common.ComingSoonDialogHelper
import com.soldedor.egov.util.common.showActivityDialog
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentNgaServiceBinding
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ScreenClickListener
import nga.NgaAdapter
import nga.NgaSearchEditorListener
import nga.NgaSearchTextWatcher
import nga.NgaSubAgencyAction
import nga.NgaUiState

@AndroidEntryPoint
class NGAServiceFragment : Hilt_NGAServiceFragment() {
    /**
     * Set in onCreateView. Every listener and observer in onViewCreated reaches its views through
     * it, so it must be inflated first.
     */
    lateinit var binding: FragmentNgaServiceBinding

    /**
     * Null until the view model's profile LiveData delivers a value, and until then item clicks do
     * nothing.
     */
    @JvmField var profile: Profile? = null
    
    var adapter: NgaAdapter? = null
    /**
     * Running copy of every item shown. Loaded replaces it and LoadedMore appends to it, so a
     * first page of 10 followed by a second page of 10 leaves it holding 20.
     */
    var ngaList: ArrayList<NGAEntity> = ArrayList()
    
    val viewModel: NGAServiceViewModel by viewModels()
    
    /**
     * The checks run in order and the first match wins: the basic-account gate for critical items,
     * then inactive, sub-agencies, missing passport, and finally the SSO launch. A basic account
     * that taps a critical item which is also inactive sees the account dialog, not the
     * unavailable one.
     */
    val itemListener = object : NgaAdapter.ItemClickListener {
        override fun onItemClick(item: NGAEntity) {
            val profile = profile ?: return
            // A null passport number becomes empty, so null and blank both fail the passport check
            // below.
            val passport = profile.passportNumber ?: ""
            if (profile.isBasicAccount && item.isCritical == 1) {
                // Pending profiles get their own dialog, and every other status falls to the
                // default one.
                if (profile.status == ProfileStatus.PENDING) {
                    pendingDialog?.show()
                } else {
                    defaultDialog?.show()
                }
                return
            }
            
            if (item.hasNotActive()) {
                ComingSoonDialogHelper.showCommonComingSoonDialog(requireActivity(),
                    title = getString(R.string.currently_unavailable),
                    description = getString(R.string.currently_unavailable_message))
                return
            }
            
            if (item.hasSubAgencies()) {
                // Opens the sub-agency list with the item's name, passed in its string form, and
                // its id instead of launching the service.
                findNavController()
                    .navigate(NgaSubAgencyAction(item.name.toString(), item.id))
                return
            }
            
            if (item.hasPassportRequired() && passport.isEmpty()) {
                findNavController().navigate(R.id.e_travel_service_graph, null)
                return
            }
            
            // Services are opened with SSO enabled only when the service is flagged for it
            var sso = 0
            if (item.withSSO == 1) {
                sso = item.withSSO!!
            } else {
                item.partnerCode
            }
            // Item fields are copied into string-keyed extras. The keys are plain literals, so the
            // receiving activity must read exactly these strings.
            val intent = Intent(requireContext(), SsoActivity::class.java)
            intent.putExtra("SsoActivity.EXTRA_TITLE", item.name)
            intent.putExtra("SsoActivity.EXTRA_ALIAS", item.alias)
            intent.putExtra("SsoActivity.EXTRA_DESCRIPTION", item.description)
            intent.putExtra("SsoActivity.EXTRA_REDIRECT_URL", item.redirectUrl)
            intent.putExtra("SsoActivity.EXTRA_LOGO_URL", item.logo)
            intent.putExtra("SsoActivity.EXTRA_WITH_SSO", sso)
            intent.putExtra("SsoActivity.EXTRA_VERSION", item.version)
            intent.putExtra("SsoActivity.EXTRA_PARTNER_CODE", item.partnerCode)
            ssoLauncher.launch(intent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and never returned directly. It is passed to
        // NgaServiceContent, so the ComposeView below is the fragment's root view.
        binding = FragmentNgaServiceBinding.inflate(layoutInflater)
        val composeView = ComposeView(requireActivity())
        
        composeView.setContent {
            AppTheme {
                NgaServiceContent(binding)
            }
        }
        
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Starts the first page load and the profile fetch before any observer is attached. Their
        // results reach the screen through LiveData and the events flow.
        viewModel.loadInitialNgas()
        viewModel.getProfileAction()
        
        // Pull-to-refresh restarts from the first page, which arrives as a Loaded event and
        // replaces ngaList.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadInitialNgas()
        }
        binding.btnBack.setOnClickListener(ScreenClickListener(this, 4))
        
        // Load the next page once the list is scrolled to its end
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (v.getChildAt(0).bottom <= v.height + scrollY) {
                // With a child bottom of 2000, a view height of 800 and a scrollY of 1200, 2000 <=
                // 2000 holds and the next page is requested. The check runs on every scroll
                // change.
                viewModel.loadPaginateNgas()
            }
        })
        
        binding.txtSearchService.setOnEditorActionListener(NgaSearchEditorListener(this))
        
        viewModel.isLoadingInitial.observe(viewLifecycleOwner) {
            // Any change of the initial-loading flag stops the swipe indicator, whether loading
            // started or ended.
            binding.swipeRefreshLayout.isRefreshing = false
            getProgressDialog().setLoading(it)
        }
        viewModel.isLoadingMore.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.isFiltering.observe(viewLifecycleOwner) { getProgressDialog().setLoading(it) }
        viewModel.profile.observe(viewLifecycleOwner) { profile = it }
        // A passed KYC attempt check opens the identity verification.
        var skipStoredKyc = viewModel.isKycChecked.value == true
        // LiveData hands a new observer its current value at once. If the flag was already true
        // when the view was built, that first delivery is skipped so the user is not sent to
        // verification again; later true values still navigate.
        viewModel.isKycChecked.observe(viewLifecycleOwner) {
            if (skipStoredKyc) {
                skipStoredKyc = false
                return@observe
            }
            if (it) findNavController().navigate(R.id.kyc_local_graph)
        }
        
        val events = viewModel.events
        // Collected only while the view exists, because the view lifecycle scope is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            events.collect { event ->
                val viewBinding = binding
                if (event is NgaUiState.Loaded) {
                    ngaList.clear()
                    ngaList.addAll(event.items)
                    // An empty first page shows the empty-state views and leaves the adapter's
                    // current list as it is.
                    if (event.items.isEmpty()) {
                        viewBinding.viewEmptyState.setVisibility(View.VISIBLE)
                        viewBinding.textEmptyState.setVisibility(View.VISIBLE)
                    } else {
                        viewBinding.rvServices.setVisibility(View.VISIBLE)
                        viewBinding.viewEmptyState.setVisibility(View.GONE)
                        viewBinding.textEmptyState.setVisibility(View.GONE)
                        adapter?.submitList(event.items)
                    }
                } else if (event is NgaUiState.LoadedMore) {
                    ngaList.addAll(event.items)
                    // A fresh copy is submitted, so the adapter never holds the same list instance
                    // that the next LoadedMore appends to.
                    adapter?.submitList(ArrayList(ngaList))
                } else if (event is NgaUiState.Empty) {
                    // Empty carries its own items. With none it hides the list; otherwise it shows
                    // them without touching ngaList.
                    if (event.items.isEmpty()) {
                        viewBinding.rvServices.setVisibility(View.GONE)
                        viewBinding.viewEmptyState.setVisibility(View.VISIBLE)
                        viewBinding.textEmptyState.setVisibility(View.VISIBLE)
                    } else {
                        viewBinding.rvServices.setVisibility(View.VISIBLE)
                        viewBinding.viewEmptyState.setVisibility(View.GONE)
                        viewBinding.textEmptyState.setVisibility(View.GONE)
                        adapter?.submitList(event.items)
                    }
                } else if (event is NgaUiState.Error) {
                    requireContext().showMaterialAlertDialog(body = event.message.orEmpty())
                } else if (event is NgaUiState.MaxKycAttempts) {
                    requireActivity().showActivityDialog(R.drawable.ic_information_circle,
                        getString(R.string.max_kyc_verification_attempt), event.message.orEmpty(),
                        positiveLabel = getString(R.string.okay))
                }
            }
        }
        
        observeKycMaxAttempt(viewModel.checkKycMaxAttemptAction)
        
        // Taps on rows reach the ordered checks in itemListener through this adapter.
        adapter = NgaAdapter(itemListener)
        binding.rvServices.setLayoutManager(LinearLayoutManager(requireActivity()))
        binding.rvServices.setAdapter(adapter)
        
        binding.txtSearchService.addTextChangedListener(NgaSearchTextWatcher(this))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
