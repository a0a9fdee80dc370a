package com.evrebex.lizhi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
