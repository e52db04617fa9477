// Stand-in for Google Places' type filter: which place types each filter lets through.
package com.google.android.libraries.places.api.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum TypeFilter {
    ADDRESS(Place.Type.STREET_ADDRESS, Place.Type.PREMISE, Place.Type.ROUTE),
    CITIES(Place.Type.LOCALITY),
    ESTABLISHMENT(Place.Type.ESTABLISHMENT),
    /** Geocoding results, not businesses. */
    GEOCODE(),
    REGIONS(Place.Type.LOCALITY, Place.Type.SUBLOCALITY, Place.Type.POSTAL_CODE, Place.Type.COUNTRY,
            Place.Type.ADMINISTRATIVE_AREA_LEVEL_1, Place.Type.ADMINISTRATIVE_AREA_LEVEL_2);

    private final List<Place.Type> types;

    TypeFilter(Place.Type... types) {
        this.types = Arrays.asList(types);
    }

    /**
     * Here the enum filters; the SDK's enum only names the filter, which the service applies.
     */
    public boolean accepts(List<Place.Type> placeTypes) {
        if (this == GEOCODE) {
            return !placeTypes.contains(Place.Type.ESTABLISHMENT);
        }
        return !Collections.disjoint(types, placeTypes);
    }
}
