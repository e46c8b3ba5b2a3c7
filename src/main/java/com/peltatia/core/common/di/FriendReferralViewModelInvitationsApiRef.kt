/*
 * Captures the InvitationsApi type as a Kodein type reference, so the generic argument survives
 * erasure for lookup.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.network.apis.InvitationsApi

import org.kodein.di.TypeReference

class FriendReferralViewModelInvitationsApiRef : TypeReference<InvitationsApi>()
