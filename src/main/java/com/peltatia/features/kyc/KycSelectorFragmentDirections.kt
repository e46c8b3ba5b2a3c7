/*
 * Builds the navigation request from the selector to the add-document screen. The companion
 * factory wraps a document type in a private data class implementing NavDirections. That class
 * reports a fixed action id and packs the type into a new Bundle under "typeOfDocument" each time
 * navigation reads its arguments.
 */
package com.peltatia.features.kyc

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peltatia.core.R
import com.peltatia.core.features.kyc.KycAddDocumentFragment
import java.io.Serializable

/**
 * The private constructor blocks instances, so callers use only the companion factory.
 */
public class KycSelectorFragmentDirections private constructor() {
  private data class ActionKycSelectorFragmentToKycAddDocumentFragment(
    public val typeOfDocument: KycAddDocumentFragment.DocumentType
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_kycSelectorFragment_to_kycAddDocumentFragment

    /**
     * The casts below are guarded by the runtime type checks, so the warning is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable; if DocumentType is an enum it takes the
        // putSerializable path, since Java enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(KycAddDocumentFragment.DocumentType::class.java)) {
            result.putParcelable("typeOfDocument", this.typeOfDocument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KycAddDocumentFragment.DocumentType::class.java)) {
            result.putSerializable("typeOfDocument", this.typeOfDocument as Serializable)
        } else {
          // Raised when arguments is read, not when the action is created.
          throw UnsupportedOperationException(KycAddDocumentFragment.DocumentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionKycSelectorFragmentToKycAddDocumentFragment(typeOfDocument:
        KycAddDocumentFragment.DocumentType): NavDirections =
        ActionKycSelectorFragmentToKycAddDocumentFragment(typeOfDocument)
  }
}
