/*
 * Validates X.509 certificate chains against a fixed set of trusted certificates indexed by
 * subject name. buildChain extends the given certificates with the first trusted issuer it finds.
 * validate checks each link's key usage, validity period, name match and signature up to a trusted
 * certificate. Each call also rewrites the companion fields counter and stateB, which all
 * instances share, and some results and throws follow the parity of values derived from them.
 */
package com.fennevio.androidsdk.goid.internal

import org.bouncycastle.asn1.x500.X500Name
import util.ComposeHelper
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.HashMap
import java.util.LinkedList

class CertificateChainValidator
constructor(trustedCertificates: List<X509Certificate>) {

    // key usage bit checked on the first certificate of a chain
    private val digitalSignatureIndex = 0
    // Trusted certificates keyed by subject name; if two trusted certificates share a subject, the
    // later one in the constructor list replaces the earlier one.
    private val issuerMap: HashMap<X500Name, X509Certificate> = HashMap<X500Name, X509Certificate>()
    // Index into the array from X509Certificate.getKeyUsage; position 5 is the keyCertSign bit,
    // which validate requires on every certificate after the first.
    private val keyUsageIndex = 5

    init {
        for (loadCertificate in trustedCertificates) {
            issuerMap[X500Name(loadCertificate.subjectX500Principal.name)] = loadCertificate
        }
    }

    // Returns true when an issuer certificate must be rejected because keyUsage is null or its
    // keyCertSign entry is not set, and false when the bit is set; an array shorter than six
    // entries makes get throw an index exception.
    private fun checkKeyUsage(keyUsage: BooleanArray?): Boolean {
        var current = stateB
        val combined = ComposeHelper.combine(current, 38, 0, 1)
        val reduced = combined % 128
        counter = reduced
        if (keyUsage?.get(keyUsageIndex) != true) {
            current += 15
            val next = current % 128
            counter = next
            val masked = next and 0x2f
            val mixed = ((next or 0x2f) and masked.inv()) - (masked shl 1).inv() - 1
            stateB = mixed % 128
            if (mixed % 2 != 0) {
                // always throws ArithmeticException
                val trap = 18 / 0
                return true
            }
            return true
        }
        val sum = (reduced xor 0x78) + ((reduced and 0x78) shl 1)
        val mixed = (sum and 0.inv()) + (sum or -1)
        stateB = mixed % 128
        if (mixed % 2 != 0) {
            // always throws ArithmeticException
            val trap = 11 / 0
            return false
        }
        return false
    }

    // Returns the input in order up to and including the first certificate whose issuer is
    // trusted, then that trusted issuer, dropping later input. Example: for [leaf, intermediate,
    // root] where only the intermediate's issuer is trusted, the result is [leaf, intermediate,
    // trusted issuer]. With no trusted issuer the whole input is copied, and an empty input gives
    // an empty list.
    fun buildChain(list: List<X509Certificate>): List<X509Certificate> {
        val linkedList: MutableList<X509Certificate> = LinkedList<X509Certificate>()
        val listIterator = list.listIterator()
        val start = counter
        val startMask = start and 0x43
        val startLeft = ((start xor 0x43) or startMask) shl 1
        val startRight = -((start or 0x43) and startMask.inv())
        val startMixed = (startLeft xor startRight) + ((startRight and startLeft) shl 1)
        stateB = startMixed % 128
        while (listIterator.hasNext()) {
            val x509Certificate2 = listIterator.next()
            linkedList.add(x509Certificate2)
            val issuerName = X500Name(x509Certificate2.issuerX500Principal.name)
            val x509Certificate3 = issuerMap[issuerName]
            if (x509Certificate3 == null) {
                continue
            }
            val found = counter
            val foundMask = found and 0x33
            val foundMixed = foundMask + ((found xor 0x33) or foundMask)
            stateB = foundMixed % 128
            linkedList.add(x509Certificate3)
            val added = counter
            val addedMixed = (((added xor 1) or (added and 1)) shl 1) - (-((added.inv() and 1) or (added and 1.inv()))).inv() - 1
            stateB = addedMixed % 128
            break
        }
        val end = counter
        val endMask = end and 9
        val endMixed = (((end xor 9) or endMask) shl 1) - ((end or 9) and endMask.inv())
        stateB = endMixed % 128
        return linkedList
    }

    // Expects leaf-to-root order. The first certificate needs digitalSignature (bit 0) and a
    // current validity period. Each following one needs keyCertSign, validity, a subject equal to
    // the previous issuer and a key that verifies the previous signature, and the last must be the
    // exact trusted certificate stored for its subject.
    fun validate(list: List<X509Certificate>): Boolean {
        val start = stateB
        val sum = (start xor 0x1a) + ((start and 0x1a) shl 1)
        val mixed = sum.inv() + ((sum and 0.inv()) shl 1)
        counter = mixed % 128
        // An empty list skips every certificate check and returns the parity result computed at
        // the end from the shared counter.
        val empty = list.isEmpty()
        if (!empty) {
            val iterator = list.iterator()
            var x509Certificate = iterator.next()
            // A null keyUsage or a cleared digitalSignature entry skips the chain checks and falls
            // through to the parity result below.
            if (x509Certificate.keyUsage?.get(digitalSignatureIndex) == true) {
                try {
                    x509Certificate.checkValidity()
                } catch (e: CertificateException) {
                    return false
                }
                val valid = counter
                val validMixed = (((valid xor 3) or (valid and 3)) shl 1) - ((valid.inv() and 3) or (valid and 3.inv()))
                stateB = validMixed % 128
                // x509Certificate always holds the lower certificate and x509Certificate2 the
                // candidate issuer checked against it.
                while (iterator.hasNext()) {
                    val x509Certificate2 = iterator.next()
                    val keyUsage = x509Certificate2.keyUsage
                    if (checkKeyUsage(keyUsage)) {
                        return false
                    }
                    try {
                        x509Certificate2.checkValidity()
                    } catch (e: CertificateException) {
                        return false
                    }
                    if (X500Name(x509Certificate.issuerX500Principal.name) != X500Name(x509Certificate2.subjectX500Principal.name)) {
                        val mismatch = counter
                        val first = (((mismatch xor 5) or (mismatch and 5)) shl 1) - ((mismatch and 5.inv()) or (mismatch.inv() and 5))
                        stateB = first % 128
                        val masked = mismatch and 0x6f
                        val other = -(-((mismatch xor 0x6f) or masked))
                        val second = (masked xor other) + ((other and masked) shl 1)
                        stateB = second % 128
                        return false
                    }

                    try {
                        // Any exception from verify, such as a bad signature or an unsupported key
                        // or algorithm, rejects the chain.
                        x509Certificate.verify(x509Certificate2.publicKey)
                    } catch (e: Exception) {
                        return false
                    }
                    val verified = stateB
                    val step = verified + 99 - 1
                    val first = ((step or -1) shl 1) - step.inv()
                    counter = first % 128
                    val second = (verified xor 0x65) - (-(-((verified and 0x65) shl 1))).inv() - 1
                    counter = second % 128
                    x509Certificate = x509Certificate2
                }
                // Uses X509Certificate equality, which compares encoded forms, so a one-element
                // list passes only if that certificate is itself trusted.
                if (issuerMap[X500Name(x509Certificate.subjectX500Principal.name)] != x509Certificate) {
                    return false
                }
                val done = stateB
                val doneSum = (done and 0x10) + (done or 0x10)
                val doneMixed = doneSum.inv() + ((doneSum and 0.inv()) shl 1)
                counter = doneMixed % 128
                // Success returns true only when doneMixed is odd; otherwise a
                // NullPointerException is thrown.
                if (doneMixed % 2 != 0) {
                    return true
                }
                throw NullPointerException()
            }
            val rejected = stateB
            val masked = rejected and 0x59
            val combined = (rejected xor 0x59) or masked
            val rejectedMixed = (masked and combined) + (combined or masked)
            counter = rejectedMixed % 128
            return rejectedMixed % 2 == 0
        }
        val none = counter
        val noneMixed = (none xor 0x69) + ((none and 0x69) shl 1)
        stateB = noneMixed % 128
        return noneMixed % 2 != 0
    }

    companion object {
        private var counter = 1
        private var stateB = 0
    }
}
