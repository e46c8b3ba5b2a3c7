/*
 * Declares the Room database whose only entity is the auth row, and exposes its DAO.
 */
package com.peltatia.core.room.authentication

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Authentication::class], version = AuthenticationDatabase.AUTH_DATABASE_VERSION)
abstract class AuthenticationDatabase: RoomDatabase() {

    companion object {
        /**
         * Must be raised along with a migration whenever the Authentication schema changes.
         */
        const val AUTH_DATABASE_VERSION = 1
    }

    abstract fun authenticationDao(): AuthenticationDao
}
