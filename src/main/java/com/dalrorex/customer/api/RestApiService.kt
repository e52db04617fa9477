/*
 * Both calls hit the same path; the logged-in variant adds an id parameter, and Retrofit leaves
 * out any query parameter passed as null.
 */
package com.dalrorex.customer.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface RestApiService {

    @GET("/api/v1/ml-ui-services/feature/get")
    fun get_AB_TestingForOldOrNewApp_ForGuestUserOnly(
        @Query("guest_id") guest_id : String,
        @Query("name") name : String?
    ): Observable<Any?>?


    @GET("/api/v1/ml-ui-services/feature/get")
    fun get_AB_TestingForOldOrNewApp_ForLoggedInUserOnly(
        @Query("guest_id") guest_id : String,
        @Query("name") name : String?,
        @Query("id") id : String?
    ): Observable<Any?>?

}
