/*
 * Writes go through Room's coroutine bridge, each in its own transaction, and hand back Room's
 * suspend result. Both reads run SELECT * FROM auth_table and pass the cursor to
 * __readAuthentication. The LiveData read reruns whenever Room's invalidation tracker sees
 * auth_table change, so an insert or deleteAll through this database pushes the new row, or null,
 * to its observers.
 */
package com.peltatia.core.room.authentication;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access layer for the auth_table table. It writes the session row, wipes the table, and reads
 * the stored row either as observable LiveData or as a blocking call. Both reads map columns to
 * Authentication in the same way, so a change to one must be made in the other as well.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthenticationDao_Impl implements AuthenticationDao {
  private final RoomDatabase __db;

  // Binds an Authentication to the insert statement; placeholders 1 to 5 follow the column order
  // in the query text, so a new column must be added to both in the same order.
  private final EntityInsertionAdapter<Authentication> __insertionAdapterOfAuthentication;

  // One reusable DELETE statement, acquired and released around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AuthenticationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthentication = new EntityInsertionAdapter<Authentication>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the id primary key decide: a row with an id that is already stored is
        // overwritten, while a different id adds a second row.
        return "INSERT OR REPLACE INTO `auth_table` (`access_token`,`token_type`,`expires_in`,`refresh_token`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Authentication value) {
        // Each string is bound as SQL NULL explicitly when absent, since bindString does not
        // accept null.
        if (value.getAccess_token() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccess_token());
        }
        if (value.getToken_type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken_type());
        }
        stmt.bindLong(3, value.getExpires_in());
        if (value.getRefresh_token() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRefresh_token());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM auth_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Authentication auth, final Continuation<? super Unit> continuation) {
    // The true flag runs the body on Room's transaction executor and the caller suspends until it
    // ends; the explicit transaction means a failed insert leaves the table unchanged.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAuthentication.insert(auth);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is released in finally, after the transaction ends, so it is handed
        // back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Authentication> getAuth() {
    final String _sql = "SELECT * FROM auth_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches auth_table with no outer transaction; the callable reruns on each invalidation and
    // emits null once the table is empty.
    return __db.getInvalidationTracker().createLiveData(new String[]{"auth_table"}, false, new Callable<Authentication>() {
      @Override
      public Authentication call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readAuthentication(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The same query object serves every rerun, so it is released only when the callable itself
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Authentication getAuthSync() {
    final String _sql = "SELECT * FROM auth_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against mixing this blocking read with a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readAuthentication(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps the first row of the cursor to an Authentication, or returns null when there is no row.
   */
  private Authentication __readAuthentication(final Cursor _cursor) {
    // Columns are looked up by name and a missing one throws, so a table that lost a column fails
    // here instead of reading the wrong field.
    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
    final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
    final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final Authentication _result;
    // Only the first row is read and there is no ORDER BY: if inserts under different ids left
    // several rows, SQLite decides which one comes back.
    if (_cursor.moveToFirst()) {
      final String _tmpAccess_token;
      if (_cursor.isNull(_cursorIndexOfAccessToken)) {
        _tmpAccess_token = null;
      } else {
        _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
      }
      final String _tmpToken_type;
      if (_cursor.isNull(_cursorIndexOfTokenType)) {
        _tmpToken_type = null;
      } else {
        _tmpToken_type = _cursor.getString(_cursorIndexOfTokenType);
      }
      final long _tmpExpires_in;
      // expires_in is a primitive long, so it skips the null check that the string columns get.
      _tmpExpires_in = _cursor.getLong(_cursorIndexOfExpiresIn);
      final String _tmpRefresh_token;
      if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
        _tmpRefresh_token = null;
      } else {
        _tmpRefresh_token = _cursor.getString(_cursorIndexOfRefreshToken);
      }
      // The constructor takes the four token fields; id is set afterwards from its own column.
      _result = new Authentication(_tmpAccess_token,_tmpToken_type,_tmpExpires_in,_tmpRefresh_token);
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      _result.setId(_tmpId);
    } else {
      _result = null;
    }
    return _result;
  }

  // Empty because every column maps to a String or a number, which needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
