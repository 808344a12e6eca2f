// Stand-in for the VuDroid document viewer (not served by any registry). The PDF renderer is not rebuilt:
// open() reads the file, refuses one that is no PDF, and counts its page objects; no page is drawn.
package com.poqop.document;

import android.content.ContentResolver;
import android.net.Uri;

import org.vudroid.pdfdroid.codec.PdfContext;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecodeServiceBase implements DecodeService {
	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
	private ContentResolver contentResolver;
	private int pageCount;

	public DecodeServiceBase(PdfContext codecContext) {
	}

	@Override
	public void setContentResolver(ContentResolver contentResolver) {
		this.contentResolver = contentResolver;
	}

	@Override
	public void setContainerView(DocumentView containerView) {
	}

	@Override
	public void open(Uri fileUri) {
		try {
			InputStream in = contentResolver.openInputStream(fileUri);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				data.write(buffer, 0, n);
			}
			in.close();
			String text = data.toString("ISO-8859-1");
			if (!text.startsWith("%PDF")) {
				throw new IllegalArgumentException("not a PDF file: " + fileUri);
			}
			pageCount = 0;
			for (Matcher m = PAGE.matcher(text); m.find();) {
				pageCount++;
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public int getPageCount() {
		return pageCount;
	}

	@Override
	public void recycle() {
	}
}
