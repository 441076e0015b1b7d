// Stand-in for Google Play services' Api (Play services are not served here).
package com.google.android.gms.common.api;

/**
 * One Play services API a client can be built with, by name.
 */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
