// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): checks the request signature the app's OkHttpUtils puts on every call.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * The app signs method + Uri.encode(url without query) + sorted query + Timestamp + Nonce with
 * SHA256withRSA and sends the Base64 signature in the Signature header. The server rebuilds that text
 * from the request and verifies it with the public half of the project's own key pair.
 */
final class RequestSignature {

    /** Public half (X.509, Base64) of the key pair whose private half is in RSASignatureUtils. */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsbELmJyV3xV3eYJogU4YcVBHG"
            + "Lo6F3aB6xpvA85blzgR052/0I3AAdyESI3atCXaa4R4Lp74xkvNl5I6M5i4ckwm/wPQQN5nG9bCbwv2OThtmB6++7qyKh"
            + "SvpUBzxXtqLcj2Cseoq8fpyXxQqLirXTvi+Ax2MVyIDjxxEN3sS8wIDAQAB";

    private static final String ALLOWED = "_-!.~'()*";

    private final PublicKey publicKey;

    RequestSignature() {
        try {
            publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
        } catch (Exception e) {
            throw new IllegalStateException("bad public key", e);
        }
    }

    /**
     * @param rawPath  the request path as sent (still percent-encoded)
     * @param rawQuery the query as sent, or null when the URL had no "?"
     */
    boolean verify(String method, String host, String rawPath, String rawQuery,
                   String timestamp, String nonce, String signature) {
        if (isEmpty(host) || isEmpty(timestamp) || isEmpty(nonce) || isEmpty(signature)) return false;
        String text = method + uriEncode("http://" + host + rawPath) + sortedQuery(rawQuery) + timestamp + nonce;
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey);
            verifier.update(text.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature.trim()));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Pairs as whole "key=value" strings with decoded names and values, sorted and joined with "&";
     * a bare key gives "key=null", as OkHttp's HttpUrl reports it.
     */
    static String sortedQuery(String rawQuery) {
        if (rawQuery == null) return "";
        List<String> pairs = new ArrayList<>();
        int pos = 0;
        while (pos <= rawQuery.length()) {
            int amp = rawQuery.indexOf('&', pos);
            if (amp == -1) amp = rawQuery.length();
            String part = rawQuery.substring(pos, amp);
            int eq = part.indexOf('=');
            if (eq == -1) {
                pairs.add(percentDecode(part) + "=null");
            } else {
                pairs.add(percentDecode(part.substring(0, eq)) + "=" + percentDecode(part.substring(eq + 1)));
            }
            pos = amp + 1;
        }
        Collections.sort(pairs);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pairs.size(); i++) {
            if (i > 0) sb.append('&');
            sb.append(pairs.get(i));
        }
        return sb.toString();
    }

    /** Query decoding as HttpUrl does it: "+" is a space, malformed escapes stay as they are. */
    static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            if (b == '%' && i + 2 < bytes.length && hex(bytes[i + 1]) >= 0 && hex(bytes[i + 2]) >= 0) {
                out.write(hex(bytes[i + 1]) * 16 + hex(bytes[i + 2]));
                i += 2;
            } else if (b == '+') {
                out.write(' ');
            } else {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * android.net.Uri.encode's rule: A-Z a-z 0-9 and _-!.~'()* stay, every other UTF-8 byte becomes
     * %XX with upper-case hex.
     */
    static String uriEncode(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || ALLOWED.indexOf(c) >= 0) {
                sb.append((char) c);
            } else {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
            }
        }
        return sb.toString();
    }

    private static int hex(byte b) {
        return Character.digit((char) b, 16);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
