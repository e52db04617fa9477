// Stand-in for Google Places (the service is Google's, and the served SDK versions lack TypeFilter
// and getPlaceTypes): the SDK's set-up, with a client that answers from the place list in stubs/.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be empty.");
        }
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places is not initialized.");
        }
        return new PlacesClient();
    }
}
