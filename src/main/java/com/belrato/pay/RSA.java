/*
 * Signs and verifies text with RSA through java.security.Signature, turning the Base64 key strings
 * into key objects through LoginRsaAndAES. Both methods take the same rsa2 flag, so a signature
 * made with one digest verifies only when the same flag is passed.
 */
package com.belrato.pay;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * RSA signatures of the pay requests and answers; keys and signatures are Base64 text.
 */
public class RSA {

    private static String algorithm(boolean rsa2) {
        // rsa2 true picks SHA-256 and false picks SHA-1; both use PKCS#1 v1.5 padding.
        return rsa2 ? "SHA256withRSA" : "SHA1withRSA";
    }

    /**
     * Signs the UTF-8 content with the PKCS#8 private key; null on any failure.
     */
    public static String sign(String content, String privateKey, boolean rsa2) {
        try {
            PrivateKey key = LoginRsaAndAES.keyStrToPrivate(privateKey);
            // A null key from the parser returns null at once, before any Signature is created.
            if (key == null) {
                return null;
            }
            Signature signature = Signature.getInstance(algorithm(rsa2));
            signature.initSign(key);
            // Both sides must hash the same bytes, and both methods here always encode the content
            // as UTF-8.
            signature.update(content.getBytes("UTF-8"));
            return Base64.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Checks a Base64 signature of the UTF-8 content with the X.509 public key; false on any
     * failure.
     */
    public static boolean verify(String content, String sign, String publicKey, boolean rsa2) {
        try {
            PublicKey key = LoginRsaAndAES.keyStrToPublicKey(publicKey);
            // A missing key or signature returns false before decoding, so null never reaches
            // Base64.decode.
            if (key == null || sign == null) {
                return false;
            }
            Signature signature = Signature.getInstance(algorithm(rsa2));
            signature.initVerify(key);
            signature.update(content.getBytes("UTF-8"));
            // Malformed Base64 throws inside the try, so it also ends in false.
            return signature.verify(Base64.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
