/*
 * Encrypts data with an RSA public key and decrypts it with the matching private key, both built
 * from the byte arrays held in this class. Every static operation reaches the keys through one
 * lazily created shared instance, whose getChiper parses each key once, caches it, and hands out a
 * fresh Cipher per call. The raw methods split input into fixed-size slices and join the per-slice
 * results. The 2Bytes/2String variants also URL-encode and then gzip before encrypting, and undo
 * both steps after decrypting, so each encrypt variant must be paired with its matching decrypt
 * variant. Every encrypt and decrypt entry point returns empty output for empty input.
 */
package com.ixlavik.yasinP2P.encrypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

public class RSAEncryptor {
	/**
	 * Parsed keys stay null until getChiper first needs them; they are then stored under the
	 * instance lock and reused.
	 */
	private Key publicKey;
	private Key privateKey;
	
	/**
	 * The single object that all static methods use to reach the cached keys; getShareInstance
	 * creates it on its first call.
	 */
	static RSAEncryptor instance = null;
	// 获取单例
	public static RSAEncryptor getShareInstance() {
		if (instance == null) {
			synchronized (RSAEncryptor.class) {
				// The second null check inside the lock means threads that both passed the first
				// check still create only one instance.
				if (instance == null)
				{
					instance = new RSAEncryptor();
				}
			}
		}
		return instance;
	}
	
	public static final String KEY_ALGORTHM = "RSA/ECB/PKCS1Padding"; 
	/**
	 * Largest plaintext slice passed to one doFinal call when encrypting; 300 bytes are encrypted
	 * as slices of 117, 117 and 66.
	 */
	private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * Decryption cuts ciphertext into slices of this size, so each encrypted block must be exactly
     * this long for the slices to line up with block boundaries.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

	// X.509 编码的 RSA 公钥
	private static byte[] publicKeyBytes = {
			48, -127, -97, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 1, 5, 0, 3, -127, -115, 0, 48, -127,
			-119, 2, -127, -127, 0, -53, 91, 16, 107, 98, -127, -124, 55, 36, -126, -90, -125, -80, -100, -44,
			82, -3, -111, 88, -21, 80, -83, 6, 76, -38, -14, 122, -124, -126, -101, 125, 92, 121, -26, -5, -36,
			13, 67, -15, -88, 30, 95, -48, -59, 81, 100, -65, -53, -72, -60, 36, 71, 53, -100, -76, 28, 67,
			-112, -89, 73, -38, -93, 37, 36, -109, 9, -58, 88, -30, -58, 33, 13, -120, -46, -103, 95, -75, 47,
			-5, 10, 111, 113, 120, -67, -24, 27, -49, 106, 65, 117, 103, -18, 28, -10, 65, 45, -66, -67, 20,
			116, 36, -87, 79, 45, -116, 93, -65, 5, -114, 6, -56, 117, 88, 48, 42, 38, -104, 95, -17, 127, -89,
			-47, -42, -33, 83, -100, 64, 85, 2, 3, 1, 0, 1 };
	
	// PKCS#8 编码的 RSA 私钥
	private static byte[] privateKeyBytes = {
			48, -126, 2, 119, 2, 1, 0, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 1, 5, 0, 4, -126, 2, 97,
			48, -126, 2, 93, 2, 1, 0, 2, -127, -127, 0, -53, 91, 16, 107, 98, -127, -124, 55, 36, -126, -90,
			-125, -80, -100, -44, 82, -3, -111, 88, -21, 80, -83, 6, 76, -38, -14, 122, -124, -126, -101, 125,
			92, 121, -26, -5, -36, 13, 67, -15, -88, 30, 95, -48, -59, 81, 100, -65, -53, -72, -60, 36, 71, 53,
			-100, -76, 28, 67, -112, -89, 73, -38, -93, 37, 36, -109, 9, -58, 88, -30, -58, 33, 13, -120, -46,
			-103, 95, -75, 47, -5, 10, 111, 113, 120, -67, -24, 27, -49, 106, 65, 117, 103, -18, 28, -10, 65,
			45, -66, -67, 20, 116, 36, -87, 79, 45, -116, 93, -65, 5, -114, 6, -56, 117, 88, 48, 42, 38, -104,
			95, -17, 127, -89, -47, -42, -33, 83, -100, 64, 85, 2, 3, 1, 0, 1, 2, -127, -128, 20, -54, 30, -121,
			-101, -18, 121, -63, -39, 109, -79, -16, 76, -95, -5, -30, -16, 33, 103, -31, -58, -63, -87, -97,
			57, -45, 8, 75, 123, -66, -63, -74, 46, -112, 58, -73, 104, 115, -59, -60, -42, 54, 29, 117, -50,
			-72, 106, 19, 61, -76, 111, -79, 7, -2, 25, 59, -70, 124, -109, 93, -83, -120, 120, 71, 114, 31,
			-33, -123, 22, -118, -68, 123, 14, -33, -32, 29, 29, 24, -68, -120, -105, -54, -36, -110, -10, -92,
			-117, -120, -42, 92, -80, 127, -107, 30, 113, 123, 12, -39, 107, 93, 99, 52, -7, -100, 2, 35, -72,
			51, -120, 34, 60, 100, 99, -15, 28, -21, 61, 2, 84, -3, -53, -61, 119, 89, -71, 90, 65, -127, 2, 65,
			0, -8, 27, -65, 48, 75, -52, 127, -56, 93, 37, -57, 17, 93, -120, 89, 2, -94, 39, -29, -56, 50, -68,
			-88, -46, 9, -107, 105, -67, -108, 61, 6, -66, -102, -9, -14, 97, 28, -37, -123, -52, 81, -44, 93,
			-68, 34, 16, -50, -66, 2, -128, -71, -104, -115, 34, -64, 39, 95, -127, -33, 44, 48, 5, -107, -71,
			2, 65, 0, -47, -46, -23, -57, 0, 112, 68, -107, 71, -3, -114, -74, -3, 26, -10, 49, 53, 60, -109,
			-86, -39, 78, -113, -79, 93, 27, -53, -105, 45, -114, 85, -68, 20, 119, -15, 93, -124, 31, 55, -119,
			111, 31, 96, 23, -68, -66, 82, -72, 22, 12, 84, -71, -82, 104, 92, 109, 49, 47, -103, -87, 6, 101,
			-51, 125, 2, 65, 0, -98, 70, -107, 32, -22, 57, -5, 10, -122, -31, -94, -84, -95, 78, 105, -6, 20,
			23, -2, 103, -88, 118, 81, -4, 43, -64, -11, 67, -53, 93, 99, 0, 21, 60, 55, -109, 92, 37, 110, -91,
			121, 78, 80, -67, -61, -67, -107, 38, 1, -46, -68, -109, 100, -11, -42, 63, 71, -34, 65, -48, -98,
			-111, -15, -127, 2, 64, 39, 1, 85, 82, 24, 35, -58, -84, 21, -104, -18, 41, -40, 61, 101, -36, -39,
			-17, -85, -25, -53, -61, -51, -12, -125, -63, -126, 4, 85, -124, -85, 45, 110, -124, -87, -118, -33,
			-33, -55, -68, 51, -69, 26, 106, -17, 60, 86, 54, 64, 107, 4, 105, 12, 33, -4, 100, -108, 11, 44,
			62, 126, -96, -8, 37, 2, 65, 0, -101, 26, -74, -13, -43, -64, -39, -73, -115, -13, -31, -31, 18,
			-32, 18, -110, -80, 125, 32, 89, 17, -58, 97, 17, -66, -61, 54, -108, 61, 116, -49, 108, 65, -5,
			-46, -95, -45, 7, 75, 52, -9, 125, 59, -4, -82, 88, -85, -81, 53, -122, -36, 83, 95, -29, -104,
			-120, -113, -9, -85, 43, -68, 6, 23, -78 };
	
    /** 
     * 获取已初始化的Cipher, 密钥在首次使用时生成并缓存
     *  
     * @param isPublic true 使用公钥, false 使用私钥
     * @param isEncrypt true 加密模式, false 解密模式
     * @return 
     * @throws Exception 
     */  
    private Cipher getChiper(boolean isPublic, boolean isEncrypt) throws Exception {  
    	Cipher cipher = null;  
        // A new Cipher is built on every call, so callers never share one; only the parsed keys
        // are shared.
        cipher = Cipher.getInstance(KEY_ALGORTHM);
        Key key;
        // Locking on the instance stops two threads from parsing and storing the same key at once;
        // the cipher is initialised inside the lock with the key chosen here.
        synchronized (this) 
        {
        	key = (isPublic == true?this.publicKey:this.privateKey);
			if(key == null)
			{
				 KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				
				if(isPublic)
				{
					EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
					key     = keyFactory.generatePublic(keySpec); 
					this.publicKey = key;
				}else
				{
					EncodedKeySpec keySpec   = new PKCS8EncodedKeySpec(privateKeyBytes);
					Key privatekey     = keyFactory.generatePrivate(keySpec);  
					this.privateKey = privatekey;
					key = privatekey;
				}
			}
			
			cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
		}
        return cipher;  
    }  
    
    
	  
	public static byte[] encryptBytesToBytes(byte[] originBytes) throws Exception
	{
		// Empty input returns an empty array without touching the cipher.
		if(originBytes.length == 0)
		{
			return new byte[0];
		}
		
		byte[] encryptBytes = null;  
    	int inputLen = originBytes.length;  
      
        ByteArrayOutputStream out = new ByteArrayOutputStream();  
        // Encryption always uses the public key; decryptBytesToBytes uses the private one.
        Cipher chiper = RSAEncryptor.getShareInstance().getChiper(true, true);  
        int offSet = 0;  
        byte[]cache;  
        int i = 0;  
        // 对数据分段加密  
        while (inputLen - offSet > 0) {  
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {  
                cache = chiper.doFinal(originBytes, offSet, MAX_ENCRYPT_BLOCK);  
            } else {  
                cache = chiper.doFinal(originBytes, offSet, inputLen - offSet);  
            }  
            out.write(cache, 0, cache.length);  
            i++;  
            // The offset is recomputed from the slice count, so for 300 bytes it moves 0, 117,
            // 234, and then 351 ends the loop.
            offSet = i * MAX_ENCRYPT_BLOCK;  
        }  
          
        encryptBytes = out.toByteArray();  
        out.close();  	
		return encryptBytes;
	}
	
	public static byte[] encryptBytes2Bytes(byte[] originBytes) throws Exception
	{
		if(originBytes.length == 0)
		{
			return new byte[0];
		}
		
		// The bytes become text through the platform default charset and then go through the
		// URL-encode, gzip and RSA path; decryptBytes2Bytes reverses it.
		String resultString = new String(originBytes);
        return encryptString2Bytes(resultString);
	}
	
	public static byte[] encryptStringToBytes(String originString) throws Exception
	{
		if(originString.length() == 0)
		{
			return new byte[0];
		}
		
		// This is the plain path with no URL-encoding or gzip, so pair it with
		// decryptBytesToString; getBytes uses the platform default charset.
		return encryptBytesToBytes(originString.getBytes());
	}
	
	public static byte[] encryptString2Bytes(String originString)  throws Exception
	{
		if(originString.length() == 0)
		{
			return new byte[0];
		}
		
		// The order is URL-encode, then gzip, then RSA, and decryptBytes2String undoes them in
		// reverse.
		String key = encryptWithURLEncode(originString);
		byte[] gzipBytes = encryptWithGZipEncode(key.getBytes());
		return encryptBytesToBytes(gzipBytes);
	}
	
	
	
	public static byte[] decryptBytesToBytes(byte[] encryptBytes) throws Exception 
	{  
		if(encryptBytes.length == 0)
		{
			return new byte[0];
		}
		
		// 解密
		int inputLen = encryptBytes.length;  
	    byte[] decryptBytes = null;  
	    ByteArrayOutputStream out = new ByteArrayOutputStream();  
	    // Decrypting with the private key matches the public-key encryption in
	    // encryptBytesToBytes.
	    Cipher chiper = getShareInstance().getChiper(false,false);  
	    int offSet = 0;  
	    byte[]cache;  
	    int i = 0;  
	    // 对数据分段解密  
	    while (inputLen - offSet > 0) {  
	        // For example, 256 bytes of ciphertext are split into two 128-byte slices, each
	        // decrypted on its own and appended in order.
	        if (inputLen - offSet > MAX_DECRYPT_BLOCK) {  
	            cache = chiper.doFinal(encryptBytes, offSet, MAX_DECRYPT_BLOCK);  
	        } else {  
	            cache = chiper.doFinal(encryptBytes, offSet, inputLen - offSet);  
	        }  
	        out.write(cache, 0, cache.length);  
	        i++;  
	        offSet = i * MAX_DECRYPT_BLOCK;  
	    }  
	    decryptBytes = out.toByteArray();  
	    out.close();  	
		return decryptBytes;
	}  
	
	
	public static byte[] decryptBytes2Bytes(byte[] encryptBytes) throws Exception 
	{
		if(encryptBytes.length == 0)
		{
			return new byte[0];
		}
		
		// Runs the gzip and URL decoding path, then turns the text back into bytes with the
		// default charset, mirroring encryptBytes2Bytes.
		String key = decryptBytes2String(encryptBytes);
		return key.getBytes();
	}
	
	public static String decryptBytesToString(byte[] encryptBytes) throws Exception 
	{
		if(encryptBytes.length == 0)
		{
			return "";
		}
		
		// The decrypted bytes are decoded with the platform default charset, matching getBytes in
		// encryptStringToBytes.
		String key = new String(decryptBytesToBytes(encryptBytes));
		return key;
	}
	
	public static String decryptBytes2String(byte[] encryptBytes) throws Exception{
		
		if(encryptBytes.length == 0)
		{
			return "";
		}
		
		byte[] decryptBytes = decryptBytesToBytes(encryptBytes);
		// Gzip is undone before URL-decoding because encryption applied them in the opposite
		// order.
		String key = new String(decryptWithGZipDecode(decryptBytes));
		key = decryptWithURLDecode(key);
		return key;
	}
	
	
	
	// URLDecode解密
	public static String decryptWithURLDecode(String key)throws Exception
	{
		  // Turns '+' back into a space and %XX sequences back into UTF-8 characters, inverting
		  // encryptWithURLEncode.
		  return URLDecoder.decode(key,"UTF-8");
	}
	// URLEncode加密
  	public static String encryptWithURLEncode(String key) throws Exception
  	{
  		// Spaces become '+' and other characters outside the unreserved set become UTF-8 %XX
  		// escapes.
  		return URLEncoder.encode(key,"UTF-8");
  	}
  	
  	// GZipDecode解密
  	public static byte[] decryptWithGZipDecode(byte[] bytes)throws Exception
  	{
  		byte [] decryptBytes = null;
		ByteArrayOutputStream out     = new ByteArrayOutputStream();
		ByteArrayInputStream  in      = new ByteArrayInputStream(bytes);
		// The second argument is the internal buffer size, so an empty array throws
		// IllegalArgumentException; the constructor also reads the gzip header at once, so input
		// that is not gzip fails here.
		GZIPInputStream gzip = new GZIPInputStream(in, bytes.length);

		byte[] buffer = new byte[1024];
		int n = 0;

	    // read returns -1 at the end of the stream; a return of 0 writes nothing and the loop goes
	    // on.
	    while ((n = gzip.read(buffer)) >= 0) 
	    {
	     out.write(buffer, 0, n);
	    }
		
	    out.close();
	    in.close();
		gzip.close();
		decryptBytes = out.toByteArray();
  		return decryptBytes;
  	}
  	
  	// GZipEncode加密
  	public static byte[] encryptWithGZipEncode(byte[] bytes)throws Exception
  	{
  		byte [] encryptBytes     = null;
		ByteArrayOutputStream out     = new ByteArrayOutputStream();
		GZIPOutputStream      gzip    = new GZIPOutputStream(out);
		gzip.write(bytes);
	
		// Closing a ByteArrayOutputStream has no effect, so gzip.close can still write the
		// remaining compressed data and trailer into it.
		out.close();
		gzip.close();
		// toByteArray must come after gzip.close, because the trailer is only written when the
		// gzip stream closes.
		encryptBytes = out.toByteArray();

  		return encryptBytes;
  	}
}
