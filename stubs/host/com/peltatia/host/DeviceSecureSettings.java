/*
 * Part of the host, not of the app: a device has an id in its settings from its first boot, while
 * Robolectric's settings start empty. This shadow answers it as a device would while it was never
 * written.
 */
package com.peltatia.host;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(value = Settings.Secure.class, isInAndroidSdk = false)
public class DeviceSecureSettings extends ShadowSettings.ShadowSecure {
  static final String DEVICE_ID = "5f6a1c2b3d4e5f60";

  @Implementation
  protected static String getString(ContentResolver resolver, String name) {
    String value = ShadowSettings.ShadowSecure.getString(resolver, name);
    return value == null && Settings.Secure.ANDROID_ID.equals(name) ? DEVICE_ID : value;
  }
}
