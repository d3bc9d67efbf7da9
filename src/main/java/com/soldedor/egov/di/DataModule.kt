/*
 * Builds one map from class keys to factory lambdas that AppComponent.get can resolve. The
 * database comes from AppDatabase.getInstance, and every DAO lambda looks that database up again
 * through AppComponent.get before asking it for one DAO, so the DAO bindings depend on the
 * AppDatabase entry in the same map. Retrofit services are created on two plain OkHttp clients.
 * The last group binds data-source and repository interfaces to concrete classes that
 * AppComponent.get resolves. SessionManager is answered with the application's activity tracker,
 * the same object DataAuthModule gives its interceptors.
 */
package com.soldedor.egov.di

import api.AccountApi
import api.AiApi
import api.DigitalIdApi
import api.ESignatureApi
import api.InAppNotificationApi
import api.LoginApi
import api.LookupApi
import api.NotificationApi
import api.ProfileApi
import api.RegisterApi
import auth.LoginRepository
import com.soldedor.egov.AppComponent
import com.soldedor.egov.AppModule
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.database.AppDatabase
import com.soldedor.egov.data.database.local.dao.AiServiceDao
import com.soldedor.egov.data.database.local.dao.BalanceDao
import com.soldedor.egov.data.database.local.dao.BannerDao
import com.soldedor.egov.data.database.local.dao.BarangayDao
import com.soldedor.egov.data.database.local.dao.BillerCategoryDao
import com.soldedor.egov.data.database.local.dao.CashOutChannelDao
import com.soldedor.egov.data.database.local.dao.ChatAiDao
import com.soldedor.egov.data.database.local.dao.ContactDao
import com.soldedor.egov.data.database.local.dao.CountriesDao
import com.soldedor.egov.data.database.local.dao.DigitalIdDao
import com.soldedor.egov.data.database.local.dao.FavoriteBillerDao
import com.soldedor.egov.data.database.local.dao.FavoriteSelteVioDao
import com.soldedor.egov.data.database.local.dao.FundingDao
import com.soldedor.egov.data.database.local.dao.GoIdDao
import com.soldedor.egov.data.database.local.dao.LGUDao
import com.soldedor.egov.data.database.local.dao.LanguageDao
import com.soldedor.egov.data.database.local.dao.LatestUpdateAdDao
import com.soldedor.egov.data.database.local.dao.MerchantIdDao
import com.soldedor.egov.data.database.local.dao.MunicipalitiesDao
import com.soldedor.egov.data.database.local.dao.NGADao
import com.soldedor.egov.data.database.local.dao.NewsCategoriesDao
import com.soldedor.egov.data.database.local.dao.NewsDao
import com.soldedor.egov.data.database.local.dao.NotifBannerDao
import com.soldedor.egov.data.database.local.dao.NotifDao
import com.soldedor.egov.data.database.local.dao.NotifDocsDao
import com.soldedor.egov.data.database.local.dao.NotifLogsDao
import com.soldedor.egov.data.database.local.dao.PanelDao
import com.soldedor.egov.data.database.local.dao.PassportDao
import com.soldedor.egov.data.database.local.dao.ProfileDao
import com.soldedor.egov.data.database.local.dao.PromoDao
import com.soldedor.egov.data.database.local.dao.ProvincesDao
import com.soldedor.egov.data.database.local.dao.RemoteKeysDao
import com.soldedor.egov.data.database.local.dao.RequirementIdTypeDao
import com.soldedor.egov.data.database.local.dao.SelteVioDao
import com.soldedor.egov.data.database.local.dao.ServiceDao
import com.soldedor.egov.data.database.local.dao.SubAgencyDao
import com.soldedor.egov.data.database.local.dao.SubServiceDao
import com.soldedor.egov.data.database.local.dao.ThemeDao
import com.soldedor.egov.data.database.local.dao.TourismDao
import com.soldedor.egov.data.database.local.dao.TransactionDao
import com.soldedor.egov.data.database.local.dao.WalletTransferDao
import com.soldedor.egov.data.repository.kyc.email_otp.source.EmailOtpRemoteDataSource
import com.soldedor.egov.data.repository.kyc.mobile_otp.source.MobilelOtpRemoteDataSource
import com.soldedor.egov.data.repository.forgotpin.source.ForgotPinRemoteDataSource
import com.soldedor.egov.data.repository.login.DefaultLoginRepository
import com.soldedor.egov.data.repository.login.source.LoginRemoteDataSource
import com.soldedor.egov.data.repository.account.DefaultAccountRepository
import com.soldedor.egov.data.repository.account.source.AccountRemoteDataSource
import com.soldedor.egov.data.repository.profile.DefaultProfileRepository
import com.soldedor.egov.data.repository.profile.source.ProfileRemoteDataSource
import com.soldedor.egov.data.repository.register.source.RegisterRemoteDataSource
import com.soldedor.egov.data.repository.token.DefaultTokenRepository
import com.soldedor.egov.data.repository.token.source.TokenRemoteDataSource
import com.soldedor.egov.util.network.ApiClient
import datasource.LoginDataSource
import datasource.RemoteDataSource
import emailotp.EmailOtpDataSource
import ka.SsoApi
import mobileotp.MobileOtpDataSource
import okhttp3.OkHttpClient
import service.ForgotPinApi
import session.SessionManager

/**
 * The data part's bindings: the session store, the database and its DAOs, the Retrofit services
 * and the interfaces whose one implementation is plain.
 */
class DataModule : AppModule {

    /**
     * Not held in a field: each DAO lambda runs this when invoked, so it resolves AppDatabase
     * through AppComponent.get at that moment, and that resolution in turn reads
     * DictApplication.instance through the AppDatabase entry below.
     */
    private fun database() = AppComponent.get(AppDatabase::class.java)

    /**
     * Plain clients; DataAuthModule (built with the sign-in screens it sends an expired session to)
     * replaces the services with ones whose clients carry the temporary or the session token.
     */
    private val signedOut: OkHttpClient by lazy { ApiClient.okHttpClient() }

    /**
     * A separate instance from signedOut, even though both come from ApiClient.okHttpClient() with
     * no interceptors, so the two groups of services share no client object; the OkHttpClient
     * binding returns this one. Both clients are lazy, so neither is built until a service lambda
     * or the OkHttpClient lambda first runs.
     */
    private val signedIn: OkHttpClient by lazy { ApiClient.okHttpClient() }

    /**
     * Keys are class objects, and mapOf keeps the later value when a key repeats, so adding a
     * binding that already appears here would quietly replace the earlier one. Lambdas run only
     * when their key is resolved, so entry order does not decide construction order. Some
     * interfaces are bound straight to remote data sources: RegisterRepository to
     * RegisterRemoteDataSource, DeactivateAccountRepository and LookupRepository to their remote
     * sources, and RemoteDataSource to ForgotPinRemoteDataSource. The map's values are typed Any,
     * so nothing here checks at compile time that a bound class implements its key.
     */
    override fun providers(): Map<Class<*>, () -> Any> = mapOf(
            SessionManager::class.java to { DictApplication.appActivityTracker },
            AppDatabase::class.java to { AppDatabase.getInstance(DictApplication.instance) },
            ProfileDao::class.java to { database().profileDao() },
            RequirementIdTypeDao::class.java to { database().requirementIdTypeDao() },
            BalanceDao::class.java to { database().balanceDao() },
            BillerCategoryDao::class.java to { database().billerCategoryDao() },
            FavoriteBillerDao::class.java to { database().favoriteBillerDao() },
            ServiceDao::class.java to { database().serviceDao() },
            PanelDao::class.java to { database().panelDao() },
            TransactionDao::class.java to { database().transactionDao() },
            FundingDao::class.java to { database().fundingDao() },
            WalletTransferDao::class.java to { database().walletTransferDao() },
            PromoDao::class.java to { database().promoDao() },
            LatestUpdateAdDao::class.java to { database().latestUpdateAdDao() },
            RemoteKeysDao::class.java to { database().remoteKeysDao() },
            CashOutChannelDao::class.java to { database().cashOutChannelDao() },
            CountriesDao::class.java to { database().countriesDao() },
            ProvincesDao::class.java to { database().provincesDao() },
            MunicipalitiesDao::class.java to { database().municipalitiesDao() },
            BarangayDao::class.java to { database().barangayDao() },
            NewsDao::class.java to { database().newsDao() },
            NewsCategoriesDao::class.java to { database().newsCategoriesDao() },
            NGADao::class.java to { database().ngaDao() },
            TourismDao::class.java to { database().tourismDao() },
            LGUDao::class.java to { database().lguDao() },
            BannerDao::class.java to { database().bannerDao() },
            SubAgencyDao::class.java to { database().subAgencyDao() },
            MerchantIdDao::class.java to { database().merchantIdDao() },
            SelteVioDao::class.java to { database().selteVioDao() },
            FavoriteSelteVioDao::class.java to { database().favoriteSelteVioDao() },
            DigitalIdDao::class.java to { database().digitalIdDao() },
            SubServiceDao::class.java to { database().subServiceDao() },
            ThemeDao::class.java to { database().themeDao() },
            GoIdDao::class.java to { database().goIdDao() },
            PassportDao::class.java to { database().passportDao() },
            NotifLogsDao::class.java to { database().notifLogsDao() },
            NotifBannerDao::class.java to { database().notifBannerDao() },
            NotifDao::class.java to { database().notifDao() },
            NotifDocsDao::class.java to { database().notifDocsDao() },
            ChatAiDao::class.java to { database().chatAiDao() },
            ContactDao::class.java to { database().contactDao() },
            AiServiceDao::class.java to { database().aiServiceDao() },
            LanguageDao::class.java to { database().languageDao() },
            OkHttpClient::class.java to { signedIn },
            LoginApi::class.java to { ApiClient.create(LoginApi::class.java, signedOut) },
            RegisterApi::class.java to { ApiClient.create(RegisterApi::class.java, signedOut) },
            ForgotPinApi::class.java to { ApiClient.create(ForgotPinApi::class.java, signedOut) },
            AccountApi::class.java to { ApiClient.create(AccountApi::class.java, signedIn) },
            ProfileApi::class.java to { ApiClient.create(ProfileApi::class.java, signedIn) },
            NotificationApi::class.java to { ApiClient.create(NotificationApi::class.java, signedIn) },
            InAppNotificationApi::class.java to { ApiClient.create(InAppNotificationApi::class.java, signedIn) },
            DigitalIdApi::class.java to { ApiClient.create(DigitalIdApi::class.java, signedIn) },
            ESignatureApi::class.java to { ApiClient.create(ESignatureApi::class.java, signedIn) },
            LookupApi::class.java to { ApiClient.create(LookupApi::class.java, signedIn) },
            SsoApi::class.java to { ApiClient.create(SsoApi::class.java, signedIn) },
            AiApi::class.java to { ApiClient.create(AiApi::class.java, signedIn) },

            LoginDataSource::class.java to { AppComponent.get(LoginRemoteDataSource::class.java) },
            LoginRepository::class.java to { AppComponent.get(DefaultLoginRepository::class.java) },
            RemoteDataSource::class.java to { AppComponent.get(ForgotPinRemoteDataSource::class.java) },
            EmailOtpDataSource::class.java to { AppComponent.get(EmailOtpRemoteDataSource::class.java) },
            MobileOtpDataSource::class.java to { AppComponent.get(MobilelOtpRemoteDataSource::class.java) },
            datasource.ProfileDataSource::class.java to { AppComponent.get(ProfileRemoteDataSource::class.java) },
            profile.ProfileRepository::class.java to { AppComponent.get(DefaultProfileRepository::class.java) },
            qa.AccountDataSource::class.java to { AppComponent.get(AccountRemoteDataSource::class.java) },
            pa.AccountRepository::class.java to { AppComponent.get(DefaultAccountRepository::class.java) },
            tokensource.TokenRemoteSource::class.java to { AppComponent.get(TokenRemoteDataSource::class.java) },
            token.TokenRepository::class.java to { AppComponent.get(DefaultTokenRepository::class.java) },
            repository.RegisterRepository::class.java to { AppComponent.get(RegisterRemoteDataSource::class.java) },
            banners.BannerRepository::class.java to { AppComponent.get(com.soldedor.egov.data.repository.banner.DefaultBannerRepository::class.java) },
            deactivate.DeactivateAccountRepository::class.java to { AppComponent.get(com.soldedor.egov.data.repository.deactivate.source.DeactivateAccountRemoteDataSource::class.java) },
            repository.DigitalIdRepository::class.java to { AppComponent.get(com.soldedor.egov.data.repository.digitalid.DefaultDigitalIdRepository::class.java) },
            repository.ContactRepository::class.java to { AppComponent.get(com.soldedor.egov.data.repository.contact.DefaultContactRepository::class.java) },
            lookup.LookupRepository::class.java to { AppComponent.get(com.soldedor.egov.data.repository.lookup.source.LookupRemoteDataSource::class.java) },
        )
}
