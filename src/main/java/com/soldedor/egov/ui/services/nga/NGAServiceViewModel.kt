/*
 * Loads NGA entity lists through the repositories held by three use cases and reports each outcome
 * as a one-shot NgaUiState event, while LiveData flags mirror loading progress. loadInitialNgas
 * resets paging to page 1. loadPaginateNgas advances the page counter before each request and
 * rolls it back on error or an empty page, so the counter keeps pointing at the last page that
 * returned data. Filtering sends its own query that always asks for page 1 and does not touch the
 * page counter. The profile fetch and the KYC attempt check are lambda properties that each launch
 * their own coroutine in viewModelScope.
 */
package com.soldedor.egov.ui.services.nga

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.model.NgaFilterQuery
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.domain.profile.GetProfileUseCase
import app.nga.NgaUseCase
import app.nga.GetPaginateNgaUseCase
import app.nga.FilterNgaUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import nga.NgaUiState
import kyc.CheckKycAttemptUseCase

class NGAServiceViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val ngaUseCase: NgaUseCase,
    private val getPaginateNgaUseCase: GetPaginateNgaUseCase,
    private val filterNgaUseCase: FilterNgaUseCase,
    private val checkKycAttemptUseCase: CheckKycAttemptUseCase,
) : BaseViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped, and emit
     * suspends until any active collectors have taken it.
     */
    private val mutableEvents = MutableSharedFlow<NgaUiState>()
    val isLoadingInitial = MutableLiveData<Boolean>()
    val isLoadingMore = MutableLiveData<Boolean>()
    val isFiltering = MutableLiveData<Boolean>()
    val isKycChecked = MutableLiveData<Boolean>()

    val profile = MutableLiveData<Profile>()

    /**
     * Last page requested so far; it starts at 1 because the initial load always fetches page 1.
     */
    private var currentPage = 1
    /** The next page's load; scroll events at the list's end start no other while it runs. */
    private var paginateJob: Job? = null

    val events: SharedFlow<NgaUiState>
        get() = mutableEvents

    /**
     * An error result becomes a MaxKycAttempts event carrying its message, and only success sets
     * isKycChecked; a Loading result changes nothing.
     */
    val checkKycMaxAttemptAction: () -> Unit = {
        viewModelScope.launch {
            when (val result = checkKycAttemptUseCase.execute()) {
                is Result.Error -> {
                    mutableEvents.emit(NgaUiState.MaxKycAttempts(result.message))
                }

                is Result.Success -> {
                    isKycChecked.postValue(true)
                }

                is Result.Loading -> {}
            }

        }
    }
    val getProfileAction: () -> Unit = {
        viewModelScope.launch {
            when (val result = getProfileUseCase.execute(true)) {
                is Result.Error -> {
                    mutableEvents.emit(NgaUiState.Error(result.message))
                }

                is Result.Success -> {
                    profile.postValue(result.data)
                }

                is Result.Loading -> {}
            }
        }
    }

    /**
     * Every outcome clears isFiltering; a successful search result is emitted as NgaUiState.Empty
     * whether or not it holds any entries.
     */
    fun filterNgas(keyword: String) {
        viewModelScope.launch {
            val query = NgaFilterQuery(
                type = "NGA",
                keyword = keyword,
                page = "1",
            )
            when (val result = filterNgaUseCase.ngaRepository.searchNgaEntities(query)) {
                is Result.Error -> {
                    isFiltering.postValue(false)
                    mutableEvents.emit(NgaUiState.Error(result.message))
                }

                is Result.Success -> {
                    isFiltering.postValue(false)
                    mutableEvents.emit(NgaUiState.Empty(result.data))
                }

                is Result.Loading -> {}
            }
        }
    }

    fun loadInitialNgas() {
        viewModelScope.launch {
            isLoadingInitial.postValue(true)
            // Resetting here makes the next loadPaginateNgas call ask for page 2.
            currentPage = 1

            val query = NgaFilterQuery(
                type = "NGA",
                keyword = "",
                page = "1",
            )
            when (val result = ngaUseCase.ngaRepository.getInitialNgas(true, query)) {
                is Result.Error -> {
                    isLoadingInitial.postValue(false)
                    mutableEvents.emit(NgaUiState.Error(result.message))
                }

                is Result.Success -> {
                    isLoadingInitial.postValue(false)
                    mutableEvents.emit(NgaUiState.Loaded(result.data))
                }

                is Result.Loading -> {}
            }
        }
    }

    fun loadPaginateNgas() {
        // Extra calls are ignored while the previous page load is still running, so currentPage
        // never advances twice for one page.
        if (paginateJob?.isActive == true) return
        paginateJob = viewModelScope.launch {
            isLoadingMore.postValue(true)
            // Incremented before the request, so right after the initial load the query carries
            // page "2".
            currentPage += 1

            val query = NgaFilterQuery(
                type = "NGA",
                keyword = "",
                page = "$currentPage",
            )
            when (val result = getPaginateNgaUseCase.ngaRepository.getPaginateNgas(query)) {
                is Result.Error -> {
                    isLoadingMore.postValue(false)
                    // Rolling back lets the next call retry the same page: if page 3 fails, the
                    // counter returns to 2 and the next call requests 3 again.
                    currentPage -= 1

                    mutableEvents.emit(NgaUiState.Error(result.message))
                }

                is Result.Success -> {
                    isLoadingMore.postValue(false)
                    // An empty page means there is nothing more to load, so stay on the current page.
                    if (result.data.isEmpty()) {
                        currentPage -= 1
                    }

                    // An empty list is still emitted, so observers receive LoadedMore even when no
                    // new entries arrived.
                    mutableEvents.emit(NgaUiState.LoadedMore(result.data))
                }

                is Result.Loading -> {}
            }
        }
    }
}
