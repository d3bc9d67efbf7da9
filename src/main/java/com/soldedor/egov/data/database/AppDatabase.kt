/*
 * Declares the app's Room database as a list of DAO accessors and hands out one shared instance
 * per application object. DictApplication.onCreate calls getInstance with itself and stores the
 * result in AppStateManager.appDatabase. Each DAO then runs its SQL against that one database, as
 * BarangayDao_Impl, BillerCategoryDao_Impl and ChatAiDao_Impl do through the RoomDatabase passed
 * to their constructors.
 */
package com.soldedor.egov.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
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

/**
 * The app's Room database; AppDatabase_Impl holds its schema (version 79) and DAO wiring.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room supplies the body of each accessor below. Each return type is a DAO interface, and the
     * DAO classes shown here implement those interfaces, keeping the database they are built with
     * and sending every query, insert and delete through it.
     */
    abstract fun profileDao(): ProfileDao
    abstract fun requirementIdTypeDao(): RequirementIdTypeDao
    abstract fun balanceDao(): BalanceDao
    abstract fun billerCategoryDao(): BillerCategoryDao
    abstract fun favoriteBillerDao(): FavoriteBillerDao
    abstract fun serviceDao(): ServiceDao
    abstract fun panelDao(): PanelDao
    abstract fun transactionDao(): TransactionDao
    abstract fun fundingDao(): FundingDao
    abstract fun walletTransferDao(): WalletTransferDao
    abstract fun promoDao(): PromoDao
    abstract fun latestUpdateAdDao(): LatestUpdateAdDao
    abstract fun remoteKeysDao(): RemoteKeysDao
    abstract fun cashOutChannelDao(): CashOutChannelDao
    abstract fun countriesDao(): CountriesDao
    abstract fun provincesDao(): ProvincesDao
    abstract fun municipalitiesDao(): MunicipalitiesDao
    abstract fun barangayDao(): BarangayDao
    abstract fun newsDao(): NewsDao
    abstract fun newsCategoriesDao(): NewsCategoriesDao
    abstract fun ngaDao(): NGADao
    abstract fun tourismDao(): TourismDao
    abstract fun lguDao(): LGUDao
    abstract fun bannerDao(): BannerDao
    abstract fun subAgencyDao(): SubAgencyDao
    abstract fun merchantIdDao(): MerchantIdDao
    abstract fun selteVioDao(): SelteVioDao
    abstract fun favoriteSelteVioDao(): FavoriteSelteVioDao
    abstract fun digitalIdDao(): DigitalIdDao
    abstract fun subServiceDao(): SubServiceDao
    abstract fun themeDao(): ThemeDao
    abstract fun goIdDao(): GoIdDao
    abstract fun passportDao(): PassportDao
    abstract fun notifLogsDao(): NotifLogsDao
    abstract fun notifBannerDao(): NotifBannerDao
    abstract fun notifDao(): NotifDao
    abstract fun notifDocsDao(): NotifDocsDao
    abstract fun chatAiDao(): ChatAiDao
    abstract fun contactDao(): ContactDao
    abstract fun aiServiceDao(): AiServiceDao
    abstract fun languageDao(): LanguageDao

    companion object {
        /**
         * Room opens the file of this name in the app's database directory. Changing the name
         * makes the app open a different, empty file, while the data in the old file stays where
         * it was.
         */
        const val DATABASE_NAME = "egov.db"

        /**
         * Both fields are read and written only inside the synchronized getInstance, so the cached
         * database and the application it was built for always change together.
         */
        private var instance: AppDatabase? = null
        private var application: Context? = null

        /** The one database of the running application. */
        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            // The cache is keyed on the application context, so calls from different activities or
            // services of one app reach the same database, and the cache holds no activity.
            val app = context.applicationContext
            // Reuse needs the very same application object (===). A first call, or a call after a
            // new application object has appeared, falls through and builds a new database.
            instance?.takeIf { application === app }?.let { return it }
            // The new database replaces both cached fields. For example, a second call with the
            // same application gets this instance back from the check above without building
            // again.
            return Room.databaseBuilder(app, AppDatabase::class.java, DATABASE_NAME).build()
                .also { instance = it; application = app }
        }
    }
}
