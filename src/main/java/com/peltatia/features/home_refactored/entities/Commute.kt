/*
 * Describes the common shape of a commute on the home screen, shared by driver and other commutes.
 * Aliases are mutable so that they can be overwritten after an address lookup. Links are keyed by
 * names such as origin and destination.
 */
package com.peltatia.features.home_refactored.entities

import android.content.Context
import com.peltatia.core.domain.userdata.AddressHolder
import com.peltatia.core.network.data.Link
import com.peltatia.core.network.data.RequestCount
import org.joda.time.DateTime

interface Commute {
    val id:Int
    val originName:String?
    val destinationName:String?
    var originAlias:String?
    var destinationAlias:String?
    val nextTripDate:String?
    val isRecurrent:Boolean?
    val isActive: Boolean?
    val requestsCount: RequestCount?
    val matchesCount:Int?
    val dateTime:DateTime?
    val timezone:String?
    val verificationStatus:String?
    val links:Map<String, Link>?
    fun setAliases(context: Context, originAddressHolder: AddressHolder?, destinationAddressHolder: AddressHolder?){
        // A null holder keeps the current alias rather than clearing it.
        originAddressHolder?.let { originAlias = it.getAlias(context) }
        destinationAddressHolder?.let { destinationAlias = it.getAlias(context) }
    }

    companion object{
        /**
         * These keys are used by UpdateCommuteStatusUseCase to find the address ids inside links.
         */
        const val ORIGIN_LINK_KEY = "origin"
        const val DESTINATION_LINK_KEY = "destination"
    }

}
