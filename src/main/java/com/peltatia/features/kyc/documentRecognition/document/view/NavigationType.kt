/*
 * Pairs each navigation mode with a lowercase name and the integer code AgoraToolbar matches.
 */
package com.peltatia.features.kyc.documentRecognition.document.view

enum class NavigationType(val type: String, val code: Int) {
  HOME("home", 2), BACK("back", 3), INNER_HOME("inner_home", 4), TITLE("title", 5);

  companion object {
    fun from(type: String?): NavigationType {
      // Matching ignores case; null or unknown names fall back to HOME.
      return when (type?.lowercase()) {
        HOME.type -> HOME
        BACK.type -> BACK
        INNER_HOME.type -> INNER_HOME
        TITLE.type -> TITLE
        else -> HOME
      }
    }
  }
}
