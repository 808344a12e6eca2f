// Part of the stand-in for the app's server: the app's encrypted wire format, RSA(gzip(URL-encoded text)),
// with the key pair the app's RSAEncryptor holds (the app encrypts with the public key and decrypts with the
// private one, and so does the server).
package com.ixlavik.stub.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

class Rsa {
	private static final String PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLWxBrYoGENySCpoOwnNRS/ZFY61CtBkza8nqEgpt9XHnm+9wNQ/GoHl/QxVFkv8u4xCRHNZy0HEOQp0naoyUkkwnGWOLGIQ2I0plftS/7Cm9xeL3oG89qQXVn7hz2QS2+vRR0JKlPLYxdvwWOBsh1WDAqJphf73+n0dbfU5xAVQIDAQAB";
	private static final String PRIVATE = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMtbEGtigYQ3JIKmg7Cc1FL9kVjrUK0GTNryeoSCm31ceeb73A1D8ageX9DFUWS/y7jEJEc1nLQcQ5CnSdqjJSSTCcZY4sYhDYjSmV+1L/sKb3F4vegbz2pBdWfuHPZBLb69FHQkqU8tjF2/BY4GyHVYMCommF/vf6fR1t9TnEBVAgMBAAECgYAUyh6Hm+55wdltsfBMofvi8CFn4cbBqZ850whLe77Bti6QOrdoc8XE1jYddc64ahM9tG+xB/4ZO7p8k12tiHhHch/fhRaKvHsO3+AdHRi8iJfK3JL2pIuI1lywf5UecXsM2WtdYzT5nAIjuDOIIjxkY/Ec6z0CVP3Lw3dZuVpBgQJBAPgbvzBLzH/IXSXHEV2IWQKiJ+PIMryo0gmVab2UPQa+mvfyYRzbhcxR1F28IhDOvgKAuZiNIsAnX4HfLDAFlbkCQQDR0unHAHBElUf9jrb9GvYxNTyTqtlOj7FdG8uXLY5VvBR38V2EHzeJbx9gF7y+UrgWDFS5rmhcbTEvmakGZc19AkEAnkaVIOo5+wqG4aKsoU5p+hQX/meodlH8K8D1Q8tdYwAVPDeTXCVupXlOUL3DvZUmAdK8k2T11j9H3kHQnpHxgQJAJwFVUhgjxqwVmO4p2D1l3Nnvq+fLw830g8GCBFWEqy1uhKmK39/JvDO7GmrvPFY2QGsEaQwh/GSUCyw+fqD4JQJBAJsatvPVwNm3jfPh4RLgEpKwfSBZEcZhEb7DNpQ9dM9sQfvSodMHSzT3fTv8rlirrzWG3FNf45iIj/erK7wGF7I=";

	/** The answer: RSA with the public key over gzip(URLEncoder(text)), 117-byte chunks. */
	static byte[] seal(String text) {
		try {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(zipped);
			gzip.write(URLEncoder.encode(text, "UTF-8").getBytes("UTF-8"));
			gzip.close();
			KeyFactory kf = KeyFactory.getInstance("RSA");
			return blocks(Cipher.ENCRYPT_MODE,
					kf.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC))), zipped.toByteArray(), 117);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A request: RSA with the private key in 128-byte blocks, gunzip, URLDecoder. */
	static String open(byte[] bytes) throws Exception {
		KeyFactory kf = KeyFactory.getInstance("RSA");
		byte[] zipped = blocks(Cipher.DECRYPT_MODE,
				kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE))), bytes, 128);
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped));
		return URLDecoder.decode(new String(in.readAllBytes(), "UTF-8"), "UTF-8");
	}

	private static byte[] blocks(int mode, Key key, byte[] in, int size) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, key);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int off = 0; off < in.length; off += size) {
			out.write(cipher.doFinal(in, off, Math.min(size, in.length - off)));
		}
		return out.toByteArray();
	}
}
