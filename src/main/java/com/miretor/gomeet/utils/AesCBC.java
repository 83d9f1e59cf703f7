/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using key and IV bytes
 * taken from static strings and Base64 for the text form of the ciphertext. encrypt encodes its
 * input as UTF-8 and returns Base64 text. decrypt reverses both steps and returns null on any
 * failure instead of throwing. randomString builds random alphanumeric strings and does not touch
 * the cipher settings.
 */
package com.miretor.gomeet.utils;

import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 */
public class AesCBC {
    private static AesCBC instance = null;
    /**
     * SecretKeySpec uses these bytes as the AES key, so their count must be 16, 24 or 32;
     * cipher.init rejects other lengths.
     */
    private static String sKey = "YOUR_AES_KEY_16B"; //16,秘钥必须要是16位，否则报错
    /**
     * CBC needs exactly 16 IV bytes, the AES block size; any other length makes cipher.init throw.
     */
    private static String ivParameter = "jigongwang135790";//偏移量 16位
    private static String CODING = "UTF-8";
    /*创建单例类*/
    private AesCBC() {
    }

    public static AesCBC getInstance() {
        if (instance == null) {
            instance = new AesCBC();
        }
        return instance;
    }

    /**
     * Returns null for a length below 1. Otherwise each of the length characters is picked
     * uniformly from the 62 digits and letters; for example, length 4 makes four picks of an index
     * in 0..61.
     */
    public static String randomString(int length){
        String ALLCHAR = "0123456789"+"abcdefghijklmnopqrstuvwxyz"+"ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        final char[] allcharArray = ALLCHAR.toCharArray();
        if (length < 1) {
            return null;
        }
        char []randomStr = new char[length];
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            int charIndex = random.nextInt(allcharArray.length);
            randomStr[i] = allcharArray[charIndex];
        }
        return new String(randomStr);
    }
    // 加密
    public String encrypt(String sSrc) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Uses the platform default charset, while decrypt uses ASCII; the two give the same bytes
        // only when the key is ASCII-only.
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());//使用CBC模式，需要一个向量iv，可增加加密算法的强度
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        // With PKCS5 padding the ciphertext length is the UTF-8 input length raised to the next
        // multiple of 16. For example, 7 bytes become 16, and 16 bytes become 32 because a full
        // padding block is added.
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(CODING));
        return Base64.encode(encrypted);//此处使用BASE64做转码。
    }

    /**
     * 解密
     */
    public String decrypt(String sSrc) throws Exception {
        try {
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // Base64 decoding runs first. A decoded length that is not a multiple of 16, or
            // padding that does not check out after decryption, makes doFinal throw, and the catch
            // turns that into null.
            byte[] encrypted1 = Base64.decode(sSrc); //此处先解码
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, CODING);
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must check for null, because unlike encrypt this method reports failures
            // through its return value rather than by throwing.
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        /*
         * 此处使用AES-128-CBC加密模式，key需要为16位
         */
        //需要加密的字串
        String cSrc = "1234565";
        //加密
        getInstance().encrypt(cSrc);
        getInstance().decrypt("U7pnT3fil5pWzmgZyWgFg3xJLtHalA8Yvn9EcMGvRH+ME4m8Pw6T7zWriOlPRcAV8dLAoUoh15E7mbR6nCfB6J0teEGGD5+B/g0XM+Mb2v88/orRs44N3XYAPpmbNBEC036x51K6/Rycgxg0Yj4P0nblGbncZ8JqSW5dfhsq9IM=");

    }

}
