/*
 * Exposes one lazily built Retrofit client for a single coupon POST endpoint. Its OkHttp stack
 * adds fixed content-type, platform and version headers and a Device-ID header to each request,
 * and logs the traffic. Gson handles the JSON, and results arrive as RxJava2 Observables.
 */
package com.dalrorex.customer.api

import com.github.simonpercic.oklog3.OkLogInterceptor
import com.dalrorex.customer.globalExceptionHandler.ui.CouponCodeRequest
import com.dalrorex.customer.globalExceptionHandler.ui.CouponCodeResponse
import com.dalrorex.customer.utils.PreferenceHelper
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface DiscountApiService {

    companion object {
        /**
         * lazy builds the client on the first read of instance and reuses it afterwards; Kotlin's
         * default lazy mode synchronizes that first build across threads.
         */
        val instance: DiscountApiService by lazy {
            val retrofitDefault = Retrofit.Builder()

            // With ten-minute connect, read and write timeouts, a stalled call can keep its
            // Observable pending that long before it errors.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)

            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS

            val okLogInterceptor = OkLogInterceptor.builder().build()
            // Interceptors run in the order they are added, so the HEADERS-level logger sees each
            // request before the headers below are attached, while the OkLog interceptor added
            // last sees them.
            okHttpClient.addInterceptor(httpLoggingInterceptor).addInterceptor(object :
                Interceptor {

                override fun intercept(chain: Interceptor.Chain): Response {
                    val request: Request = chain.request()
                    val modifiedRequest: Request = request.newBuilder()
                        .addHeader("content-type", "application/json")
                        .addHeader("Device-ID",""+PreferenceHelper.getUserToken())
                        .addHeader("App-Platform", "android")
                        .addHeader("version", "5.0.66")
                        .build()
                    return chain.proceed(modifiedRequest)
                }
            }).addInterceptor(okLogInterceptor)


            retrofitDefault.client(okHttpClient.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("discount.base.url", "https://rest-internal.example"))
                .build()
                .create(DiscountApiService::class.java)
        }
    }

    @POST("/api/v1/discountservice/crashcoupon/create-crash-coupon-code")
    fun getCouponCode(@Body request: CouponCodeRequest): Observable<CouponCodeResponse?>?

}
