package com.peltatia.core.common.network

import okhttp3.Dns
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.UnknownHostException

object OkHttpCustomDns : Dns {
    private const val CLEAR_DNS_CACHE_NAMING = "clearDnsCache"

    // InetAddress keeps a DNS cache without public API; the hidden `clearDnsCache` method is looked up
    // reflectively so a failed lookup can clear the cache and be retried once.
    private val clearDnsCache = runCatching {
        // A failed reflective lookup is kept in the Result rather than thrown, so the object still
        // loads and lookups fall back to plain behaviour.
        InetAddress::class.java.getMethod(CLEAR_DNS_CACHE_NAMING)
    }

    private val dns = Dns.SYSTEM

    @Throws(IllegalAccessException::class, InvocationTargetException::class, UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> = try {
        dns.lookup(hostname)
    } catch (exception: UnknownHostException) {
        // Retries at most once. A second failure propagates from the retried lookup.
        if (exception.cause == null && clearDnsCache.isSuccess) {
            clearDnsCache.getOrThrow().invoke(null)
            dns.lookup(hostname)
        } else {
            throw exception
        }
    }
}
