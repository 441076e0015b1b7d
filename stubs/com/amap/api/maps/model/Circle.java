// Stand-in for the AMap map SDK's Circle (the SDK is not served here).
package com.amap.api.maps.model;

/**
 * A circle on the map. The app keeps nothing of it; the map draws the circle from its options.
 */
public class Circle {
}
