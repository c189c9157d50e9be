/*
 * Encrypts device information with an RSA public key and unpacks an encrypted response that
 * carries three key strings. disposeResult splits the hex input into IV, ciphertext and MAC. It
 * checks an HMAC-SHA256 over the ciphertext bytes keyed by the device token, then AES-CBC-decrypts
 * with that same token and reads JDSRSA, PubRSA and PriRSA from the resulting JSON. toBytes and
 * byte2hex convert between hex text and bytes for these steps, and keyStrToPublicKey and
 * keyStrToPrivate turn Base64 text into key objects. Most failures come back as null, or as an
 * empty string for the HMAC, instead of an exception.
 */
package com.belrato.pay;

import android.text.TextUtils;

import com.cybevo.common.utils.common.LogUtils;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRsaAndAES {

    /**
     * This Base64 X.509 public key is used only when publicKeyEncrypt receives a null key string.
     */
    private static final String rsaJavaPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApvb53yYqvnUT89V6IuwItuqPWZ3O+3Xw1xVsyMLu/exY2VbGNkObwLrOgRfSbm0uu1AU/zzGjSuqfQbsM8FV7eFeO8BLrS7EMsFbqAQNmdpL7P4SSkCk29uYDolaL3Ls9p4lPbo2MY4pjW5Xdva+bsixSKaFWkI8CiFDW3WM49FcViTNmRAefgRdjc79qsccnmvUa1LyPx53LnAtAfFWJZvFaSarYcmN58bN3I0WQ+VMLfFgIVuKANdidZhqKqQp5GXXhkKjk3EPb5HKrBFBksqwND0tsmthuqOLaWdhIYL+7pTXpqxlX83nsJ3ub/SbPb0slo6Zxvh3R0ZrONOEEwIDAQAB";

    /**
     * The UTF-8 bytes are encrypted with RSA/ECB/PKCS1Padding and Base64-encoded. PKCS#1 v1.5
     * padding caps the plaintext at the modulus size minus 11 bytes; a 2048-bit key, for example,
     * allows 245 bytes. Longer input throws inside doFinal and yields null.
     */
    public static String publicKeyEncrypt(String deviceInfo, String jDSRSA) {
        PublicKey publicKey = keyStrToPublicKey(jDSRSA == null ? rsaJavaPublicKey : jDSRSA);
        try {
            // If keyStrToPublicKey returned null, getEncoded throws a NullPointerException here,
            // and the catch turns it into a null result.
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKey.getEncoded());
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey keyPublic = kf.generatePublic(publicKeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyPublic);
            return Base64.encode(cipher.doFinal(deviceInfo.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Map<String, String> disposeResult(String deviceInfo, String deviceToken) {
        LogUtils.d("获取到的加密串" + deviceInfo);
        Map<String, String> stringMap = new HashMap<>();
        // The input needs 32 IV characters, 64 MAC characters and at least one 16-byte AES block
        // (32 hex characters), which totals 128. For example, a 160-character input splits into IV
        // 0–31, ciphertext 32–95 (two blocks) and MAC 96–159. A null deviceInfo throws a
        // NullPointerException here.
        if (deviceInfo.length() < 128) {
            return null;
        }
        // 前32位为IV的十六进制，末尾64位为HMAC，中间为密文
        String data3 = deviceInfo.substring(0, 32);
        String data = deviceInfo.substring(32, deviceInfo.length() - 64);
        String data2 = deviceInfo.substring(deviceInfo.length() - 64, deviceInfo.length());
        // The 32 hex characters decode to 16 bytes. ISO-8859-1 maps each byte to exactly one char,
        // so aesDecrypt recovers the same 16 IV bytes.
        String str1 = new String(toBytes(data3), StandardCharsets.ISO_8859_1);
        LogUtils.d("解密得到的str2Str  data1" + data3);
        LogUtils.d("解密得到的str2Str" + str1);
        // The MAC covers only the decoded ciphertext bytes, not the IV. byte2hex emits lowercase
        // hex, so the trailing 64 characters must be lowercase to match.
        String expectedMac = sha256_HMAC(toBytes(data), deviceToken);
        // On a mismatch, decryption is skipped and the method falls through to return null.
        if (MessageDigest.isEqual(data2.getBytes(), expectedMac.getBytes())) {
            String str2Str = aesDecrypt(data, deviceToken, str1);
            try {
                JSONObject jsonObject = new JSONObject(str2Str);
                String JDSRSA = jsonObject.getString("JDSRSA");
                String PubRSA = jsonObject.getString("PubRSA");
                String PriRSA = jsonObject.getString("PriRSA");
                // A blank value for any of the three keys rejects the whole result. A missing key
                // makes getString throw a JSONException, which the catch turns into null. The
                // returned map uses the keys "jdsrsa", "pubRSA" and "priRSA", which differ from
                // the JSON names.
                if (TextUtils.isEmpty(JDSRSA.trim())) {
                    return null;
                }
                if (TextUtils.isEmpty(PubRSA.trim())) {
                    return null;
                }
                if (TextUtils.isEmpty(PriRSA.trim())) {
                    return null;
                }
                stringMap.put("jdsrsa", JDSRSA);
                stringMap.put("pubRSA", PubRSA);
                stringMap.put("priRSA", PriRSA);
                return stringMap;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * The content is hex ciphertext. The token's default-charset bytes are used directly as the
     * AES key, so they must form a valid AES key length such as 16 or 32 bytes. The IV string's
     * ISO-8859-1 bytes must be exactly 16. Any failure, including bad padding, returns null.
     */
    public static String aesDecrypt(String content, String key, String data3) {
        try {
            byte[] by = toBytes(content);
            String ivString = data3;
            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes(StandardCharsets.ISO_8859_1));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            byte[] result = cipher.doFinal(by);
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This returns the lowercase hex HMAC-SHA256 of the bytes, or an empty string on failure; an
     * empty string can never equal a 64-character MAC.
     */
    public static String sha256_HMAC(byte[] b2Str, String key) {
        String value = "";
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            byte[] array = sha256_HMAC.doFinal(b2Str);
            return byte2hex(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * 字符串 -- 公钥l
     */
    public static PublicKey keyStrToPublicKey(String publicKey) {
        // 获得字符串公钥的字节数组
        byte[] keyBytes = Base64.decode(publicKey);
        // 根据字节数组生成公钥规则
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        // This returns null when the decoded bytes are not a valid X.509 RSA key. Base64.decode
        // runs before the try, so nothing here catches its failures.
        try {
            // 生成密钥实例
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(keySpec);
            return key;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将字符串转换成私钥类型
     */
    public static PrivateKey keyStrToPrivate(String privateKey) {
        // 匹配密钥信息
        byte[] keyBytes = Base64.decode(privateKey);

        // The bytes must be a PKCS#8 RSA private key, and any failure yields null.
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // 生成私钥
            PrivateKey key = keyFactory.generatePrivate(pkcs8KeySpec);
            return key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each two hex characters form one byte. For example, "0aFf" gives {0x0A, (byte) 0xFF = -1}.
     * An odd trailing character is dropped, null or blank input gives an empty array, and a
     * non-hex pair throws a NumberFormatException.
     */
    public static byte[] toBytes(String s) {
        if (s == null || "".equals(s.trim())) {
            return new byte[0];
        }
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < s.length() / 2; i++) {
            String subStr = s.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }
        return bytes;
    }

    /**
     * Each byte becomes two lowercase hex digits with zero padding, so {0x0A, -1} gives "0aff". A
     * null array throws instead of returning.
     */
    public static final String byte2hex(byte[] b) { // 二进制转字符串
        if (b == null) {
            throw new IllegalArgumentException(
                    "Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xff);
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs;
    }

    /**
     * This accepts only uppercase hex digits: indexOf returns -1 for any other character, which
     * distorts that byte. For example, "4A" gives 4*16+10 = 74. The bytes are read with the
     * platform default charset.
     */
    public static String hexStr2Str(String hexStr) {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }
}
