/*
 * Holds one lazily built Retrofit service per backend and hands each out under several getter
 * names. Both services are made by the same builder, with Gson turning the JSON bodies into the
 * response classes.
 */
package com.selvoto.common.network

import com.selvoto.common.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The two ApiService instances: one for the api/huanyanbao backend at Constants.BASE_URL, one for
 * the DuoDuo backend at Constants.DUODUO_URL. Only the DuoDuo client has PublicInterceptor, which
 * signs form bodies. Each is built on first use, so the address settings must be in place by then.
 */
object RetrofitManager {

    /**
     * A plain OkHttpClient with no interceptors, so requests to this backend pass through
     * unchanged.
     */
    private val gsService: ApiService by lazy { create(Constants.BASE_URL, OkHttpClient()) }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * instance.
     */
    private val duoduoService: ApiService by lazy {
        create(Constants.DUODUO_URL, OkHttpClient.Builder().addInterceptor(PublicInterceptor()).build())
    }

    /**
     * Retrofit rejects a base URL that does not end with a slash, so build throws if either
     * address lacks one.
     */
    private fun create(baseUrl: String, client: OkHttpClient): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    // Callers name the api/huanyanbao service three ways and the DuoDuo one three ways.
    fun apiService(): ApiService = gsService
    fun getApiService(): ApiService = gsService
    fun getGsApiService(): ApiService = gsService

    fun duoduoApiService(): ApiService = duoduoService
    fun getDuoduoApiService(): ApiService = duoduoService
    fun getDuoDuoApiService(): ApiService = duoduoService
}
