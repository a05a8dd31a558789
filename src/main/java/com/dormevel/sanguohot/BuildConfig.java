package com.dormevel.sanguohot;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
