package com.cyvivo.bokie.jlptquizwords;

/**
 * Holds the name of the permission that the app's manifest asks for.
 */
public final class Manifest {
    public static final class permission {
        public static final String INTERNET = "android.permission.INTERNET";
    }
}
