package com.cyvivo.bokie.jlptquizwords;

/**
 * Holds a permission name string constant, exactly as written here.
 */
public final class Manifest {
    public static final class permission {
        public static final String Internet = "android.permission.Internet";
    }
}
