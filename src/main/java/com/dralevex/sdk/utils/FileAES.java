/*
 * Base64-decodes the text, then decrypts it in one doFinal with a fresh Cipher per call; bad
 * Base64, bad padding or a key that is not 16, 24 or 32 UTF-8 bytes throws.
 */
package com.dralevex.sdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密配置文件的格式：Base64文本，AES/ECB/PKCS5Padding，密钥为KEY.INF文本的UTF-8字节
 */
public class FileAES {

	public static byte[] decrypt(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
	}
}
