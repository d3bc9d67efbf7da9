/*
 * Reads, writes and clears the latest_update_ad table behind suspending calls. Each public method
 * hands a Callable to CoroutinesRoom.execute together with the caller's Continuation, so callers
 * suspend while Room runs the SQL. insertAll writes a list through an INSERT OR REPLACE adapter,
 * getLatestUpdateAds maps every row back into LatestUpdateAdEntity objects, and purgeData clears
 * the table with a shared DELETE statement. The two writes ask CoroutinesRoom for a transaction
 * and also open one explicitly around their statement, so a failure rolls back the whole batch.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.LatestUpdateAdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class LatestUpdateAdDao_Impl implements LatestUpdateAdDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LatestUpdateAdEntity> __insertionAdapterOfLatestUpdateAdEntity;
    /**
     * Pooled DELETE statement shared by purgeData calls; each acquire is matched by a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfPurgeData;

    public LatestUpdateAdDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfLatestUpdateAdEntity = new EntityInsertionAdapter<LatestUpdateAdEntity>(roomDatabase) {
            // Binds id unconditionally with bindLong, so it is never NULL at this point; each of
            // the other six text fields becomes SQL NULL when absent.
            @Override // dbsupport.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LatestUpdateAdEntity latestUpdateAdEntity) {
                supportSQLiteStatement.bindLong(1, latestUpdateAdEntity.getId());
                if (latestUpdateAdEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, latestUpdateAdEntity.getTitle());
                }
                if (latestUpdateAdEntity.getIconUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, latestUpdateAdEntity.getIconUrl());
                }
                if (latestUpdateAdEntity.getRedirectUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, latestUpdateAdEntity.getRedirectUrl());
                }
                if (latestUpdateAdEntity.getCode() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, latestUpdateAdEntity.getCode());
                }
                if (latestUpdateAdEntity.getDescription() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, latestUpdateAdEntity.getDescription());
                }
                if (latestUpdateAdEntity.getAlias() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, latestUpdateAdEntity.getAlias());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL before it is stored; when id is the
                // table's INTEGER PRIMARY KEY, SQLite then assigns a new rowid. For example, an
                // entity with id 0 is added as a new row, while one with id 7 replaces any
                // existing row 7 through OR REPLACE.
                return "INSERT OR REPLACE INTO `latest_update_ad` (`id`,`title`,`icon_url`,`redirect_url`,`code`,`description`,`alias`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(roomDatabase) {
            @Override // dbsupport.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM latest_update_ad";
            }
        };
    }

    @Override // com.soldedor.egov.data.database.local.dao.LatestUpdateAdDao
    public Object getLatestUpdateAds(Continuation<? super List<LatestUpdateAdEntity>> continuation) {
        // The query object is built before execution and released inside the Callable's finally
        // block once the rows have been read.
        final RoomSQLiteQuery sqlQueryQ = RoomSQLiteQuery.acquire("SELECT * FROM latest_update_ad", 0);
        CancellationSignal signal = new CancellationSignal();
        // The false asks for no transaction since this is a single read; the list the Callable
        // returns is delivered to the continuation.
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<LatestUpdateAdEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<LatestUpdateAdEntity> call() {
                Cursor cursorQuery = LatestUpdateAdDao_Impl.this.__db.query(sqlQueryQ, null);
                try {
                    int iA = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int iA2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int iA3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "icon_url");
                    int iA4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "redirect_url");
                    int iA5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "code");
                    int iA6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                    int iA7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alias");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // id is read with getLong and no null check, matching the bind side where
                        // id is always written as a long; the six text columns are null-checked.
                        arrayList.add(new LatestUpdateAdEntity(cursorQuery.getLong(iA), cursorQuery.isNull(iA2) ? null : cursorQuery.getString(iA2), cursorQuery.isNull(iA3) ? null : cursorQuery.getString(iA3), cursorQuery.isNull(iA4) ? null : cursorQuery.getString(iA4), cursorQuery.isNull(iA5) ? null : cursorQuery.getString(iA5), cursorQuery.isNull(iA6) ? null : cursorQuery.getString(iA6), cursorQuery.isNull(iA7) ? null : cursorQuery.getString(iA7)));
                    }
                    return arrayList;
                } finally {
                    // Closing and releasing here covers both a normal return and an exception from
                    // the mapping.
                    cursorQuery.close();
                    sqlQueryQ.release();
                }
            }
        }, continuation);
    }

    /**
     * Empty because every column is a long or a String, which need no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.soldedor.egov.data.database.local.dao.LatestUpdateAdDao
    public Object insertAll(final List<LatestUpdateAdEntity> list, Continuation<? super Unit> continuation) {
        // The true asks CoroutinesRoom to run the block as a transaction; the explicit begin and
        // end inside keep the write all-or-nothing, so one failing entity discards the whole list.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                LatestUpdateAdDao_Impl.this.__db.beginTransaction();
                try {
                    LatestUpdateAdDao_Impl.this.__insertionAdapterOfLatestUpdateAdEntity.insert(list);
                    LatestUpdateAdDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LatestUpdateAdDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.soldedor.egov.data.database.local.dao.LatestUpdateAdDao
    public Object purgeData(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Acquired inside the Callable, so the statement is taken and released on the
                // thread that runs the delete.
                SupportSQLiteStatement statementAcquire = LatestUpdateAdDao_Impl.this.__preparedStmtOfPurgeData.acquire();
                LatestUpdateAdDao_Impl.this.__db.beginTransaction();
                try {
                    statementAcquire.executeUpdateDelete();
                    LatestUpdateAdDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction rolls back unless setTransactionSuccessful ran, and release
                    // hands the statement back to the pool in every case.
                    LatestUpdateAdDao_Impl.this.__db.endTransaction();
                    LatestUpdateAdDao_Impl.this.__preparedStmtOfPurgeData.release(statementAcquire);
                }
            }
        }, continuation);
    }
}
