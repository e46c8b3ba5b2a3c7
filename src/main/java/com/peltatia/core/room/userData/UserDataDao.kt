/*
 * Room access to the user_data table: inserts replace conflicting rows, deleteAll empties it, and
 * reads come either as observable LiveData or as a blocking call returning null when empty.
 */
package com.peltatia.core.room.userData

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(userData: UserData)

    @Query("DELETE FROM user_data")
    suspend fun deleteAll()

    @Query("SELECT * from user_data")
    fun getUserData(): LiveData<UserData>

    @Query("SELECT * from user_data")
    fun getUserDataSync(): UserData?

}
