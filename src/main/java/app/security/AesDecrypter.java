/*
 * Turns a Base64 ciphertext and a text key into a UTF-8 string by AES-CBC decryption. Every
 * failure reaches the caller as an exception thrown without being declared, so a padding error
 * from a wrong key surfaces with no throws clause.
 */
package app.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecrypter {
   /**
    * Sixteen bytes, one AES block, which is the IV length CBC requires. This array is shared and
    * public, so any change to its contents changes every decryption.
    */
   public static final byte[] ZERO_IV = new byte[]{(byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0};

   // Decrypts Base64 AES/CBC data with a key derived from the SHA-256 of the given key
   public static String decrypt(String key, String data) {
      try {
         try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            digest.update(keyBytes, 0, keyBytes.length);
            // SHA-256 always yields 32 bytes, so the key is AES-256 whatever the length of the
            // text key.
            byte[] hash = digest.digest();
            SecretKeySpec keySpec = new SecretKeySpec(hash, "AES");
            // Flag 2 is Base64.NO_WRAP, and mode 2 in cipher.init below is Cipher.DECRYPT_MODE.
            byte[] encrypted = Base64.decode(data, 2);
            byte[] iv = ZERO_IV;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(2, keySpec, new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(encrypted);
            if (decrypted == null) {
               return "";
            }

            return new String(decrypted, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
