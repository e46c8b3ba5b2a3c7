/*
 * Captures FirebaseInstallations as a runtime type token for Kodein lookups.
 */
package com.peltatia.core.common.di

import com.google.firebase.installations.FirebaseInstallations

import org.kodein.di.TypeReference

class FirebaseInstallationsTypeRef : TypeReference<FirebaseInstallations>()
