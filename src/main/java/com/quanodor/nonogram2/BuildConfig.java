package com.quanodor.nonogram2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
