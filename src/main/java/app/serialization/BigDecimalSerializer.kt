package app.serialization

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for handling [BigDecimal] values during serialization and deserialization.
 * Builds the [BigDecimal] from the string representation of the decoded double during
 * deserialization and serializes it as a double.
 */
object BigDecimalSerializer : KSerializer<BigDecimal> {

    /**
     * Describes the serialized form of [BigDecimal].
     * The descriptor uses a primitive kind of [PrimitiveKind.DOUBLE] for encoding the value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "net.galnevex.paymentsdk.internal.serialization.BigDecimalSerializer",
            PrimitiveKind.DOUBLE
        )

    /**
     * Deserializes a [BigDecimal] from a [Decoder] by decoding the value as a double
     * and converting it to [BigDecimal].
     */
    override fun deserialize(decoder: Decoder): BigDecimal =
        BigDecimal(decoder.decodeDouble().toString())

    /**
     * Serializes a [BigDecimal] to a [Encoder] by encoding it as a double.
     */
    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // Values with more significant digits than a double holds are rounded: 12345678901234567.1
        // is sent as the double 12345678901234568. Magnitudes beyond double range become Infinity.
        encoder.encodeDouble(value.toDouble())
    }
}
