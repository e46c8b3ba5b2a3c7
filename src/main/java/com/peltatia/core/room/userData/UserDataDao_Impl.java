/*
 * Stores and reads back user records in the `user_data` SQLite table through Room. Writes go
 * through a reusable insert adapter that binds every field of a UserData into one INSERT OR
 * REPLACE, and deletes go through a shared DELETE statement; both run in a transaction on a
 * coroutine via CoroutinesRoom. Reads take the row with the lowest id, either as LiveData that
 * re-queries whenever the table changes or as a blocking call, and map columns back by name into a
 * UserData. All members work against the one RoomDatabase passed to the constructor. Nulls and
 * booleans are encoded the same way on write and decoded the same way on read, so values
 * round-trip.
 */
package com.peltatia.core.room.userData;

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
 * Implements UserDataDao over one RoomDatabase. The two statement holders are built once in the
 * constructor and reused by every call on the same instance, so their SQL text is fixed for the
 * life of the object.
 */
@SuppressWarnings("unchecked")
public final class UserDataDao_Impl implements UserDataDao {
  /**
   * Database that every query, transaction and statement here runs against. The insert adapter and
   * the delete statement are also bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the binder that maps a UserData onto its 34 placeholders.
   * Room's adapter keeps the statement so it can be reused across inserts.
   */
  private final EntityInsertionAdapter<UserData> __insertionAdapterOfUserData;

  /**
   * Shared DELETE statement. Every use must pair acquire with release, as deleteAll does in a
   * finally block, so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement holders and runs no SQL. The statements are compiled when first
   * acquired.
   */
  public UserDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose two overrides give the SQL text and the binding of one entity.
    // Changing either one means changing the other.
    this.__insertionAdapterOfUserData = new EntityInsertionAdapter<UserData>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that a row which clashes on the primary key or a unique constraint is
        // removed and this one is written in its place, so writing a row with an existing key
        // updates it instead of failing. The order of the column list fixes the placeholder
        // numbers used in bind, so a column added here must get its own index there.
        return "INSERT OR REPLACE INTO `user_data` (`user_id`,`name`,`surname`,`avatarUrl`,`birthday`,`email`,`phoneNumber`,`gender`,`co2SavedEmissions`,`tripsCounter`,`invitationsCounter`,`profileCompletion`,`nationality`,`countryOfResidence`,`description`,`nationalDocumentType`,`nationalDocumentId`,`isPhoneVerified`,`isEmailVerified`,`isIDVerified`,`isDomainVerified`,`domainId`,`domainName`,`domainCode`,`domainEmail`,`domainIsVerified`,`domainVerifiesDomain`,`countryId`,`timezone`,`hasCAESPersonalData`,`hasVehicleInformation`,`isVehicleOwner`,`isCAEBeneficiary`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter for each entity before it executes the statement. The indexes are
      // 1-based and follow the column list, so user_id is 1 and id is 34.
      @Override
      protected void bind(SupportSQLiteStatement stmt, UserData value) {
        // user_id is a primitive int, so it is bound directly with no null check and widened to
        // long by bindLong.
        stmt.bindLong(1, value.getUser_id());
        // Each nullable text field binds SQL NULL when it is absent, because Android's bindString
        // rejects a null argument.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurname());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatarUrl());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBirthday());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        if (value.getGender() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGender());
        }
        // Nullable numeric fields use the same pattern with bindLong. Binding NULL keeps a missing
        // count apart from a real 0 in the stored row.
        if (value.getCo2SavedEmissions() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCo2SavedEmissions());
        }
        if (value.getTripsCounter() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTripsCounter());
        }
        if (value.getInvitationsCounter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getInvitationsCounter());
        }
        if (value.getProfileCompletion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getProfileCompletion());
        }
        if (value.getNationality() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNationality());
        }
        if (value.getCountryOfResidence() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCountryOfResidence());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        if (value.getNationalDocumentType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNationalDocumentType());
        }
        if (value.getNationalDocumentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNationalDocumentId());
        }
        // The four verification flags are primitive booleans stored as 1 for true and 0 for false.
        // These columns therefore never get NULL from this adapter.
        final int _tmp;
        _tmp = value.isPhoneVerified() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEmailVerified() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isIDVerified() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDomainVerified() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        // domainId is a nullable number, so it is bound as an integer or NULL. The other domain
        // fields that follow are text.
        if (value.getDomainId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getDomainId());
        }
        if (value.getDomainName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDomainName());
        }
        if (value.getDomainCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDomainCode());
        }
        if (value.getDomainEmail() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDomainEmail());
        }
        // Nullable Boolean fields take two steps. First they map to a nullable Integer (true to 1,
        // false to 0, null to null), then that Integer is bound as a number or as NULL. For
        // example, domainIsVerified = false binds 0 at index 26, while an unset value binds NULL
        // at 26.
        final Integer _tmp_4;
        if (value.getDomainIsVerified() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getDomainIsVerified() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getDomainVerifiesDomain() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getDomainVerifiesDomain() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_5);
        }
        // countryId is bound as text, unlike domainId, so the read methods must use getString for
        // it.
        if (value.getCountryId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCountryId());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTimezone());
        }
        // The same two-step Boolean encoding is used for the remaining optional flags at indexes
        // 30 to 33, so each can store true, false or NULL.
        final Integer _tmp_6;
        if (value.getHasCAESPersonalData() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getHasCAESPersonalData() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getHasVehicleInformation() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getHasVehicleInformation() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_7);
        }
        final Integer _tmp_8;
        // This getter returns a nullable Boolean despite its "is" prefix, so it goes through the
        // nullable path rather than the primitive 1/0 path used at indexes 18 to 21.
        if (value.isVehicleOwner() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isVehicleOwner() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isCAEBeneficiary() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isCAEBeneficiary() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_9);
        }
        // id is bound last, at 34, to match its place at the end of the column list. The read
        // methods also treat it apart from the other fields and set it after construction.
        stmt.bindLong(34, value.getId());
      }
    };
    // Deletes every row of user_data in one statement. There is no WHERE clause, so no single row
    // can be targeted through it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_data";
        return _query;
      }
    };
  }

  /**
   * Kotlin suspend function seen from Java: the Continuation resumes the caller when the work is
   * done. The Object return is either Unit or the coroutine-suspended marker. With its second
   * argument true, CoroutinesRoom.execute lets Room run the Callable on its transaction executor
   * instead of the caller's thread.
   */
  @Override
  public Object insert(final UserData user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The steps run in the order begin, insert, mark successful, end. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the write back,
        // so no partial row is left.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserData.insert(user);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin "no value" result that the suspended caller resumes with.
          return Unit.INSTANCE;
        } finally {
          // endTransaction must run on every path. Without it the connection would stay inside an
          // open transaction and block later writes.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspend function that empties user_data. It reuses the shared DELETE statement instead of
   * compiling new SQL on each call.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins, and its release sits in the
        // outer finally. The statement is therefore returned even if beginTransaction or the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, and that number is dropped
            // here. On an empty table it removes 0 rows and the transaction still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // This inner finally closes the transaction before the outer finally releases the
            // statement. That order keeps the statement held until its transaction has ended.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData whose value is the first user_data row, or null when the table is empty.
   * Room's invalidation tracker watches the table named here and re-runs the Callable after any
   * committed change to it, such as insert or deleteAll, so observers get fresh values without
   * calling again.
   */
  @Override
  public LiveData<UserData> getUserData() {
    // ORDER BY id ASC LIMIT 1 picks the row with the lowest id. With rows of id 3 and 7, the row
    // with id 3 is returned and the other is never read.
    final String _sql = "SELECT * FROM user_data ORDER BY id ASC LIMIT 1";
    // The query has zero bind arguments. It is acquired once here and reused by every re-run of
    // the Callable, which is why it is released in finalize and not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only "user_data" is passed as an observed table, so changes to any other table never trigger
    // a refresh. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_data"}, false, new Callable<UserData>() {
      @Override
      public UserData call() throws Exception {
        // Runs each time the LiveData refreshes. Every run opens a new cursor and closes it in the
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because the query is SELECT *. getColumnIndexOrThrow throws
          // if a name is missing, so renaming a column without updating these strings fails at
          // read time instead of reading the wrong field.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCo2SavedEmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "co2SavedEmissions");
          final int _cursorIndexOfTripsCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "tripsCounter");
          final int _cursorIndexOfInvitationsCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "invitationsCounter");
          final int _cursorIndexOfProfileCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCompletion");
          final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
          final int _cursorIndexOfCountryOfResidence = CursorUtil.getColumnIndexOrThrow(_cursor, "countryOfResidence");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfNationalDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalDocumentType");
          final int _cursorIndexOfNationalDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalDocumentId");
          final int _cursorIndexOfIsPhoneVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneVerified");
          final int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailVerified");
          final int _cursorIndexOfIsIDVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isIDVerified");
          final int _cursorIndexOfIsDomainVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isDomainVerified");
          final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domainId");
          final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domainName");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfDomainEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "domainEmail");
          final int _cursorIndexOfDomainIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "domainIsVerified");
          final int _cursorIndexOfDomainVerifiesDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domainVerifiesDomain");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfHasCAESPersonalData = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCAESPersonalData");
          final int _cursorIndexOfHasVehicleInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVehicleInformation");
          final int _cursorIndexOfIsVehicleOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isVehicleOwner");
          final int _cursorIndexOfIsCAEBeneficiary = CursorUtil.getColumnIndexOrThrow(_cursor, "isCAEBeneficiary");
          // id is looked up like any other column even though it is not passed to the constructor
          // below.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final UserData _result;
          // moveToFirst is false when the table is empty, which makes the LiveData emit null.
          // Otherwise only the single row picked by LIMIT 1 is read.
          if (_cursor.moveToFirst()) {
            final int _tmpUser_id;
            // user_id is read with getInt and no null check, because the entity field is a
            // primitive int.
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpName;
            // A NULL column stays a null field, which mirrors the bindNull path in the insert
            // adapter.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final Integer _tmpCo2SavedEmissions;
            // The null check matters most for numbers. Without it, getInt would return a stored
            // NULL as an ordinary number instead of null.
            if (_cursor.isNull(_cursorIndexOfCo2SavedEmissions)) {
              _tmpCo2SavedEmissions = null;
            } else {
              _tmpCo2SavedEmissions = _cursor.getInt(_cursorIndexOfCo2SavedEmissions);
            }
            final Integer _tmpTripsCounter;
            if (_cursor.isNull(_cursorIndexOfTripsCounter)) {
              _tmpTripsCounter = null;
            } else {
              _tmpTripsCounter = _cursor.getInt(_cursorIndexOfTripsCounter);
            }
            final Integer _tmpInvitationsCounter;
            if (_cursor.isNull(_cursorIndexOfInvitationsCounter)) {
              _tmpInvitationsCounter = null;
            } else {
              _tmpInvitationsCounter = _cursor.getInt(_cursorIndexOfInvitationsCounter);
            }
            final Integer _tmpProfileCompletion;
            if (_cursor.isNull(_cursorIndexOfProfileCompletion)) {
              _tmpProfileCompletion = null;
            } else {
              _tmpProfileCompletion = _cursor.getInt(_cursorIndexOfProfileCompletion);
            }
            final String _tmpNationality;
            if (_cursor.isNull(_cursorIndexOfNationality)) {
              _tmpNationality = null;
            } else {
              _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
            }
            final String _tmpCountryOfResidence;
            if (_cursor.isNull(_cursorIndexOfCountryOfResidence)) {
              _tmpCountryOfResidence = null;
            } else {
              _tmpCountryOfResidence = _cursor.getString(_cursorIndexOfCountryOfResidence);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpNationalDocumentType;
            if (_cursor.isNull(_cursorIndexOfNationalDocumentType)) {
              _tmpNationalDocumentType = null;
            } else {
              _tmpNationalDocumentType = _cursor.getString(_cursorIndexOfNationalDocumentType);
            }
            final String _tmpNationalDocumentId;
            if (_cursor.isNull(_cursorIndexOfNationalDocumentId)) {
              _tmpNationalDocumentId = null;
            } else {
              _tmpNationalDocumentId = _cursor.getString(_cursorIndexOfNationalDocumentId);
            }
            // The non-null flags are decoded with != 0, the reverse of the 1/0 encoding. Any
            // non-zero value, for example 2, reads as true.
            final boolean _tmpIsPhoneVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPhoneVerified);
            _tmpIsPhoneVerified = _tmp != 0;
            final boolean _tmpIsEmailVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEmailVerified);
            _tmpIsEmailVerified = _tmp_1 != 0;
            final boolean _tmpIsIDVerified;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsIDVerified);
            _tmpIsIDVerified = _tmp_2 != 0;
            final boolean _tmpIsDomainVerified;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDomainVerified);
            _tmpIsDomainVerified = _tmp_3 != 0;
            // domainId keeps its null check for the same reason as the counters: 0 and NULL must
            // stay distinct.
            final Integer _tmpDomainId;
            if (_cursor.isNull(_cursorIndexOfDomainId)) {
              _tmpDomainId = null;
            } else {
              _tmpDomainId = _cursor.getInt(_cursorIndexOfDomainId);
            }
            final String _tmpDomainName;
            if (_cursor.isNull(_cursorIndexOfDomainName)) {
              _tmpDomainName = null;
            } else {
              _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
            }
            final String _tmpDomainCode;
            if (_cursor.isNull(_cursorIndexOfDomainCode)) {
              _tmpDomainCode = null;
            } else {
              _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            }
            final String _tmpDomainEmail;
            if (_cursor.isNull(_cursorIndexOfDomainEmail)) {
              _tmpDomainEmail = null;
            } else {
              _tmpDomainEmail = _cursor.getString(_cursorIndexOfDomainEmail);
            }
            // Nullable flags decode in two steps: NULL becomes a null Integer and then a null
            // Boolean; otherwise 0 becomes false and any non-zero value becomes true. A row
            // written with domainIsVerified unset therefore reads back as null, not false.
            final Boolean _tmpDomainIsVerified;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDomainIsVerified)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDomainIsVerified);
            }
            if (_tmp_4 == null) {
              _tmpDomainIsVerified = null;
            } else {
              _tmpDomainIsVerified = _tmp_4 != 0;
            }
            final Boolean _tmpDomainVerifiesDomain;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDomainVerifiesDomain)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfDomainVerifiesDomain);
            }
            if (_tmp_5 == null) {
              _tmpDomainVerifiesDomain = null;
            } else {
              _tmpDomainVerifiesDomain = _tmp_5 != 0;
            }
            final String _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            // The remaining optional flags follow the same two-step decoding, so NULL, 0 and 1
            // each map to a distinct Boolean state.
            final Boolean _tmpHasCAESPersonalData;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasCAESPersonalData)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasCAESPersonalData);
            }
            if (_tmp_6 == null) {
              _tmpHasCAESPersonalData = null;
            } else {
              _tmpHasCAESPersonalData = _tmp_6 != 0;
            }
            final Boolean _tmpHasVehicleInformation;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHasVehicleInformation)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasVehicleInformation);
            }
            if (_tmp_7 == null) {
              _tmpHasVehicleInformation = null;
            } else {
              _tmpHasVehicleInformation = _tmp_7 != 0;
            }
            final Boolean _tmpIsVehicleOwner;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsVehicleOwner)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsVehicleOwner);
            }
            if (_tmp_8 == null) {
              _tmpIsVehicleOwner = null;
            } else {
              _tmpIsVehicleOwner = _tmp_8 != 0;
            }
            final Boolean _tmpIsCAEBeneficiary;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsCAEBeneficiary)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsCAEBeneficiary);
            }
            if (_tmp_9 == null) {
              _tmpIsCAEBeneficiary = null;
            } else {
              _tmpIsCAEBeneficiary = _tmp_9 != 0;
            }
            // The constructor takes the 33 columns that come before id, in column-list order.
            // Swapping neighbours of the same type, such as name and surname, would still compile,
            // so keep this order when fields change.
            _result = new UserData(_tmpUser_id,_tmpName,_tmpSurname,_tmpAvatarUrl,_tmpBirthday,_tmpEmail,_tmpPhoneNumber,_tmpGender,_tmpCo2SavedEmissions,_tmpTripsCounter,_tmpInvitationsCounter,_tmpProfileCompletion,_tmpNationality,_tmpCountryOfResidence,_tmpDescription,_tmpNationalDocumentType,_tmpNationalDocumentId,_tmpIsPhoneVerified,_tmpIsEmailVerified,_tmpIsIDVerified,_tmpIsDomainVerified,_tmpDomainId,_tmpDomainName,_tmpDomainCode,_tmpDomainEmail,_tmpDomainIsVerified,_tmpDomainVerifiesDomain,_tmpCountryId,_tmpTimezone,_tmpHasCAESPersonalData,_tmpHasVehicleInformation,_tmpIsVehicleOwner,_tmpIsCAEBeneficiary);
            // id is not a constructor argument, so it is set afterwards from its own column.
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when a column lookup throws. The query
          // itself stays acquired for the next refresh.
          _cursor.close();
        }
      }

      // Releases the shared query only when this Callable is garbage-collected, because every
      // LiveData refresh reuses the same RoomSQLiteQuery.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of getUserData. It uses the same query and mapping, but performs one read on the
   * calling thread and returns the row or null directly, with no tracking of later changes.
   */
  @Override
  public UserData getUserDataSync() {
    // Same SQL as the LiveData version, so both return the row with the lowest id.
    final String _sql = "SELECT * FROM user_data ORDER BY id ASC LIMIT 1";
    // Acquired per call and released in the finally block below, unlike the LiveData version,
    // which keeps its query for repeated runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the call is made from inside a suspending transaction, for example one
    // started through CoroutinesRoom, so this blocking read cannot run inside such a transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory. The cursor is read in place
    // and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name on each call. A schema change that drops or renames a
      // column makes this throw before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCo2SavedEmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "co2SavedEmissions");
      final int _cursorIndexOfTripsCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "tripsCounter");
      final int _cursorIndexOfInvitationsCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "invitationsCounter");
      final int _cursorIndexOfProfileCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCompletion");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfCountryOfResidence = CursorUtil.getColumnIndexOrThrow(_cursor, "countryOfResidence");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfNationalDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalDocumentType");
      final int _cursorIndexOfNationalDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalDocumentId");
      final int _cursorIndexOfIsPhoneVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneVerified");
      final int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailVerified");
      final int _cursorIndexOfIsIDVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isIDVerified");
      final int _cursorIndexOfIsDomainVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isDomainVerified");
      final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domainId");
      final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domainName");
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
      final int _cursorIndexOfDomainEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "domainEmail");
      final int _cursorIndexOfDomainIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "domainIsVerified");
      final int _cursorIndexOfDomainVerifiesDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domainVerifiesDomain");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfHasCAESPersonalData = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCAESPersonalData");
      final int _cursorIndexOfHasVehicleInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVehicleInformation");
      final int _cursorIndexOfIsVehicleOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isVehicleOwner");
      final int _cursorIndexOfIsCAEBeneficiary = CursorUtil.getColumnIndexOrThrow(_cursor, "isCAEBeneficiary");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final UserData _result;
      // An empty table gives null here, so callers must handle the case where no user row exists.
      if (_cursor.moveToFirst()) {
        final int _tmpUser_id;
        // Each field below is decoded exactly as in getUserData: null checks for nullable types,
        // != 0 for the primitive flags, and two steps for the nullable flags.
        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSurname;
        if (_cursor.isNull(_cursorIndexOfSurname)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        }
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final Integer _tmpCo2SavedEmissions;
        if (_cursor.isNull(_cursorIndexOfCo2SavedEmissions)) {
          _tmpCo2SavedEmissions = null;
        } else {
          _tmpCo2SavedEmissions = _cursor.getInt(_cursorIndexOfCo2SavedEmissions);
        }
        final Integer _tmpTripsCounter;
        if (_cursor.isNull(_cursorIndexOfTripsCounter)) {
          _tmpTripsCounter = null;
        } else {
          _tmpTripsCounter = _cursor.getInt(_cursorIndexOfTripsCounter);
        }
        final Integer _tmpInvitationsCounter;
        if (_cursor.isNull(_cursorIndexOfInvitationsCounter)) {
          _tmpInvitationsCounter = null;
        } else {
          _tmpInvitationsCounter = _cursor.getInt(_cursorIndexOfInvitationsCounter);
        }
        final Integer _tmpProfileCompletion;
        if (_cursor.isNull(_cursorIndexOfProfileCompletion)) {
          _tmpProfileCompletion = null;
        } else {
          _tmpProfileCompletion = _cursor.getInt(_cursorIndexOfProfileCompletion);
        }
        final String _tmpNationality;
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _tmpNationality = null;
        } else {
          _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        }
        final String _tmpCountryOfResidence;
        if (_cursor.isNull(_cursorIndexOfCountryOfResidence)) {
          _tmpCountryOfResidence = null;
        } else {
          _tmpCountryOfResidence = _cursor.getString(_cursorIndexOfCountryOfResidence);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpNationalDocumentType;
        if (_cursor.isNull(_cursorIndexOfNationalDocumentType)) {
          _tmpNationalDocumentType = null;
        } else {
          _tmpNationalDocumentType = _cursor.getString(_cursorIndexOfNationalDocumentType);
        }
        final String _tmpNationalDocumentId;
        if (_cursor.isNull(_cursorIndexOfNationalDocumentId)) {
          _tmpNationalDocumentId = null;
        } else {
          _tmpNationalDocumentId = _cursor.getString(_cursorIndexOfNationalDocumentId);
        }
        final boolean _tmpIsPhoneVerified;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPhoneVerified);
        _tmpIsPhoneVerified = _tmp != 0;
        final boolean _tmpIsEmailVerified;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEmailVerified);
        _tmpIsEmailVerified = _tmp_1 != 0;
        final boolean _tmpIsIDVerified;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsIDVerified);
        _tmpIsIDVerified = _tmp_2 != 0;
        final boolean _tmpIsDomainVerified;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDomainVerified);
        _tmpIsDomainVerified = _tmp_3 != 0;
        final Integer _tmpDomainId;
        if (_cursor.isNull(_cursorIndexOfDomainId)) {
          _tmpDomainId = null;
        } else {
          _tmpDomainId = _cursor.getInt(_cursorIndexOfDomainId);
        }
        final String _tmpDomainName;
        if (_cursor.isNull(_cursorIndexOfDomainName)) {
          _tmpDomainName = null;
        } else {
          _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
        }
        final String _tmpDomainCode;
        if (_cursor.isNull(_cursorIndexOfDomainCode)) {
          _tmpDomainCode = null;
        } else {
          _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
        }
        final String _tmpDomainEmail;
        if (_cursor.isNull(_cursorIndexOfDomainEmail)) {
          _tmpDomainEmail = null;
        } else {
          _tmpDomainEmail = _cursor.getString(_cursorIndexOfDomainEmail);
        }
        final Boolean _tmpDomainIsVerified;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDomainIsVerified)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDomainIsVerified);
        }
        if (_tmp_4 == null) {
          _tmpDomainIsVerified = null;
        } else {
          _tmpDomainIsVerified = _tmp_4 != 0;
        }
        final Boolean _tmpDomainVerifiesDomain;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDomainVerifiesDomain)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfDomainVerifiesDomain);
        }
        if (_tmp_5 == null) {
          _tmpDomainVerifiesDomain = null;
        } else {
          _tmpDomainVerifiesDomain = _tmp_5 != 0;
        }
        final String _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final Boolean _tmpHasCAESPersonalData;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfHasCAESPersonalData)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfHasCAESPersonalData);
        }
        if (_tmp_6 == null) {
          _tmpHasCAESPersonalData = null;
        } else {
          _tmpHasCAESPersonalData = _tmp_6 != 0;
        }
        final Boolean _tmpHasVehicleInformation;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfHasVehicleInformation)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfHasVehicleInformation);
        }
        if (_tmp_7 == null) {
          _tmpHasVehicleInformation = null;
        } else {
          _tmpHasVehicleInformation = _tmp_7 != 0;
        }
        final Boolean _tmpIsVehicleOwner;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsVehicleOwner)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsVehicleOwner);
        }
        if (_tmp_8 == null) {
          _tmpIsVehicleOwner = null;
        } else {
          _tmpIsVehicleOwner = _tmp_8 != 0;
        }
        final Boolean _tmpIsCAEBeneficiary;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsCAEBeneficiary)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsCAEBeneficiary);
        }
        if (_tmp_9 == null) {
          _tmpIsCAEBeneficiary = null;
        } else {
          _tmpIsCAEBeneficiary = _tmp_9 != 0;
        }
        // The argument order must match the UserData constructor and the order used in
        // getUserData. The two copies have to change together.
        _result = new UserData(_tmpUser_id,_tmpName,_tmpSurname,_tmpAvatarUrl,_tmpBirthday,_tmpEmail,_tmpPhoneNumber,_tmpGender,_tmpCo2SavedEmissions,_tmpTripsCounter,_tmpInvitationsCounter,_tmpProfileCompletion,_tmpNationality,_tmpCountryOfResidence,_tmpDescription,_tmpNationalDocumentType,_tmpNationalDocumentId,_tmpIsPhoneVerified,_tmpIsEmailVerified,_tmpIsIDVerified,_tmpIsDomainVerified,_tmpDomainId,_tmpDomainName,_tmpDomainCode,_tmpDomainEmail,_tmpDomainIsVerified,_tmpDomainVerifiesDomain,_tmpCountryId,_tmpTimezone,_tmpHasCAESPersonalData,_tmpHasVehicleInformation,_tmpIsVehicleOwner,_tmpIsCAEBeneficiary);
        // id is filled in after construction, the same as in the LiveData path.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      // Returns a detached entity. Later writes to the table do not update it; getUserData is the
      // way to follow changes.
      return _result;
    } finally {
      // The cursor is closed before the query is released. Both steps are in finally, so a failure
      // during mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no type converters are needed: every field maps to SQLite text
   * or integer values directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
