package com.bramenix.hessian;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
