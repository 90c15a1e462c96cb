package com.midarel.cloud;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 of the request signatures.
 */
class HmacSigner {
    static final String ALGORITHM = "HmacSHA256";

    /**
     * Returns null if the platform lacks the algorithm or the key is empty.
     */
    static byte[] sign(byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key, ALGORITHM));
            return mac.doFinal(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalArgumentException e) {
            return null;
        }
    }
}
