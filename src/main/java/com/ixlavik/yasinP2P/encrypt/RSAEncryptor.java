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
	private Key publicKey;
	private Key privateKey;
	
	static RSAEncryptor instance = null;
	// 获取单例
	public static RSAEncryptor getShareInstance() {
		if (instance == null) {
			synchronized (RSAEncryptor.class) {
				if (instance == null)
				{
					instance = new RSAEncryptor();
				}
			}
		}
		return instance;
	}
	
	public static final String KEY_ALGORTHM = "RSA/ECB/PKCS1Padding"; 
	private static final int MAX_ENCRYPT_BLOCK = 117;
    private static final int MAX_DECRYPT_BLOCK = 128;

	// X.509 编码的 RSA 公钥
	private static byte[] publicKeyBytes = { /* PUBLIC_KEY_PLACEHOLDER */ };
	
	// PKCS#8 编码的 RSA 私钥
	private static byte[] privateKeyBytes = { /* PRIVATE_KEY_PLACEHOLDER */ };
	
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
        cipher = Cipher.getInstance(KEY_ALGORTHM);
        Key key;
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
		if(originBytes.length == 0)
		{
			return new byte[0];
		}
		
		byte[] encryptBytes = null;  
    	int inputLen = originBytes.length;  
      
        ByteArrayOutputStream out = new ByteArrayOutputStream();  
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
		
		String resultString = new String(originBytes);
        return encryptString2Bytes(resultString);
	}
	
	public static byte[] encryptStringToBytes(String originString) throws Exception
	{
		if(originString.length() == 0)
		{
			return new byte[0];
		}
		
		return encryptBytesToBytes(originString.getBytes());
	}
	
	public static byte[] encryptString2Bytes(String originString)  throws Exception
	{
		if(originString.length() == 0)
		{
			return new byte[0];
		}
		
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
	    Cipher chiper = getShareInstance().getChiper(false,false);  
	    int offSet = 0;  
	    byte[]cache;  
	    int i = 0;  
	    // 对数据分段解密  
	    while (inputLen - offSet > 0) {  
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
		
		String key = decryptBytes2String(encryptBytes);
		return key.getBytes();
	}
	
	public static String decryptBytesToString(byte[] encryptBytes) throws Exception 
	{
		if(encryptBytes.length == 0)
		{
			return "";
		}
		
		String key = new String(decryptBytesToBytes(encryptBytes));
		return key;
	}
	
	public static String decryptBytes2String(byte[] encryptBytes) throws Exception{
		
		if(encryptBytes.length == 0)
		{
			return "";
		}
		
		byte[] decryptBytes = decryptBytesToBytes(encryptBytes);
		String key = new String(decryptWithGZipDecode(decryptBytes));
		key = decryptWithURLDecode(key);
		return key;
	}
	
	
	
	// URLDecode解密
	public static String decryptWithURLDecode(String key)throws Exception
	{
		  return URLDecoder.decode(key,"UTF-8");
	}
	// URLEncode加密
  	public static String encryptWithURLEncode(String key) throws Exception
  	{
  		return URLEncoder.encode(key,"UTF-8");
  	}
  	
  	// GZipDecode解密
  	public static byte[] decryptWithGZipDecode(byte[] bytes)throws Exception
  	{
  		byte [] decryptBytes = null;
		ByteArrayOutputStream out     = new ByteArrayOutputStream();
		ByteArrayInputStream  in      = new ByteArrayInputStream(bytes);
		GZIPInputStream gzip = new GZIPInputStream(in, bytes.length);

		byte[] buffer = new byte[1024];
		int n = 0;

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
	
		out.close();
		gzip.close();
		encryptBytes = out.toByteArray();

  		return encryptBytes;
  	}
}
