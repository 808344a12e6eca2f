package com.ixlavik.utils;

import com.ixlavik.base.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadUtil {
	private static final String TAG = "DownloadUtil";

	private DownloadUtil() {
	}

	public static void downBitmapFile(final String url,
			final DownloadExecutor executor) {
	
	}

	/**
	 * Downloads url into saveFilePath on a background thread, reporting
	 * progress, completion and errors through the executor's callbacks.
	 */
	public static void downFile(final String url, final String saveFilePath,
			final DownloadExecutor executor) {

		// Every callback below runs on this background thread, not the UI thread.
		new Thread() {
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response = null;
				HttpEntity entity = null;
				InputStream input = null;
				// 1kb read
				byte[] buf = new byte[1024];
				
				FileOutputStream os = null;
				
				long fileLength = 0;
				long currentDownloadSize = 0;
				int ch = -1;
				try {
					//Send http request,acquire http response.
					response = client.execute(get);
			
					
					//acquire state code.
					if(response.getStatusLine().getStatusCode()==200){
						//If the response's state code is 200 then get response entity.(the "HttpEntity" class contain "Message body"  and "Response head ")
						entity = response.getEntity();
				
					}else{
						// A non-200 status goes only to errorCallback, and downloadCallback is not
						// called.
						RuntimeException re = new RuntimeException("http response StatusCode failuer==>"+response.getStatusLine().getStatusCode());
						executeError(executor.errorCallback,re);
						
						return ;
					}
					
					// acquire Document length.
					fileLength = entity.getContentLength();
					
					//get component content.(Get InputStream)
					input = entity.getContent();
					if(input != null){
						File file = new File(saveFilePath);
						LogUtil.d("file", "file=="+file);
						os = new FileOutputStream(file);
						while ((ch = input.read(buf)) != -1) {
							os.write(buf, 0, ch);
							
							
							if (executor.progressCallback != null && fileLength > 0) {
								// Progress is a percent of the reported length: 512 of 2048 bytes
								// reports 25.
								currentDownloadSize += ch;
								executor.progressCallback
										.execute((int) ((currentDownloadSize * 100f) / fileLength));
							}
						}
					}
			         
					if (os != null) {
						os.flush();
					}
					
					// A final 100 is sent after the loop whether or not the last chunk reached it.
					if (executor.progressCallback != null) {
						executor.progressCallback.execute(100);
					}
					
					// downloadCallback is called without a null check, so it must be set, and
					// executor must not be null.
					executor.downloadCallback.execute(saveFilePath);
				
				} catch (Exception e) {
					LogUtil.e(TAG, "", e);
					executeError(executor.errorCallback,e);
				} finally {
					// The file stream, the response stream and the client are closed here.
					CloseableUtil.close(os);
					if (input != null) {
						try {
							input.close();
						} catch (Exception ignored) {
						}
					}
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
		
	}

	/**
	 * Errors are dropped when no error callback is set.
	 */
	private static void executeError(Callback<Exception> errorCallback,Exception e) {
		if (errorCallback != null) {
			errorCallback.execute(e);
		}
		
	}

	public interface DownloadResultListener {
		public void onComplete(String localPath);

		public void onClickNotification(Long[] ids);
	}

	/**
	 * Callback holder. downloadCallback is required, while progressCallback and errorCallback may
	 * be null.
	 */
	public static class DownloadExecutor {
		/**
		 * execute param String save path
		 */
		public Callback<String> downloadCallback;

		public Callback<Integer> progressCallback;
		
		public Callback<Exception> errorCallback;


	}
}
