/*
 * Persists app theme rows through Room and reads back the newest one. The constructor builds one
 * insert adapter and one shared delete statement bound to the given database. insertAll, getTheme
 * and purgeData are suspend calls that hand their work to CoroutinesRoom.execute, which runs it
 * off the caller's thread and resumes the continuation with the result. Each write opens its own
 * transaction, so each call commits or rolls back as a whole.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.soldedor.egov.data.database.local.entity.ThemeEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the theme table. getTheme gives the last stored theme, or null.
 */
public final class ThemeDao_Impl implements ThemeDao {
  private final RoomDatabase __db;

  /**
   * Writes one ThemeEntity per call with INSERT OR REPLACE, so a row whose key matches an existing
   * one is overwritten instead of the insert failing.
   */
  private final EntityInsertionAdapter<ThemeEntity> __insertionAdapterOfThemeEntity;

  /**
   * Reusable DELETE statement. purgeData must acquire it and release it after use so later calls
   * can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public ThemeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThemeEntity = new EntityInsertionAdapter<ThemeEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so an entity whose id is still 0 is
        // written with a NULL id rather than as row 0.
        return "INSERT OR REPLACE INTO `theme` (`id`,`name`,`splash_screen`,`login_bg`,`dashboard_theme`,`is_active`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ThemeEntity entity) {
        // Placeholders are 1-based and follow the column list in createQuery. Each nullable text
        // column gets an explicit bindNull when its getter returns null.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getSplashTheme() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSplashTheme());
        }
        if (entity.getLoginTheme() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLoginTheme());
        }
        if (entity.getHomeTheme() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getHomeTheme());
        }
        if (entity.isActive() == null) {
          statement.bindNull(6);
        } else {
          // isActive is a nullable Integer, and it is unboxed to a long only after the null check
          // above.
          statement.bindLong(6, entity.isActive());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM theme";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final ThemeEntity theme, final Continuation<? super Unit> $completion) {
    // The true flag marks this as a transactional write for CoroutinesRoom. The explicit begin,
    // setTransactionSuccessful and endTransaction still decide the commit: if insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfThemeEntity.insert(theme);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTheme(final Continuation<? super ThemeEntity> $completion) {
    // The highest id wins. With rows 1, 2 and 5 the result is row 5, even if row 2 was the one
    // written last.
    final String _sql = "SELECT * FROM theme ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine stop the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ThemeEntity>() {
      @Override
      public ThemeEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Columns are looked up by name, so a missing column throws here rather than reading the
          // wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSplashTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_screen");
          final int _cursorIndexOfLoginTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "login_bg");
          final int _cursorIndexOfHomeTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_theme");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final ThemeEntity _result;
          // An empty table leaves moveToFirst false, and the method then returns null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSplashTheme;
            if (_cursor.isNull(_cursorIndexOfSplashTheme)) {
              _tmpSplashTheme = null;
            } else {
              _tmpSplashTheme = _cursor.getString(_cursorIndexOfSplashTheme);
            }
            final String _tmpLoginTheme;
            if (_cursor.isNull(_cursorIndexOfLoginTheme)) {
              _tmpLoginTheme = null;
            } else {
              _tmpLoginTheme = _cursor.getString(_cursorIndexOfLoginTheme);
            }
            final String _tmpHomeTheme;
            if (_cursor.isNull(_cursorIndexOfHomeTheme)) {
              _tmpHomeTheme = null;
            } else {
              _tmpHomeTheme = _cursor.getString(_cursorIndexOfHomeTheme);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            _result = new ThemeEntity(_tmpId, _tmpName, _tmpSplashTheme, _tmpLoginTheme, _tmpHomeTheme, _tmpIsActive);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run on both success and error. The
          // query was acquired outside the callable, so this block is the only place that returns
          // it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object purgeData(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
        __db.beginTransaction();
        try {
          // Deletes every theme row; the returned count is not used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfPurgeData.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The theme columns map to plain types, so no type converters are required.
    return Collections.emptyList();
  }
}
