package com.peltatia.core.room.userData

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Must match the table name written literally in the UserDataDao queries.
 */
const val user_data_table_name = "user_data"

@Entity(tableName = user_data_table_name)
data class UserData(

    @PrimaryKey
    val user_id: String
)
