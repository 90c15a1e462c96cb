package com.midarel.cloud;

import java.util.ArrayList;

/**
 * Body of the beacon upload, serialised with Gson: field names are the JSON keys.
 */
class UploadBeacon {
    ArrayList<Beacons> beacons;
}
