/*
 * Runs Google Places autocomplete queries for JavaScript and returns the predictions as an array
 * of maps. The constructor initializes the Places SDK from a string resource and creates a client
 * only once Places is initialized. Each query reads a country, a bias box, a restriction box and a
 * type from the options map, builds a request, and settles the promise in the success or failure
 * listener. Prediction types are turned into slugs through PlacesTypeMapper.
 */
package com.dalrorex.react.nativeModules.googleMaps

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.dalrorex.customer.R

class GooglePlaceAutoComplete(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Created in init only when Places is initialized.
     */
    private var placesClient: PlacesClient? = null
    private var pendingPromise: Promise? = null

    init {

        val apiKey = reactContext.applicationContext.getString(R.string.places_api_key)
        // Places is initialized once per process. An empty key skips initialization and the
        // client, so every later query rejects with E_API_KEY_ERROR.
        if (!Places.isInitialized() && apiKey != "") {
            Places.initialize(reactContext.applicationContext, apiKey)
        }
        // Checked again instead of relying on the branch above, so a client is also created when
        // Places was already initialized elsewhere in the process.
        if (Places.isInitialized()) {
            placesClient = Places.createClient(reactContext.applicationContext)
        }
    }

    override fun getName(): String {
        return "GooglePlaceAutoComplete"
    }

    @ReactMethod
    fun getAutocompletePredictions(query: String?, options: ReadableMap, promise: Promise) {
        pendingPromise = promise
        if (!Places.isInitialized()) {
            promise.reject(
                "E_API_KEY_ERROR",
                java.lang.Error("No API key defined in gradle.properties or errors initializing Places")
            )
            return
        }
        val type = options.getString("type")
        // Country, locationBias and locationRestriction are required, because the non-null
        // assertions throw if they are null. An empty country string is treated as no country.
        val country = options.getString("country")!!.let {
            if(it.isEmpty()) {
                null
            } else it
        }
        val location = options.getMap("locationBias")!!
        val locationBiasSouthWestLat = location.getDouble("latitudeSW")
        val locationBiasSouthWestLng = location.getDouble("longitudeSW")
        val locationBiasNorthEastLat = location.getDouble("latitudeNE")
        val locationBiasNorthEastLng = location.getDouble("longitudeNE")
        val restriction = options.getMap("locationRestriction")!!
        val locationRestrictionSouthWestLat = restriction.getDouble("latitudeSW")
        val locationRestrictionSouthWestLng = restriction.getDouble("longitudeSW")
        val locationRestrictionNorthEastLat = restriction.getDouble("latitudeNE")
        val locationRestrictionNorthEastLng = restriction.getDouble("longitudeNE")
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
        if (country != null) {
            request.setCountry(country)
        }
        // The bias box is applied only when all four coordinates are nonzero. For example, 12.9,
        // 77.5, 13.1, 77.7 sets the bias, while any 0.0 among them skips it, so sending zeros
        // turns the box off.
        if (locationBiasSouthWestLat != 0.0
            && locationBiasSouthWestLng != 0.0
            && locationBiasNorthEastLat != 0.0
            && locationBiasNorthEastLng != 0.0
        ) {
            val southWest = LatLng(locationBiasSouthWestLat, locationBiasSouthWestLng)
            val northEast = LatLng(locationBiasNorthEastLat, locationBiasNorthEastLng)
            request.setLocationBias(RectangularBounds.newInstance(southWest, northEast))
        }
        // The restriction box follows the same all-nonzero rule. Places treats it as a hard limit
        // on results, whereas the bias only prefers them.
        if (locationRestrictionSouthWestLat != 0.0
            && locationRestrictionSouthWestLng != 0.0
            && locationRestrictionNorthEastLat != 0.0
            && locationRestrictionNorthEastLng != 0.0
        ) {
            val southWest = LatLng(locationRestrictionSouthWestLat, locationRestrictionSouthWestLng)
            val northEast = LatLng(locationRestrictionNorthEastLat, locationRestrictionNorthEastLng)
            request.setLocationRestriction(RectangularBounds.newInstance(southWest, northEast))
        }
        // A null type, or one that getFilterType does not recognize, sets the filter to null, so
        // predictions are not limited by type.
        request.setTypeFilter(if (type != null) getFilterType(type) else null)
        // Results arrive asynchronously, so the promise is settled in these listeners and not when
        // this method returns.
        placesClient!!.findAutocompletePredictions(request.build()).addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
            if (response.autocompletePredictions.size == 0) {
                val data = Arguments.createArray()
                promise.resolve(data)
                return@addOnSuccessListener
            }
            val data = Arguments.createArray()
            for (prediction in response.autocompletePredictions) {
                val place = Arguments.createMap()
                // Passing null as the style returns plain text with no match highlighting.
                place.putString("fullText", prediction.getFullText(null).toString())
                place.putString("primaryText", prediction.getPrimaryText(null).toString())
                place.putString("secondaryText", prediction.getSecondaryText(null).toString())
                place.putString("placeID", prediction.placeId)
                // The types key is left out entirely when a prediction has no place types, so
                // JavaScript must handle its absence.
                if (prediction.placeTypes.size > 0) {
                    val typesArray: MutableList<String> = ArrayList()
                    for (placeType in prediction.placeTypes) {
                        typesArray.add(PlacesTypeMapper.getTypeSlug(placeType))
                    }
                    val types: Array<String?> = typesArray.toTypedArray()
                    place.putArray("types", Arguments.fromArray(types))
                }


                data.pushMap(place)
            }
            promise.resolve(data)
        }.addOnFailureListener { exception ->
            promise.reject(
                "E_AUTOCOMPLETE_ERROR",
                java.lang.Error(exception.message)
            )
        }
    }

    /**
     * Maps the option string to a Places TypeFilter. Any other string, including one with
     * different letter case, returns null, which means no filter.
     */
    private fun getFilterType(type: String): TypeFilter? {

        when (type) {
            "establishment" -> return TypeFilter.ESTABLISHMENT
            "cities" -> return TypeFilter.CITIES
            "address" -> return TypeFilter.ADDRESS
            "geocode" -> return TypeFilter.GEOCODE
            "regions" -> return TypeFilter.REGIONS
        }
        return null
    }

}
