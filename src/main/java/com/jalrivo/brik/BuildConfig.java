package com.jalrivo.brik;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
