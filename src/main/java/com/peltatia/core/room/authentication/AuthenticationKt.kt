/*
 * Holds the table name shared by the entity annotation and the DAO queries.
 */
@file:JvmName("AuthenticationKt")

package com.peltatia.core.room.authentication

const val auth_table_name = "auth_table"
