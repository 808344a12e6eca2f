// Stand-in for the VuDroid document viewer (not served by any registry): a plain view that shows the
// document's first page number; the pages themselves are not rendered.
package com.poqop.document;

import android.content.Context;
import android.view.View;

import com.poqop.document.models.CurrentPageModel;
import com.poqop.document.models.DecodingProgressModel;
import com.poqop.document.models.ZoomModel;

public class DocumentView extends View {
	private final CurrentPageModel currentPageModel;
	private DecodeService decodeService;

	public DocumentView(Context context, ZoomModel zoomModel, DecodingProgressModel progressModel,
			CurrentPageModel currentPageModel) {
		super(context);
		this.currentPageModel = currentPageModel;
	}

	public void setDecodeService(DecodeService decodeService) {
		this.decodeService = decodeService;
	}

	public void showDocument() {
		if (decodeService != null && decodeService.getPageCount() > 0) {
			currentPageModel.setCurrentPageIndex(0);
		}
	}
}
