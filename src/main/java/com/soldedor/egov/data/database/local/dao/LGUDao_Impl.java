/*
 * Reads, bulk-writes and clears the lgu table through the Room database passed to the constructor.
 * insertAll sends each LGUEntity through an insertion adapter that binds its twenty fields by
 * position into one INSERT OR REPLACE statement. getLGUs maps every row of SELECT * back into
 * LGUEntity objects by column name, and purgeData runs a reusable DELETE FROM lgu. Both write
 * paths wrap their work in a transaction that commits only if no exception escapes. All three
 * methods run synchronously on the caller's thread and reuse the adapter and delete statement held
 * for the object's lifetime.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.LGUEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class LGUDao_Impl implements LGUDao {
    /**
     * The database every method here runs against; the adapter and the shared delete statement are
     * built over this same instance in the constructor.
     */
    private final RoomDatabase __db;
    /**
     * Binds one LGUEntity into the cached insert statement; insertAll is its only user.
     */
    private final EntityInsertionAdapter<LGUEntity> __insertionAdapterOfLGUEntity;
    /**
     * Pooled DELETE statement: acquire hands out a compiled statement and release returns it, so
     * every acquire must be matched by a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfPurgeData;

    @Override // com.soldedor.egov.data.database.local.dao.LGUDao
    public void purgeData() {
        // Fails fast if the caller is inside a suspending (coroutine) transaction of this
        // database, where a blocking call like this one is not allowed.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statementAcquire = this.__preparedStmtOfPurgeData.acquire();
        // The transaction makes the delete all-or-nothing: if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the work back.
        this.__db.beginTransaction();
        try {
            statementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release sits in finally so the shared statement is handed back even when the delete
            // or the commit throws.
            this.__preparedStmtOfPurgeData.release(statementAcquire);
        }
    }

    /**
     * Builds the insert adapter and the purge statement once over the given database so later
     * calls reuse them instead of rebuilding their SQL.
     */
    public LGUDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfLGUEntity = new EntityInsertionAdapter<LGUEntity>(roomDatabase) {
            // Fills the twenty placeholders in the column order of the INSERT below, from 1 for id
            // to 20 for is_passport_required. A null field becomes SQL NULL rather than a default,
            // and the Integer flags are stored as their int value; for example isActive of 1 binds
            // 1 to slot 8, while a null isActive binds NULL to slot 8.
            @Override // dbsupport.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LGUEntity lGUEntity) {
                if (lGUEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, lGUEntity.getId());
                }
                if (lGUEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, lGUEntity.getName());
                }
                if (lGUEntity.getDescription() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, lGUEntity.getDescription());
                }
                if (lGUEntity.getType() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lGUEntity.getType());
                }
                if (lGUEntity.getMunicipalityCode() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, lGUEntity.getMunicipalityCode());
                }
                if (lGUEntity.getMunicipalityName() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, lGUEntity.getMunicipalityName());
                }
                if (lGUEntity.getLogo() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, lGUEntity.getLogo());
                }
                if (lGUEntity.isActive() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, lGUEntity.isActive().intValue());
                }
                if (lGUEntity.getBannerPhotoUrl() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, lGUEntity.getBannerPhotoUrl());
                }
                if (lGUEntity.isBannerActive() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, lGUEntity.isBannerActive().intValue());
                }
                if (lGUEntity.getRedirectUrl() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, lGUEntity.getRedirectUrl());
                }
                if (lGUEntity.getHexCode() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, lGUEntity.getHexCode());
                }
                if (lGUEntity.getWithSSO() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, lGUEntity.getWithSSO().intValue());
                }
                if (lGUEntity.getHasSubAgencies() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindLong(14, lGUEntity.getHasSubAgencies().intValue());
                }
                if (lGUEntity.getCreatedAt() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, lGUEntity.getCreatedAt());
                }
                if (lGUEntity.getVersion() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, lGUEntity.getVersion());
                }
                if (lGUEntity.getPartnerCode() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, lGUEntity.getPartnerCode());
                }
                if (lGUEntity.getAlias() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, lGUEntity.getAlias());
                }
                if (lGUEntity.isCritical() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindLong(19, lGUEntity.isCritical().intValue());
                }
                if (lGUEntity.isPassportRequired() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindLong(20, lGUEntity.isPassportRequired().intValue());
                }
            }

            // OR REPLACE means an incoming row that collides with an existing row on the primary
            // key or a unique column deletes that row and takes its place, so re-inserting a fresh
            // list overwrites entries instead of failing.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `lgu` (`id`,`name`,`description`,`type`,`municipality_code`,`municipality_name`,`logo`,`is_active`,`banner_photo_url`,`is_banner_active`,`redirect_url`,`hex_code`,`with_sso`,`has_sub_agencies`,`created_at`,`version`,`partner_code`,`alias`,`is_critical`,`is_passport_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Takes no arguments, so one compiled statement can serve every purgeData call.
        this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(roomDatabase) {
            @Override // dbsupport.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM lgu";
            }
        };
    }

    @Override // com.soldedor.egov.data.database.local.dao.LGUDao
    public void insertAll(List<LGUEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        // One transaction around the whole list: either every entity is written or, if any insert
        // throws, none are. An empty list commits without writing anything.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLGUEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedor.egov.data.database.local.dao.LGUDao
    public List<LGUEntity> getLGUs() {
        // Declares zero bind arguments; the acquired query object goes back to Room's pool through
        // release in the finally block.
        RoomSQLiteQuery sqlQueryQ = RoomSQLiteQuery.acquire("SELECT * FROM lgu", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.__db.query(sqlQueryQ, null);
        try {
            // Columns are located by name, so the mapping below does not depend on the table's
            // column order; a missing column makes getColumnIndexOrThrow throw before any row is
            // read.
            int iA = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int iA2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int iA3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
            int iA4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int iA5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "municipality_code");
            int iA6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "municipality_name");
            int iA7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "logo");
            int iA8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_active");
            int iA9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "banner_photo_url");
            int iA10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_banner_active");
            int iA11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "redirect_url");
            int iA12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hex_code");
            int iA13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "with_sso");
            int iA14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "has_sub_agencies");
            int iA15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created_at");
            int iA16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "version");
            int iA17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "partner_code");
            int iA18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alias");
            int iA19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_critical");
            int iA20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_passport_required");
            // Presized to the row count; an empty table yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Each column is tested with isNull before reading because getString and getInt
                // cannot report a stored NULL; getInt on a NULL column may come back as 0, which
                // would turn an unknown flag into a 0.
                String string = cursorQuery.isNull(iA) ? null : cursorQuery.getString(iA);
                String string2 = cursorQuery.isNull(iA2) ? null : cursorQuery.getString(iA2);
                String string3 = cursorQuery.isNull(iA3) ? null : cursorQuery.getString(iA3);
                String string4 = cursorQuery.isNull(iA4) ? null : cursorQuery.getString(iA4);
                String string5 = cursorQuery.isNull(iA5) ? null : cursorQuery.getString(iA5);
                String string6 = cursorQuery.isNull(iA6) ? null : cursorQuery.getString(iA6);
                String string7 = cursorQuery.isNull(iA7) ? null : cursorQuery.getString(iA7);
                Integer numValueOf = cursorQuery.isNull(iA8) ? null : Integer.valueOf(cursorQuery.getInt(iA8));
                String string8 = cursorQuery.isNull(iA9) ? null : cursorQuery.getString(iA9);
                Integer numValueOf2 = cursorQuery.isNull(iA10) ? null : Integer.valueOf(cursorQuery.getInt(iA10));
                String string9 = cursorQuery.isNull(iA11) ? null : cursorQuery.getString(iA11);
                String string10 = cursorQuery.isNull(iA12) ? null : cursorQuery.getString(iA12);
                Integer numValueOf3 = cursorQuery.isNull(iA13) ? null : Integer.valueOf(cursorQuery.getInt(iA13));
                Integer numValueOf4 = cursorQuery.isNull(iA14) ? null : Integer.valueOf(cursorQuery.getInt(iA14));
                String string11 = cursorQuery.isNull(iA15) ? null : cursorQuery.getString(iA15);
                String string12 = cursorQuery.isNull(iA16) ? null : cursorQuery.getString(iA16);
                String string13 = cursorQuery.isNull(iA17) ? null : cursorQuery.getString(iA17);
                String string14 = cursorQuery.isNull(iA18) ? null : cursorQuery.getString(iA18);
                Integer numValueOf5 = cursorQuery.isNull(iA19) ? null : Integer.valueOf(cursorQuery.getInt(iA19));
                // Constructor arguments follow the same twenty-column order as the bind method,
                // with is_passport_required read inline as the last argument.
                arrayList.add(new LGUEntity(string, string2, string3, string4, string5, string6, string7, numValueOf, string8, numValueOf2, string9, string10, numValueOf3, numValueOf4, string11, string12, string13, string14, numValueOf5, cursorQuery.isNull(iA20) ? null : Integer.valueOf(cursorQuery.getInt(iA20))));
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query run even if mapping throws, so neither
            // the cursor nor the pooled query object is left open.
            cursorQuery.close();
            sqlQueryQ.release();
        }
    }

    /**
     * Empty because every column maps to a String or Integer that SQLite stores directly, so no
     * type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
