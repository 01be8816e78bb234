/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text, and computes SHA-256 digests as lowercase hex. On every call, encrypt and
 * decrypt rebuild the same key string from MyJni.getSignkey on the application instance plus a
 * fixed suffix, and use its bytes as both key and IV. So decrypt reverses encrypt only while
 * getSignkey returns the same value. Both catch every exception and return an empty string; only
 * encrypt also shows a toast.
 */
package unnamed;

import android.util.Base64;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.MyJni;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static CryptoUtils instance = null;

    private CryptoUtils() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the instance
     * holds no state.
     */
    public static CryptoUtils getInstance() {
        if(instance == null) {
            instance = new CryptoUtils();
        }
        return instance;
    }

    /**
     * 加密
     */
    public String encrypt(String content) {
        try {
            // The key string's bytes must form a valid AES key and, because the same bytes serve
            // as the IV, be exactly 16 long; any other length makes init throw, and the method
            // returns an empty string.
            String key = MyJni.getSignkey(MyApplication.getInstance()) + "XXXXXX";
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"),
                    new IvParameterSpec(key.getBytes()));
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
            // DEFAULT wraps long output with line breaks and ends it with one; trim removes only
            // the leading and trailing whitespace, so inner breaks stay.
            byte[] array = Base64.encode(encrypted, Base64.DEFAULT);
            return new String(array).trim();
        } catch (Exception e) {
            ToastUtils.show(MyApplication.getInstance(), "加密失败");
            LogUtils.print(e);
            return "";
        }
    }

    /**
     * 解密
     */
    public String decrypt(String context) {
        try {
            String key = MyJni.getSignkey(MyApplication.getInstance()) + "XXXXXX";
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ASCII"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(key.getBytes()));
            // Any failure, such as text that is not Base64, ciphertext whose length isn't a
            // multiple of 16 or padding that doesn't check out, is logged and yields an empty
            // string with no toast.
            byte[] array = Base64.decode(context.getBytes(), Base64.DEFAULT);
            byte[] fromBase64 = cipher.doFinal(array);
            return new String(fromBase64, "utf-8");
        } catch (Exception e) {
            LogUtils.print(e);
            return "";
        }
    }

    /**
     * sha256摘要算法
     */
    public static String sha256(String message) {
        // Uses the platform default charset, so non-ASCII input is hashed as that charset encodes
        // it.
        byte[] buffer = message.getBytes();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(buffer);
            // The 32 digest bytes become a 64-character string.
            return toHexString(messageDigest.digest()); //输出时，使用Hex
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }

    /**
     * 字节数组转换为十六进制字符串
     */
    public static String toHexString(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, e.g. -1 becomes 255 and prints
            // as ff; a value below 16 such as 10 prints as a, and the branch below turns it into
            // 0a.
            String hexStr = Integer.toHexString(bytes[i] & 0x000000FF); //不足2位，补0
            if (hexStr.length() == 1) {
                result += "0";
            }
            result += hexStr;
        }
        return result;
    }
}
