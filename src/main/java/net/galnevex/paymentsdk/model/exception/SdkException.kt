/*
 * An exception that carries a required errorCode string and an optional message.
 */
package net.galnevex.paymentsdk.model.exception

class SdkException(val errorCode: String, message: String? = null) : Exception(message)
