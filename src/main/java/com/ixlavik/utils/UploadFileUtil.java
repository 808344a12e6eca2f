/*
 * Sends one image and its request parameters to BASE_URL + method as a hand-built
 * multipart/form-data body, then reads and decrypts the reply. The body is written in a fixed
 * order: the encrypted parameter part, then the image part, then the closing delimiter. A non-200
 * status, or any exception including encryption or file errors, gives null.
 */
package com.ixlavik.utils;

import com.ixlavik.yasinP2P.encrypt.RSAEncryptor;
import com.ixlavik.yasinP2P.entity.confirmSubmitDoc.UpLoadFileInput;
import com.ixlavik.yasinP2P.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 图片上传：multipart/form-data，file部分为加密后的入参（与HttpUtil.getPostWayResult相同），
 * img部分为图片本身；返回解密后的应答，失败返回null
 */
public class UploadFileUtil {

	private static final String TAG = "UploadFileUtil";
	private static final String CHARSET = "UTF-8";
	private static final String PREFIX = "--";
	private static final String LINE_END = "\r\n";
	private static final int TIME_OUT = 10000;

	public static String uploadFile(File file, String method, UpLoadFileInput input) {
		// A fresh random UUID is used for each request, so the boundary is unlikely to appear
		// inside the encrypted or image bytes.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			// The parameters are serialized with a new default ObjectMapper and encrypted before
			// the connection is opened. An encryption failure therefore aborts before any network
			// traffic.
			byte[] params = RSAEncryptor.encryptString2Bytes(new ObjectMapper().writeValueAsString(input));
			conn = (HttpURLConnection) new URL(Constant.BASE_URL + method).openConnection();
			conn.setReadTimeout(TIME_OUT);
			conn.setConnectTimeout(TIME_OUT);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			// Opening the output stream starts the request, so every request property must be set
			// before this line.
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			writePart(dos, boundary, "file", "file", params);
			writePart(dos, boundary, "img", file.getName(), readFile(file));
			// The final delimiter, the boundary with "--" on both sides, ends the body.
			dos.write((PREFIX + boundary + PREFIX + LINE_END).getBytes());
			dos.flush();
			dos.close();
			// getResponseCode waits for the server's reply to the complete body.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			copy(in, baos);
			in.close();
			return RSAEncryptor.decryptBytes2String(baos.toByteArray());
		} catch (Exception e) {
			LogUtil.e(TAG, "", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void writePart(DataOutputStream dos, String boundary, String name, String fileName, byte[] data) throws IOException {
		// Each part is a delimiter line, two header lines and a blank line, then the raw bytes and
		// a CRLF before the next delimiter. The head is UTF-8, so a non-ASCII file name is sent as
		// UTF-8 bytes.
		String head = PREFIX + boundary + LINE_END
				+ "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + LINE_END
				+ "Content-Type: application/octet-stream; charset=" + CHARSET + LINE_END + LINE_END;
		dos.write(head.getBytes(CHARSET));
		dos.write(data);
		dos.write(LINE_END.getBytes());
	}

	/**
	 * Reads the entire file into memory, and the stream is closed even if reading fails.
	 */
	private static byte[] readFile(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toByteArray();
		} finally {
			CloseableUtil.close(in);
		}
	}

	/**
	 * Copies until end of stream and leaves closing both streams to the caller.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
