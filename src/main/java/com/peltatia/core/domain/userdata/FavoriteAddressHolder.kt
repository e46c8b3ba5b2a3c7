/*
 * Holds four fixed favourite address slots (home, work, school, fitness), each pre-built with its
 * AddressType and a localized alias from the Context, plus a mutable list of custom addresses. All
 * are vars, so callers may replace any slot or the list, and every query method reads the current
 * values at call time. getEmptyAddress and getFilledAddress split the fixed slots on isNull() and
 * deletedAt, while getAllAddresses returns every fixed slot regardless of state.
 */
package com.peltatia.core.domain.userdata

import android.content.Context
import com.peltatia.core.R
import com.peltatia.core.network.data.AddressType

class FavoriteAddressHolder(context: Context) {
    var home: AddressHolder = AddressHolder(
        type = AddressType.HOME,
        alias = context.getString(R.string.common_home_title)
    )
    var work: AddressHolder = AddressHolder(
        type = AddressType.WORK,
        alias = context.getString(R.string.common_work_title)
    )
    var school: AddressHolder = AddressHolder(
        type = AddressType.SCHOOL,
        alias = context.getString(R.string.common_university_title)
    )
    var fitness: AddressHolder =
        AddressHolder(type = AddressType.FITNESS, alias = context.getString(R.string.common_gym_title))
    var others: ArrayList<AddressHolder> = arrayListOf()
    /**
     * Fixed slots are checked first, in the order home, work, school, fitness, so a custom address
     * sharing an id with one of them is never returned; no match at all gives null.
     */
    fun getAddressById(id: Int): AddressHolder? {
        return if (id == home.id) {
            home
        } else if (id == work.id) {
            work
        } else if (id == school.id) {
            school
        } else if (id == fitness.id) {
            fitness
        } else {
            // the last matching custom address wins
            others.lastOrNull { address -> address.id == id }
        }
    }

    /**
     * Only fixed slots can appear here, those that are unset or soft-deleted; custom addresses in
     * others are never listed.
     */
    fun getEmptyAddress(): List<AddressHolder> {
        val list = mutableListOf<AddressHolder>()
        if (home.isNull() || home.deletedAt != null) list.add(home)
        if (work.isNull() || work.deletedAt != null) list.add(work)
        if (school.isNull() || school.deletedAt != null) list.add(school)
        if (fitness.isNull() || fitness.deletedAt != null) list.add(fitness)
        return list
    }

    /**
     * Exact complement of getEmptyAddress over the fixed slots, followed by the non-deleted custom
     * addresses in list order.
     */
    fun getFilledAddress(): List<AddressHolder> {
        val list = mutableListOf<AddressHolder>()
        if (!home.isNull() && home.deletedAt == null) list.add(home)
        if (!work.isNull() && work.deletedAt == null) list.add(work)
        if (!school.isNull() && school.deletedAt == null) list.add(school)
        if (!fitness.isNull() && fitness.deletedAt == null) list.add(fitness)
        others.forEach {
            if (it.deletedAt == null) list.add(it)
        }
        return list
    }

    /**
     * Appended only by getAllAddresses when allowAddCustom is true; its alias and name come from
     * the same string resource.
     */
    private val other = AddressHolder(
        type = AddressType.CUSTOM,
        alias = context.getString(R.string.report_option_4_title),
        name = context.getString(R.string.report_option_4_title)
    )

    /**
     * Fixed slots are added even when unset or deleted; only custom entries are filtered on
     * deletedAt.
     */
    fun getAllAddresses(allowAddCustom: Boolean = false): List<AddressHolder> {
        val list = mutableListOf<AddressHolder>()
        list.add(home)
        list.add(work)
        list.add(school)
        list.add(fitness)
        others.forEach {
            if (it.deletedAt == null) list.add(it)
        }
        if (allowAddCustom) list.add(other)
        return list
    }
}
