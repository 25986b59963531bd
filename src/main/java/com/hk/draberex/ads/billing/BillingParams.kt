/*
 * Verifies purchase signatures. generatePublicKey turns a base64, X.509-encoded RSA key into a
 * PublicKey. verifyPurchase checks a base64 SHA1withRSA signature over the signed data with that
 * key, and answers false rather than throwing for empty input, bad base64 or a rejected signature.
 * The class itself only holds one string, which get returns.
 */
package com.hk.draberex.ads.billing

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.function.Supplier

/**
 * One string a billing call carries: the purchase token of an acknowledge (kind 1), or the base64 public key of the signature check (PurchaseConfig.securityConfig).
 * The companion is the signature check.
 */
class BillingParams : Supplier<String?> {
    /**
     * Stays null after construction until a caller assigns it, and get returns it as is.
     */
    @JvmField
    var value: String? = null

    constructor(kind: Int)

    override fun get(): String? = value

    companion object {
        private const val TAG = "IABUtil/Security"

        @JvmStatic
        @Throws(IOException::class)
        fun generatePublicKey(encodedPublicKey: String?): PublicKey {
            try {
                val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
                return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            } catch (e: InvalidKeySpecException) {
                // A key that decodes but is malformed, and base64 that fails to decode (below),
                // both surface as the declared IOException.
                throw IOException("Invalid key specification: $e")
            } catch (e: IllegalArgumentException) {
                throw IOException("Invalid key: $e")
            }
        }

        @JvmStatic
        fun verifyPurchase(publicKey: PublicKey, signedData: String, signature: String): Boolean {
            // An empty data or signature string fails at once, before any decoding.
            if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) return false
            val signatureBytes = try {
                Base64.decode(signature, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "Base64 decoding failed.")
                return false
            }
            return try {
                val check = Signature.getInstance("SHA1withRSA")
                check.initVerify(publicKey)
                // The signature covers the UTF-8 bytes of the text as given, so the signed JSON
                // must be passed exactly as received.
                check.update(signedData.toByteArray())
                if (!check.verify(signatureBytes)) {
                    Log.w(TAG, "Signature verification failed.")
                    false
                } else true
            } catch (e: NoSuchAlgorithmException) {
                // Unlike key and signature errors, a missing algorithm is rethrown rather than
                // reported as false.
                throw RuntimeException(e)
            } catch (e: InvalidKeyException) {
                Log.w(TAG, "Invalid key specification.")
                false
            } catch (e: SignatureException) {
                Log.w(TAG, "Signature exception.")
                false
            }
        }
    }
}
