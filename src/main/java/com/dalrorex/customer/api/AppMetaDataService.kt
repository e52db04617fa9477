/*
 * Declares a Retrofit GET to the appMetaData path, sending platform and version as query
 * parameters.
 */
package com.dalrorex.customer.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface AppMetaDataService {

    @GET("/api/v1/ml-ui-services/appMetaData")
    fun getAppMetaData(
        @Query("App-Platform") platform : String?,
        @Query("version") version : Int
    ): Observable<Any?>?

}
