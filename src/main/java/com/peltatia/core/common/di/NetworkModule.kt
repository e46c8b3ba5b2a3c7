/*
 * Builds the HTTP stack as lazily created singletons in one Kodein module. Retrofit takes its
 * client and Moshi from the container, and the client takes both interceptors from it. The module
 * that binds those interceptors must therefore be in the same container before Retrofit is first
 * requested.
 */
package com.peltatia.core.common.di

import android.content.Context
import com.peltatia.core.R
import com.peltatia.core.common.extensions.PreferenceUtils
import com.peltatia.core.common.network.OkHttpCustomDns
import com.peltatia.core.common.network.interceptors.HeaderInterceptor
import com.peltatia.core.network.interceptors.AuthenticatorInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModule {
    /**
     * Read and write time out after 90 seconds per operation, while opening a connection gives up
     * after 15.
     */
    private const val TIMEOUT_SECONDS = 90L
    private const val CONNECTION_TIMEOUT_SECONDS = 15L

    /**
     * The backend's address is the api_base_url setting, unless this system property names another
     * one (the local backend stand-in, for the tests and the start command).
     */
    const val BASE_URL_PROPERTY = "peltatia.api.url"

    fun create(context: Context): Kodein.Module {
        return Kodein.Module(name = "hoop_network_module", allowSilentOverride = true) {
            bind<OkHttpClient>() with singleton {
                val logging = HttpLoggingInterceptor()
                // The mode is read, but logging stays off in every mode
                PreferenceUtils(context).getHoopMode()
                logging.level = HttpLoggingInterceptor.Level.NONE
                val headerInterceptor: HeaderInterceptor = instance()
                val authenticatorInterceptor: AuthenticatorInterceptor = instance()

                // OkHttp runs application interceptors in the order they are added, so the
                // authenticator sees each request after the header interceptor has handled it.
                OkHttpClient.Builder()
                    .dns(OkHttpCustomDns)
                    .connectTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(authenticatorInterceptor)
                    .retryOnConnectionFailure(true)
                    .build()
            }

            bind<Retrofit>() with singleton {
                // A set system property wins over the resource string. An invalid URL makes
                // toHttpUrl throw, and Retrofit rejects a base path that does not end in a slash,
                // so either fault surfaces on the first Retrofit lookup.
                Retrofit.Builder()
                    .baseUrl((System.getProperty(BASE_URL_PROPERTY) ?: context.getString(R.string.api_base_url)).toHttpUrl())
                    .client(instance())
                    .addConverterFactory(MoshiConverterFactory.create(instance()))
                    .build()

            }

            // The Kotlin factory builds adapters for Kotlin classes by reflection, and Date values
            // are read and written as RFC 3339 strings.
            bind<Moshi>() with singleton {
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .add(Date::class.java, Rfc3339DateJsonAdapter())
                    .build()
            }
        }
    }
}
