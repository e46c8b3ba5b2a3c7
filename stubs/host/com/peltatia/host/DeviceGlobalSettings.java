/*
 * Part of the host, not of the app: a device has a name in its settings from its first boot, while
 * Robolectric's settings start empty. This shadow answers it as a device would while it was never
 * written.
 */
package com.peltatia.host;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(value = Settings.Global.class, isInAndroidSdk = false)
public class DeviceGlobalSettings extends ShadowSettings.ShadowGlobal {
  static final String DEVICE_NAME = "Robolectric phone";

  @Implementation
  protected static String getString(ContentResolver resolver, String name) {
    String value = ShadowSettings.ShadowGlobal.getString(resolver, name);
    return value == null && Settings.Global.DEVICE_NAME.equals(name) ? DEVICE_NAME : value;
  }
}
