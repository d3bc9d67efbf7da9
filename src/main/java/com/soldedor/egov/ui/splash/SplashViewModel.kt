package com.soldedor.egov.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.soldedor.egov.data.model.Result
import kotlinx.coroutines.launch
import theme.ThemeRepository

/** Loads the app theme while the splash shows; [theme] stays empty when the fetch fails. */
class SplashViewModel(private val themeRepository: ThemeRepository) : BaseViewModel() {

    val theme = MutableLiveData<ThemeEntity>()

    fun loadThemes() {
        viewModelScope.launch {
            val result = themeRepository.fetchTheme(true)
            if (result is Result.Success) {
                theme.value = result.data
            }
        }
    }
}
