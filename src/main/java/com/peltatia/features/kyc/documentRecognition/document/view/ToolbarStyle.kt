/*
 * Integer values matched against the toolbar_style attribute; SUPER_APP is the default.
 */
package com.peltatia.features.kyc.documentRecognition.document.view

enum class ToolbarStyle(val style: Int) {
    SUPER_APP(1),
    LEGACY(2)
}
