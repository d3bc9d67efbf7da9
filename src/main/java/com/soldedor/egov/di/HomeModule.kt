/*
 * Binds home-side interfaces to implementations in one of two ways: by resolving a ready class
 * through get, or by calling a constructor here with its local and remote data sources, each
 * resolved through get. Several keys are served by a class whose name differs from the key, such
 * as app.news.NewsRepository by NewsRemoteDataSource and dd.SimCardRegistrationDataSource by
 * SimCardRegistrationRemoteDataSource.
 */
package com.soldedor.egov.di

import com.soldedor.egov.AppComponent.get
import com.soldedor.egov.AppModule

/** The bindings of the home screens: home, news, the inbox and the services. */
class HomeModule : AppModule {
    /**
     * The repositories built here take the local source first and the remote one second.
     * GetPromosByCodeUseCase is the exception: it takes PromoRemoteDataSource before
     * PromoLocalDataSource, so keep that order when editing it. These objects are constructed anew
     * each time their lambda runs, while get decides for the other entries.
     * repository.CharIndexCalculator is answered by a SubAgencyRepositoryImpl built from the
     * sub-agency sources, and repository.EmailOtpRepository by DefaultEmailOtpRepository.
     */
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
        repository.PassportRepository::class.java to { get(com.soldedor.egov.data.repository.passport.DefaultPassportRepository::class.java) },
        app.data.repository.DataRepository::class.java to { get(app.data.repository.DataRepositoryImpl::class.java) },
        repository.EmailOtpRepository::class.java to { get(com.soldedor.egov.data.repository.emailotp.DefaultEmailOtpRepository::class.java) },
        services.ServicesRepository::class.java to { com.soldedor.egov.data.repository.services.DefaultServicesRepository(get(com.soldedor.egov.data.repository.services.source.ServicesLocalDataSource::class.java), get(com.soldedor.egov.data.repository.services.source.ServicesRemoteDataSource::class.java)) },
        favoritesuggested.FavoriteSelteVioRepository::class.java to { com.soldedor.egov.data.repository.services.favorite.FavoriteSelteVioRepositoryImpl(get(com.soldedor.egov.data.repository.services.favorite.source.FavoriteSelteVioLocalDataSource::class.java), get(com.soldedor.egov.data.repository.services.favorite.source.FavoriteSelteVioRemoteDataSource::class.java)) },
        promo.GetPromosByCodeUseCase::class.java to { promo.GetPromosByCodeUseCase(get(com.soldedor.egov.data.repository.promo.source.PromoRemoteDataSource::class.java), get(com.soldedor.egov.data.repository.promo.source.PromoLocalDataSource::class.java)) },
        app.news.NewsRepository::class.java to { get(com.soldedor.egov.data.repository.news.source.NewsRemoteDataSource::class.java) },
        notification.InAppNotificationRepository::class.java to { get(com.soldedor.egov.data.repository.in_app_notification.DefaultInAppNotificationRepository::class.java) },
        banner.InAppNotificationBannerRepository::class.java to { get(com.soldedor.egov.data.repository.in_app_notification.banner.DefaultInAppNotificationBannerRepository::class.java) },
        app.notifications.docs.NotifDocsSource::class.java to { get(com.soldedor.egov.data.repository.in_app_notification.docs.DefaultInAppNotificationDocsRepository::class.java) },
        notification.NotifLogsRepository::class.java to { get(com.soldedor.egov.data.repository.in_app_notification.log.DefaultInAppNotificationLogsRepository::class.java) },
        repository.CharIndexCalculator::class.java to { com.soldedor.egov.data.repository.sub_agency.SubAgencyRepositoryImpl(get(com.soldedor.egov.data.repository.sub_agency.source.SubAgencyLocalDataSource::class.java), get(com.soldedor.egov.data.repository.sub_agency.source.SubAgencyRemoteDataSource::class.java)) },
        dd.SimCardRegistrationDataSource::class.java to { get(com.soldedor.egov.data.repository.simcardregistration.source.SimCardRegistrationRemoteDataSource::class.java) },
        repository.SuggestedServiceRepository::class.java to { com.soldedor.egov.data.repository.services.suggested.SelteVioRepositoryImpl(get(com.soldedor.egov.data.repository.services.suggested.source.SelteVioLocalDataSource::class.java), get(com.soldedor.egov.data.repository.services.suggested.source.SelteVioRemoteDataSource::class.java)) },
        repository.SubServiceRepository::class.java to { com.soldedor.egov.data.repository.services.subservice.DefaultSubServiceRepository(get(com.soldedor.egov.data.repository.services.subservice.source.SubServiceLocalDataSource::class.java), get(com.soldedor.egov.data.repository.services.subservice.source.SubServiceRemoteDataSource::class.java)) },
        nga.repository.NgaRepository::class.java to { com.soldedor.egov.data.repository.nga.NGARepositoryImpl(get(com.soldedor.egov.data.repository.nga.source.NGALocalDataSource::class.java), get(com.soldedor.egov.data.repository.nga.source.NGARemoteDataSource::class.java)) },
        repository.LGURepository::class.java to { com.soldedor.egov.data.repository.lgu.LGURepositoryImpl(get(com.soldedor.egov.data.repository.lgu.source.LGULocalDataSource::class.java), get(com.soldedor.egov.data.repository.lgu.source.LGURemoteDataSource::class.java)) },
    )
}
