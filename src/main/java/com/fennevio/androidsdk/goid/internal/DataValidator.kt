/*
 * Throws IllegalStateException with the invalidValue message unless the record's value parses as a
 * number whose Int part is 1. The tokenA and tokenB counters are updated along every path.
 */
package com.fennevio.androidsdk.goid.internal

class DataValidator {
    companion object {

        private var tokenA: Int = 0
        private var tokenB: Int = 1

        // Accepts the data only if its value parses to the number 1.
        fun validate(data: DataRecord) {
            val step = tokenA + 47
            tokenB = step % 128
            val cond = if (step % 2 == 0) 20 else 86
            val ip = data.value()
            if (cond != 86) 1 / 0
            // A missing value is rejected before any parsing.
            if (ip == null) {
                tokenB = (tokenA + 17) % 128
                throw IllegalStateException(ValidationErrors.invalidValue.message())
            }
            // Only the truncated Int part is compared, so "1.0" and "1.9" pass, while "0.5", "2"
            // and "abc" fail.
            val ipv = ip.toDoubleOrNull()
            if (ipv != null) {
                tokenA = (tokenB + 89) % 128
                if (ipv.toInt() != 1) {
                    throw IllegalStateException(ValidationErrors.invalidValue.message())
                }
                tokenB = (tokenA + 123) % 128
            } else {
                tokenA = (tokenB + 55) % 128
                throw IllegalStateException(ValidationErrors.invalidValue.message())
            }
            tokenB = (tokenA + 65) % 128
            val last = tokenB + 3
            tokenA = last % 128
            if (last % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

}
