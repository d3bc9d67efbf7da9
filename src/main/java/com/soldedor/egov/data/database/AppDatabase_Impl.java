/*
 * Defines the app's local SQLite schema through Room, checks that the file on disk matches it, and
 * hands out one cached data-access object per feature area. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates the 43 tables on a new file, drops them when Room falls
 * back to destructive migration, and compares each table with its expected shape after migration.
 * onOpen stores the connection and starts the invalidation tracker that createInvalidationTracker
 * builds over the same table names. clearAllTables empties every table in one transaction. Each
 * DAO accessor creates its implementation on first use and reuses it afterwards.
 */
package com.soldedor.egov.data.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.soldedor.egov.data.database.local.dao.AiServiceDao;
import com.soldedor.egov.data.database.local.dao.AiServiceDao_Impl;
import com.soldedor.egov.data.database.local.dao.BalanceDao;
import com.soldedor.egov.data.database.local.dao.BalanceDao_Impl;
import com.soldedor.egov.data.database.local.dao.BannerDao;
import com.soldedor.egov.data.database.local.dao.BannerDao_Impl;
import com.soldedor.egov.data.database.local.dao.BarangayDao;
import com.soldedor.egov.data.database.local.dao.BarangayDao_Impl;
import com.soldedor.egov.data.database.local.dao.BillerCategoryDao;
import com.soldedor.egov.data.database.local.dao.BillerCategoryDao_Impl;
import com.soldedor.egov.data.database.local.dao.CashOutChannelDao;
import com.soldedor.egov.data.database.local.dao.CashOutChannelDao_Impl;
import com.soldedor.egov.data.database.local.dao.ChatAiDao;
import com.soldedor.egov.data.database.local.dao.ChatAiDao_Impl;
import com.soldedor.egov.data.database.local.dao.ContactDao;
import com.soldedor.egov.data.database.local.dao.ContactDao_Impl;
import com.soldedor.egov.data.database.local.dao.CountriesDao;
import com.soldedor.egov.data.database.local.dao.CountriesDao_Impl;
import com.soldedor.egov.data.database.local.dao.DigitalIdDao;
import com.soldedor.egov.data.database.local.dao.DigitalIdDao_Impl;
import com.soldedor.egov.data.database.local.dao.FavoriteBillerDao;
import com.soldedor.egov.data.database.local.dao.FavoriteBillerDao_Impl;
import com.soldedor.egov.data.database.local.dao.FavoriteSelteVioDao;
import com.soldedor.egov.data.database.local.dao.FavoriteSelteVioDao_Impl;
import com.soldedor.egov.data.database.local.dao.FundingDao;
import com.soldedor.egov.data.database.local.dao.FundingDao_Impl;
import com.soldedor.egov.data.database.local.dao.GoIdDao;
import com.soldedor.egov.data.database.local.dao.GoIdDao_Impl;
import com.soldedor.egov.data.database.local.dao.LGUDao;
import com.soldedor.egov.data.database.local.dao.LGUDao_Impl;
import com.soldedor.egov.data.database.local.dao.LanguageDao;
import com.soldedor.egov.data.database.local.dao.LanguageDao_Impl;
import com.soldedor.egov.data.database.local.dao.LatestUpdateAdDao;
import com.soldedor.egov.data.database.local.dao.LatestUpdateAdDao_Impl;
import com.soldedor.egov.data.database.local.dao.MerchantIdDao;
import com.soldedor.egov.data.database.local.dao.MerchantIdDao_Impl;
import com.soldedor.egov.data.database.local.dao.MunicipalitiesDao;
import com.soldedor.egov.data.database.local.dao.MunicipalitiesDao_Impl;
import com.soldedor.egov.data.database.local.dao.NGADao;
import com.soldedor.egov.data.database.local.dao.NGADao_Impl;
import com.soldedor.egov.data.database.local.dao.NewsCategoriesDao;
import com.soldedor.egov.data.database.local.dao.NewsCategoriesDao_Impl;
import com.soldedor.egov.data.database.local.dao.NewsDao;
import com.soldedor.egov.data.database.local.dao.NewsDao_Impl;
import com.soldedor.egov.data.database.local.dao.NotifBannerDao;
import com.soldedor.egov.data.database.local.dao.NotifBannerDao_Impl;
import com.soldedor.egov.data.database.local.dao.NotifDao;
import com.soldedor.egov.data.database.local.dao.NotifDao_Impl;
import com.soldedor.egov.data.database.local.dao.NotifDocsDao;
import com.soldedor.egov.data.database.local.dao.NotifDocsDao_Impl;
import com.soldedor.egov.data.database.local.dao.NotifLogsDao;
import com.soldedor.egov.data.database.local.dao.NotifLogsDao_Impl;
import com.soldedor.egov.data.database.local.dao.PanelDao;
import com.soldedor.egov.data.database.local.dao.PanelDao_Impl;
import com.soldedor.egov.data.database.local.dao.PassportDao;
import com.soldedor.egov.data.database.local.dao.PassportDao_Impl;
import com.soldedor.egov.data.database.local.dao.ProfileDao;
import com.soldedor.egov.data.database.local.dao.ProfileDao_Impl;
import com.soldedor.egov.data.database.local.dao.PromoDao;
import com.soldedor.egov.data.database.local.dao.PromoDao_Impl;
import com.soldedor.egov.data.database.local.dao.ProvincesDao;
import com.soldedor.egov.data.database.local.dao.ProvincesDao_Impl;
import com.soldedor.egov.data.database.local.dao.RemoteKeysDao;
import com.soldedor.egov.data.database.local.dao.RemoteKeysDao_Impl;
import com.soldedor.egov.data.database.local.dao.RequirementIdTypeDao;
import com.soldedor.egov.data.database.local.dao.RequirementIdTypeDao_Impl;
import com.soldedor.egov.data.database.local.dao.ServiceDao;
import com.soldedor.egov.data.database.local.dao.ServiceDao_Impl;
import com.soldedor.egov.data.database.local.dao.SubAgencyDao;
import com.soldedor.egov.data.database.local.dao.SubAgencyDao_Impl;
import com.soldedor.egov.data.database.local.dao.SubServiceDao;
import com.soldedor.egov.data.database.local.dao.SubServiceDao_Impl;
import com.soldedor.egov.data.database.local.dao.SelteVioDao;
import com.soldedor.egov.data.database.local.dao.SelteVioDao_Impl;
import com.soldedor.egov.data.database.local.dao.ThemeDao;
import com.soldedor.egov.data.database.local.dao.ThemeDao_Impl;
import com.soldedor.egov.data.database.local.dao.TourismDao;
import com.soldedor.egov.data.database.local.dao.TourismDao_Impl;
import com.soldedor.egov.data.database.local.dao.TransactionDao;
import com.soldedor.egov.data.database.local.dao.TransactionDao_Impl;
import com.soldedor.egov.data.database.local.dao.WalletTransferDao;
import com.soldedor.egov.data.database.local.dao.WalletTransferDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import migrations.AutoMigrationStep12;
import migrations.AutoMigrationStep13;
import migrations.AutoMigrationStep18;
import migrations.AutoMigrationStep19;
import migrations.AutoMigrationStep20;
import migrations.AutoMigrationStep21;
import migrations.AutoMigrationStep22;
import migrations.AutoMigrationStep23;
import migrations.AutoMigrationStep24;
import migrations.AutoMigrationStep25;
import migrations.AutoMigrationStep26;
import migrations.AutoMigrationStep27;
import migrations.AutoMigrationStep35;
import migrations.AutoMigrationStep39;
import migrations.AutoMigrationStep40;
import migrations.AutoMigrationStep8;
import migrations.AutoMigrationSteps10And37;
import migrations.AutoMigrationSteps11And38;
import migrations.AutoMigrationSteps14And41;
import migrations.AutoMigrationSteps15And42;
import migrations.AutoMigrationSteps16And43;
import migrations.AutoMigrationSteps17And44;
import migrations.AutoMigrationSteps1And28;
import migrations.AutoMigrationSteps2And29;
import migrations.AutoMigrationSteps3And30;
import migrations.AutoMigrationSteps4And31;
import migrations.AutoMigrationSteps5And32;
import migrations.AutoMigrationSteps6And33;
import migrations.AutoMigrationSteps7And34;
import migrations.AutoMigrationSteps9And36;

/**
 * The concrete database behind AppDatabase. It supplies the schema callbacks, the migration and
 * converter lists, and one accessor for each DAO. Its own state is the 41 DAO fields below. It
 * also uses what RoomDatabase keeps, such as mDatabase and mCallbacks, which the delegate inside
 * createOpenHelper reads and writes.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set at most once, by its accessor while holding this
   * instance's lock. Because the field is volatile, a value written by one thread is seen fully
   * built by the unlocked first check that another thread makes. The fast path therefore never
   * returns a half-constructed object.
   */
  public volatile ProfileDao_Impl _profileDao;

  public volatile RequirementIdTypeDao_Impl _requirementIdTypeDao;

  public volatile BalanceDao_Impl _balanceDao;

  public volatile BillerCategoryDao_Impl _billerCategoryDao;

  public volatile FavoriteBillerDao_Impl _favoriteBillerDao;

  public volatile ServiceDao_Impl _serviceDao;

  public volatile PanelDao_Impl _panelDao;

  public volatile TransactionDao_Impl _transactionDao;

  public volatile FundingDao_Impl _fundingDao;

  public volatile WalletTransferDao_Impl _walletTransferDao;

  public volatile PromoDao_Impl _promoDao;

  public volatile LatestUpdateAdDao_Impl _latestUpdateAdDao;

  public volatile RemoteKeysDao_Impl _remoteKeysDao;

  public volatile CashOutChannelDao_Impl _cashOutChannelDao;

  public volatile CountriesDao_Impl _countriesDao;

  public volatile ProvincesDao_Impl _provincesDao;

  public volatile MunicipalitiesDao_Impl _municipalitiesDao;

  public volatile BarangayDao_Impl _barangayDao;

  public volatile NewsDao_Impl _newsDao;

  public volatile NewsCategoriesDao_Impl _newsCategoriesDao;

  public volatile NGADao_Impl _ngaDao;

  public volatile TourismDao_Impl _tourismDao;

  public volatile LGUDao_Impl _lguDao;

  public volatile BannerDao_Impl _bannerDao;

  public volatile SubAgencyDao_Impl _subAgencyDao;

  public volatile MerchantIdDao_Impl _merchantIdDao;

  public volatile SelteVioDao_Impl _selteVioDao;

  public volatile FavoriteSelteVioDao_Impl _favoriteSelteVioDao;

  public volatile DigitalIdDao_Impl _digitalIdDao;

  public volatile SubServiceDao_Impl _subServiceDao;

  public volatile ThemeDao_Impl _themeDao;

  public volatile GoIdDao_Impl _goIdDao;

  public volatile PassportDao_Impl _passportDao;

  public volatile NotifLogsDao_Impl _notifLogsDao;

  public volatile NotifBannerDao_Impl _notifBannerDao;

  public volatile NotifDao_Impl _notifDao;

  public volatile NotifDocsDao_Impl _notifDocsDao;

  public volatile ChatAiDao_Impl _chatAiDao;

  public volatile ContactDao_Impl _contactDao;

  public volatile AiServiceDao_Impl _aiServiceDao;

  public volatile LanguageDao_Impl _languageDao;

  /**
   * Assembles the open helper that Room uses for every connection. The schema delegate below is
   * wrapped in a RoomOpenHelper along with the expected hashes, then passed to the configured
   * SupportSQLiteOpenHelper factory. Nothing is opened here. The file is created, upgraded or
   * validated only when a readable or writable database is first requested from the returned
   * helper.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The int given to the delegate is the schema version that the open helper compares with the
    // file's stored version, to choose between creating, migrating and simply opening. The two
    // strings that close this constructor are the identity hash and the legacy hash. An existing
    // file whose stored hash matches neither string makes the open throw.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(79) {
      // Runs on a brand-new file, and also after dropAllTables when Room rebuilds the schema.
      // Every statement uses IF NOT EXISTS, so a table that is already present is left alone
      // instead of aborting the batch. When the file was not empty beforehand, RoomOpenHelper
      // validates it right after this runs, which catches a surviving table whose columns differ.
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // profile has 48 columns. Its id is AUTOINCREMENT, so SQLite records the highest id in
        // sqlite_sequence and never reuses a deleted one: with rows 1, 2 and 3, deleting 3 and
        // inserting again gives 4, not 3. Six TEXT columns are NOT NULL with no default:
        // mobile_number, account_level, profile_status, suffix, pcn and qr_value. An insert
        // lacking any of them fails. The three INTEGER columns with DEFAULT 0 store 0 when
        // omitted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email_address` TEXT, `mobile_number` TEXT NOT NULL, `account_level` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `middle_name` TEXT, `birth_date` TEXT, `photo_url` TEXT, `nationality` TEXT, `gender` TEXT, `profile_status` TEXT NOT NULL, `suffix` TEXT NOT NULL, `pcn` TEXT NOT NULL, `qr_value` TEXT NOT NULL, `country` TEXT, `address` TEXT, `passport_number` TEXT, `province_code` TEXT, `municipality_code` TEXT, `barangay_code` TEXT, `street` TEXT, `address_line_2` TEXT, `postal_code` TEXT, `can_receive_in_app_notification` INTEGER NOT NULL DEFAULT 0, `barangay` TEXT, `municipality` TEXT, `province` TEXT, `region` TEXT, `mineria_code` TEXT, `mineria_reference` TEXT, `can_resend_email` INTEGER, `email_sent_at` TEXT, `my_lgu` TEXT, `my_lgu_name` TEXT, `banner_photo_url` TEXT, `mineria_id_status_` TEXT, `mineria_id_title` TEXT, `mineria_id_description` TEXT, `signature` TEXT, `email_verified` INTEGER NOT NULL DEFAULT 0, `mobile_verified` INTEGER NOT NULL DEFAULT 0, `country_code` TEXT, `foreign_address` TEXT, `mobile_prefix` TEXT, `is_provision` INTEGER, `has_mineria_id` INTEGER, `has_hid_enabled` INTEGER)");
        // requirement_id_types keeps its own AUTOINCREMENT id beside remote_id. There is no unique
        // index on remote_id, so nothing in the schema stops the same remote value from appearing
        // on several rows. All four columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `requirement_id_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL)");
        // balance stores amount as TEXT, so values are kept and compared as text. Ordering or MAX
        // over this column treats "9.50" as larger than "100.00", because '9' sorts after '1'.
        // Numeric comparison or arithmetic needs a CAST in the query.
        db.execSQL("CREATE TABLE IF NOT EXISTS `balance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT NOT NULL)");
        // biller_categories is keyed by remote_id itself. An INTEGER PRIMARY KEY is an alias of
        // the rowid, so that id is the row's storage key, and a second row with the same remote_id
        // is a key conflict rather than a duplicate. sequence is NOT NULL with no default, so
        // every category row must carry one. icon_url is the only column that may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `biller_categories` (`remote_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `icon_url` TEXT, PRIMARY KEY(`remote_id`))");
        // favorite_biller takes its id from the caller, with no AUTOINCREMENT. All ten columns are
        // NOT NULL with no defaults, so an insert must provide every field, even if only as an
        // empty string. The fee columns and meta are TEXT, so a string amount such as "15.00"
        // keeps its trailing zeros rather than being stored as a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_biller` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `fee` TEXT NOT NULL, `service_fee` TEXT NOT NULL, `bank_fee` TEXT NOT NULL, `system_fee` TEXT NOT NULL, `logo` TEXT NOT NULL, `alias` TEXT NOT NULL, `meta` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // app_services is keyed by a TEXT id. A non-integer primary key is not a rowid alias:
        // SQLite keeps a separate unique index for it and compares keys with the default BINARY
        // collation, so "ABC" and "abc" are two different services. Besides id, only status is NOT
        // NULL, and the other 20 columns may hold null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_services` (`id` TEXT NOT NULL, `name` TEXT, `status` TEXT NOT NULL, `code` TEXT, `type` TEXT, `redirect_url` TEXT, `description` TEXT, `sequence` INTEGER, `disable_message` TEXT, `icon_url` TEXT, `alias` TEXT, `redirect_icon_url` TEXT, `banner_photo_url` TEXT, `is_new` INTEGER, `with_sso` INTEGER, `version` TEXT, `partner_code` TEXT, `has_sub_service` INTEGER, `created_at` TEXT, `updated_at` TEXT, `is_critical` INTEGER, `is_passport_required` INTEGER, PRIMARY KEY(`id`))");
        // panels also uses a TEXT key, but every other column is nullable, so a row holding only
        // an id is valid. The INTEGER columns is_web, is_active and is_mobile can be null as well
        // as a number. A query filtering on them with "= 1" leaves out null rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `panels` (`id` TEXT NOT NULL, `name` TEXT, `title` TEXT, `sub_title` TEXT, `sequence` INTEGER, `description` TEXT, `logo` TEXT, `is_web` INTEGER, `is_active` INTEGER, `is_mobile` INTEGER, `code` TEXT, `created_at` TEXT, `updated_at` TEXT, `is_critical` INTEGER, `is_passport_required` INTEGER, PRIMARY KEY(`id`))");
        // transactions takes a caller-supplied INTEGER NOT NULL id, with no AUTOINCREMENT. It
        // stores the text transaction_id next to that numeric id. It also keeps short_day and
        // short_month as separate NOT NULL text beside created_at, and nothing in the schema keeps
        // those two consistent with created_at.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` INTEGER NOT NULL, `reference_number` TEXT NOT NULL, `name` TEXT NOT NULL, `amount` TEXT NOT NULL, `status` TEXT NOT NULL, `created_at` TEXT NOT NULL, `short_day` TEXT NOT NULL, `short_month` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // fundings matches transactions in its key and date columns but names its reference
        // reference_no and adds payment_channel and expires_at. All nine columns are NOT NULL.
        // expires_at is TEXT, so comparing it with a time in SQL gives a correct order only if the
        // stored format sorts as time does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fundings` (`id` INTEGER NOT NULL, `reference_no` TEXT NOT NULL, `amount` TEXT NOT NULL, `status` TEXT NOT NULL, `payment_channel` TEXT NOT NULL, `expires_at` TEXT NOT NULL, `created_at` TEXT NOT NULL, `short_day` TEXT NOT NULL, `short_month` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // wallet_transfers has 11 NOT NULL columns, three of them merchant name and mobile fields
        // held on each row. The table declares no link to the merchant table, so changing a
        // merchant row leaves transfers already stored untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_transfers` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `reference_no` TEXT NOT NULL, `amount` TEXT NOT NULL, `status` TEXT NOT NULL, `created_at` TEXT NOT NULL, `short_day` TEXT NOT NULL, `short_month` TEXT NOT NULL, `merchant_first_name` TEXT NOT NULL, `merchant_last_name` TEXT NOT NULL, `merchant_mobile_number` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // promos has 22 columns and an AUTOINCREMENT id, so deleting every promo and inserting
        // again continues from the last id used rather than restarting at 1. Start and end dates
        // are split into month and day TEXT pairs. Comparing them as text orders correctly only if
        // every value has the same width, for example "03" rather than "3".
        db.execSQL("CREATE TABLE IF NOT EXISTS `promos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequence` INTEGER, `image_url` TEXT, `title` TEXT, `month_start` TEXT, `day_start` TEXT, `month_end` TEXT, `day_end` TEXT, `is_active` INTEGER, `label` TEXT, `active_label` TEXT, `redirect_url` TEXT, `code` TEXT, `redirect_icon_url` TEXT, `with_sso` INTEGER, `version` TEXT, `partner_code` TEXT, `description` TEXT, `alias` TEXT, `promo_code` TEXT, `is_critical` INTEGER, `is_passport_required` INTEGER)");
        // latest_update_ad requires title, icon_url, redirect_url, code and description with no
        // defaults. alias is the only field a row may leave null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `latest_update_ad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `redirect_url` TEXT NOT NULL, `code` TEXT NOT NULL, `description` TEXT NOT NULL, `alias` TEXT)");
        // remote_keys is keyed by a caller-supplied INTEGER id. prev_key and next_key are nullable
        // INTEGER, so a row can hold no value on either side. mediator_name is NOT NULL text and
        // must always be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`id` INTEGER NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, `mediator_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // cash_out_channels uses a TEXT key and makes all ten columns NOT NULL. banks is a single
        // TEXT value per channel, so any list in it is stored as one string whose encoding is
        // handled outside SQL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cash_out_channels` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `type` TEXT NOT NULL, `type_name` TEXT NOT NULL, `status` TEXT NOT NULL, `description` TEXT NOT NULL, `banks` TEXT NOT NULL, `bank_code` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // countries keeps an AUTOINCREMENT surrogate id and stores country_id as plain TEXT with
        // no unique index. Nothing in the schema stops two rows from having the same country_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country_id` TEXT NOT NULL, `country_name` TEXT NOT NULL, `nationality` TEXT NOT NULL)");
        // provinces refers to regions only through the region_code text. There is no foreign key
        // or index, so filtering provinces by region_code reads the whole table, and a code that
        // matches nothing is accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `provinces` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `region_code` TEXT NOT NULL, `name` TEXT NOT NULL)");
        // municipalities repeats region_code next to province_code, so each row carries both
        // parent codes and a query can filter on either without a join. Keeping the two codes
        // consistent is left to whatever writes the rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `municipalities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `region_code` TEXT NOT NULL, `province_code` TEXT NOT NULL, `name` TEXT NOT NULL)");
        // barangays carries three parent codes (region, province and municipality) as NOT NULL
        // text, the same repeated layout as municipalities and again without indexes. A lookup
        // such as municipality_code = 'X' scans every barangay row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `barangays` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `region_code` TEXT NOT NULL, `province_code` TEXT NOT NULL, `municipality_code` TEXT NOT NULL, `name` TEXT NOT NULL)");
        // news uses camelCase column names such as categoryId and redirectUrl, unlike the
        // snake_case used elsewhere, so queries must spell them that way. categoryId and featured
        // are NOT NULL DEFAULT 0, so an insert that omits them stores 0. A categoryId of 0 then
        // matches no category unless one has id 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER NOT NULL, `description` TEXT, `image` TEXT, `categoryId` INTEGER NOT NULL DEFAULT 0, `redirectUrl` TEXT, `author` TEXT, `avatar` TEXT, `featured` INTEGER NOT NULL DEFAULT 0, `createdAt` TEXT, `dateDiffHuman` TEXT, PRIMARY KEY(`id`))");
        // news_categories takes ids from the caller. news.categoryId is an INTEGER but is not
        // declared as a foreign key to this table, so SQLite enforces no link between the two, and
        // deleting a category leaves news rows unchanged.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_categories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `status` TEXT NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // nga has 21 columns with a TEXT key. It includes updated_at, which the otherwise matching
        // lgu table lacks, so the two tables cannot share one column list or one INSERT statement
        // unchanged.
        db.execSQL("CREATE TABLE IF NOT EXISTS `nga` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `type` TEXT, `municipality_code` TEXT, `municipality_name` TEXT, `logo` TEXT, `is_active` INTEGER, `banner_photo_url` TEXT, `is_banner_active` INTEGER, `redirect_url` TEXT, `hex_code` TEXT, `with_sso` INTEGER, `has_sub_agencies` INTEGER, `created_at` TEXT, `version` TEXT, `partner_code` TEXT, `updated_at` TEXT, `alias` TEXT, `is_critical` INTEGER, `is_passport_required` INTEGER, PRIMARY KEY(`id`))");
        // tourism has four NOT NULL columns keyed by a caller-supplied id. With no defaults, a row
        // missing photo_url or redirect_url cannot be stored, not even as null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tourism` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `photo_url` TEXT NOT NULL, `redirect_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // lgu has 20 columns with a TEXT key, and every column except id is nullable. A row may
        // have no municipality_code, and filtering on that column drops such rows, because null
        // never equals a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lgu` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `type` TEXT, `municipality_code` TEXT, `municipality_name` TEXT, `logo` TEXT, `is_active` INTEGER, `banner_photo_url` TEXT, `is_banner_active` INTEGER, `redirect_url` TEXT, `hex_code` TEXT, `with_sso` INTEGER, `has_sub_agencies` INTEGER, `created_at` TEXT, `version` TEXT, `partner_code` TEXT, `alias` TEXT, `is_critical` INTEGER, `is_passport_required` INTEGER, PRIMARY KEY(`id`))");
        // banners has the promos column layout minus is_passport_required, 21 columns in all. Code
        // that moves rows between the two tables has to leave that column out. Like promos, it
        // uses an AUTOINCREMENT key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequence` INTEGER, `image_url` TEXT, `title` TEXT, `month_start` TEXT, `day_start` TEXT, `month_end` TEXT, `day_end` TEXT, `is_active` INTEGER, `label` TEXT, `active_label` TEXT, `redirect_url` TEXT, `code` TEXT, `redirect_icon_url` TEXT, `with_sso` INTEGER, `version` TEXT, `partner_code` TEXT, `description` TEXT, `alias` TEXT, `promo_code` TEXT, `is_critical` INTEGER)");
        // sub_agency stores agency_id as nullable TEXT, the same type as the nga and lgu keys, but
        // declares no foreign key. SQLite therefore neither checks that a matching row exists nor
        // removes sub_agency rows when another table's rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sub_agency` (`id` TEXT NOT NULL, `agency_id` TEXT, `name` TEXT, `description` TEXT, `type` TEXT, `logo` TEXT, `redirect_url` TEXT, `sequence` INTEGER, `with_sso` INTEGER, `is_active` INTEGER, `created_at` TEXT, `updated_at` TEXT, `version` TEXT, `partner_code` TEXT, `alias` TEXT, `is_critical` INTEGER, `is_passport_required` INTEGER, PRIMARY KEY(`id`))");
        // merchant has an AUTOINCREMENT local id that is separate from merchant_id and
        // merchant_profile_id. Those two are nullable and unindexed, so several local rows can
        // carry the same merchant_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `merchant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `merchant_id` INTEGER, `merchant_profile_id` INTEGER, `first_name` TEXT, `last_name` TEXT, `filename` TEXT, `alias` TEXT, `type` TEXT, `file_url` TEXT, `description` TEXT, `created_at` TEXT)");
        // suggested_service makes is_active, sequence and with_sso NOT NULL DEFAULT 0, so an
        // omitted value becomes 0. Ordering by sequence then puts rows without an explicit
        // sequence at the start. The other 14 columns besides id are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggested_service` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `type` TEXT, `logo` TEXT, `banner` TEXT, `secondary_banner` TEXT, `is_active` INTEGER NOT NULL DEFAULT 0, `sequence` INTEGER NOT NULL DEFAULT 0, `redirect_url` TEXT, `icon` TEXT, `version` TEXT, `partner_code` TEXT, `with_sso` INTEGER NOT NULL DEFAULT 0, `label` TEXT, `alias` TEXT, `is_critical` INTEGER, `is_passport_required` INTEGER, PRIMARY KEY(`id`))");
        // favorite_suggested_service has exactly the column list, types and defaults of
        // suggested_service, so a row can be copied across column for column. Each table has its
        // own entry in onValidateSchema, so a schema change to one is checked only against that
        // one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_suggested_service` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `type` TEXT, `logo` TEXT, `banner` TEXT, `secondary_banner` TEXT, `is_active` INTEGER NOT NULL DEFAULT 0, `sequence` INTEGER NOT NULL DEFAULT 0, `redirect_url` TEXT, `icon` TEXT, `version` TEXT, `partner_code` TEXT, `with_sso` INTEGER NOT NULL DEFAULT 0, `label` TEXT, `alias` TEXT, `is_critical` INTEGER, `is_passport_required` INTEGER, PRIMARY KEY(`id`))");
        // From mineria_id on, most tables declare `id INTEGER` as the key without NOT NULL. In
        // SQLite such a column aliases the rowid, so inserting a null id stores the next rowid
        // instead of a null. onValidateSchema therefore records these ids with the not-null flag
        // false. Adding NOT NULL here would need the same change there, plus a migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mineria_id` (`id` INTEGER, `code` TEXT, `reference` TEXT, `face_url` TEXT, `first_name` TEXT, `middle_name` TEXT, `last_name` TEXT, `suffix` TEXT, `birth_date` TEXT, `full_address` TEXT, `country` TEXT, `region` TEXT, `province` TEXT, `municipality` TEXT, `barangay` TEXT, `address_line_1` TEXT, `address_line_2` TEXT, `postal_code` TEXT, `profile_merchant_id` INTEGER, `is_private` INTEGER, `verifier_url` TEXT, `verifier_message` TEXT, PRIMARY KEY(`id`))");
        // scan_qr_history has six nullable columns and no AUTOINCREMENT. An insert with a null id
        // gets one more than the largest id stored, so after the newest row is deleted, its id can
        // be handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scan_qr_history` (`id` INTEGER, `uniqid` TEXT, `scope` TEXT, `verified_by` TEXT, `description` TEXT, `created_at` TEXT, PRIMARY KEY(`id`))");
        // sub_service declares is_new as TEXT, while app_services declares is_new as INTEGER. Code
        // reading both tables has to handle a string in one and a number in the other. All 21
        // columns are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sub_service` (`id` INTEGER, `service_id` INTEGER, `name` TEXT, `status` TEXT, `code` TEXT, `type` TEXT, `redirect_url` TEXT, `description` TEXT, `sequence` INTEGER, `disable_message` TEXT, `icon_url` TEXT, `alias` TEXT, `redirect_icon_url` TEXT, `is_new` TEXT, `with_sso` INTEGER, `version` TEXT, `partner_code` TEXT, `created_at` TEXT, `updated_at` TEXT, `is_critical` INTEGER, `is_passport_required` INTEGER, PRIMARY KEY(`id`))");
        // theme is the only table from mineria_id on whose key keeps AUTOINCREMENT NOT NULL. Its
        // validation entry therefore expects not-null true on id, unlike the tables around it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `splash_screen` TEXT, `login_bg` TEXT, `dashboard_theme` TEXT, `is_active` INTEGER)");
        // digital_ids has 58 columns, every one nullable, so a row can be stored with any subset
        // filled. Nothing in the schema ties which columns must be set to the value held in type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `digital_ids` (`id` INTEGER, `code` TEXT, `reference` TEXT, `first_name` TEXT, `middle_name` TEXT, `last_name` TEXT, `suffix` TEXT, `birth_date` TEXT, `gender` TEXT, `country` TEXT, `full_address` TEXT, `foreign_address` TEXT, `region` TEXT, `municipality` TEXT, `province` TEXT, `barangay` TEXT, `postal_code` TEXT, `address_line_1` TEXT, `address_line_2` TEXT, `face_url` TEXT, `is_private` INTEGER, `type` TEXT, `label` TEXT, `sequence` INTEGER, `signature` TEXT, `qr_national_id` TEXT, `profession` TEXT, `profession_color` TEXT, `registration_date` TEXT, `expiry_date` TEXT, `prc_qr_value` TEXT, `nationality` TEXT, `owwa_qr_value` TEXT, `senior_citizen_qr_value` TEXT, `blood_type` TEXT, `marital_status` TEXT, `place_of_birth` TEXT, `weight` TEXT, `height` TEXT, `classification` TEXT, `agency_code` TEXT, `eyes_color` TEXT, `dl_codes` TEXT, `dl_code_descriptions` TEXT, `conditions` TEXT, `serial_number` TEXT, `emergency_contact_name` TEXT, `emergency_contact_address` TEXT, `emergency_contact_number` TEXT, `barcode` TEXT, `assistant_secretary` TEXT, `organ_donation` TEXT, `assistant_secretary_signature` TEXT, `tin_control_number` TEXT, `branch_code` TEXT, `rdo_code` TEXT, `rdo_code_description` TEXT, `bir_qr_value` TEXT, PRIMARY KEY(`id`))");
        // go_ids has a nullable INTEGER digital_id column whose type matches the digital_ids key,
        // but it is not a declared foreign key. Deleting from digital_ids leaves go_ids rows as
        // they are.
        db.execSQL("CREATE TABLE IF NOT EXISTS `go_ids` (`id` INTEGER, `pc` TEXT, `ir` TEXT, `hex_code` TEXT, `type` TEXT, `status` TEXT, `digital_id` INTEGER, PRIMARY KEY(`id`))");
        // passport keeps all 20 columns nullable, including expiry_date and issued_date stored as
        // TEXT. merchant_profile_id is the same nullable, unindexed INTEGER that merchant has, and
        // no constraint joins the two tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `passport` (`id` INTEGER, `merchant_profile_id` INTEGER, `id_number` TEXT, `first_name` TEXT, `last_name` TEXT, `middle_name` TEXT, `suffix` TEXT, `filename` TEXT, `alias` TEXT, `type` TEXT, `file_url` TEXT, `nationality` TEXT, `gender` TEXT, `expiry_date` TEXT, `date_of_birth` TEXT, `issued_date` TEXT, `place_issued` TEXT, `description` TEXT, `status` TEXT, `created_at` TEXT, PRIMARY KEY(`id`))");
        // notif_logs keeps is_unread as a nullable INTEGER. A filter such as is_unread = 1 skips
        // null rows, so a count of unread entries depends on how null is treated.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notif_logs` (`id` INTEGER, `title` TEXT, `message` TEXT, `type` TEXT, `is_unread` INTEGER, `created_at` TEXT, `redirect_icon_url` TEXT, PRIMARY KEY(`id`))");
        // notif_banner has 12 columns, all nullable. is_for_verification also appears in notif,
        // but each table stores its own value and nothing links them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notif_banner` (`id` INTEGER, `title` TEXT, `description` TEXT, `banner` TEXT, `redirect_icon_url` TEXT, `redirect_url` TEXT, `status` TEXT, `with_sso` INTEGER, `version` TEXT, `partner_code` TEXT, `name` TEXT, `is_for_verification` INTEGER, PRIMARY KEY(`id`))");
        // notif stores unread_count on the row itself as a nullable INTEGER. The schema does not
        // derive it from any other table, so it changes only when something writes it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notif` (`id` INTEGER, `icon` TEXT, `name` TEXT, `code` TEXT, `status` TEXT, `unread_count` INTEGER, `is_for_verification` INTEGER, PRIMARY KEY(`id`))");
        // notif_docs is the only table from mineria_id on with a NOT NULL column that is not a
        // key: is_unread, which has no default. Every insert must set it. The remaining 15 columns
        // besides id may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notif_docs` (`id` INTEGER, `email` TEXT, `name` TEXT, `type` TEXT, `action` TEXT, `subject` TEXT, `message` TEXT, `description` TEXT, `redirect_url` TEXT, `redirect_icon_url` TEXT, `with_sso` INTEGER, `title` TEXT, `version` TEXT, `partner_code` TEXT, `status` TEXT, `is_unread` INTEGER NOT NULL, `created_at` TEXT, PRIMARY KEY(`id`))");
        // ai uses AUTOINCREMENT on a key declared without NOT NULL, so an insert with a null id
        // takes the next value from sqlite_sequence and ids are never reused. timestamp and
        // created_at are INTEGER here, while created_at is TEXT in every other table that has a
        // column of that name. This one cannot be sorted or compared alongside those without
        // conversion.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ai` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message` TEXT, `images` TEXT, `is_from_user` INTEGER, `session_id` TEXT, `category` TEXT, `timestamp` INTEGER, `created_at` INTEGER)");
        // contact keeps numbers as one TEXT value per row, so any list of numbers shares a single
        // string whose format is set outside the schema. All four columns are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER, `time_availability` TEXT, `type` TEXT, `numbers` TEXT, PRIMARY KEY(`id`))");
        // ai_service has 18 columns with an AUTOINCREMENT key. max_upload_image_count and
        // order_sequence are nullable INTEGER, so a missing value is null rather than 0. Ordering
        // by order_sequence in ascending order puts null rows first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ai_service` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `name` TEXT, `description` TEXT, `image_url` TEXT, `chat_image_url` TEXT, `redirect_url` TEXT, `redirect_icon_url` TEXT, `input_placeholder` TEXT, `intro_message` TEXT, `input_type` TEXT, `max_upload_image_count` INTEGER, `with_sso` INTEGER, `status` TEXT, `is_enabled` INTEGER, `order_sequence` INTEGER, `created_at` TEXT, `updated_at` TEXT)");
        // language stores language_key, label and value as nullable TEXT with no unique index. The
        // same language_key can appear on several rows, so a lookup by key may return more than
        // one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `language` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `language_key` TEXT, `label` TEXT, `value` TEXT)");
        // room_master_table records the identity hash of this schema. It is created alongside the
        // other tables but is absent from dropAllTables, clearAllTables and the invalidation
        // tracker. The stored hash therefore survives clearing data and is never reported as a
        // change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row. Running createAllTables again
        // overwrites that row instead of adding another, so later opens read a single stored hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5b010bf8a0b43a2d89b84cb735e57c1')");
      }

      // Drops all 43 tables in the same order they are created. RoomOpenHelper calls this on an
      // upgrade or downgrade with no migration path when destructive fallback is allowed, and then
      // calls createAllTables, so every stored row is lost. room_master_table is not dropped here,
      // and its hash row is overwritten when the tables are rebuilt.
      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `profile`");
        db.execSQL("DROP TABLE IF EXISTS `requirement_id_types`");
        db.execSQL("DROP TABLE IF EXISTS `balance`");
        db.execSQL("DROP TABLE IF EXISTS `biller_categories`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_biller`");
        db.execSQL("DROP TABLE IF EXISTS `app_services`");
        db.execSQL("DROP TABLE IF EXISTS `panels`");
        db.execSQL("DROP TABLE IF EXISTS `transactions`");
        db.execSQL("DROP TABLE IF EXISTS `fundings`");
        db.execSQL("DROP TABLE IF EXISTS `wallet_transfers`");
        db.execSQL("DROP TABLE IF EXISTS `promos`");
        db.execSQL("DROP TABLE IF EXISTS `latest_update_ad`");
        db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
        db.execSQL("DROP TABLE IF EXISTS `cash_out_channels`");
        db.execSQL("DROP TABLE IF EXISTS `countries`");
        db.execSQL("DROP TABLE IF EXISTS `provinces`");
        db.execSQL("DROP TABLE IF EXISTS `municipalities`");
        db.execSQL("DROP TABLE IF EXISTS `barangays`");
        db.execSQL("DROP TABLE IF EXISTS `news`");
        db.execSQL("DROP TABLE IF EXISTS `news_categories`");
        db.execSQL("DROP TABLE IF EXISTS `nga`");
        db.execSQL("DROP TABLE IF EXISTS `tourism`");
        db.execSQL("DROP TABLE IF EXISTS `lgu`");
        db.execSQL("DROP TABLE IF EXISTS `banners`");
        db.execSQL("DROP TABLE IF EXISTS `sub_agency`");
        db.execSQL("DROP TABLE IF EXISTS `merchant`");
        db.execSQL("DROP TABLE IF EXISTS `suggested_service`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_suggested_service`");
        db.execSQL("DROP TABLE IF EXISTS `mineria_id`");
        db.execSQL("DROP TABLE IF EXISTS `scan_qr_history`");
        db.execSQL("DROP TABLE IF EXISTS `sub_service`");
        db.execSQL("DROP TABLE IF EXISTS `theme`");
        db.execSQL("DROP TABLE IF EXISTS `digital_ids`");
        db.execSQL("DROP TABLE IF EXISTS `go_ids`");
        db.execSQL("DROP TABLE IF EXISTS `passport`");
        db.execSQL("DROP TABLE IF EXISTS `notif_logs`");
        db.execSQL("DROP TABLE IF EXISTS `notif_banner`");
        db.execSQL("DROP TABLE IF EXISTS `notif`");
        db.execSQL("DROP TABLE IF EXISTS `notif_docs`");
        db.execSQL("DROP TABLE IF EXISTS `ai`");
        db.execSQL("DROP TABLE IF EXISTS `contact`");
        db.execSQL("DROP TABLE IF EXISTS `ai_service`");
        db.execSQL("DROP TABLE IF EXISTS `language`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      // Runs only when a file is created: after createAllTables and the identity row are in place,
      // and before onOpen.
      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      // Runs each time a connection is opened, after any creation or migration and after the
      // identity check. The schema is therefore final by the time the callbacks see it.
      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // Stores this connection as RoomDatabase's mDatabase before anything else in this method
        // runs. Code reached from the tracker setup or from the callbacks then sees the open
        // database.
        mDatabase = db;
        // The invalidation tracker is prepared on this connection before any callback runs, so it
        // is ready when a callback's onOpen touches the database.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback receives onOpen in list order with the same connection. An exception
            // from one stops the remaining callbacks and propagates out of the open.
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step. It removes Room's FTS sync triggers first, so a migration
      // that rebuilds a table does not fire a trigger against a table that no longer matches. The
      // current schema creates no FTS tables, which is also why the shadow-table map in
      // createInvalidationTracker is empty.
      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty. After migrations, RoomOpenHelper goes straight to onValidateSchema, which is
      // where a migration that produced the wrong shape is caught.
      @Override
      public final void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares each of the 43 tables with the shape this code expects, in createAllTables order.
      // It returns at the first mismatch with a message naming the table, the entity class, and
      // the expected and found descriptions. RoomOpenHelper calls it after migrations and after
      // creating tables in a non-empty file, and turns an invalid result into an
      // IllegalStateException, so a file whose schema differs cannot be opened.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // TableInfo.Column takes the name, declared type, not-null flag, primary-key position (0
        // for none, 1 for the first key column), default value as SQL text, and where the
        // description came from (1 marks one built from the entity). The map capacity is the
        // column count. Here 48 rounds up to a 64-slot table with a resize threshold of 48, so all
        // 48 puts fit without rehashing.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(48);
        _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProfile.put("email_address", new TableInfo.Column("email_address", "TEXT", false, 0, null, 1));
        _columnsProfile.put("mobile_number", new TableInfo.Column("mobile_number", "TEXT", true, 0, null, 1));
        _columnsProfile.put("account_level", new TableInfo.Column("account_level", "TEXT", true, 0, null, 1));
        _columnsProfile.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsProfile.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsProfile.put("middle_name", new TableInfo.Column("middle_name", "TEXT", false, 0, null, 1));
        _columnsProfile.put("birth_date", new TableInfo.Column("birth_date", "TEXT", false, 0, null, 1));
        _columnsProfile.put("photo_url", new TableInfo.Column("photo_url", "TEXT", false, 0, null, 1));
        _columnsProfile.put("nationality", new TableInfo.Column("nationality", "TEXT", false, 0, null, 1));
        _columnsProfile.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsProfile.put("profile_status", new TableInfo.Column("profile_status", "TEXT", true, 0, null, 1));
        _columnsProfile.put("suffix", new TableInfo.Column("suffix", "TEXT", true, 0, null, 1));
        _columnsProfile.put("pcn", new TableInfo.Column("pcn", "TEXT", true, 0, null, 1));
        _columnsProfile.put("qr_value", new TableInfo.Column("qr_value", "TEXT", true, 0, null, 1));
        _columnsProfile.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsProfile.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsProfile.put("passport_number", new TableInfo.Column("passport_number", "TEXT", false, 0, null, 1));
        _columnsProfile.put("province_code", new TableInfo.Column("province_code", "TEXT", false, 0, null, 1));
        _columnsProfile.put("municipality_code", new TableInfo.Column("municipality_code", "TEXT", false, 0, null, 1));
        _columnsProfile.put("barangay_code", new TableInfo.Column("barangay_code", "TEXT", false, 0, null, 1));
        _columnsProfile.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
        _columnsProfile.put("address_line_2", new TableInfo.Column("address_line_2", "TEXT", false, 0, null, 1));
        _columnsProfile.put("postal_code", new TableInfo.Column("postal_code", "TEXT", false, 0, null, 1));
        // A default value here is part of the check. If can_receive_in_app_notification were added
        // as NOT NULL without DEFAULT 0, the column read back from the file would differ and
        // validation would fail. The same holds for email_verified and mobile_verified below.
        _columnsProfile.put("can_receive_in_app_notification", new TableInfo.Column("can_receive_in_app_notification", "INTEGER", true, 0, "0", 1));
        _columnsProfile.put("barangay", new TableInfo.Column("barangay", "TEXT", false, 0, null, 1));
        _columnsProfile.put("municipality", new TableInfo.Column("municipality", "TEXT", false, 0, null, 1));
        _columnsProfile.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, 1));
        _columnsProfile.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
        _columnsProfile.put("mineria_code", new TableInfo.Column("mineria_code", "TEXT", false, 0, null, 1));
        _columnsProfile.put("mineria_reference", new TableInfo.Column("mineria_reference", "TEXT", false, 0, null, 1));
        _columnsProfile.put("can_resend_email", new TableInfo.Column("can_resend_email", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("email_sent_at", new TableInfo.Column("email_sent_at", "TEXT", false, 0, null, 1));
        _columnsProfile.put("my_lgu", new TableInfo.Column("my_lgu", "TEXT", false, 0, null, 1));
        _columnsProfile.put("my_lgu_name", new TableInfo.Column("my_lgu_name", "TEXT", false, 0, null, 1));
        _columnsProfile.put("banner_photo_url", new TableInfo.Column("banner_photo_url", "TEXT", false, 0, null, 1));
        _columnsProfile.put("mineria_id_status_", new TableInfo.Column("mineria_id_status_", "TEXT", false, 0, null, 1));
        _columnsProfile.put("mineria_id_title", new TableInfo.Column("mineria_id_title", "TEXT", false, 0, null, 1));
        _columnsProfile.put("mineria_id_description", new TableInfo.Column("mineria_id_description", "TEXT", false, 0, null, 1));
        _columnsProfile.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
        _columnsProfile.put("email_verified", new TableInfo.Column("email_verified", "INTEGER", true, 0, "0", 1));
        _columnsProfile.put("mobile_verified", new TableInfo.Column("mobile_verified", "INTEGER", true, 0, "0", 1));
        _columnsProfile.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, 1));
        _columnsProfile.put("foreign_address", new TableInfo.Column("foreign_address", "TEXT", false, 0, null, 1));
        _columnsProfile.put("mobile_prefix", new TableInfo.Column("mobile_prefix", "TEXT", false, 0, null, 1));
        _columnsProfile.put("is_provision", new TableInfo.Column("is_provision", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("has_mineria_id", new TableInfo.Column("has_mineria_id", "INTEGER", false, 0, null, 1));
        _columnsProfile.put("has_hid_enabled", new TableInfo.Column("has_hid_enabled", "INTEGER", false, 0, null, 1));
        // profile has no foreign keys or indices, so both sets are empty. Every table in this
        // method has empty sets, so an index added to an entity would have to appear both here and
        // in createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(db, "profile");
        // equals compares the name, every column, and the key and index sets. One extra, missing
        // or changed column anywhere among the 48 fails it.
        if (!_infoProfile.equals(_existingProfile)) {
          // The message starts with the table name and, in parentheses, the entity class mapped to
          // it, followed by the two full descriptions. Comparing the Expected and Found blocks
          // shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "profile(com.soldedor.egov.data.model.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // requirement_id_types expects four columns, with id at key position 1 and all four
        // not-null. A file where remote_id had become nullable would fail here.
        final HashMap<String, TableInfo.Column> _columnsRequirementIdTypes = new HashMap<String, TableInfo.Column>(4);
        _columnsRequirementIdTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRequirementIdTypes.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 0, null, 1));
        _columnsRequirementIdTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRequirementIdTypes.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequirementIdTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequirementIdTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequirementIdTypes = new TableInfo("requirement_id_types", _columnsRequirementIdTypes, _foreignKeysRequirementIdTypes, _indicesRequirementIdTypes);
        final TableInfo _existingRequirementIdTypes = TableInfo.read(db, "requirement_id_types");
        if (!_infoRequirementIdTypes.equals(_existingRequirementIdTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "requirement_id_types(com.soldedor.egov.data.model.RequirementIdType).\n"
                  + " Expected:\n" + _infoRequirementIdTypes + "\n"
                  + " Found:\n" + _existingRequirementIdTypes);
        }
        // balance is the smallest table checked: two columns, both not-null, so the map is sized
        // 2.
        final HashMap<String, TableInfo.Column> _columnsBalance = new HashMap<String, TableInfo.Column>(2);
        _columnsBalance.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBalance.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalance = new TableInfo("balance", _columnsBalance, _foreignKeysBalance, _indicesBalance);
        final TableInfo _existingBalance = TableInfo.read(db, "balance");
        if (!_infoBalance.equals(_existingBalance)) {
          return new RoomOpenHelper.ValidationResult(false, "balance(com.soldedor.egov.data.model.Balance).\n"
                  + " Expected:\n" + _infoBalance + "\n"
                  + " Found:\n" + _existingBalance);
        }
        // For biller_categories, key position 1 is on remote_id and there is no id column at all.
        // Code that assumes every table has an id column does not hold here. icon_url is the one
        // nullable column.
        final HashMap<String, TableInfo.Column> _columnsBillerCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsBillerCategories.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 1, null, 1));
        _columnsBillerCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBillerCategories.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
        _columnsBillerCategories.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillerCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillerCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillerCategories = new TableInfo("biller_categories", _columnsBillerCategories, _foreignKeysBillerCategories, _indicesBillerCategories);
        final TableInfo _existingBillerCategories = TableInfo.read(db, "biller_categories");
        if (!_infoBillerCategories.equals(_existingBillerCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "biller_categories(com.soldedor.egov.data.model.BillerCategory).\n"
                  + " Expected:\n" + _infoBillerCategories + "\n"
                  + " Found:\n" + _existingBillerCategories);
        }
        // favorite_biller expects all ten columns to be not-null. Each flag must be true, matching
        // the NOT NULL clauses in createAllTables one for one.
        final HashMap<String, TableInfo.Column> _columnsFavoriteBiller = new HashMap<String, TableInfo.Column>(10);
        _columnsFavoriteBiller.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteBiller.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFavoriteBiller.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsFavoriteBiller.put("fee", new TableInfo.Column("fee", "TEXT", true, 0, null, 1));
        _columnsFavoriteBiller.put("service_fee", new TableInfo.Column("service_fee", "TEXT", true, 0, null, 1));
        _columnsFavoriteBiller.put("bank_fee", new TableInfo.Column("bank_fee", "TEXT", true, 0, null, 1));
        _columnsFavoriteBiller.put("system_fee", new TableInfo.Column("system_fee", "TEXT", true, 0, null, 1));
        _columnsFavoriteBiller.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
        _columnsFavoriteBiller.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, 1));
        _columnsFavoriteBiller.put("meta", new TableInfo.Column("meta", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteBiller = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteBiller = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteBiller = new TableInfo("favorite_biller", _columnsFavoriteBiller, _foreignKeysFavoriteBiller, _indicesFavoriteBiller);
        final TableInfo _existingFavoriteBiller = TableInfo.read(db, "favorite_biller");
        if (!_infoFavoriteBiller.equals(_existingFavoriteBiller)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_biller(com.soldedor.egov.data.model.FavoriteBillerEntity).\n"
                  + " Expected:\n" + _infoFavoriteBiller + "\n"
                  + " Found:\n" + _existingFavoriteBiller);
        }
        // app_services is one of six tables whose key is declared TEXT; the others are panels,
        // cash_out_channels, nga, lgu and sub_agency. Changing the key to INTEGER would need a
        // table rebuild in a migration, because SQLite cannot alter a column's type in place.
        final HashMap<String, TableInfo.Column> _columnsAppServices = new HashMap<String, TableInfo.Column>(22);
        _columnsAppServices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAppServices.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsAppServices.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        _columnsAppServices.put("disable_message", new TableInfo.Column("disable_message", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("redirect_icon_url", new TableInfo.Column("redirect_icon_url", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("banner_photo_url", new TableInfo.Column("banner_photo_url", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("is_new", new TableInfo.Column("is_new", "INTEGER", false, 0, null, 1));
        _columnsAppServices.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", false, 0, null, 1));
        _columnsAppServices.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("has_sub_service", new TableInfo.Column("has_sub_service", "INTEGER", false, 0, null, 1));
        _columnsAppServices.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsAppServices.put("is_critical", new TableInfo.Column("is_critical", "INTEGER", false, 0, null, 1));
        _columnsAppServices.put("is_passport_required", new TableInfo.Column("is_passport_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppServices = new TableInfo("app_services", _columnsAppServices, _foreignKeysAppServices, _indicesAppServices);
        final TableInfo _existingAppServices = TableInfo.read(db, "app_services");
        if (!_infoAppServices.equals(_existingAppServices)) {
          return new RoomOpenHelper.ValidationResult(false, "app_services(com.soldedor.egov.data.model.AppService).\n"
                  + " Expected:\n" + _infoAppServices + "\n"
                  + " Found:\n" + _existingAppServices);
        }
        // panels has 15 columns and only id is not-null. A NOT NULL constraint on any of the other
        // 14 columns in the file would be reported here.
        final HashMap<String, TableInfo.Column> _columnsPanels = new HashMap<String, TableInfo.Column>(15);
        _columnsPanels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPanels.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPanels.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPanels.put("sub_title", new TableInfo.Column("sub_title", "TEXT", false, 0, null, 1));
        _columnsPanels.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        _columnsPanels.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPanels.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsPanels.put("is_web", new TableInfo.Column("is_web", "INTEGER", false, 0, null, 1));
        _columnsPanels.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
        _columnsPanels.put("is_mobile", new TableInfo.Column("is_mobile", "INTEGER", false, 0, null, 1));
        _columnsPanels.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsPanels.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsPanels.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsPanels.put("is_critical", new TableInfo.Column("is_critical", "INTEGER", false, 0, null, 1));
        _columnsPanels.put("is_passport_required", new TableInfo.Column("is_passport_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPanels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPanels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPanels = new TableInfo("panels", _columnsPanels, _foreignKeysPanels, _indicesPanels);
        final TableInfo _existingPanels = TableInfo.read(db, "panels");
        if (!_infoPanels.equals(_existingPanels)) {
          return new RoomOpenHelper.ValidationResult(false, "panels(com.soldedor.egov.data.model.Panel).\n"
                  + " Expected:\n" + _infoPanels + "\n"
                  + " Found:\n" + _existingPanels);
        }
        // transactions expects nine not-null columns. A capacity of 9 rounds up to a 16-slot
        // HashMap with a threshold of 12, so no resize happens.
        final HashMap<String, TableInfo.Column> _columnsTransactions = new HashMap<String, TableInfo.Column>(9);
        _columnsTransactions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTransactions.put("reference_number", new TableInfo.Column("reference_number", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("short_day", new TableInfo.Column("short_day", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("short_month", new TableInfo.Column("short_month", "TEXT", true, 0, null, 1));
        _columnsTransactions.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactions = new TableInfo("transactions", _columnsTransactions, _foreignKeysTransactions, _indicesTransactions);
        final TableInfo _existingTransactions = TableInfo.read(db, "transactions");
        if (!_infoTransactions.equals(_existingTransactions)) {
          return new RoomOpenHelper.ValidationResult(false, "transactions(com.soldedor.egov.data.model.Transaction).\n"
                  + " Expected:\n" + _infoTransactions + "\n"
                  + " Found:\n" + _existingTransactions);
        }
        // fundings has the same nine-column size as transactions but different names: reference_no
        // instead of reference_number, and payment_channel and expires_at in place of name and
        // transaction_id.
        final HashMap<String, TableInfo.Column> _columnsFundings = new HashMap<String, TableInfo.Column>(9);
        _columnsFundings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFundings.put("reference_no", new TableInfo.Column("reference_no", "TEXT", true, 0, null, 1));
        _columnsFundings.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsFundings.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsFundings.put("payment_channel", new TableInfo.Column("payment_channel", "TEXT", true, 0, null, 1));
        _columnsFundings.put("expires_at", new TableInfo.Column("expires_at", "TEXT", true, 0, null, 1));
        _columnsFundings.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsFundings.put("short_day", new TableInfo.Column("short_day", "TEXT", true, 0, null, 1));
        _columnsFundings.put("short_month", new TableInfo.Column("short_month", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFundings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFundings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFundings = new TableInfo("fundings", _columnsFundings, _foreignKeysFundings, _indicesFundings);
        final TableInfo _existingFundings = TableInfo.read(db, "fundings");
        if (!_infoFundings.equals(_existingFundings)) {
          return new RoomOpenHelper.ValidationResult(false, "fundings(com.soldedor.egov.data.model.Funding).\n"
                  + " Expected:\n" + _infoFundings + "\n"
                  + " Found:\n" + _existingFundings);
        }
        // wallet_transfers has 11 not-null columns. Its type column is not-null, unlike the
        // nullable type columns in most other tables checked here.
        final HashMap<String, TableInfo.Column> _columnsWalletTransfers = new HashMap<String, TableInfo.Column>(11);
        _columnsWalletTransfers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWalletTransfers.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsWalletTransfers.put("reference_no", new TableInfo.Column("reference_no", "TEXT", true, 0, null, 1));
        _columnsWalletTransfers.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsWalletTransfers.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsWalletTransfers.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsWalletTransfers.put("short_day", new TableInfo.Column("short_day", "TEXT", true, 0, null, 1));
        _columnsWalletTransfers.put("short_month", new TableInfo.Column("short_month", "TEXT", true, 0, null, 1));
        _columnsWalletTransfers.put("merchant_first_name", new TableInfo.Column("merchant_first_name", "TEXT", true, 0, null, 1));
        _columnsWalletTransfers.put("merchant_last_name", new TableInfo.Column("merchant_last_name", "TEXT", true, 0, null, 1));
        _columnsWalletTransfers.put("merchant_mobile_number", new TableInfo.Column("merchant_mobile_number", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletTransfers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletTransfers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletTransfers = new TableInfo("wallet_transfers", _columnsWalletTransfers, _foreignKeysWalletTransfers, _indicesWalletTransfers);
        final TableInfo _existingWalletTransfers = TableInfo.read(db, "wallet_transfers");
        if (!_infoWalletTransfers.equals(_existingWalletTransfers)) {
          return new RoomOpenHelper.ValidationResult(false, "wallet_transfers(com.soldedor.egov.data.model.WalletTransfer).\n"
                  + " Expected:\n" + _infoWalletTransfers + "\n"
                  + " Found:\n" + _existingWalletTransfers);
        }
        // promos has 22 columns and only id is not-null. The order of the put calls does not
        // matter, because columns are matched by name through the map, not by position.
        final HashMap<String, TableInfo.Column> _columnsPromos = new HashMap<String, TableInfo.Column>(22);
        _columnsPromos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPromos.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        _columnsPromos.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsPromos.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPromos.put("month_start", new TableInfo.Column("month_start", "TEXT", false, 0, null, 1));
        _columnsPromos.put("day_start", new TableInfo.Column("day_start", "TEXT", false, 0, null, 1));
        _columnsPromos.put("month_end", new TableInfo.Column("month_end", "TEXT", false, 0, null, 1));
        _columnsPromos.put("day_end", new TableInfo.Column("day_end", "TEXT", false, 0, null, 1));
        _columnsPromos.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
        _columnsPromos.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsPromos.put("active_label", new TableInfo.Column("active_label", "TEXT", false, 0, null, 1));
        _columnsPromos.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsPromos.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsPromos.put("redirect_icon_url", new TableInfo.Column("redirect_icon_url", "TEXT", false, 0, null, 1));
        _columnsPromos.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", false, 0, null, 1));
        _columnsPromos.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsPromos.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsPromos.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPromos.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsPromos.put("promo_code", new TableInfo.Column("promo_code", "TEXT", false, 0, null, 1));
        _columnsPromos.put("is_critical", new TableInfo.Column("is_critical", "INTEGER", false, 0, null, 1));
        _columnsPromos.put("is_passport_required", new TableInfo.Column("is_passport_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromos = new TableInfo("promos", _columnsPromos, _foreignKeysPromos, _indicesPromos);
        final TableInfo _existingPromos = TableInfo.read(db, "promos");
        if (!_infoPromos.equals(_existingPromos)) {
          return new RoomOpenHelper.ValidationResult(false, "promos(com.soldedor.egov.data.model.PromoEntity).\n"
                  + " Expected:\n" + _infoPromos + "\n"
                  + " Found:\n" + _existingPromos);
        }
        // latest_update_ad expects six not-null columns and a nullable alias. A file where alias
        // had been made NOT NULL fails this check.
        final HashMap<String, TableInfo.Column> _columnsLatestUpdateAd = new HashMap<String, TableInfo.Column>(7);
        _columnsLatestUpdateAd.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLatestUpdateAd.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLatestUpdateAd.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, 1));
        _columnsLatestUpdateAd.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", true, 0, null, 1));
        _columnsLatestUpdateAd.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsLatestUpdateAd.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsLatestUpdateAd.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLatestUpdateAd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLatestUpdateAd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLatestUpdateAd = new TableInfo("latest_update_ad", _columnsLatestUpdateAd, _foreignKeysLatestUpdateAd, _indicesLatestUpdateAd);
        final TableInfo _existingLatestUpdateAd = TableInfo.read(db, "latest_update_ad");
        if (!_infoLatestUpdateAd.equals(_existingLatestUpdateAd)) {
          return new RoomOpenHelper.ValidationResult(false, "latest_update_ad(com.soldedor.egov.data.model.LatestUpdateAdEntity).\n"
                  + " Expected:\n" + _infoLatestUpdateAd + "\n"
                  + " Found:\n" + _existingLatestUpdateAd);
        }
        // remote_keys expects an id key, nullable prev_key and next_key, and a not-null
        // mediator_name. A file where prev_key or next_key were NOT NULL fails, even with
        // identical names and types.
        final HashMap<String, TableInfo.Column> _columnsRemoteKeys = new HashMap<String, TableInfo.Column>(4);
        _columnsRemoteKeys.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRemoteKeys.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, 1));
        _columnsRemoteKeys.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, 1));
        _columnsRemoteKeys.put("mediator_name", new TableInfo.Column("mediator_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteKeys = new TableInfo("remote_keys", _columnsRemoteKeys, _foreignKeysRemoteKeys, _indicesRemoteKeys);
        final TableInfo _existingRemoteKeys = TableInfo.read(db, "remote_keys");
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_keys(com.soldedor.egov.data.model.RemoteKey).\n"
                  + " Expected:\n" + _infoRemoteKeys + "\n"
                  + " Found:\n" + _existingRemoteKeys);
        }
        // cash_out_channels expects ten not-null TEXT columns, key included. The 10 entries fit in
        // the 16-slot table that HashMap makes for a capacity of 10.
        final HashMap<String, TableInfo.Column> _columnsCashOutChannels = new HashMap<String, TableInfo.Column>(10);
        _columnsCashOutChannels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCashOutChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCashOutChannels.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsCashOutChannels.put("logo_url", new TableInfo.Column("logo_url", "TEXT", true, 0, null, 1));
        _columnsCashOutChannels.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCashOutChannels.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 0, null, 1));
        _columnsCashOutChannels.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsCashOutChannels.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsCashOutChannels.put("banks", new TableInfo.Column("banks", "TEXT", true, 0, null, 1));
        _columnsCashOutChannels.put("bank_code", new TableInfo.Column("bank_code", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCashOutChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCashOutChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCashOutChannels = new TableInfo("cash_out_channels", _columnsCashOutChannels, _foreignKeysCashOutChannels, _indicesCashOutChannels);
        final TableInfo _existingCashOutChannels = TableInfo.read(db, "cash_out_channels");
        if (!_infoCashOutChannels.equals(_existingCashOutChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "cash_out_channels(com.soldedor.egov.data.model.CashOutChannelEntity).\n"
                  + " Expected:\n" + _infoCashOutChannels + "\n"
                  + " Found:\n" + _existingCashOutChannels);
        }
        // countries expects four not-null columns. country_id is checked as TEXT, so a file
        // storing it as INTEGER would fail here.
        final HashMap<String, TableInfo.Column> _columnsCountries = new HashMap<String, TableInfo.Column>(4);
        _columnsCountries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCountries.put("country_id", new TableInfo.Column("country_id", "TEXT", true, 0, null, 1));
        _columnsCountries.put("country_name", new TableInfo.Column("country_name", "TEXT", true, 0, null, 1));
        _columnsCountries.put("nationality", new TableInfo.Column("nationality", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountries = new TableInfo("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        final TableInfo _existingCountries = TableInfo.read(db, "countries");
        if (!_infoCountries.equals(_existingCountries)) {
          return new RoomOpenHelper.ValidationResult(false, "countries(com.soldedor.egov.data.model.CountryEntity).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }
        // provinces and the next two tables share one pattern: id plus code, region_code and name,
        // each not-null. Each further level adds one parent code, giving 4, 5 and 6 columns.
        final HashMap<String, TableInfo.Column> _columnsProvinces = new HashMap<String, TableInfo.Column>(4);
        _columnsProvinces.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProvinces.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsProvinces.put("region_code", new TableInfo.Column("region_code", "TEXT", true, 0, null, 1));
        _columnsProvinces.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvinces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvinces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProvinces = new TableInfo("provinces", _columnsProvinces, _foreignKeysProvinces, _indicesProvinces);
        final TableInfo _existingProvinces = TableInfo.read(db, "provinces");
        if (!_infoProvinces.equals(_existingProvinces)) {
          return new RoomOpenHelper.ValidationResult(false, "provinces(com.soldedor.egov.data.model.ProvinceEntity).\n"
                  + " Expected:\n" + _infoProvinces + "\n"
                  + " Found:\n" + _existingProvinces);
        }
        // municipalities expects five not-null columns: the provinces layout plus province_code.
        final HashMap<String, TableInfo.Column> _columnsMunicipalities = new HashMap<String, TableInfo.Column>(5);
        _columnsMunicipalities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMunicipalities.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsMunicipalities.put("region_code", new TableInfo.Column("region_code", "TEXT", true, 0, null, 1));
        _columnsMunicipalities.put("province_code", new TableInfo.Column("province_code", "TEXT", true, 0, null, 1));
        _columnsMunicipalities.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMunicipalities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMunicipalities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMunicipalities = new TableInfo("municipalities", _columnsMunicipalities, _foreignKeysMunicipalities, _indicesMunicipalities);
        final TableInfo _existingMunicipalities = TableInfo.read(db, "municipalities");
        if (!_infoMunicipalities.equals(_existingMunicipalities)) {
          return new RoomOpenHelper.ValidationResult(false, "municipalities(com.soldedor.egov.data.model.MunicipalityEntity).\n"
                  + " Expected:\n" + _infoMunicipalities + "\n"
                  + " Found:\n" + _existingMunicipalities);
        }
        // barangays expects six not-null columns: the municipalities layout plus
        // municipality_code. A capacity of 6 gives an 8-slot map with a threshold of 6, exactly
        // enough for the six puts.
        final HashMap<String, TableInfo.Column> _columnsBarangays = new HashMap<String, TableInfo.Column>(6);
        _columnsBarangays.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBarangays.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsBarangays.put("region_code", new TableInfo.Column("region_code", "TEXT", true, 0, null, 1));
        _columnsBarangays.put("province_code", new TableInfo.Column("province_code", "TEXT", true, 0, null, 1));
        _columnsBarangays.put("municipality_code", new TableInfo.Column("municipality_code", "TEXT", true, 0, null, 1));
        _columnsBarangays.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarangays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBarangays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarangays = new TableInfo("barangays", _columnsBarangays, _foreignKeysBarangays, _indicesBarangays);
        final TableInfo _existingBarangays = TableInfo.read(db, "barangays");
        if (!_infoBarangays.equals(_existingBarangays)) {
          return new RoomOpenHelper.ValidationResult(false, "barangays(com.soldedor.egov.data.model.BarangayEntity).\n"
                  + " Expected:\n" + _infoBarangays + "\n"
                  + " Found:\n" + _existingBarangays);
        }
        // news expects categoryId and featured as not-null with default "0". Column names are
        // matched exactly as written in the map keys, so a file with category_id instead of
        // categoryId fails.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(10);
        _columnsNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNews.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsNews.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsNews.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, "0", 1));
        _columnsNews.put("redirectUrl", new TableInfo.Column("redirectUrl", "TEXT", false, 0, null, 1));
        _columnsNews.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsNews.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsNews.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, "0", 1));
        _columnsNews.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsNews.put("dateDiffHuman", new TableInfo.Column("dateDiffHuman", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(db, "news");
        if (!_infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(com.soldedor.egov.data.model.NewsEntity).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // news_categories expects four not-null columns, with sequence as INTEGER and status as
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsNewsCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsNewsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNewsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsNewsCategories.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsNewsCategories.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsCategories = new TableInfo("news_categories", _columnsNewsCategories, _foreignKeysNewsCategories, _indicesNewsCategories);
        final TableInfo _existingNewsCategories = TableInfo.read(db, "news_categories");
        if (!_infoNewsCategories.equals(_existingNewsCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "news_categories(com.soldedor.egov.data.model.NewsCategoriesEntity).\n"
                  + " Expected:\n" + _infoNewsCategories + "\n"
                  + " Found:\n" + _existingNewsCategories);
        }
        // nga has 21 columns and a TEXT key. updated_at sits between partner_code and alias in
        // createAllTables, but column position is not checked, only presence, type and flags.
        final HashMap<String, TableInfo.Column> _columnsNga = new HashMap<String, TableInfo.Column>(21);
        _columnsNga.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNga.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsNga.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsNga.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsNga.put("municipality_code", new TableInfo.Column("municipality_code", "TEXT", false, 0, null, 1));
        _columnsNga.put("municipality_name", new TableInfo.Column("municipality_name", "TEXT", false, 0, null, 1));
        _columnsNga.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsNga.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
        _columnsNga.put("banner_photo_url", new TableInfo.Column("banner_photo_url", "TEXT", false, 0, null, 1));
        _columnsNga.put("is_banner_active", new TableInfo.Column("is_banner_active", "INTEGER", false, 0, null, 1));
        _columnsNga.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsNga.put("hex_code", new TableInfo.Column("hex_code", "TEXT", false, 0, null, 1));
        _columnsNga.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", false, 0, null, 1));
        _columnsNga.put("has_sub_agencies", new TableInfo.Column("has_sub_agencies", "INTEGER", false, 0, null, 1));
        _columnsNga.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsNga.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsNga.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsNga.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsNga.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsNga.put("is_critical", new TableInfo.Column("is_critical", "INTEGER", false, 0, null, 1));
        _columnsNga.put("is_passport_required", new TableInfo.Column("is_passport_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNga = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNga = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNga = new TableInfo("nga", _columnsNga, _foreignKeysNga, _indicesNga);
        final TableInfo _existingNga = TableInfo.read(db, "nga");
        if (!_infoNga.equals(_existingNga)) {
          return new RoomOpenHelper.ValidationResult(false, "nga(com.soldedor.egov.data.model.NGAEntity).\n"
                  + " Expected:\n" + _infoNga + "\n"
                  + " Found:\n" + _existingNga);
        }
        // tourism expects four not-null columns and a caller-supplied integer key.
        final HashMap<String, TableInfo.Column> _columnsTourism = new HashMap<String, TableInfo.Column>(4);
        _columnsTourism.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTourism.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTourism.put("photo_url", new TableInfo.Column("photo_url", "TEXT", true, 0, null, 1));
        _columnsTourism.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTourism = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTourism = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTourism = new TableInfo("tourism", _columnsTourism, _foreignKeysTourism, _indicesTourism);
        final TableInfo _existingTourism = TableInfo.read(db, "tourism");
        if (!_infoTourism.equals(_existingTourism)) {
          return new RoomOpenHelper.ValidationResult(false, "tourism(com.soldedor.egov.data.model.TourismEntity).\n"
                  + " Expected:\n" + _infoTourism + "\n"
                  + " Found:\n" + _existingTourism);
        }
        // lgu has 20 columns and this map has no updated_at entry. An lgu table that carries such
        // a column fails validation.
        final HashMap<String, TableInfo.Column> _columnsLgu = new HashMap<String, TableInfo.Column>(20);
        _columnsLgu.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLgu.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLgu.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsLgu.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsLgu.put("municipality_code", new TableInfo.Column("municipality_code", "TEXT", false, 0, null, 1));
        _columnsLgu.put("municipality_name", new TableInfo.Column("municipality_name", "TEXT", false, 0, null, 1));
        _columnsLgu.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsLgu.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
        _columnsLgu.put("banner_photo_url", new TableInfo.Column("banner_photo_url", "TEXT", false, 0, null, 1));
        _columnsLgu.put("is_banner_active", new TableInfo.Column("is_banner_active", "INTEGER", false, 0, null, 1));
        _columnsLgu.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsLgu.put("hex_code", new TableInfo.Column("hex_code", "TEXT", false, 0, null, 1));
        _columnsLgu.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", false, 0, null, 1));
        _columnsLgu.put("has_sub_agencies", new TableInfo.Column("has_sub_agencies", "INTEGER", false, 0, null, 1));
        _columnsLgu.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsLgu.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsLgu.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsLgu.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsLgu.put("is_critical", new TableInfo.Column("is_critical", "INTEGER", false, 0, null, 1));
        _columnsLgu.put("is_passport_required", new TableInfo.Column("is_passport_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLgu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLgu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLgu = new TableInfo("lgu", _columnsLgu, _foreignKeysLgu, _indicesLgu);
        final TableInfo _existingLgu = TableInfo.read(db, "lgu");
        if (!_infoLgu.equals(_existingLgu)) {
          return new RoomOpenHelper.ValidationResult(false, "lgu(com.soldedor.egov.data.model.LGUEntity).\n"
                  + " Expected:\n" + _infoLgu + "\n"
                  + " Found:\n" + _existingLgu);
        }
        // banners has 21 columns and no is_passport_required entry. Adding that column to the
        // table fails this check unless it is also added here and in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsBanners = new HashMap<String, TableInfo.Column>(21);
        _columnsBanners.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBanners.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        _columnsBanners.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsBanners.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBanners.put("month_start", new TableInfo.Column("month_start", "TEXT", false, 0, null, 1));
        _columnsBanners.put("day_start", new TableInfo.Column("day_start", "TEXT", false, 0, null, 1));
        _columnsBanners.put("month_end", new TableInfo.Column("month_end", "TEXT", false, 0, null, 1));
        _columnsBanners.put("day_end", new TableInfo.Column("day_end", "TEXT", false, 0, null, 1));
        _columnsBanners.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
        _columnsBanners.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsBanners.put("active_label", new TableInfo.Column("active_label", "TEXT", false, 0, null, 1));
        _columnsBanners.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsBanners.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsBanners.put("redirect_icon_url", new TableInfo.Column("redirect_icon_url", "TEXT", false, 0, null, 1));
        _columnsBanners.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", false, 0, null, 1));
        _columnsBanners.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsBanners.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsBanners.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsBanners.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsBanners.put("promo_code", new TableInfo.Column("promo_code", "TEXT", false, 0, null, 1));
        _columnsBanners.put("is_critical", new TableInfo.Column("is_critical", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanners = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanners = new TableInfo("banners", _columnsBanners, _foreignKeysBanners, _indicesBanners);
        final TableInfo _existingBanners = TableInfo.read(db, "banners");
        if (!_infoBanners.equals(_existingBanners)) {
          return new RoomOpenHelper.ValidationResult(false, "banners(com.soldedor.egov.data.model.BannerEntity).\n"
                  + " Expected:\n" + _infoBanners + "\n"
                  + " Found:\n" + _existingBanners);
        }
        // sub_agency has 17 columns, a TEXT key, and every other column nullable. From this table
        // on, the messages name entity classes from a different package than the earlier tables.
        final HashMap<String, TableInfo.Column> _columnsSubAgency = new HashMap<String, TableInfo.Column>(17);
        _columnsSubAgency.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSubAgency.put("agency_id", new TableInfo.Column("agency_id", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        _columnsSubAgency.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", false, 0, null, 1));
        _columnsSubAgency.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
        _columnsSubAgency.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsSubAgency.put("is_critical", new TableInfo.Column("is_critical", "INTEGER", false, 0, null, 1));
        _columnsSubAgency.put("is_passport_required", new TableInfo.Column("is_passport_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubAgency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubAgency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubAgency = new TableInfo("sub_agency", _columnsSubAgency, _foreignKeysSubAgency, _indicesSubAgency);
        final TableInfo _existingSubAgency = TableInfo.read(db, "sub_agency");
        if (!_infoSubAgency.equals(_existingSubAgency)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_agency(com.soldedor.egov.data.database.local.entity.SubAgencyEntity).\n"
                  + " Expected:\n" + _infoSubAgency + "\n"
                  + " Found:\n" + _existingSubAgency);
        }
        // merchant has 11 columns. id is not-null at key position 1, matching AUTOINCREMENT NOT
        // NULL in createAllTables, while merchant_id is an ordinary nullable column.
        final HashMap<String, TableInfo.Column> _columnsMerchant = new HashMap<String, TableInfo.Column>(11);
        _columnsMerchant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMerchant.put("merchant_id", new TableInfo.Column("merchant_id", "INTEGER", false, 0, null, 1));
        _columnsMerchant.put("merchant_profile_id", new TableInfo.Column("merchant_profile_id", "INTEGER", false, 0, null, 1));
        _columnsMerchant.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsMerchant.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsMerchant.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
        _columnsMerchant.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsMerchant.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsMerchant.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0, null, 1));
        _columnsMerchant.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsMerchant.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMerchant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMerchant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMerchant = new TableInfo("merchant", _columnsMerchant, _foreignKeysMerchant, _indicesMerchant);
        final TableInfo _existingMerchant = TableInfo.read(db, "merchant");
        if (!_infoMerchant.equals(_existingMerchant)) {
          return new RoomOpenHelper.ValidationResult(false, "merchant(com.soldedor.egov.data.database.local.entity.MerchantIdEntity).\n"
                  + " Expected:\n" + _infoMerchant + "\n"
                  + " Found:\n" + _existingMerchant);
        }
        // The suggested_service table is checked against the entity the message calls
        // SelteVioEntity. Its three not-null INTEGER columns each carry default "0" here, matching
        // the DEFAULT 0 clauses.
        final HashMap<String, TableInfo.Column> _columnsSelteVio = new HashMap<String, TableInfo.Column>(18);
        _columnsSelteVio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSelteVio.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("secondary_banner", new TableInfo.Column("secondary_banner", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, "0", 1));
        _columnsSelteVio.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, "0", 1));
        _columnsSelteVio.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", true, 0, "0", 1));
        _columnsSelteVio.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsSelteVio.put("is_critical", new TableInfo.Column("is_critical", "INTEGER", false, 0, null, 1));
        _columnsSelteVio.put("is_passport_required", new TableInfo.Column("is_passport_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelteVio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelteVio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelteVio = new TableInfo("suggested_service", _columnsSelteVio, _foreignKeysSelteVio, _indicesSelteVio);
        final TableInfo _existingSelteVio = TableInfo.read(db, "suggested_service");
        if (!_infoSelteVio.equals(_existingSelteVio)) {
          return new RoomOpenHelper.ValidationResult(false, "suggested_service(com.soldedor.egov.data.database.local.entity.SelteVioEntity).\n"
                  + " Expected:\n" + _infoSelteVio + "\n"
                  + " Found:\n" + _existingSelteVio);
        }
        // favorite_suggested_service is checked with an identical column map under its own table
        // name. A difference is reported against whichever of the two tables has it.
        final HashMap<String, TableInfo.Column> _columnsFavoriteSelteVio = new HashMap<String, TableInfo.Column>(18);
        _columnsFavoriteSelteVio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteSelteVio.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("secondary_banner", new TableInfo.Column("secondary_banner", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, "0", 1));
        _columnsFavoriteSelteVio.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, "0", 1));
        _columnsFavoriteSelteVio.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", true, 0, "0", 1));
        _columnsFavoriteSelteVio.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("is_critical", new TableInfo.Column("is_critical", "INTEGER", false, 0, null, 1));
        _columnsFavoriteSelteVio.put("is_passport_required", new TableInfo.Column("is_passport_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteSelteVio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteSelteVio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteSelteVio = new TableInfo("favorite_suggested_service", _columnsFavoriteSelteVio, _foreignKeysFavoriteSelteVio, _indicesFavoriteSelteVio);
        final TableInfo _existingFavoriteSelteVio = TableInfo.read(db, "favorite_suggested_service");
        if (!_infoFavoriteSelteVio.equals(_existingFavoriteSelteVio)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_suggested_service(com.soldedor.egov.data.database.local.entity.FavoriteSelteVioEntity).\n"
                  + " Expected:\n" + _infoFavoriteSelteVio + "\n"
                  + " Found:\n" + _existingFavoriteSelteVio);
        }
        // mineria_id has 22 columns, all nullable. A capacity of 22 rounds to a 32-slot map with a
        // threshold of 24, so the puts run without resizing.
        final HashMap<String, TableInfo.Column> _columnsMineriaId = new HashMap<String, TableInfo.Column>(22);
        _columnsMineriaId.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsMineriaId.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("face_url", new TableInfo.Column("face_url", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("middle_name", new TableInfo.Column("middle_name", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("birth_date", new TableInfo.Column("birth_date", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("full_address", new TableInfo.Column("full_address", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("municipality", new TableInfo.Column("municipality", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("barangay", new TableInfo.Column("barangay", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("address_line_1", new TableInfo.Column("address_line_1", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("address_line_2", new TableInfo.Column("address_line_2", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("postal_code", new TableInfo.Column("postal_code", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("profile_merchant_id", new TableInfo.Column("profile_merchant_id", "INTEGER", false, 0, null, 1));
        _columnsMineriaId.put("is_private", new TableInfo.Column("is_private", "INTEGER", false, 0, null, 1));
        _columnsMineriaId.put("verifier_url", new TableInfo.Column("verifier_url", "TEXT", false, 0, null, 1));
        _columnsMineriaId.put("verifier_message", new TableInfo.Column("verifier_message", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMineriaId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMineriaId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMineriaId = new TableInfo("mineria_id", _columnsMineriaId, _foreignKeysMineriaId, _indicesMineriaId);
        final TableInfo _existingMineriaId = TableInfo.read(db, "mineria_id");
        if (!_infoMineriaId.equals(_existingMineriaId)) {
          return new RoomOpenHelper.ValidationResult(false, "mineria_id(com.soldedor.egov.data.database.local.entity.MineriaIdEntity).\n"
                  + " Expected:\n" + _infoMineriaId + "\n"
                  + " Found:\n" + _existingMineriaId);
        }
        // scan_qr_history expects six nullable columns, key included, so any NOT NULL constraint
        // in the file would fail here.
        final HashMap<String, TableInfo.Column> _columnsScanQrHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsScanQrHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsScanQrHistory.put("uniqid", new TableInfo.Column("uniqid", "TEXT", false, 0, null, 1));
        _columnsScanQrHistory.put("scope", new TableInfo.Column("scope", "TEXT", false, 0, null, 1));
        _columnsScanQrHistory.put("verified_by", new TableInfo.Column("verified_by", "TEXT", false, 0, null, 1));
        _columnsScanQrHistory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsScanQrHistory.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanQrHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanQrHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanQrHistory = new TableInfo("scan_qr_history", _columnsScanQrHistory, _foreignKeysScanQrHistory, _indicesScanQrHistory);
        final TableInfo _existingScanQrHistory = TableInfo.read(db, "scan_qr_history");
        if (!_infoScanQrHistory.equals(_existingScanQrHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_qr_history(com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity).\n"
                  + " Expected:\n" + _infoScanQrHistory + "\n"
                  + " Found:\n" + _existingScanQrHistory);
        }
        // sub_service has 21 columns. is_new is expected as TEXT, so a file where
        // sub_service.is_new were INTEGER, as app_services.is_new is, would fail.
        final HashMap<String, TableInfo.Column> _columnsSubService = new HashMap<String, TableInfo.Column>(21);
        _columnsSubService.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSubService.put("service_id", new TableInfo.Column("service_id", "INTEGER", false, 0, null, 1));
        _columnsSubService.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSubService.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsSubService.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsSubService.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSubService.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsSubService.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSubService.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        _columnsSubService.put("disable_message", new TableInfo.Column("disable_message", "TEXT", false, 0, null, 1));
        _columnsSubService.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, 1));
        _columnsSubService.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsSubService.put("redirect_icon_url", new TableInfo.Column("redirect_icon_url", "TEXT", false, 0, null, 1));
        _columnsSubService.put("is_new", new TableInfo.Column("is_new", "TEXT", false, 0, null, 1));
        _columnsSubService.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", false, 0, null, 1));
        _columnsSubService.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsSubService.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsSubService.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsSubService.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsSubService.put("is_critical", new TableInfo.Column("is_critical", "INTEGER", false, 0, null, 1));
        _columnsSubService.put("is_passport_required", new TableInfo.Column("is_passport_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubService = new TableInfo("sub_service", _columnsSubService, _foreignKeysSubService, _indicesSubService);
        final TableInfo _existingSubService = TableInfo.read(db, "sub_service");
        if (!_infoSubService.equals(_existingSubService)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_service(com.soldedor.egov.data.database.local.entity.SubServiceEntity).\n"
                  + " Expected:\n" + _infoSubService + "\n"
                  + " Found:\n" + _existingSubService);
        }
        // theme expects id as not-null, matching its CREATE statement. The other five columns are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsTheme = new HashMap<String, TableInfo.Column>(6);
        _columnsTheme.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTheme.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTheme.put("splash_screen", new TableInfo.Column("splash_screen", "TEXT", false, 0, null, 1));
        _columnsTheme.put("login_bg", new TableInfo.Column("login_bg", "TEXT", false, 0, null, 1));
        _columnsTheme.put("dashboard_theme", new TableInfo.Column("dashboard_theme", "TEXT", false, 0, null, 1));
        _columnsTheme.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTheme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTheme = new TableInfo("theme", _columnsTheme, _foreignKeysTheme, _indicesTheme);
        final TableInfo _existingTheme = TableInfo.read(db, "theme");
        if (!_infoTheme.equals(_existingTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "theme(com.soldedor.egov.data.database.local.entity.ThemeEntity).\n"
                  + " Expected:\n" + _infoTheme + "\n"
                  + " Found:\n" + _existingTheme);
        }
        // digital_ids is the widest table, with 58 columns. A capacity of 58 rounds to a 64-slot
        // map with a threshold of 48, so the map resizes once, to 128 slots, at the 49th put.
        final HashMap<String, TableInfo.Column> _columnsDigitalIds = new HashMap<String, TableInfo.Column>(58);
        _columnsDigitalIds.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsDigitalIds.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("middle_name", new TableInfo.Column("middle_name", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("birth_date", new TableInfo.Column("birth_date", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("full_address", new TableInfo.Column("full_address", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("foreign_address", new TableInfo.Column("foreign_address", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("municipality", new TableInfo.Column("municipality", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("barangay", new TableInfo.Column("barangay", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("postal_code", new TableInfo.Column("postal_code", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("address_line_1", new TableInfo.Column("address_line_1", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("address_line_2", new TableInfo.Column("address_line_2", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("face_url", new TableInfo.Column("face_url", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("is_private", new TableInfo.Column("is_private", "INTEGER", false, 0, null, 1));
        _columnsDigitalIds.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        _columnsDigitalIds.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("qr_national_id", new TableInfo.Column("qr_national_id", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("profession", new TableInfo.Column("profession", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("profession_color", new TableInfo.Column("profession_color", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("registration_date", new TableInfo.Column("registration_date", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("expiry_date", new TableInfo.Column("expiry_date", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("prc_qr_value", new TableInfo.Column("prc_qr_value", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("nationality", new TableInfo.Column("nationality", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("owwa_qr_value", new TableInfo.Column("owwa_qr_value", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("senior_citizen_qr_value", new TableInfo.Column("senior_citizen_qr_value", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("blood_type", new TableInfo.Column("blood_type", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("marital_status", new TableInfo.Column("marital_status", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("place_of_birth", new TableInfo.Column("place_of_birth", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("classification", new TableInfo.Column("classification", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("agency_code", new TableInfo.Column("agency_code", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("eyes_color", new TableInfo.Column("eyes_color", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("dl_codes", new TableInfo.Column("dl_codes", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("dl_code_descriptions", new TableInfo.Column("dl_code_descriptions", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("conditions", new TableInfo.Column("conditions", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("emergency_contact_name", new TableInfo.Column("emergency_contact_name", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("emergency_contact_address", new TableInfo.Column("emergency_contact_address", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("emergency_contact_number", new TableInfo.Column("emergency_contact_number", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("assistant_secretary", new TableInfo.Column("assistant_secretary", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("organ_donation", new TableInfo.Column("organ_donation", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("assistant_secretary_signature", new TableInfo.Column("assistant_secretary_signature", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("tin_control_number", new TableInfo.Column("tin_control_number", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("branch_code", new TableInfo.Column("branch_code", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("rdo_code", new TableInfo.Column("rdo_code", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("rdo_code_description", new TableInfo.Column("rdo_code_description", "TEXT", false, 0, null, 1));
        _columnsDigitalIds.put("bir_qr_value", new TableInfo.Column("bir_qr_value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDigitalIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDigitalIds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDigitalIds = new TableInfo("digital_ids", _columnsDigitalIds, _foreignKeysDigitalIds, _indicesDigitalIds);
        final TableInfo _existingDigitalIds = TableInfo.read(db, "digital_ids");
        if (!_infoDigitalIds.equals(_existingDigitalIds)) {
          return new RoomOpenHelper.ValidationResult(false, "digital_ids(com.soldedor.egov.data.database.local.entity.DigitalIdEntity).\n"
                  + " Expected:\n" + _infoDigitalIds + "\n"
                  + " Found:\n" + _existingDigitalIds);
        }
        // go_ids expects seven nullable columns. Each, including pc and ir, is checked by name,
        // type and flags only.
        final HashMap<String, TableInfo.Column> _columnsGoIds = new HashMap<String, TableInfo.Column>(7);
        _columnsGoIds.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsGoIds.put("pc", new TableInfo.Column("pc", "TEXT", false, 0, null, 1));
        _columnsGoIds.put("ir", new TableInfo.Column("ir", "TEXT", false, 0, null, 1));
        _columnsGoIds.put("hex_code", new TableInfo.Column("hex_code", "TEXT", false, 0, null, 1));
        _columnsGoIds.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsGoIds.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsGoIds.put("digital_id", new TableInfo.Column("digital_id", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoIds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoIds = new TableInfo("go_ids", _columnsGoIds, _foreignKeysGoIds, _indicesGoIds);
        final TableInfo _existingGoIds = TableInfo.read(db, "go_ids");
        if (!_infoGoIds.equals(_existingGoIds)) {
          return new RoomOpenHelper.ValidationResult(false, "go_ids(com.soldedor.egov.data.database.local.entity.GoIdEntity).\n"
                  + " Expected:\n" + _infoGoIds + "\n"
                  + " Found:\n" + _existingGoIds);
        }
        // passport expects 20 nullable columns. merchant_profile_id is INTEGER here, as it is in
        // merchant.
        final HashMap<String, TableInfo.Column> _columnsPassport = new HashMap<String, TableInfo.Column>(20);
        _columnsPassport.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsPassport.put("merchant_profile_id", new TableInfo.Column("merchant_profile_id", "INTEGER", false, 0, null, 1));
        _columnsPassport.put("id_number", new TableInfo.Column("id_number", "TEXT", false, 0, null, 1));
        _columnsPassport.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsPassport.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsPassport.put("middle_name", new TableInfo.Column("middle_name", "TEXT", false, 0, null, 1));
        _columnsPassport.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, 1));
        _columnsPassport.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
        _columnsPassport.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
        _columnsPassport.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsPassport.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0, null, 1));
        _columnsPassport.put("nationality", new TableInfo.Column("nationality", "TEXT", false, 0, null, 1));
        _columnsPassport.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsPassport.put("expiry_date", new TableInfo.Column("expiry_date", "TEXT", false, 0, null, 1));
        _columnsPassport.put("date_of_birth", new TableInfo.Column("date_of_birth", "TEXT", false, 0, null, 1));
        _columnsPassport.put("issued_date", new TableInfo.Column("issued_date", "TEXT", false, 0, null, 1));
        _columnsPassport.put("place_issued", new TableInfo.Column("place_issued", "TEXT", false, 0, null, 1));
        _columnsPassport.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPassport.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsPassport.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassport = new TableInfo("passport", _columnsPassport, _foreignKeysPassport, _indicesPassport);
        final TableInfo _existingPassport = TableInfo.read(db, "passport");
        if (!_infoPassport.equals(_existingPassport)) {
          return new RoomOpenHelper.ValidationResult(false, "passport(com.soldedor.egov.data.database.local.entity.PassportEntity).\n"
                  + " Expected:\n" + _infoPassport + "\n"
                  + " Found:\n" + _existingPassport);
        }
        // notif_logs expects seven nullable columns, so is_unread must stay nullable in the file.
        final HashMap<String, TableInfo.Column> _columnsNotifLogs = new HashMap<String, TableInfo.Column>(7);
        _columnsNotifLogs.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsNotifLogs.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotifLogs.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsNotifLogs.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsNotifLogs.put("is_unread", new TableInfo.Column("is_unread", "INTEGER", false, 0, null, 1));
        _columnsNotifLogs.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsNotifLogs.put("redirect_icon_url", new TableInfo.Column("redirect_icon_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifLogs = new TableInfo("notif_logs", _columnsNotifLogs, _foreignKeysNotifLogs, _indicesNotifLogs);
        final TableInfo _existingNotifLogs = TableInfo.read(db, "notif_logs");
        if (!_infoNotifLogs.equals(_existingNotifLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "notif_logs(com.soldedor.egov.data.database.local.entity.NotifLogsEntity).\n"
                  + " Expected:\n" + _infoNotifLogs + "\n"
                  + " Found:\n" + _existingNotifLogs);
        }
        // notif_banner expects 12 nullable columns, key included.
        final HashMap<String, TableInfo.Column> _columnsNotifBanner = new HashMap<String, TableInfo.Column>(12);
        _columnsNotifBanner.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsNotifBanner.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotifBanner.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsNotifBanner.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, 1));
        _columnsNotifBanner.put("redirect_icon_url", new TableInfo.Column("redirect_icon_url", "TEXT", false, 0, null, 1));
        _columnsNotifBanner.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsNotifBanner.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsNotifBanner.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", false, 0, null, 1));
        _columnsNotifBanner.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsNotifBanner.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsNotifBanner.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsNotifBanner.put("is_for_verification", new TableInfo.Column("is_for_verification", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifBanner = new TableInfo("notif_banner", _columnsNotifBanner, _foreignKeysNotifBanner, _indicesNotifBanner);
        final TableInfo _existingNotifBanner = TableInfo.read(db, "notif_banner");
        if (!_infoNotifBanner.equals(_existingNotifBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "notif_banner(com.soldedor.egov.data.database.local.entity.NotifBannerEntity).\n"
                  + " Expected:\n" + _infoNotifBanner + "\n"
                  + " Found:\n" + _existingNotifBanner);
        }
        // notif expects seven nullable columns, including unread_count as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsNotif = new HashMap<String, TableInfo.Column>(7);
        _columnsNotif.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsNotif.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsNotif.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsNotif.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsNotif.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsNotif.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", false, 0, null, 1));
        _columnsNotif.put("is_for_verification", new TableInfo.Column("is_for_verification", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotif = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotif = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotif = new TableInfo("notif", _columnsNotif, _foreignKeysNotif, _indicesNotif);
        final TableInfo _existingNotif = TableInfo.read(db, "notif");
        if (!_infoNotif.equals(_existingNotif)) {
          return new RoomOpenHelper.ValidationResult(false, "notif(com.soldedor.egov.data.database.local.entity.NotifEntity).\n"
                  + " Expected:\n" + _infoNotif + "\n"
                  + " Found:\n" + _existingNotif);
        }
        // notif_docs has 17 columns. A capacity of 17 rounds to a 32-slot map with a threshold of
        // 24.
        final HashMap<String, TableInfo.Column> _columnsNotifDocs = new HashMap<String, TableInfo.Column>(17);
        _columnsNotifDocs.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsNotifDocs.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("redirect_icon_url", new TableInfo.Column("redirect_icon_url", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", false, 0, null, 1));
        _columnsNotifDocs.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("partner_code", new TableInfo.Column("partner_code", "TEXT", false, 0, null, 1));
        _columnsNotifDocs.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        // is_unread is the only not-null flag in this block. In SQLite, a column added with ALTER
        // TABLE as NOT NULL must carry a non-null default, while a nullable is_unread in the file
        // fails this check.
        _columnsNotifDocs.put("is_unread", new TableInfo.Column("is_unread", "INTEGER", true, 0, null, 1));
        _columnsNotifDocs.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifDocs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifDocs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifDocs = new TableInfo("notif_docs", _columnsNotifDocs, _foreignKeysNotifDocs, _indicesNotifDocs);
        final TableInfo _existingNotifDocs = TableInfo.read(db, "notif_docs");
        if (!_infoNotifDocs.equals(_existingNotifDocs)) {
          return new RoomOpenHelper.ValidationResult(false, "notif_docs(com.soldedor.egov.data.database.local.entity.NotifDocsEntity).\n"
                  + " Expected:\n" + _infoNotifDocs + "\n"
                  + " Found:\n" + _existingNotifDocs);
        }
        // ai has eight columns. id is expected with not-null false despite AUTOINCREMENT, because
        // the CREATE statement omits NOT NULL. timestamp and created_at are expected as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsAi = new HashMap<String, TableInfo.Column>(8);
        _columnsAi.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAi.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsAi.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsAi.put("is_from_user", new TableInfo.Column("is_from_user", "INTEGER", false, 0, null, 1));
        _columnsAi.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, 1));
        _columnsAi.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsAi.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        _columnsAi.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAi = new TableInfo("ai", _columnsAi, _foreignKeysAi, _indicesAi);
        final TableInfo _existingAi = TableInfo.read(db, "ai");
        if (!_infoAi.equals(_existingAi)) {
          return new RoomOpenHelper.ValidationResult(false, "ai(com.soldedor.egov.data.database.local.entity.ChatAiEntity).\n"
                  + " Expected:\n" + _infoAi + "\n"
                  + " Found:\n" + _existingAi);
        }
        // contact expects four nullable columns, with numbers held as one TEXT value.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(4);
        _columnsContact.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsContact.put("time_availability", new TableInfo.Column("time_availability", "TEXT", false, 0, null, 1));
        _columnsContact.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsContact.put("numbers", new TableInfo.Column("numbers", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(db, "contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "contact(com.soldedor.egov.data.database.local.entity.ContactEntity).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // ai_service has 18 columns. A capacity of 18 rounds to a 32-slot map with a threshold of
        // 24.
        final HashMap<String, TableInfo.Column> _columnsAiService = new HashMap<String, TableInfo.Column>(18);
        _columnsAiService.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAiService.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAiService.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAiService.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAiService.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsAiService.put("chat_image_url", new TableInfo.Column("chat_image_url", "TEXT", false, 0, null, 1));
        _columnsAiService.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, 1));
        _columnsAiService.put("redirect_icon_url", new TableInfo.Column("redirect_icon_url", "TEXT", false, 0, null, 1));
        _columnsAiService.put("input_placeholder", new TableInfo.Column("input_placeholder", "TEXT", false, 0, null, 1));
        _columnsAiService.put("intro_message", new TableInfo.Column("intro_message", "TEXT", false, 0, null, 1));
        _columnsAiService.put("input_type", new TableInfo.Column("input_type", "TEXT", false, 0, null, 1));
        _columnsAiService.put("max_upload_image_count", new TableInfo.Column("max_upload_image_count", "INTEGER", false, 0, null, 1));
        _columnsAiService.put("with_sso", new TableInfo.Column("with_sso", "INTEGER", false, 0, null, 1));
        _columnsAiService.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsAiService.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", false, 0, null, 1));
        _columnsAiService.put("order_sequence", new TableInfo.Column("order_sequence", "INTEGER", false, 0, null, 1));
        _columnsAiService.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsAiService.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiService = new TableInfo("ai_service", _columnsAiService, _foreignKeysAiService, _indicesAiService);
        final TableInfo _existingAiService = TableInfo.read(db, "ai_service");
        if (!_infoAiService.equals(_existingAiService)) {
          return new RoomOpenHelper.ValidationResult(false, "ai_service(com.soldedor.egov.data.database.local.entity.AiServicesEntity).\n"
                  + " Expected:\n" + _infoAiService + "\n"
                  + " Found:\n" + _existingAiService);
        }
        // language is the last of the 43 checks, with four nullable columns.
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(4);
        _columnsLanguage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLanguage.put("language_key", new TableInfo.Column("language_key", "TEXT", false, 0, null, 1));
        _columnsLanguage.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsLanguage.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguage = new TableInfo("language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(db, "language");
        if (!_infoLanguage.equals(_existingLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "language(com.soldedor.egov.data.database.local.entity.LanguageEntity).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // Reached only when all 43 tables matched. The message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d5b010bf8a0b43a2d89b84cb735e57c1", "f304ef852bc51eba250aaf1acad8de73");
    // Both values come from the builder's configuration. A null name is passed through unchanged,
    // and for the framework SQLite helper that means an in-memory database.
    final Context context = config.context;
    final String name = config.name;
    // Fails before the factory is called, so no helper is created for a configuration without a
    // context.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // false keeps the file in the normal databases directory rather than the no-backup one, and
    // the second false allows no data loss when the file is recovered.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
    // The factory comes from the configuration, so a custom SupportSQLiteOpenHelper.Factory given
    // to the Room builder replaces the framework SQLite helper without changing this code.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that records which tables a write touched and notifies observers of those
   * tables. The list must name every table that anything observes, because a change to a table
   * left out is never reported.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS tables, so there are no shadow tables to map back to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // There are no database views, so no view needs to be expanded into the tables it reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The 43 names follow the createAllTables order. The order only sets the tracker's internal
    // table numbering, not which changes are reported.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile","requirement_id_types","balance","biller_categories","favorite_biller","app_services","panels","transactions","fundings","wallet_transfers","promos","latest_update_ad","remote_keys","cash_out_channels","countries","provinces","municipalities","barangays","news","news_categories","nga","tourism","lgu","banners","sub_agency","merchant","suggested_service","favorite_suggested_service","mineria_id","scan_qr_history","sub_service","theme","digital_ids","go_ids","passport","notif_logs","notif_banner","notif","notif_docs","ai","contact","ai_service","language");
  }

  /**
   * Deletes every row from all 43 tables but keeps the tables themselves and room_master_table.
   * DELETE leaves sqlite_sequence untouched, so AUTOINCREMENT tables such as profile continue from
   * their old highest id: after clearing a profile table whose last id was 5, the next insert gets
   * 6.
   */
  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread, because the deletes, the checkpoint and VACUUM can take
    // a long time on a large file.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which can run creation or migrations
    // before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db, so Room's own transaction
      // handling and invalidation bookkeeping see it. All 43 deletes then commit together or not
      // at all.
      super.beginTransaction();
      // No table declares a foreign key, so the order of the deletes does not matter.
      _db.execSQL("DELETE FROM `profile`");
      _db.execSQL("DELETE FROM `requirement_id_types`");
      _db.execSQL("DELETE FROM `balance`");
      _db.execSQL("DELETE FROM `biller_categories`");
      _db.execSQL("DELETE FROM `favorite_biller`");
      _db.execSQL("DELETE FROM `app_services`");
      _db.execSQL("DELETE FROM `panels`");
      _db.execSQL("DELETE FROM `transactions`");
      _db.execSQL("DELETE FROM `fundings`");
      _db.execSQL("DELETE FROM `wallet_transfers`");
      _db.execSQL("DELETE FROM `promos`");
      _db.execSQL("DELETE FROM `latest_update_ad`");
      _db.execSQL("DELETE FROM `remote_keys`");
      _db.execSQL("DELETE FROM `cash_out_channels`");
      _db.execSQL("DELETE FROM `countries`");
      _db.execSQL("DELETE FROM `provinces`");
      _db.execSQL("DELETE FROM `municipalities`");
      _db.execSQL("DELETE FROM `barangays`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `news_categories`");
      _db.execSQL("DELETE FROM `nga`");
      _db.execSQL("DELETE FROM `tourism`");
      _db.execSQL("DELETE FROM `lgu`");
      _db.execSQL("DELETE FROM `banners`");
      _db.execSQL("DELETE FROM `sub_agency`");
      _db.execSQL("DELETE FROM `merchant`");
      _db.execSQL("DELETE FROM `suggested_service`");
      _db.execSQL("DELETE FROM `favorite_suggested_service`");
      _db.execSQL("DELETE FROM `mineria_id`");
      _db.execSQL("DELETE FROM `scan_qr_history`");
      _db.execSQL("DELETE FROM `sub_service`");
      _db.execSQL("DELETE FROM `theme`");
      _db.execSQL("DELETE FROM `digital_ids`");
      _db.execSQL("DELETE FROM `go_ids`");
      _db.execSQL("DELETE FROM `passport`");
      _db.execSQL("DELETE FROM `notif_logs`");
      _db.execSQL("DELETE FROM `notif_banner`");
      _db.execSQL("DELETE FROM `notif`");
      _db.execSQL("DELETE FROM `notif_docs`");
      _db.execSQL("DELETE FROM `ai`");
      _db.execSQL("DELETE FROM `contact`");
      _db.execSQL("DELETE FROM `ai_service`");
      _db.execSQL("DELETE FROM `language`");
      // Marks success only after the last delete. An exception from any delete skips this, and
      // endTransaction then rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, committing or rolling back, so the connection is not left
      // inside it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on the connection. The rows are cleared either way; only the compaction is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the 44 automatic migration steps. Room registers each step by the start and end
   * versions its class declares and builds a path between the file's version and the current one
   * from those, so position in this list does not set the run order. The specs map argument is not
   * used.
   */
  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A step class used twice takes an argument that selects which of its two steps it performs.
    return Arrays.asList(new AutoMigrationSteps1And28(0),
      new AutoMigrationSteps2And29(0),
      new AutoMigrationSteps3And30(0),
      new AutoMigrationSteps4And31(0),
      new AutoMigrationSteps5And32(0),
      new AutoMigrationSteps6And33(0),
      new AutoMigrationSteps7And34(0),
      new AutoMigrationStep8(),
      new AutoMigrationSteps9And36(0),
      new AutoMigrationSteps10And37(0),
      new AutoMigrationSteps11And38(0),
      new AutoMigrationStep12(),
      new AutoMigrationStep13(),
      new AutoMigrationSteps14And41(0),
      new AutoMigrationSteps15And42(0),
      new AutoMigrationSteps16And43(0),
      new AutoMigrationSteps17And44(0),
      new AutoMigrationStep18(),
      new AutoMigrationStep19(),
      new AutoMigrationStep20(),
      new AutoMigrationStep21(),
      new AutoMigrationStep22(),
      new AutoMigrationStep23(),
      new AutoMigrationStep24(),
      new AutoMigrationStep25(),
      new AutoMigrationStep26(),
      new AutoMigrationStep27(),
      new AutoMigrationSteps1And28(1),
      new AutoMigrationSteps2And29(1),
      new AutoMigrationSteps3And30(1),
      new AutoMigrationSteps4And31(1),
      new AutoMigrationSteps5And32(1),
      new AutoMigrationSteps6And33(1),
      new AutoMigrationSteps7And34(1),
      new AutoMigrationStep35(),
      new AutoMigrationSteps9And36(1),
      new AutoMigrationSteps10And37(1),
      new AutoMigrationSteps11And38(1),
      new AutoMigrationStep39(),
      new AutoMigrationStep40(),
      new AutoMigrationSteps14And41(1),
      new AutoMigrationSteps15And42(1),
      new AutoMigrationSteps16And43(1),
      new AutoMigrationSteps17And44(1));
  }

  /**
   * Returns an empty set, so the builder does not have to supply any AutoMigrationSpec instance. A
   * step that needed a spec would have to be listed here, or building the database would fail.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each of the 41 DAO interfaces to the converter classes its implementation reports
   * needing. Room checks this against the converters added through the builder, so a DAO that
   * requires a supplied converter fails at build time if none is given.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces and values come from a static method on each implementation.
    // Adding a DAO accessor without a matching entry here leaves its converter requirements
    // unchecked.
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequirementIdTypeDao.class, RequirementIdTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BalanceDao.class, BalanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BillerCategoryDao.class, BillerCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteBillerDao.class, FavoriteBillerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceDao.class, ServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PanelDao.class, PanelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransactionDao.class, TransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FundingDao.class, FundingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletTransferDao.class, WalletTransferDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PromoDao.class, PromoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LatestUpdateAdDao.class, LatestUpdateAdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemoteKeysDao.class, RemoteKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CashOutChannelDao.class, CashOutChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountriesDao.class, CountriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProvincesDao.class, ProvincesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MunicipalitiesDao.class, MunicipalitiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BarangayDao.class, BarangayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsCategoriesDao.class, NewsCategoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NGADao.class, NGADao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TourismDao.class, TourismDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LGUDao.class, LGUDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannerDao.class, BannerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubAgencyDao.class, SubAgencyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MerchantIdDao.class, MerchantIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SelteVioDao.class, SelteVioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteSelteVioDao.class, FavoriteSelteVioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DigitalIdDao.class, DigitalIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubServiceDao.class, SubServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThemeDao.class, ThemeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GoIdDao.class, GoIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassportDao.class, PassportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotifLogsDao.class, NotifLogsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotifBannerDao.class, NotifBannerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotifDao.class, NotifDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotifDocsDao.class, NotifDocsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatAiDao.class, ChatAiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AiServiceDao.class, AiServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LanguageDao.class, LanguageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns the single ProfileDao for this database, creating it on the first call. The unlocked
   * null check serves every later call without taking the lock. The second check inside the lock
   * stops two threads that both saw null from each building an instance, so all callers share one
   * object.
   */
  @Override
  public final ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      // The lock is this database object, shared by all 41 accessors. First-time creation of
      // different DAOs on different threads therefore takes turns, although it happens only once
      // per accessor.
      synchronized(this) {
        if(_profileDao == null) {
          // Passing this ties the DAO to the database that created it. The volatile write makes
          // the finished object visible before any other thread can read a non-null value.
          _profileDao = new ProfileDao_Impl(this);
        }
        // Returns from inside the lock by re-reading the field, so a thread that lost the race
        // gets the instance the winning thread stored.
        return _profileDao;
      }
    }
  }

  @Override
  public final RequirementIdTypeDao requirementIdTypeDao() {
    if (_requirementIdTypeDao != null) {
      return _requirementIdTypeDao;
    } else {
      synchronized(this) {
        if(_requirementIdTypeDao == null) {
          _requirementIdTypeDao = new RequirementIdTypeDao_Impl(this);
        }
        return _requirementIdTypeDao;
      }
    }
  }

  @Override
  public final BalanceDao balanceDao() {
    if (_balanceDao != null) {
      return _balanceDao;
    } else {
      synchronized(this) {
        if(_balanceDao == null) {
          _balanceDao = new BalanceDao_Impl(this);
        }
        return _balanceDao;
      }
    }
  }

  @Override
  public final BillerCategoryDao billerCategoryDao() {
    if (_billerCategoryDao != null) {
      return _billerCategoryDao;
    } else {
      synchronized(this) {
        if(_billerCategoryDao == null) {
          _billerCategoryDao = new BillerCategoryDao_Impl(this);
        }
        return _billerCategoryDao;
      }
    }
  }

  @Override
  public final FavoriteBillerDao favoriteBillerDao() {
    if (_favoriteBillerDao != null) {
      return _favoriteBillerDao;
    } else {
      synchronized(this) {
        if(_favoriteBillerDao == null) {
          _favoriteBillerDao = new FavoriteBillerDao_Impl(this);
        }
        return _favoriteBillerDao;
      }
    }
  }

  @Override
  public final ServiceDao serviceDao() {
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        if(_serviceDao == null) {
          _serviceDao = new ServiceDao_Impl(this);
        }
        return _serviceDao;
      }
    }
  }

  @Override
  public final PanelDao panelDao() {
    if (_panelDao != null) {
      return _panelDao;
    } else {
      synchronized(this) {
        if(_panelDao == null) {
          _panelDao = new PanelDao_Impl(this);
        }
        return _panelDao;
      }
    }
  }

  @Override
  public final TransactionDao transactionDao() {
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new TransactionDao_Impl(this);
        }
        return _transactionDao;
      }
    }
  }

  @Override
  public final FundingDao fundingDao() {
    if (_fundingDao != null) {
      return _fundingDao;
    } else {
      synchronized(this) {
        if(_fundingDao == null) {
          _fundingDao = new FundingDao_Impl(this);
        }
        return _fundingDao;
      }
    }
  }

  @Override
  public final WalletTransferDao walletTransferDao() {
    if (_walletTransferDao != null) {
      return _walletTransferDao;
    } else {
      synchronized(this) {
        if(_walletTransferDao == null) {
          _walletTransferDao = new WalletTransferDao_Impl(this);
        }
        return _walletTransferDao;
      }
    }
  }

  @Override
  public final PromoDao promoDao() {
    if (_promoDao != null) {
      return _promoDao;
    } else {
      synchronized(this) {
        if(_promoDao == null) {
          _promoDao = new PromoDao_Impl(this);
        }
        return _promoDao;
      }
    }
  }

  @Override
  public final LatestUpdateAdDao latestUpdateAdDao() {
    if (_latestUpdateAdDao != null) {
      return _latestUpdateAdDao;
    } else {
      synchronized(this) {
        if(_latestUpdateAdDao == null) {
          _latestUpdateAdDao = new LatestUpdateAdDao_Impl(this);
        }
        return _latestUpdateAdDao;
      }
    }
  }

  /**
   * The cached instance stays in the field for the life of this database. clearAllTables removes
   * rows but not tables, so the same object keeps working after a clear.
   */
  @Override
  public final RemoteKeysDao remoteKeysDao() {
    if (_remoteKeysDao != null) {
      return _remoteKeysDao;
    } else {
      synchronized(this) {
        if(_remoteKeysDao == null) {
          _remoteKeysDao = new RemoteKeysDao_Impl(this);
        }
        return _remoteKeysDao;
      }
    }
  }

  @Override
  public final CashOutChannelDao cashOutChannelDao() {
    if (_cashOutChannelDao != null) {
      return _cashOutChannelDao;
    } else {
      synchronized(this) {
        if(_cashOutChannelDao == null) {
          _cashOutChannelDao = new CashOutChannelDao_Impl(this);
        }
        return _cashOutChannelDao;
      }
    }
  }

  @Override
  public final CountriesDao countriesDao() {
    if (_countriesDao != null) {
      return _countriesDao;
    } else {
      synchronized(this) {
        if(_countriesDao == null) {
          _countriesDao = new CountriesDao_Impl(this);
        }
        return _countriesDao;
      }
    }
  }

  @Override
  public final ProvincesDao provincesDao() {
    if (_provincesDao != null) {
      return _provincesDao;
    } else {
      synchronized(this) {
        if(_provincesDao == null) {
          _provincesDao = new ProvincesDao_Impl(this);
        }
        return _provincesDao;
      }
    }
  }

  @Override
  public final MunicipalitiesDao municipalitiesDao() {
    if (_municipalitiesDao != null) {
      return _municipalitiesDao;
    } else {
      synchronized(this) {
        if(_municipalitiesDao == null) {
          _municipalitiesDao = new MunicipalitiesDao_Impl(this);
        }
        return _municipalitiesDao;
      }
    }
  }

  @Override
  public final BarangayDao barangayDao() {
    if (_barangayDao != null) {
      return _barangayDao;
    } else {
      synchronized(this) {
        if(_barangayDao == null) {
          _barangayDao = new BarangayDao_Impl(this);
        }
        return _barangayDao;
      }
    }
  }

  @Override
  public final NewsDao newsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  @Override
  public final NewsCategoriesDao newsCategoriesDao() {
    if (_newsCategoriesDao != null) {
      return _newsCategoriesDao;
    } else {
      synchronized(this) {
        if(_newsCategoriesDao == null) {
          _newsCategoriesDao = new NewsCategoriesDao_Impl(this);
        }
        return _newsCategoriesDao;
      }
    }
  }

  @Override
  public final NGADao ngaDao() {
    if (_ngaDao != null) {
      return _ngaDao;
    } else {
      synchronized(this) {
        if(_ngaDao == null) {
          _ngaDao = new NGADao_Impl(this);
        }
        return _ngaDao;
      }
    }
  }

  @Override
  public final TourismDao tourismDao() {
    if (_tourismDao != null) {
      return _tourismDao;
    } else {
      synchronized(this) {
        if(_tourismDao == null) {
          _tourismDao = new TourismDao_Impl(this);
        }
        return _tourismDao;
      }
    }
  }

  @Override
  public final LGUDao lguDao() {
    if (_lguDao != null) {
      return _lguDao;
    } else {
      synchronized(this) {
        if(_lguDao == null) {
          _lguDao = new LGUDao_Impl(this);
        }
        return _lguDao;
      }
    }
  }

  @Override
  public final BannerDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  @Override
  public final SubAgencyDao subAgencyDao() {
    if (_subAgencyDao != null) {
      return _subAgencyDao;
    } else {
      synchronized(this) {
        if(_subAgencyDao == null) {
          _subAgencyDao = new SubAgencyDao_Impl(this);
        }
        return _subAgencyDao;
      }
    }
  }

  @Override
  public final MerchantIdDao merchantIdDao() {
    if (_merchantIdDao != null) {
      return _merchantIdDao;
    } else {
      synchronized(this) {
        if(_merchantIdDao == null) {
          _merchantIdDao = new MerchantIdDao_Impl(this);
        }
        return _merchantIdDao;
      }
    }
  }

  @Override
  public final SelteVioDao selteVioDao() {
    if (_selteVioDao != null) {
      return _selteVioDao;
    } else {
      synchronized(this) {
        if(_selteVioDao == null) {
          _selteVioDao = new SelteVioDao_Impl(this);
        }
        return _selteVioDao;
      }
    }
  }

  @Override
  public final FavoriteSelteVioDao favoriteSelteVioDao() {
    // Same pattern, and the instance is distinct from the selteVioDao() one.
    if (_favoriteSelteVioDao != null) {
      return _favoriteSelteVioDao;
    } else {
      synchronized(this) {
        if(_favoriteSelteVioDao == null) {
          _favoriteSelteVioDao = new FavoriteSelteVioDao_Impl(this);
        }
        return _favoriteSelteVioDao;
      }
    }
  }

  @Override
  public final DigitalIdDao digitalIdDao() {
    if (_digitalIdDao != null) {
      return _digitalIdDao;
    } else {
      synchronized(this) {
        if(_digitalIdDao == null) {
          _digitalIdDao = new DigitalIdDao_Impl(this);
        }
        return _digitalIdDao;
      }
    }
  }

  @Override
  public final SubServiceDao subServiceDao() {
    if (_subServiceDao != null) {
      return _subServiceDao;
    } else {
      synchronized(this) {
        if(_subServiceDao == null) {
          _subServiceDao = new SubServiceDao_Impl(this);
        }
        return _subServiceDao;
      }
    }
  }

  @Override
  public final ThemeDao themeDao() {
    if (_themeDao != null) {
      return _themeDao;
    } else {
      synchronized(this) {
        if(_themeDao == null) {
          _themeDao = new ThemeDao_Impl(this);
        }
        return _themeDao;
      }
    }
  }

  @Override
  public final GoIdDao goIdDao() {
    if (_goIdDao != null) {
      return _goIdDao;
    } else {
      synchronized(this) {
        if(_goIdDao == null) {
          _goIdDao = new GoIdDao_Impl(this);
        }
        return _goIdDao;
      }
    }
  }

  @Override
  public final PassportDao passportDao() {
    if (_passportDao != null) {
      return _passportDao;
    } else {
      synchronized(this) {
        if(_passportDao == null) {
          _passportDao = new PassportDao_Impl(this);
        }
        return _passportDao;
      }
    }
  }

  @Override
  public final NotifLogsDao notifLogsDao() {
    if (_notifLogsDao != null) {
      return _notifLogsDao;
    } else {
      synchronized(this) {
        if(_notifLogsDao == null) {
          _notifLogsDao = new NotifLogsDao_Impl(this);
        }
        return _notifLogsDao;
      }
    }
  }

  @Override
  public final NotifBannerDao notifBannerDao() {
    if (_notifBannerDao != null) {
      return _notifBannerDao;
    } else {
      synchronized(this) {
        if(_notifBannerDao == null) {
          _notifBannerDao = new NotifBannerDao_Impl(this);
        }
        return _notifBannerDao;
      }
    }
  }

  @Override
  public final NotifDao notifDao() {
    if (_notifDao != null) {
      return _notifDao;
    } else {
      synchronized(this) {
        if(_notifDao == null) {
          _notifDao = new NotifDao_Impl(this);
        }
        return _notifDao;
      }
    }
  }

  @Override
  public final NotifDocsDao notifDocsDao() {
    if (_notifDocsDao != null) {
      return _notifDocsDao;
    } else {
      synchronized(this) {
        if(_notifDocsDao == null) {
          _notifDocsDao = new NotifDocsDao_Impl(this);
        }
        return _notifDocsDao;
      }
    }
  }

  @Override
  public final ChatAiDao chatAiDao() {
    if (_chatAiDao != null) {
      return _chatAiDao;
    } else {
      synchronized(this) {
        if(_chatAiDao == null) {
          _chatAiDao = new ChatAiDao_Impl(this);
        }
        return _chatAiDao;
      }
    }
  }

  @Override
  public final ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public final AiServiceDao aiServiceDao() {
    if (_aiServiceDao != null) {
      return _aiServiceDao;
    } else {
      synchronized(this) {
        if(_aiServiceDao == null) {
          _aiServiceDao = new AiServiceDao_Impl(this);
        }
        return _aiServiceDao;
      }
    }
  }

  /**
   * Last of the 41 accessors. Each one reads and writes only its own field, so creating one DAO
   * never creates any of the others.
   */
  @Override
  public final LanguageDao languageDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }
}
