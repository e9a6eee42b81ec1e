package com.ralvelor.smartcity.features;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder in the interaction tests: the places a test lists, found around any
 * position and by any part of their name or address line.
 */
@Implements(Geocoder.class)
public class ShadowPlaces {
    public static final List<Address> places = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(places.subList(0, Math.min(maxResults, places.size())));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            if (found.size() < maxResults && (place.getFeatureName().contains(locationName)
                    || place.getAddressLine(0).contains(locationName))) {
                found.add(place);
            }
        }
        return found;
    }
}
