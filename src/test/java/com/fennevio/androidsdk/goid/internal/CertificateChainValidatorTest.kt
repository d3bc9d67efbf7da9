/*
 * Issues EC certificates with BouncyCastle and runs CertificateChainValidator's buildChain and
 * validate on them, with one self-signed root as the only trusted certificate. Each refused case
 * takes the good leaf-root chain and changes one thing: the signing key, the key usage, the
 * validity window, the issuer's right to sign, or the presence of the key usage extension. An
 * empty list and a chain to an untrusted root are refused too.
 */
package com.fennevio.androidsdk.goid.internal

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.KeyUsage
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Date

/** Chains of certificates the test issues, checked as the SDK checks a reader's or issuer's chain. */
class CertificateChainValidatorTest {
    /**
     * One day in ms; by default a certificate is valid from a day before now to a day after.
     */
    private val day = 86_400_000L
    private val now = System.currentTimeMillis()

    private fun keys(): KeyPair =
        KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

    private fun cert(
        subject: String, issuer: String, key: PublicKey, signer: PrivateKey, usage: Int?,
        from: Long = now - day, to: Long = now + day,
    ): X509Certificate {
        // Every certificate of one test instance gets the same serial, now. basicConstraints marks
        // a CA only when usage has the keyCertSign bit, so a null usage or digitalSignature alone
        // gives a non-CA.
        val builder = JcaX509v3CertificateBuilder(X500Name(issuer), BigInteger.valueOf(now), Date(from), Date(to), X500Name(subject), key)
            .addExtension(Extension.basicConstraints, true, BasicConstraints(usage != null && usage and KeyUsage.keyCertSign != 0))
        // A null usage leaves the key usage extension out, which the unmarked cases need.
        if (usage != null) builder.addExtension(Extension.keyUsage, true, KeyUsage(usage))
        return JcaX509CertificateConverter().getCertificate(builder.build(JcaContentSignerBuilder("SHA256withECDSA").build(signer)))
    }

    /**
     * Initialised in declaration order, so the root's key pair exists before the leaf is signed
     * with its private key. JUnit builds a new instance, and so new keys, for each test.
     */
    private val rootKeys = keys()
    private val root = cert("CN=Test Root", "CN=Test Root", rootKeys.public, rootKeys.private, KeyUsage.keyCertSign)
    private val leafKeys = keys()
    private val leaf = cert("CN=Reader", "CN=Test Root", leafKeys.public, rootKeys.private, KeyUsage.digitalSignature)

    @Test
    fun chainToATrustedRootIsBuiltAndValid() {
        val validator = CertificateChainValidator(listOf(root))
        val chain = validator.buildChain(listOf(leaf))
        // buildChain adds the trusted root that issued the leaf, giving leaf first and root last.
        assertEquals(listOf(leaf, root), chain)
        assertTrue(validator.validate(chain))
    }

    @Test
    fun chainsThatBreakARuleAreRefused() {
        val validator = CertificateChainValidator(listOf(root))
        // Same issuer name, but signed by another key.
        val forged = cert("CN=Reader", "CN=Test Root", leafKeys.public, keys().private, KeyUsage.digitalSignature)
        assertFalse(validator.validate(listOf(forged, root)))
        // The first certificate must allow digital signatures.
        val noSigning = cert("CN=Reader", "CN=Test Root", leafKeys.public, rootKeys.private, KeyUsage.keyEncipherment)
        assertFalse(validator.validate(listOf(noSigning, root)))
        // Expired.
        val expired = cert("CN=Reader", "CN=Test Root", leafKeys.public, rootKeys.private, KeyUsage.digitalSignature, now - 3 * day, now - day)
        assertFalse(validator.validate(listOf(expired, root)))
        // An issuer that may not sign certificates.
        val badRoot = cert("CN=Test Root", "CN=Test Root", rootKeys.public, rootKeys.private, KeyUsage.digitalSignature)
        // The real leaf is refused under this root because the root has only digitalSignature and
        // is not a CA.
        assertFalse(validator.validate(listOf(leaf, badRoot)))
        // No key usage extension, on the first certificate or on its issuer.
        val unmarked = cert("CN=Reader", "CN=Test Root", leafKeys.public, rootKeys.private, null)
        assertFalse(validator.validate(listOf(unmarked, root)))
        val unmarkedRoot = cert("CN=Test Root", "CN=Test Root", rootKeys.public, rootKeys.private, null)
        assertFalse(validator.validate(listOf(leaf, unmarkedRoot)))
        assertFalse(validator.validate(emptyList()))
    }

    @Test
    fun chainEndingOutsideTheTrustedSetIsRefused() {
        val otherKeys = keys()
        val otherRoot = cert("CN=Other Root", "CN=Other Root", otherKeys.public, otherKeys.private, KeyUsage.keyCertSign)
        val otherLeaf = cert("CN=Reader", "CN=Other Root", leafKeys.public, otherKeys.private, KeyUsage.digitalSignature)
        val validator = CertificateChainValidator(listOf(root))
        // No trusted issuer is found, so the chain holds the leaf alone.
        assertEquals(listOf(otherLeaf), validator.buildChain(listOf(otherLeaf)))
        // A correctly signed, complete chain still fails when its root is not trusted.
        assertFalse(validator.validate(listOf(otherLeaf, otherRoot)))
    }
}
