package com.jalrivo.brik;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission name for GCM messages, scoped to this app's package.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.jalrivo.brik.permission.C2D_MESSAGE";
    }
}
