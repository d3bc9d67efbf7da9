package util

/**
 * The step of the counters that the obfuscated goid classes keep mod 128 and test for parity:
 * the first two operands added, the last two taken away. This is the value their checks expect
 * (CertificateChainValidator's keeps its counters even across a valid chain, DebugLog.verbose
 * returns after its first step).
 */
object ComposeHelper {
    @JvmStatic
    fun combine(value: Int, addend: Int, first: Int, second: Int): Int = value + addend - first - second

    @JvmStatic
    fun scramble(value: Int, addend: Int, first: Int, second: Int): Int = combine(value, addend, first, second)
}
