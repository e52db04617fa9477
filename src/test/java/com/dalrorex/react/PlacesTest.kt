/*
 * Robolectric tests of GooglePlaceAutoComplete's getAutocompletePredictions, answered from the
 * place list that PlacesClient reads. The helper predict puts a type, a country, a zero bias box
 * and a restriction box into a JavaOnlyMap. It calls the module with a RecordingPromise and runs
 * the main looper until the promise settles, and names then reads primaryText from each map of the
 * resolved array. The second class gives the module a context whose Places key reads empty and
 * checks the rejection code.
 */
package com.dalrorex.react

import android.content.ContextWrapper
import android.content.res.Resources
import com.dalrorex.customer.R
import com.dalrorex.customer.RecordingPromise
import com.dalrorex.customer.ShadowArguments
import com.dalrorex.customer.idleMainUntil
import com.dalrorex.react.nativeModules.googleMaps.GooglePlaceAutoComplete
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Robolectric applies shadows only to instrumented classes, so the bridge package is listed to let
 * ShadowArguments take effect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowArguments::class], instrumentedPackages = ["com.facebook.react.bridge"])
class PlacesTest {
    private val module = GooglePlaceAutoComplete(ReactApplicationContext(RuntimeEnvironment.getApplication()))
    /**
     * A box holding any zero value is not applied, as the second test shows, so noBox means no
     * box.
     */
    private val noBox = box(0.0, 0.0, 0.0, 0.0)

    private fun box(swLat: Double, swLng: Double, neLat: Double, neLng: Double) =
        JavaOnlyMap.of("latitudeSW", swLat, "longitudeSW", swLng, "latitudeNE", neLat, "longitudeNE", neLng)

    /**
     * With the defaults no box is applied and no type is given, so only the query and country IN
     * narrow the list.
     */
    private fun predict(query: String, type: String? = null, country: String = "IN", restriction: JavaOnlyMap = noBox): RecordingPromise {
        val promise = RecordingPromise()
        module.getAutocompletePredictions(query, JavaOnlyMap.of("type", type, "country", country,
            "locationBias", noBox, "locationRestriction", restriction), promise)
        // The result may come back through a main-thread callback, so the looper runs until the
        // promise resolves or rejects.
        idleMainUntil { promise.settled }
        return promise
    }

    private fun names(promise: RecordingPromise) =
        (promise.value as JavaOnlyArray).let { array -> (0 until array.size()).map { array.getMap(it)!!.getString("primaryText") } }

    @Test
    fun predictionsComeBackAsMapsWithTypeSlugs() {
        // The comma is read as a space, so apollo and koramangala must each start a word of the
        // place's texts.
        val apollo = (predict("Apollo, Koramangala").value as JavaOnlyArray).getMap(0)!!
        assertEquals("Apollo Pharmacy Koramangala, 80 Feet Road, Koramangala, Bengaluru, Karnataka, India", apollo.getString("fullText"))
        assertEquals("80 Feet Road, Koramangala, Bengaluru, Karnataka, India", apollo.getString("secondaryText"))
        assertEquals("place-24", apollo.getString("placeID"))
        assertEquals(listOf("pharmacy", "health", "store", "point_of_interest", "establishment"), apollo.getArray("types")!!.toArrayList())
    }

    @Test
    fun aBoxIsAppliedOnlyWhenNoneOfItsValuesIsZero() {
        assertEquals(listOf("Apollo Pharmacy Koramangala", "Apollo Pharmacy Andheri"), names(predict("apollo")))
        // Only Andheri lies within latitude 18.9 to 19.3 and longitude 72.7 to 73.0.
        assertEquals(listOf("Apollo Pharmacy Andheri"), names(predict("apollo", restriction = box(18.9, 72.7, 19.3, 73.0))))
        // A zero south-west longitude makes the whole box be dropped, so both Apollo places come
        // back.
        assertEquals(2, names(predict("apollo", restriction = box(18.9, 0.0, 19.3, 73.0))).size)
    }

    @Test
    fun typeStringsPickTheFilterAndAnUnknownOneFiltersNothing() {
        assertEquals(listOf("Bengaluru"), names(predict("bengalu", "cities")))
        assertEquals(listOf("Bengaluru Cafe"), names(predict("bengalu", "establishment", country = "GB")))
        // In GB the result is the same as with establishment, so this string narrows nothing here.
        assertEquals(listOf("Bengaluru Cafe"), names(predict("bengalu", "shops", country = "GB")))
        // The regions filter passes no place here, and the promise still resolves, with an empty
        // array.
        assertEquals(emptyList<Any>(), names(predict("bengalu", "regions", country = "GB")))
    }

    @Test
    fun aFailedRequestRejectsWithAutocompleteError() {
        // IND has three letters, so the client's two-letter check fails the task and the module
        // rejects with that message.
        val promise = predict("apollo", country = "IND")
        assertEquals("E_AUTOCOMPLETE_ERROR", promise.code)
        assertEquals("INVALID_REQUEST: country must be a two-letter ISO 3166-1 code: IND", promise.error!!.message)
    }
}

// A sandbox of its own, where Places has not been initialized yet.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.android.libraries.places"])
class PlacesWithoutKeyTest {
    @Test
    fun anEmptyKeyRejectsEveryQueryWithApiKeyError() {
        val app = RuntimeEnvironment.getApplication()
        val noKey = object : ContextWrapper(app) {
            // Returning itself keeps code that asks for the application context on this wrapper
            // and its resources.
            override fun getApplicationContext() = this
            @Suppress("DEPRECATION")
            override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                // Only the Places key reads empty; every other string resource comes from the app.
                override fun getString(id: Int) = if (id == R.string.places_api_key) "" else super.getString(id)
            }
        }
        val promise = RecordingPromise()
        GooglePlaceAutoComplete(ReactApplicationContext(noKey)).getAutocompletePredictions("apollo", JavaOnlyMap(), promise)
        // The code is checked without running the looper, so this rejection happens within the
        // call.
        assertEquals("E_API_KEY_ERROR", promise.code)
    }
}
