// Stand-in for Google Places' client: autocomplete over the place list in stubs/ (places.csv). Every
// word of the query must start a word of the place's text; the country, the restriction box and the
// type filter narrow the list, and places inside the bias box come first. At most five are answered.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    private static final int MAX_RESULTS = 5;

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // A country that is not two letters fails the task with IllegalArgumentException here; the
        // SDK fails requests with an ApiException.
        if (request.country != null && !request.country.matches("[A-Za-z]{2}")) {
            return Tasks.forException(new IllegalArgumentException(
                    "INVALID_REQUEST: country must be a two-letter ISO 3166-1 code: " + request.country));
        }
        String query = request.query == null ? "" : request.query.replace(",", " ").trim().toLowerCase(Locale.ROOT);
        List<String[]> matches = new ArrayList<>();
        if (!query.isEmpty()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    PlacesClient.class.getResourceAsStream("/places.csv"), StandardCharsets.UTF_8))) {
                String line;
                int row = 0;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("#")) {
                        continue;
                    }
                    // Place ids are place- plus the row among non-comment lines, so place-24 is
                    // the 24th; the SDK's ids come from the service.
                    String[] place = (line + "|place-" + ++row).split("\\|");
                    if (matches(request, query, place)) {
                        matches.add(place);
                    }
                }
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        if (request.locationBias != null) {
            matches.sort(Comparator.comparing((String[] place) -> !request.locationBias.contains(
                    Double.parseDouble(place[3]), Double.parseDouble(place[4]))));
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (String[] place : matches.subList(0, Math.min(MAX_RESULTS, matches.size()))) {
            predictions.add(new AutocompletePrediction(place[6], place[0], place[1], types(place[5])));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    private static boolean matches(FindAutocompletePredictionsRequest request, String query, String[] place) {
        String text = " " + (place[0] + " " + place[1]).toLowerCase(Locale.ROOT).replace(",", " ");
        for (String word : query.split("\\s+")) {
            if (!text.contains(" " + word)) {
                return false;
            }
        }
        double latitude = Double.parseDouble(place[3]);
        double longitude = Double.parseDouble(place[4]);
        return (request.country == null || request.country.equalsIgnoreCase(place[2]))
                && (request.locationRestriction == null || request.locationRestriction.contains(latitude, longitude))
                && (request.typeFilter == null || request.typeFilter.accepts(types(place[5])));
    }

    private static List<Place.Type> types(String names) {
        List<Place.Type> types = new ArrayList<>();
        for (String name : names.split(",")) {
            types.add(Place.Type.valueOf(name));
        }
        return types;
    }
}
