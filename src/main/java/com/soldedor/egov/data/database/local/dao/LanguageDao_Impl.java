/*
 * Keeps id, key, label and value rows in the language table through the Room database passed to
 * the constructor. insert writes a list through an INSERT OR REPLACE adapter inside one
 * transaction. getLanguage looks up at most one row by key, getLanguages returns every row, and
 * purgeData empties the table with a shared DELETE statement. Every method runs synchronously on
 * the caller's thread and first checks that it is not inside a suspending transaction.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.database.local.entity.LanguageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class LanguageDao_Impl implements LanguageDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LanguageEntity> __insertionAdapterOfLanguageEntity;
    /**
     * Reusable DELETE FROM language statement; each acquire in purgeData is matched by a release
     * in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfPurgeData;

    @Override // com.soldedor.egov.data.database.local.dao.LanguageDao
    public void purgeData() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statementAcquire = this.__preparedStmtOfPurgeData.acquire();
        // If the delete throws, the transaction ends without being marked successful and is rolled
        // back.
        this.__db.beginTransaction();
        try {
            statementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfPurgeData.release(statementAcquire);
        }
    }

    public LanguageDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfLanguageEntity = new EntityInsertionAdapter<LanguageEntity>(roomDatabase) {
            // Binds the four fields to placeholders 1 to 4 in the column order of the INSERT; a
            // missing field becomes SQL NULL, and a present id is written as a long.
            @Override // dbsupport.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LanguageEntity languageEntity) {
                if (languageEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, languageEntity.getId().longValue());
                }
                if (languageEntity.getKey() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, languageEntity.getKey());
                }
                if (languageEntity.getLabel() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, languageEntity.getLabel());
                }
                if (languageEntity.getValue() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, languageEntity.getValue());
                }
            }

            @Override
            public String createQuery() {
                // The key field is stored in the language_key column; OR REPLACE lets an incoming
                // row overwrite one that clashes with it on the primary key or a unique column.
                return "INSERT OR REPLACE INTO `language` (`id`,`language_key`,`label`,`value`) VALUES (?,?,?,?)";
            }
        };
        this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(roomDatabase) {
            @Override // dbsupport.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM language";
            }
        };
    }

    @Override // com.soldedor.egov.data.database.local.dao.LanguageDao
    public LanguageEntity getLanguage(String str) {
        // LIMIT 1 makes the result the first matching row when several share a key; the 1 declares
        // the single bind argument.
        RoomSQLiteQuery sqlQueryQ = RoomSQLiteQuery.acquire("SELECT * FROM language WHERE language_key = ? LIMIT 1", 1);
        // A null key binds NULL, and since language_key = NULL is never true in SQL, the lookup
        // then finds nothing and the method returns null.
        if (str == null) {
            sqlQueryQ.bindNull(1);
        } else {
            sqlQueryQ.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        // Holds the value column; it stays null unless a row is found and its value is not NULL.
        String string = null;
        Cursor cursorQuery = this.__db.query(sqlQueryQ, null);
        try {
            int iA = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int iA2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "language_key");
            int iA3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "label");
            int iA4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            LanguageEntity languageEntity = null;
            // No matching row leaves languageEntity null, which is what the method returns; an
            // unknown key gives null, not an exception.
            if (cursorQuery.moveToFirst()) {
                Long lValueOf = cursorQuery.isNull(iA) ? null : Long.valueOf(cursorQuery.getLong(iA));
                String string2 = cursorQuery.isNull(iA2) ? null : cursorQuery.getString(iA2);
                String string3 = cursorQuery.isNull(iA3) ? null : cursorQuery.getString(iA3);
                if (!cursorQuery.isNull(iA4)) {
                    string = cursorQuery.getString(iA4);
                }
                languageEntity = new LanguageEntity(lValueOf, string2, string3, string);
            }
            return languageEntity;
        } finally {
            cursorQuery.close();
            sqlQueryQ.release();
        }
    }

    @Override // com.soldedor.egov.data.database.local.dao.LanguageDao
    public void insert(List<LanguageEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        // All entities commit together or, if any insert throws, none do; an empty list commits
        // with no writes.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLanguageEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedor.egov.data.database.local.dao.LanguageDao
    public List<LanguageEntity> getLanguages() {
        RoomSQLiteQuery sqlQueryQ = RoomSQLiteQuery.acquire("SELECT * FROM language", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.__db.query(sqlQueryQ, null);
        try {
            int iA = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int iA2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "language_key");
            int iA3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "label");
            int iA4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            // Presized to the row count; an empty table gives an empty list.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Each of the four columns is null-checked and passed in the same id, key, label,
                // value order used by getLanguage.
                arrayList.add(new LanguageEntity(cursorQuery.isNull(iA) ? null : Long.valueOf(cursorQuery.getLong(iA)), cursorQuery.isNull(iA2) ? null : cursorQuery.getString(iA2), cursorQuery.isNull(iA3) ? null : cursorQuery.getString(iA3), cursorQuery.isNull(iA4) ? null : cursorQuery.getString(iA4)));
            }
            return arrayList;
        } finally {
            // Runs on success and failure alike, so the cursor is closed and the query returned to
            // the pool.
            cursorQuery.close();
            sqlQueryQ.release();
        }
    }

    /**
     * Empty because the columns map to Long and String, which need no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
