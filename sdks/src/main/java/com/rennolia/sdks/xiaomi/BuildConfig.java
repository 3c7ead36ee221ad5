package com.rennolia.sdks.xiaomi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
