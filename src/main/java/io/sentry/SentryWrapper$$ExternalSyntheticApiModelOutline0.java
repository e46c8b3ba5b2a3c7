/*
 * Static helpers that pass a TextInputLayout, a ViewStructure and flags straight to that view's
 * autofill structure methods.
 */
package io.sentry;

public final class SentryWrapper$$ExternalSyntheticApiModelOutline0 {
    /**
     * Empty body, so a call does nothing.
     */
    public static void m() {
    }

    public static void m(com.google.android.material.textfield.TextInputLayout textInputLayout, android.view.ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    /**
     * Forwards the same way as m, but to the virtual structure variant.
     */
    public static void m$1(com.google.android.material.textfield.TextInputLayout textInputLayout, android.view.ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}
