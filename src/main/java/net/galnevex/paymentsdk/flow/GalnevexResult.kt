/*
 * Models every call outcome as Success, Cancelled or an Error subclass, and makes each one
 * Parcelable so it can travel in intents and bundles. Each subclass writes an integer tag followed
 * by its fields. CREATOR reads the tag to pick the constructor and then reads the fields, so the
 * write order and the read order must stay in step. Error subclasses also describe themselves as
 * JSON through describe. toGalnevexResult maps thrown exceptions onto these error types.
 */
package net.galnevex.paymentsdk.flow

import android.os.Parcel
import android.os.Parcelable
import app.net.types.FieldValidationException
import app.net.types.NetworkException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import net.galnevex.paymentsdk.model.GalnevexResponse

/**
 * The outcome of a payment flow or an API call, handed back to the caller.
 */
sealed class GalnevexResult<out T : Parcelable> : Parcelable {

  /** The call succeeded with [data]. */
  class Success<out T : Parcelable>(val data: T) : GalnevexResult<T>() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Tag 0 makes CREATOR build a Success; the data must be non-null on reading, since
      // createFromParcel asserts it.
      dest.writeInt(0)
      dest.writeParcelable(data, flags)
    }
  }

  /** Any failure; [toJson] describes it. */
  abstract class Error : GalnevexResult<Nothing>() {
    /**
     * Builds a fresh Json on each call; null fields are written as JSON null, not left out.
     */
    fun toJson(pretty: Boolean): String =
      Json { prettyPrint = pretty }.encodeToString(buildJsonObject { describe() })

    internal abstract fun JsonObjectBuilder.describe()
  }

  class Cancelled(
    val responseCode: String?,
    val responseMessage: String?,
    val detailedResponseCode: String?,
    val detailedResponseMessage: String?,
    val orderId: String? = null,
  ) : GalnevexResult<Nothing>() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Cancelled is not an Error, so it has no toJson; its five strings go into one array in
      // constructor order, and the reader takes them by index 0 to 4.
      dest.writeInt(1)
      dest.writeStringArray(arrayOf(responseCode, responseMessage, detailedResponseCode, detailedResponseMessage, orderId))
    }
  }

  class SdkError(val code: String?, val message: String?, val cause: Throwable?) : Error() {
    constructor(code: String) : this(code, null, null)
    constructor(code: String, message: String?) : this(code, message, null)
    /**
     * Takes the throwable's own message, so message and cause.message agree while code stays null.
     */
    constructor(cause: Throwable) : this(null, cause.message, cause)

    override fun JsonObjectBuilder.describe() {
      put("code", code)
      put("message", message)
      // Only the cause's toString reaches the JSON, so its class and message are kept but its
      // stack trace is not.
      put("cause", cause?.toString())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(2)
      dest.writeString(code)
      dest.writeString(message)
      dest.writeSerializable(cause)
    }
  }

  class FieldValidationError(
    val type: String?,
    val title: String?,
    val status: Int?,
    val traceId: String?,
    val errors: Map<String, List<String>>?,
  ) : Error() {
    override fun JsonObjectBuilder.describe() {
      put("type", type)
      put("title", title)
      put("status", status)
      put("traceId", traceId)
      // The map is flattened to its toString instead of nested JSON: a map from amount to
      // [Required] gives the string {amount=[Required]}.
      put("errors", errors?.toString())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(3)
      dest.writeStringArray(arrayOf(type, title, traceId))
      // writeValue keeps a null status apart from every number, which a plain writeInt could not
      // do.
      dest.writeValue(status)
      // The map is copied into a HashMap because writeSerializable needs a Serializable, and the
      // runtime class of a Map is not assured to be one.
      dest.writeSerializable(errors?.let { HashMap(it) })
    }
  }

  class NetworkError(
    val orderId: String? = null,
    val responseCode: String? = null,
    val responseMessage: String? = null,
    val detailedResponseCode: String? = null,
    val detailedResponseMessage: String? = null,
    val cause: Throwable? = null,
  ) : Error() {
    /**
     * Copies the response's codes and messages while the cause stays null, as process does for
     * unsuccessful responses.
     */
    constructor(orderId: String?, response: GalnevexResponse) : this(
      orderId,
      response.responseCode,
      response.responseMessage,
      response.detailedResponseCode,
      response.detailedResponseMessage,
    )

    override fun JsonObjectBuilder.describe() {
      put("orderId", orderId)
      put("responseCode", responseCode)
      put("responseMessage", responseMessage)
      put("detailedResponseCode", detailedResponseCode)
      put("detailedResponseMessage", detailedResponseMessage)
      put("cause", cause?.toString())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(4)
      // Five strings, then the cause; CREATOR reads them back in this order in its else branch.
      dest.writeStringArray(arrayOf(orderId, responseCode, responseMessage, detailedResponseCode, detailedResponseMessage))
      dest.writeSerializable(cause)
    }
  }

  override fun describeContents() = 0

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR = object : Parcelable.Creator<GalnevexResult<*>> {
      // Tags 0 to 3 select their own classes, and every other tag builds a NetworkError.
      override fun createFromParcel(source: Parcel): GalnevexResult<*> = when (source.readInt()) {
        0 -> Success(source.readParcelable<Parcelable>(GalnevexResult::class.java.classLoader)!!)
        1 -> source.createStringArray()!!.let { Cancelled(it[0], it[1], it[2], it[3], it[4]) }
        // The two readString calls run left to right, so code comes before message, as in
        // writeToParcel.
        2 -> SdkError(source.readString(), source.readString(), source.readSerializable() as Throwable?)
        3 -> {
          val strings = source.createStringArray()!!
          // Arguments are evaluated left to right, so the parcel is read as the string array, then
          // status through readValue, then the map, which is the order writeToParcel used.
          FieldValidationError(
            strings[0],
            strings[1],
            source.readValue(Int::class.java.classLoader) as Int?,
            strings[2],
            source.readSerializable() as Map<String, List<String>>?,
          )
        }
        else -> source.createStringArray()!!.let {
          NetworkError(it[0], it[1], it[2], it[3], it[4], source.readSerializable() as Throwable?)
        }
      }

      override fun newArray(size: Int): Array<GalnevexResult<*>?> = arrayOfNulls(size)
    }
  }
}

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
