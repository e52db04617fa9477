package com.dalrorex.react.nativeModules.googleMaps

import com.google.android.libraries.places.api.model.Place
import java.util.Locale

object PlacesTypeMapper {

    /**
     * The type's name in lower case: ADMINISTRATIVE_AREA_LEVEL_1 gives administrative_area_level_1.
     */
    fun getTypeSlug(type: Place.Type): String {
        return type.name.lowercase(Locale.ROOT)
    }
}
