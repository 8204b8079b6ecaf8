package com.valbedex.casinoslotgamedogs;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
