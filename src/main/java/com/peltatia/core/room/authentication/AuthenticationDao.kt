/*
 * Gives Room the delete, replace-insert, observable read and blocking read operations for the auth
 * row.
 */
package com.peltatia.core.room.authentication

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AuthenticationDao {
    @Query("DELETE FROM $auth_table_name")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(auth: Authentication)

    /**
     * Emits null while the table is empty and re-emits after each change.
     */
    @Query("SELECT * FROM $auth_table_name")
    fun getAuth(): LiveData<Authentication?>

    /**
     * Runs on the calling thread and returns null when no row exists.
     */
    @Query("SELECT * FROM $auth_table_name")
    fun getAuthSync(): Authentication?
}
