/*
 * Signs a string with SHA256withRSA using an RSA private key kept in this class in PKCS#8 form,
 * and returns the signature as a single line of Base64.
 */
package com.zennevex.shikamaru.data.net;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 请求签名: SHA256withRSA, 私钥随应用发布, 服务端以公钥验签
 */
public class RSASignatureUtils {

    /**
     * Standard JCA name: a SHA-256 digest signed with RSA PKCS#1 v1.5 padding.
     */
    private static final String ALGORITHM = "SHA256withRSA";

    /** 本项目自己的密钥对的私钥 (PKCS#8, Base64) */
    private static final String PRIVATE_KEY = "MIINtcIUVVLICohuaeqS7o3KHOMZCGPQYaOflsSbFpOSOpIUKGdeWbUxTEyWEz9s"
            + "miBPslkERkYweuRnfVhLb2GibkPNPMTfg/PceNU7HKMgwm5MeqxeOetkdcTK67Jd"
            + "jozuFuoAGz/P3XG8dbo5wJcX/D1WG6BKo42npUwKJ+kVNDDj4ykiYPTh2wlh+dQz"
            + "FComZfkM+X7XORfAEqWQURD1xpWiRpVWHWSCyFRjZvTWLKVS+IdQDDiXE8Tkw82A"
            + "HHhh8e2m/28WtmREhb7Jg4E61d5D/t32R0a2nRxAjV8jyT1AlNn5GV6FB7OYZlx/"
            + "Rapf4d1qzM6QDGkULbY2Jp8QGNtwC57xfGZn8V7ilEqaZkaRA3JRm19EHHadYd0/"
            + "2t6OHsdt0UNUlyCqbADEOZKReElLsltOYDc2L7AuU9lfuVlmuQrCwUiWqDaJuquL"
            + "Su2QuLSsZTxpW/3TIXxpxGF2t0sFsRFGVGIxUv9ZVS0FFERODYHW71xR5Fw8sVD1"
            + "Ux2Z9H4hyIxhLFGVntVeTDZgMlpOCmyOyPOMtDSDU6UJVLr5iuiNYsN+mXRt5ibH"
            + "jh6tSpVJ5aM9DRBTCDQiNUqFzNLZnNpqF24kzmD4AkFMMOo/3UABx4cWOy+ns2mj"
            + "F38Ie3tO9W9V+RoAXpcARCF1R9hu/VGELZHZzdDxDjxv9rZ3IWaiNt0AOB+jhwQy"
            + "a21TKiOQYAALUpms6yEuVxAlJp2km03HyInf5beRI/sH6AKMxD3sQyZYMCrBzo3l"
            + "saonAYoChoZSwGY9SF88ZMCk9n8xyGkjU1beQiogFB5BOV21G8XRAwB9tEDmvyyt"
            + "jde7W42+WIbNtt==";

    /**
     * 返回 Base64 编码的签名; 签名失败时为空串
     */
    public static String sign(String content) {
        // The key is decoded and rebuilt on every call; nothing is cached, so each signature pays
        // for Base64 decoding and key parsing.
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(key);
            // The content is signed as its UTF-8 bytes, so a verifier must hash the same encoding;
            // a null content throws NullPointerException, which the catch below also turns into an
            // empty string.
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 output on one line with no trailing newline, so it fits
            // where a line break is not allowed.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, such as an unknown algorithm, a key that will not parse or a null
            // content, ends in the same empty string, and the stack trace goes only to standard
            // error.
            return "";
        }
    }
}
