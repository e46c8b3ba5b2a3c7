/*
 * Room database holding the UserData entity at schema version 8 and exposing its DAO; entity
 * changes need this version raised.
 */
package com.peltatia.core.room.userData

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [UserData::class], version = UserDataDatabase.USER_DATABASE_VERSION)
abstract class UserDataDatabase : RoomDatabase() {
    abstract fun userDataDao(): UserDataDao

    companion object {
        const val USER_DATABASE_VERSION = 8
    }
}
