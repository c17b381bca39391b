package com.belvotra.gigaguy.util

import android.util.Base64
import com.android.billingclient.api.Purchase
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

class SecurityUtils {
    companion object {
        /**
         * The app's base64-encoded RSA public key (X.509) from the store. It is not in this source,
         * so the key stays empty and no signature verifies.
         */
        private const val BASE_64_ENCODED_PUBLIC_KEY = ""

        /**
         * True only if the purchase's signature verifies over its original JSON with the app's
         * public key (SHA1withRSA). A key or signature that cannot be decoded gives false.
         */
        fun isSignatureValid(purchase: Purchase): Boolean {
            return try {
                val publicKey = KeyFactory.getInstance("RSA").generatePublic(
                    X509EncodedKeySpec(Base64.decode(BASE_64_ENCODED_PUBLIC_KEY, Base64.DEFAULT))
                )
                Signature.getInstance("SHA1withRSA").run {
                    initVerify(publicKey)
                    update(purchase.originalJson.toByteArray())
                    verify(Base64.decode(purchase.signature, Base64.DEFAULT))
                }
            } catch (e: GeneralSecurityException) {
                false
            } catch (e: IllegalArgumentException) {
                false
            }
        }
    }
}
