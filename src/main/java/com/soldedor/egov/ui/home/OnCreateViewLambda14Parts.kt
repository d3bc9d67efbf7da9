/*
 * Function objects that implement Kotlin function types and wrap the HomeFragment, so they can be
 * passed as HomeContent's callbacks. Each one that goes through viewModel.onCheckProfile builds a
 * matching Action and Error pair from the same fragment, plus the clicked item where there is one.
 * The rate-app, news, contact, history and news-link handlers call fragment methods directly, with
 * no profile check.
 */
package com.soldedor.egov.ui.home

import com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity
import com.soldedor.egov.data.model.AppService
import com.soldedor.egov.data.model.PromoEntity

// The home content's click handlers, in HomeContent's order of callbacks. Those that open a
// service check the profile first through the view model, then run the matching action.

internal class OnCreateViewLambda14Part1(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        // Only the fragment is handed on, since this click carries no item.
        fragment.viewModel.onCheckProfile(PersonalInformationAction(fragment), PersonalInformationError(fragment))
    }
}

/** MORE and LESS only widen or narrow the list of services. */
internal class OnCreateViewLambda14Part2(private val fragment: HomeFragment) : (AppService) -> Unit {
    override fun invoke(service: AppService) {
        // Uppercasing makes "more", "More" and "MORE" all match. A null code falls through to the
        // else branch and is handled as an ordinary service.
        when (service.code?.uppercase()) {
            "MORE" -> fragment.viewModel.onGetServices(true)
            "LESS" -> fragment.viewModel.onGetServices(false)
            else -> fragment.viewModel.onCheckProfile(
                CheckMainServiceAction(fragment, service),
                CheckMainServiceError(fragment)
            )
        }
    }
}

internal class OnCreateViewLambda14Part3(private val fragment: HomeFragment) : (PromoEntity) -> Unit {
    override fun invoke(promo: PromoEntity) {
        // Each banner kind has its own Action and Error pair, and the clicked promo travels inside
        // the action until the profile check succeeds.
        fragment.viewModel.onCheckProfile(PrimaryBannerAction(fragment, promo), PrimaryBannerError(fragment))
    }
}

internal class OnCreateViewLambda14Part4(private val fragment: HomeFragment) : (PromoEntity) -> Unit {
    override fun invoke(promo: PromoEntity) {
        fragment.viewModel.onCheckProfile(SecondaryBannerAction(fragment, promo), SecondaryBannerError(fragment))
    }
}

internal class OnCreateViewLambda14Part5(private val fragment: HomeFragment) : (PromoEntity) -> Unit {
    override fun invoke(promo: PromoEntity) {
        fragment.viewModel.onCheckProfile(CheckForeignBannerAction(fragment, promo), CheckForeignBannerError(fragment))
    }
}

internal class OnCreateViewLambda14Part6(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onCheckProfile(
            CheckManageSuggestedServicesAction(fragment),
            CheckManageSuggestedServicesError(fragment)
        )
    }
}

internal class OnCreateViewLambda14Part7(private val fragment: HomeFragment) : (FavoriteSelteVioEntity) -> Unit {
    override fun invoke(service: FavoriteSelteVioEntity) {
        fragment.viewModel.onCheckProfile(
            CheckFavoriteSelteVioAction(fragment, service),
            CheckFavoriteSelteVioError(fragment)
        )
    }
}

internal class OnCreateViewLambda14Part8(private val fragment: HomeFragment) : () -> Unit {
    /**
     * The rating dialog opens directly, without a profile check.
     */
    override fun invoke() = fragment.showRateAppDialogRef()
}

/** A top banner that has not loaded yet does nothing. */
internal class OnCreateViewLambda14Part9(private val fragment: HomeFragment) : (PromoEntity?) -> Unit {
    override fun invoke(promo: PromoEntity?) {
        // topBanner is also null when the loaded promos have no entry for the requested code, so
        // that case is ignored here too.
        if (promo != null) {
            fragment.viewModel.onCheckProfile(TopBannerAction(fragment, promo), TopBannerError(fragment))
        }
    }
}

internal class OnCreateViewLambda14Part10(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.navigateToNewsRef()
}

internal class OnCreateViewLambda14Part11(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.navigateToContactRef()
}

internal class OnCreateViewLambda14Part12(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.navigateToHistoryRef()
}

internal class OnCreateViewLambda14Part13(private val fragment: HomeFragment) : (String) -> Unit {
    /**
     * The link is passed on unchanged.
     */
    override fun invoke(url: String) = fragment.openNewsRef(url)
}
