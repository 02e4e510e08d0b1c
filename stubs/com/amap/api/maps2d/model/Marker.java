// Stand-in for the AMap 2D map SDK's Marker (not served): the app only declares one; the map draws its own centre mark.
package com.amap.api.maps2d.model;

public class Marker {
}
