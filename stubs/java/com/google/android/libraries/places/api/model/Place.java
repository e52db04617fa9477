// Stand-in for Google Places' place model: the place types that the stand-in's list uses.
package com.google.android.libraries.places.api.model;

public final class Place {
    public enum Type {
        ADMINISTRATIVE_AREA_LEVEL_1, ADMINISTRATIVE_AREA_LEVEL_2, COUNTRY,
        ESTABLISHMENT, FOOD, HEALTH, HOSPITAL, LOCALITY, PARK, PHARMACY, POINT_OF_INTEREST, POLITICAL,
        POSTAL_CODE, PREMISE, RESTAURANT, ROUTE, STORE, STREET_ADDRESS, SUBLOCALITY, TRAIN_STATION
    }
}
