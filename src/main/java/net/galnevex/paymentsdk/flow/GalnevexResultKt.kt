@file:JvmName("GalnevexResultKt")

package net.galnevex.paymentsdk.flow

import android.os.Parcelable
import app.net.types.FieldValidationException
import app.net.types.NetworkException

/**
 * Helper method to convert [Throwable] to Galnevex Result [GalnevexResult].
 */
internal fun <R : Parcelable> Throwable.toGalnevexResult(): GalnevexResult<R> = when (this) {
  is FieldValidationException -> {
    // Copies the server's validation details field by field into the result.
    GalnevexResult.FieldValidationError(
      type = this.validationErrors.type,
      title = this.validationErrors.title,
      status = this.validationErrors.status,
      traceId = this.validationErrors.traceId,
      errors = this.validationErrors.errors,
    )
  }
  is NetworkException -> {
    // Network failures keep the original exception as cause; any other throwable becomes SdkError.
    GalnevexResult.NetworkError(
      cause = this,
    )
  }
  else -> GalnevexResult.SdkError(cause = this)
}
