/*
 * Implements CountriesDao on Room for the countries table, with blocking calls that run on the
 * caller's thread. The constructor builds two reusable statements bound to __db: an INSERT OR
 * REPLACE adapter that writes CountryEntity fields by position, and a shared DELETE that empties
 * the table. insertAll and purgeData each run inside their own transaction, so a batch or a purge
 * commits whole or not at all. The three readers take a pooled RoomSQLiteQuery, look up cursor
 * columns by name, build CountryEntity objects through its four-argument constructor, and close
 * the cursor and release the query in finally.
 */
package com.soldedor.egov.data.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedor.egov.data.model.CountryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class CountriesDao_Impl implements CountriesDao {
  /**
   * The database every statement here is bound to; it supplies the transactions, the blocking
   * query call and the pools that the shared statement and RoomSQLiteQuery objects come from.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call, so the INSERT text is
   * compiled against __db rather than rebuilt per call.
   */
  private final EntityInsertionAdapter<CountryEntity> __insertionAdapterOfCountryEntity;

  /**
   * Compiled DELETE used by purgeData; each acquire must be matched by a release, or the cached
   * statement stays checked out.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public CountriesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryEntity = new EntityInsertionAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so SQLite assigns the key, while any other id is
        // kept and INSERT OR REPLACE overwrites the row that conflicts with it. Example: id 0
        // becomes NULL and gets a fresh key; id 7 replaces the existing row 7.
        return "INSERT OR REPLACE INTO `countries` (`id`,`country_id`,`country_name`,`nationality`) VALUES (nullif(?, 0),?,?,?)";
      }

      // Parameter indexes 1 to 4 follow the column list in createQuery one for one; changing
      // either side alone writes values into the wrong columns.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CountryEntity entity) {
        statement.bindLong(1, entity.getId());
        // A null string is bound with bindNull instead of being passed to bindString, so a missing
        // field is stored as SQL NULL; the same pattern repeats for name and nationality.
        if (entity.getCountryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCountryId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getNationality() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNationality());
        }
      }
    };
    // The DELETE has no WHERE clause, so purgeData removes every country row.
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM countries";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CountryEntity> items) {
    // Throws if this blocking call is made from a coroutine context inherited from a suspending
    // transaction that this thread does not hold.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if any row throws, endTransaction runs without the
    // success mark and every row from this call rolls back. An empty list simply commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountryEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in finally after endTransaction, so the
    // shared statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPurgeData.release(_stmt);
    }
  }

  @Override
  public List<CountryEntity> getCountries() {
    final String _sql = "SELECT * FROM countries";
    // Taken from Room's pool with zero bind arguments; the finally block returns it only after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null second argument passes no cancellation signal, so the query runs to completion on
    // this thread.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Indexes are looked up by name once, before the loop; a missing column throws here rather
      // than reading the wrong column later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      // Presized from the row count; an empty table gives an empty list, never null. Row order is
      // whatever SQLite returns, as there is no ORDER BY.
      final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CountryEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNationality;
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _tmpNationality = null;
        } else {
          _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        }
        // Arguments follow the entity constructor order: id, country id, name, nationality.
        _item = new CountryEntity(_tmpId,_tmpCountryId,_tmpName,_tmpNationality);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CountryEntity getCountriesById(final int countryId) {
    final String _sql = "SELECT * FROM countries WHERE country_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, countryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final CountryEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null branch.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNationality;
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _tmpNationality = null;
        } else {
          _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        }
        _result = new CountryEntity(_tmpId,_tmpCountryId,_tmpName,_tmpNationality);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CountryEntity getCountriesByNationality(final String nationality) {
    final String _sql = "SELECT * FROM countries WHERE nationality = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nationality binds NULL, and since nationality = NULL is never true in SQL, the call
    // then finds no row and returns null.
    if (nationality == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nationality);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final CountryEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNationality;
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _tmpNationality = null;
        } else {
          _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        }
        _result = new CountryEntity(_tmpId,_tmpCountryId,_tmpName,_tmpNationality);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room reads this list to find the type converters the DAO needs; every field here maps to a
   * plain SQLite type, so it is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
