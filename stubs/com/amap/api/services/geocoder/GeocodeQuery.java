// Stand-in for the AMap search SDK's GeocodeQuery (not served): an address to find; the city hint is not used.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
