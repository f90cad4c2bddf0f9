package format

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Arithmetic on the decimal strings the server sends for counts and amounts (likes, followers,
 * coupon values, image sizes). A null or blank operand counts as 0.
 */
object CountFormatter {

    private fun of(value: String?): BigDecimal =
        if (value.isNullOrBlank()) BigDecimal.ZERO else BigDecimal(value.trim())

    @JvmStatic
    fun add(a: String?, b: String?, scale: Int): String =
        of(a).add(of(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun sub(a: String?, b: String?, scale: Int): String =
        of(a).subtract(of(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun multiply(a: String?, b: String?, scale: Int): String =
        of(a).multiply(of(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun divide(a: String?, b: String?, scale: Int): String =
        of(a).divide(of(b), scale, RoundingMode.HALF_UP).toPlainString()

    /**
     * Drops trailing zeros and a dangling point: "30.00" becomes "30", "1.50" becomes "1.5".
     */
    @JvmStatic
    fun format(value: String?): String =
        if (value.isNullOrBlank()) "0"
        else if (value.indexOf('.') > 0) value.replace(Regex("0+$"), "").replace(Regex("[.]$"), "")
        else value
}

/** [CountFormatter.format] as an extension. */
fun String?.formatCount(): String = CountFormatter.format(this)
