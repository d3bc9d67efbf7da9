package com.soldedor.egov.ui.onboarding

import base.BaseViewModel

/** Keeps the onboarding page the user is on. */
class OnboardingViewModel : BaseViewModel() {
    var currentPage = 0
}
