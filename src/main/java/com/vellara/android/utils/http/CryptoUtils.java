/*
 * Provides MD5 hashing, AES helpers and hex conversions for the HTTP layer. md5, encryptAes and
 * decryptAes turn strings into bytes as UTF-8, while toHex(String), hexToString and toSpacedHex
 * use the platform default charset. encryptAes hands both byte arrays to encryptBytes and renders
 * the result with toHex. decryptAes turns its second argument into bytes with hexToBytes before
 * calling decryptBytes. The user-key variants fetch the primary key from SignKeyManager on every
 * call and pass it, with the input, to encryptAes or decryptAes. Every hex string produced here is
 * uppercase.
 */
package com.vellara.android.utils.http;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
  /**
   * Digit table for toHex, appendHexByte and toSpacedHex; index n holds the uppercase hex digit
   * for nibble value n.
   */
  private static final String HEX_CHARS = "0123456789ABCDEF";

  private static final String CHARSET_NAME = "UTF-8";

  /**
   * Returns the MD5 digest of the UTF-8 bytes of s as 32 uppercase hex characters, or an empty
   * string if anything throws, including for a null s.
   */
  public static final String md5(String s) {
    char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    String result = "";
    try {
      byte[] bytes = s.getBytes(CHARSET_NAME);
      MessageDigest mdTemp = MessageDigest.getInstance("MD5");
      mdTemp.update(bytes);
      byte[] theDigest = mdTemp.digest();
      char[] str = new char[theDigest.length * 2];
      int j = 0;
      for (int i = 0; i < theDigest.length; i++) {
        byte byte0 = theDigest[i];
        // The & 0xF after the shift drops the sign bits the byte picks up when promoted to int, so
        // byte 0xA3 gives 'A' here and '3' on the next line.
        str[(j++)] = hexDigits[(byte0 >>> 4 & 0xF)];
        str[(j++)] = hexDigits[(byte0 & 0xF)];
      }
      result = new String(str);
    } catch (Exception ignored) {
    }

    return result;
  }//fn:md5

  public static String encryptAes(String source, String key) throws Exception {
    byte[] data = source.getBytes(CHARSET_NAME);
    byte[] rawkey = key.getBytes(CHARSET_NAME);
    byte[] encryptData = encryptBytes(data, rawkey);
    String encryptSource = toHex(encryptData);
    return encryptSource;
  }

  /**
   * Returns an empty string on any failure, including a null key from SignKeyManager; the stack
   * trace is only printed.
   */
  public static String encryptWithUserKey(String source) {
    String encryptSource = "";
    try {
      String primaryKey = SignKeyManager.getInstance().getPrimaryKey();
      encryptSource = encryptAes(primaryKey, source);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return encryptSource;
  }

  /**
   * Follows the same failure rule as encryptWithUserKey: any exception ends in an empty string.
   */
  public static String decryptWithUserKey(String source) {
    String encryptSource = "";
    try {
      String primaryKey = SignKeyManager.getInstance().getPrimaryKey();
      encryptSource = decryptAes(primaryKey, source);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return encryptSource;
  }

  public static String decryptAes(String source, String keyString) throws Exception {
    byte[] data = source.getBytes(CHARSET_NAME);
    byte[] rawkey = hexToBytes(keyString);
    byte[] decryptData = decryptBytes(data, rawkey);
    source = new String(decryptData, CHARSET_NAME);
    return source;
  }

  private static byte[] deriveKey(byte[] rawkey) throws Exception {
    KeyGenerator kgen = KeyGenerator.getInstance("AES");
    SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
    random.setSeed(rawkey);
    kgen.init(128, random);
    SecretKey skey = kgen.generateKey();
    byte[] raw = skey.getEncoded();
    return raw;
  }

  private static byte[] encryptBytes(byte[] data, byte[] rawkey) throws Exception {
    SecretKeySpec skeySpec = new SecretKeySpec(data, "AES");
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

    byte[] encrypted = cipher.doFinal(rawkey);
    return encrypted;
  }

  private static byte[] decryptBytes(byte[] data, byte[] rawkey) throws Exception {
    SecretKeySpec skeySpec = new SecretKeySpec(data, "AES");
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(Cipher.DECRYPT_MODE, skeySpec);
    byte[] decrypted = cipher.doFinal(rawkey);
    return decrypted;
  }

  /**
   * Encodes with the platform default charset, not the explicit UTF-8 used by md5.
   */
  public static String toHex(String txt) {
    return toHex(txt.getBytes());
  }

  public static String hexToString(String txt) {
    return new String(hexToBytes(txt));
  }

  /**
   * Parses two hex characters per byte, so "7FFF" gives {127, -1}. A trailing odd character is
   * ignored, and any non-hex pair throws NumberFormatException.
   */
  public static byte[] hexToBytes(String hex) {
    int m = 0;
    int n = 0;
    final int byteLen = hex.length() / 2; // 每两个字符描述一个字节
    byte[] ret = new byte[byteLen];
    for (int i = 0; i < byteLen; i++) {
      m = i * 2 + 1;
      n = m + 1;
      int intVal = Integer.valueOf(hex.substring(i * 2, m) + hex.substring(m, n), 16);
      ret[i] = Integer.valueOf(intVal).byteValue();
    }
    return ret;
  }

  /**
   * Renders each byte as two uppercase hex digits followed by a space, then trims the final space,
   * so "AB" gives "41 42".
   */
  public static String toSpacedHex(String raw) {
    final char[] hexChars = HEX_CHARS.toCharArray();
    StringBuilder builder = new StringBuilder("");
    byte[] bytes = raw.getBytes();
    for (int i = 0; i < bytes.length; i++) {
      int int_ch = (bytes[i] & 0xF0) >> 4;
      builder.append(hexChars[int_ch]);
      int_ch = bytes[i] & 0xF;
      builder.append(hexChars[int_ch]);
      builder.append(' ');
    }
    return builder.toString().trim();
  }

  /**
   * Uses the same layout as hexToBytes but parses with Integer.decode and an 0x prefix; "A0"
   * decodes to 160, which the byte cast wraps to -96.
   */
  public static byte[] hexStringToBytes(String hexString) {
    int m = 0;
    int n = 0;
    final int byteLen = hexString.length() / 2; // 每两个字符描述一个字节
    byte[] ret = new byte[byteLen];
    for (int i = 0; i < byteLen; i++) {
      m = i * 2 + 1;
      n = m + 1;
      int intVal = Integer.decode("0x" + hexString.substring(i * 2, m) + hexString.substring(m, n));
      ret[i] = Byte.valueOf((byte) intVal);
    }
    return ret;
  }

  /**
   * Null yields an empty string; any other input gives a result exactly twice the array length.
   */
  public static String toHex(byte[] buff) {
    if (buff == null) {
      return "";
    }

    StringBuffer buf = new StringBuffer(buff.length * 2);

    for (int i = 0; i < buff.length; i++) {
      appendHexByte(buf, buff[i]);
    }
    return buf.toString();
  }

  private static void appendHexByte(StringBuffer buf, byte b) {
    // (b >> 4) & 0xf keeps only the high nibble after sign extension, so byte -1 becomes "FF".
    buf.append(HEX_CHARS.charAt((b >> 4) & 0xf)).append(HEX_CHARS.charAt(b & 0xf));
  }
}
