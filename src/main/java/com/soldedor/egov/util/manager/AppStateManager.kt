package com.soldedor.egov.util.manager

import androidx.core.content.edit
import com.soldedor.egov.DictApplication
import com.soldedor.egov.data.database.AppDatabase
import com.soldedor.egov.data.repository.store.SessionDataStore
import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import firebase.FirebaseAppHelper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.AppPreferences
import session.SessionManager

@OptIn(DelicateCoroutinesApi::class)
object AppStateManager {

    /**
     * Both must be assigned before clearState or clearUserRelatedData runs. Otherwise the access
     * throws inside the coroutine.
     */
    lateinit var sessionManager: SessionManager
    lateinit var appDatabase: AppDatabase

    /**
     * Asynchronously initiates the process of clearing all the app's local state.
     *
     * This function performs the following actions sequentially within a global coroutine scope:
     * 1. Clears the user session managed by `SessionManager`.
     * 2. Clears specific session data from `SessionDataStore` (requires Activity Context).
     * 3. Clears general preferences (`AppPreferences`).
     * 4. Clears the app theme preferences.
     * 5. Clears the session manager's preferences.
     * 6. Calls `clearUserRelatedData()` to clear user-specific data from the database.
     */
    fun clearState() {
        // The launch returns at once, so clearState finishes before any data is cleared and
        // callers cannot await completion. The work runs on Dispatchers.Default and is tied to no
        // lifecycle.
        GlobalScope.launch {
            // clear sessionManager data
            sessionManager.clearSession()
            val activity = DictApplication.Companion.currentActivity()
            // With no current activity, the session store and Firebase steps are skipped, but
            // preferences and the database are still cleared.
            activity?.let {
                val sessionDataStore = SessionDataStore(it)
                // Resets to an empty token, a not-expired flag and a last-login time of 0L.
                sessionDataStore.setSessionToken("")
                sessionDataStore.setSessionExpired(false)
                sessionDataStore.setLastLoggedInValue(0L)
                val firebaseApp = FirebaseAppHelper.getFirebaseApp(it)
                // When no Firebase app is returned, the auth step is skipped.
                firebaseApp?.let { app ->
                    val auth = FirebaseAuth.getInstance(app)
                    auth.signOut()
                }
            }


            // Clear preferences
            AppPreferences.sharedPreferences.edit {
                // clear() empties the whole file. edit {} applies by default, so the disk write
                // finishes asynchronously.
                clear()
            }

            DictApplication.instance.getSharedPreferences("AppThemeManager", Context.MODE_PRIVATE).edit {
                clear()
            }

            DictApplication.appActivityTracker.preferences.edit {
                clear()
            }

            // clear the user's data in the database
            clearUserRelatedData()
        }
    }

    /**
     * Clears all user-specific data stored in the Room database.
     * This function is `suspend` because it's designed to be called from a coroutine
     * and performs potentially blocking I/O operations (database deletes)
     * on the `Dispatchers.IO` thread.
     *
     * It iterates through various Data Access Objects (DAOs) in the [AppDatabase]
     * and calls their respective `purgeData()` methods (the DAOs this database holds).
     */
    suspend fun clearUserRelatedData(): Unit = withContext(Dispatchers.IO) {
        // Purges run one after another with no transaction. If one throws, the tables after it
        // keep their rows.
        appDatabase.profileDao().purgeData()
        appDatabase.serviceDao().purgeData()
        appDatabase.transactionDao().purgeData()
        appDatabase.fundingDao().purgeData()
        appDatabase.walletTransferDao().purgeData()
        appDatabase.promoDao().purgeData()
        appDatabase.latestUpdateAdDao().purgeData()
        // Only these three remote-key labels are removed. Rows under any other label survive.
        appDatabase.remoteKeysDao().purgeData("FUNDS")
        appDatabase.remoteKeysDao().purgeData("TRANSACTIONS")
        appDatabase.remoteKeysDao().purgeData("WALLET_TRANSFERS")
        appDatabase.cashOutChannelDao().purgeData()
        appDatabase.newsDao().purgeData()
        appDatabase.notifDao().purgeData()
        appDatabase.bannerDao().purgeData()
        appDatabase.subAgencyDao().purgeData()
        appDatabase.merchantIdDao().purgeData()
        appDatabase.selteVioDao().purgeData()
        appDatabase.favoriteSelteVioDao().purgeData()
        // This DAO needs three separate purge calls to empty its data.
        appDatabase.digitalIdDao().purgeDigitalIdsData()
        appDatabase.digitalIdDao().purgeMineriaIdData()
        appDatabase.digitalIdDao().purgeScanQRHistoriesData()
        appDatabase.subServiceDao().purgeData()
        appDatabase.themeDao().purgeData()
        appDatabase.countriesDao().purgeData()
    }

}
