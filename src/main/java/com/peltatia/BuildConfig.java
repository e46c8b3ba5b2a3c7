package com.peltatia;

/**
 * The app module's build settings, which Android's build would generate: the client id that the
 * app presents to the backend with its secret.
 */
public final class BuildConfig {
  public static final int CLIENT_ID = 1;

  private BuildConfig() {
  }
}
