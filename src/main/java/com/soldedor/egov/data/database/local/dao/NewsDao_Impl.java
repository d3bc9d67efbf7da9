/*
 * Keeps news items in a Room-managed SQLite table and reads them back as NewsEntity objects,
 * synchronously on the caller's thread. insertAll writes a batch with INSERT OR REPLACE in one
 * transaction, and purgeData deletes every row the same way. getNews, getFeaturedNews and
 * getFeaturedNewsByCategory differ only in their WHERE clause and repeat one identical
 * row-to-entity mapping. The ten columns appear in one fixed order across the insert query, the
 * bind positions, the index lookups and the NewsEntity constructor call. Adding or renaming a
 * field therefore means changing all of these together, in every query method.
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
import com.soldedor.egov.data.model.NewsEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the news table. The table keeps no feature order, so featured news come in table order.
 */
public final class NewsDao_Impl implements NewsDao {
  /**
   * Shared database handle; every query, insert and delete here runs through it and its
   * transaction methods.
   */
  private final RoomDatabase __db;

  /**
   * Created once per DAO and reused by insertAll, binding the ten NewsEntity fields into its
   * prepared INSERT for each list element.
   */
  private final EntityInsertionAdapter<NewsEntity> __insertionAdapterOfNewsEntity;

  /**
   * Reusable DELETE statement that purgeData acquires and releases around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgeData;

  public NewsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsEntity = new EntityInsertionAdapter<NewsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE turns a clash on a unique key, such as an id already present, into replacing
        // the stored row, so re-inserting fetched news updates rows instead of aborting the batch.
        return "INSERT OR REPLACE INTO `news` (`id`,`description`,`image`,`categoryId`,`redirectUrl`,`author`,`avatar`,`featured`,`createdAt`,`dateDiffHuman`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NewsEntity entity) {
        // id, categoryId and featured are bound with no null branch, unlike the seven string
        // fields, which fall back to SQL NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        if (entity.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImage());
        }
        // Position 4 holds categoryId, the value getFeaturedNewsByCategory later compares against
        // its argument.
        statement.bindLong(4, entity.getCategoryId());
        if (entity.getRedirectUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRedirectUrl());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAuthor());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        // featured is stored as a number, and both featured queries match only the exact value 1;
        // for example, a row stored with 2 is not returned as featured.
        statement.bindLong(8, entity.getFeatured());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCreatedAt());
        }
        if (entity.getDateDiffHuman() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDateDiffHuman());
        }
      }
    };
    this.__preparedStmtOfPurgeData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM news";
        return _query;
      }
    };
  }

  @Override
  public List<NewsEntity> getNews() {
    // No WHERE and no ORDER BY: every row is returned, in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM news";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when called from within a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Index lookups by name happen once, before the loop, so the loop only does positional
      // reads; getColumnIndexOrThrow throws if the table lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDateDiffHuman = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDiffHuman");
      // The list is sized to the row count up front; an empty table yields an empty list, not
      // null.
      final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NewsEntity _item;
        final int _tmpId;
        // id, categoryId and featured are read with getInt and no isNull check, matching how they
        // are bound; string columns keep SQL NULL as Java null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmpFeatured;
        _tmpFeatured = _cursor.getInt(_cursorIndexOfFeatured);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpDateDiffHuman;
        if (_cursor.isNull(_cursorIndexOfDateDiffHuman)) {
          _tmpDateDiffHuman = null;
        } else {
          _tmpDateDiffHuman = _cursor.getString(_cursorIndexOfDateDiffHuman);
        }
        // Argument order must match the NewsEntity constructor; this call is repeated in the two
        // featured queries and all three must change together.
        _item = new NewsEntity(_tmpId, _tmpDescription, _tmpImage, _tmpCategoryId, _tmpRedirectUrl, _tmpAuthor, _tmpAvatar, _tmpFeatured, _tmpCreatedAt, _tmpDateDiffHuman);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception, so the cursor is closed and the pooled query object
      // is returned in every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NewsEntity> getFeaturedNews() {
    // Same mapping as getNews; only rows whose featured column equals exactly 1 are selected, in
    // no guaranteed order.
    final String _sql = "SELECT * FROM news WHERE featured = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDateDiffHuman = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDiffHuman");
      // A table with no featured rows gives an empty list.
      final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NewsEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmpFeatured;
        _tmpFeatured = _cursor.getInt(_cursorIndexOfFeatured);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpDateDiffHuman;
        if (_cursor.isNull(_cursorIndexOfDateDiffHuman)) {
          _tmpDateDiffHuman = null;
        } else {
          _tmpDateDiffHuman = _cursor.getString(_cursorIndexOfDateDiffHuman);
        }
        // Kept identical to the constructor call in getNews.
        _item = new NewsEntity(_tmpId, _tmpDescription, _tmpImage, _tmpCategoryId, _tmpRedirectUrl, _tmpAuthor, _tmpAvatar, _tmpFeatured, _tmpCreatedAt, _tmpDateDiffHuman);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NewsEntity> getFeaturedNewsByCategory(final int id) {
    // Example: id 3 returns only rows with categoryId 3 and featured 1; a category with no
    // featured rows gives an empty list.
    final String _sql = "SELECT * FROM news WHERE categoryId = ? AND featured = 1";
    // The second argument reserves one bind slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound as a parameter rather than joined into the SQL text, so its value cannot
    // change the query's structure.
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDateDiffHuman = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDiffHuman");
      final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NewsEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmpFeatured;
        _tmpFeatured = _cursor.getInt(_cursorIndexOfFeatured);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpDateDiffHuman;
        if (_cursor.isNull(_cursorIndexOfDateDiffHuman)) {
          _tmpDateDiffHuman = null;
        } else {
          _tmpDateDiffHuman = _cursor.getString(_cursorIndexOfDateDiffHuman);
        }
        // Same constructor call and argument order as in the other two query methods.
        _item = new NewsEntity(_tmpId, _tmpDescription, _tmpImage, _tmpCategoryId, _tmpRedirectUrl, _tmpAuthor, _tmpAvatar, _tmpFeatured, _tmpCreatedAt, _tmpDateDiffHuman);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<NewsEntity> newsEntities) {
    // One transaction covers the whole list: a failure on any element skips
    // setTransactionSuccessful, and endTransaction then rolls back the rows already inserted; an
    // empty list commits nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsEntity.insert(newsEntities);
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, committing only if setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  @Override
  public void purgeData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is given back whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeData.acquire();
    __db.beginTransaction();
    try {
      // Removes every news row; calling insertAll after this leaves the table holding only the new
      // batch.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPurgeData.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
