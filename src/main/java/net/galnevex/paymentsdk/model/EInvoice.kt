/*
 * Models an electronic invoice that can be moved as JSON or as an Android Parcel. JSON goes in
 * through fromJson and out through toJson, with amount handled by a custom BigDecimal serializer.
 * Parceling writes the fields in a fixed order, using presence flags for customer and orders, and
 * CREATOR reads them back in that same order, so writeToParcel and createFromParcel must change
 * together. equals and hashCode both use all thirteen constructor properties.
 */
package net.galnevex.paymentsdk.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import java.util.Objects
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import net.galnevex.paymentsdk.GalnevexSdkInternal

@Serializable
class EInvoice @GalnevexSdkInternal constructor(
    val eInvoiceId: String,
    @Serializable(with = BigDecimalSerializer::class) val amount: BigDecimal,
    val currency: String,
    val customer: CustomerResponse? = null,
    val merchantId: String? = null,
    val merchantPublicKey: String? = null,
    val expiryDate: String? = null,
    val orders: List<Order>? = emptyList(),
    val status: String? = null,
    val createdDate: String? = null,
    val createdBy: String? = null,
    val updatedDate: String? = null,
    val updatedBy: String? = null
) : GalnevexJsonObject, Parcelable {

    companion object {
        @JvmStatic
        fun fromJson(json: String): EInvoice {
            // Unknown JSON keys are skipped rather than rejected. Absent optional keys take the
            // constructor defaults, but eInvoiceId, amount and currency must be present.
            val format = Json { ignoreUnknownKeys = true }
            return format.decodeFromString(format.serializersModule.serializer<EInvoice>(), json)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EInvoice> = object : Parcelable.Creator<EInvoice> {
            override fun createFromParcel(parcel: Parcel): EInvoice {
                // writeToParcel always writes a non-null eInvoiceId, so !! only fails if the
                // parcel was not produced by writeToParcel.
                val eInvoiceId = parcel.readString()!!
                // Read with Java serialization, matching writeSerializable in writeToParcel.
                val amount = parcel.readSerializable() as BigDecimal
                val currency = parcel.readString()!!
                // A flag of 0 means no customer. Otherwise a CustomerResponse follows inline.
                val customer = if (parcel.readInt() == 0) null
                else CustomerResponse.CREATOR.createFromParcel(parcel)
                val merchantId = parcel.readString()
                val merchantPublicKey = parcel.readString()
                val expiryDate = parcel.readString()
                // The layout is a presence flag, then a count, then each Order in turn. An empty
                // list is written as 1, 0 and comes back as an empty ArrayList, while null comes
                // back as null.
                val orders = if (parcel.readInt() == 0) null
                else {
                    val len = parcel.readInt()
                    ArrayList<Order>(len).apply {
                        repeat(len) { add(Order.CREATOR.createFromParcel(parcel)) }
                    }
                }
                val status = parcel.readString()
                val createdDate = parcel.readString()
                val createdBy = parcel.readString()
                val updatedDate = parcel.readString()
                val updatedBy = parcel.readString()
                return EInvoice(
                    eInvoiceId,
                    amount,
                    currency,
                    customer,
                    merchantId,
                    merchantPublicKey,
                    expiryDate,
                    orders,
                    status,
                    createdDate,
                    createdBy,
                    updatedDate,
                    updatedBy
                )
            }

            override fun newArray(size: Int): Array<EInvoice?> =
                arrayOfNulls(size)

        }
    }

    override fun toJson(pretty: Boolean): String {
        // encodeDefaults is not set, so properties equal to their defaults, such as null fields or
        // an empty orders list, are left out of the output.
        val format = Json { prettyPrint = pretty }
        return format.encodeToString(format.serializersModule.serializer<EInvoice>(), this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EInvoice

        if (eInvoiceId != other.eInvoiceId) return false
        // BigDecimal equality includes scale, so invoices with amounts 1.0 and 1.00 are not equal.
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        if (customer != other.customer) return false
        if (merchantId != other.merchantId) return false
        if (merchantPublicKey != other.merchantPublicKey) return false
        if (expiryDate != other.expiryDate) return false
        if (orders != other.orders) return false
        if (status != other.status) return false
        if (createdDate != other.createdDate) return false
        if (createdBy != other.createdBy) return false
        if (updatedDate != other.updatedDate) return false
        return updatedBy == other.updatedBy
    }

    override fun toString(): String =
        "EInvoice(eInvoiceId='$eInvoiceId', amount=$amount, currency='$currency', customer=$customer, merchantId='$merchantId', merchantPublicKey='$merchantPublicKey', expiryDate=$expiryDate, orders=$orders, status=$status, createdDate=$createdDate, createdBy=$createdBy, updatedDate=$updatedDate, updatedBy=$updatedBy)"


    /**
     * Uses the same properties as equals, which keeps equal invoices at equal hash codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            eInvoiceId,
            amount,
            currency,
            customer,
            merchantId,
            merchantPublicKey,
            expiryDate,
            orders,
            status,
            createdDate,
            createdBy,
            updatedDate,
            updatedBy
        )
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eInvoiceId)
        parcel.writeSerializable(amount)
        parcel.writeString(currency)
        // it.writeToParcel returns Unit, never null, so the elvis branch writes 0 only when
        // customer is null.
        customer?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(merchantId)
        parcel.writeString(merchantPublicKey)
        parcel.writeString(expiryDate)
        // For example, two orders write 1, then 2, then each Order's own parcel data.
        orders?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { o -> o.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        parcel.writeString(status)
        parcel.writeString(createdDate)
        parcel.writeString(createdBy)
        parcel.writeString(updatedDate)
        parcel.writeString(updatedBy)
    }
}
