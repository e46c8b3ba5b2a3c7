/*
 * Builds the Kodein module that provides the Room DAOs for authentication and user data, each
 * backed by its own database file.
 */
package com.peltatia.core.di

import androidx.room.Room

import com.peltatia.core.room.authentication.AuthenticationDao
import com.peltatia.core.room.authentication.AuthenticationDatabase
import com.peltatia.core.room.userData.UserDataDao
import com.peltatia.core.room.userData.UserDataDatabase

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

object RoomModule {
    fun create() = Kodein.Module("hoop_room_module", true) {

        // singleton builds the database on first retrieval and hands out the same DAO afterwards;
        // instance() pulls a Context from the container.
        bind<AuthenticationDao>() with singleton {
            // A schema version change without a migration drops and recreates the tables, losing
            // stored rows.
            val database = Room.databaseBuilder(
                instance(),
                AuthenticationDatabase::class.java,
                "auth_table"
            ).fallbackToDestructiveMigration().build()

            database.authenticationDao()
        }

        bind<UserDataDao>() with singleton {
            val database = Room.databaseBuilder(
                instance(),
                UserDataDatabase::class.java,
                "user_data"
            ).fallbackToDestructiveMigration().build()

            database.userDataDao()
        }

    }
}
