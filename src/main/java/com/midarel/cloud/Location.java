package com.midarel.cloud;

/**
 * Where an uploaded beacon was seen (not android.location.Location).
 */
class Location {
    Double lat;
    Double lon;
}
