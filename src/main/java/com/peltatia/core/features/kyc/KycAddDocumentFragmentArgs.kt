/*
 * Carries the one required navigation argument of the add-document screen, the document type, and
 * converts it to and from a Bundle or SavedStateHandle under the key typeOfDocument. Each
 * direction checks at run time whether DocumentType implements Parcelable or Serializable and
 * stores or reads it accordingly. It throws UnsupportedOperationException when the type implements
 * neither. Reading requires the key to be present with a non-null value, otherwise
 * IllegalArgumentException is thrown. Writers and readers must use the same key string for a round
 * trip to work.
 */
package com.peltatia.core.features.kyc

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class KycAddDocumentFragmentArgs(
  val typeOfDocument: KycAddDocumentFragment.DocumentType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(KycAddDocumentFragment.DocumentType::class.java)) {
      result.putParcelable("typeOfDocument", this.typeOfDocument as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(KycAddDocumentFragment.DocumentType::class.java)) {
      result.putSerializable("typeOfDocument", this.typeOfDocument as Serializable)
    } else {
      throw UnsupportedOperationException(KycAddDocumentFragment.DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(KycAddDocumentFragment.DocumentType::class.java)) {
      // Uses the same order of checks as toBundle, so both targets store the value in the same
      // form.
      result.set("typeOfDocument", this.typeOfDocument as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(KycAddDocumentFragment.DocumentType::class.java)) {
      result.set("typeOfDocument", this.typeOfDocument as Serializable)
    } else {
      throw UnsupportedOperationException(KycAddDocumentFragment.DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KycAddDocumentFragmentArgs {
      // Setting the class loader lets the bundle rebuild app classes such as DocumentType when it
      // is unparcelled.
      bundle.classLoader = KycAddDocumentFragmentArgs::class.java.classLoader
      val __typeOfDocument : KycAddDocumentFragment.DocumentType?
      if (bundle.containsKey("typeOfDocument")) {
        if (Parcelable::class.java.isAssignableFrom(KycAddDocumentFragment.DocumentType::class.java) || Serializable::class.java.isAssignableFrom(KycAddDocumentFragment.DocumentType::class.java)) {
          // bundle.get returns the raw stored object. The cast admits null so that the explicit
          // check below can report it with its own message.
          __typeOfDocument = bundle.get("typeOfDocument") as KycAddDocumentFragment.DocumentType?
        } else {
          throw UnsupportedOperationException(KycAddDocumentFragment.DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__typeOfDocument == null) {
          throw IllegalArgumentException("Argument \"typeOfDocument\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeOfDocument\" is missing and does not have an android:defaultValue")
      }
      // Both failing branches throw, so the value is known to be non-null here.
      return KycAddDocumentFragmentArgs(__typeOfDocument)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KycAddDocumentFragmentArgs {
      val __typeOfDocument : KycAddDocumentFragment.DocumentType?
      if (savedStateHandle.contains("typeOfDocument")) {
        if (Parcelable::class.java.isAssignableFrom(KycAddDocumentFragment.DocumentType::class.java) || Serializable::class.java.isAssignableFrom(KycAddDocumentFragment.DocumentType::class.java)) {
          // The stored type is inferred from the declared variable. Because contains was checked
          // first, a missing key and a stored null produce different errors.
          __typeOfDocument = savedStateHandle.get("typeOfDocument")
        } else {
          throw UnsupportedOperationException(KycAddDocumentFragment.DocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__typeOfDocument == null) {
          throw IllegalArgumentException("Argument \"typeOfDocument\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeOfDocument\" is missing and does not have an android:defaultValue")
      }
      return KycAddDocumentFragmentArgs(__typeOfDocument)
    }
  }
}
