/*
 * Type token so the container can look up Intercom by type.
 */
package com.peltatia.core.common.di

import io.intercom.android.sdk.Intercom
import org.kodein.di.TypeReference

class IntercomTypeReference : TypeReference<Intercom>()
