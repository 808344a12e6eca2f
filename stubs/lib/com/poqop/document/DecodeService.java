// Stand-in for the VuDroid document viewer (not served by any registry): opens a document for a DocumentView.
package com.poqop.document;

import android.content.ContentResolver;
import android.net.Uri;

public interface DecodeService {
	void setContentResolver(ContentResolver contentResolver);

	void setContainerView(DocumentView containerView);

	void open(Uri fileUri);

	int getPageCount();

	void recycle();
}
