// Stand-in for the VuDroid document viewer (not served by any registry): the page a document view shows.
package com.poqop.document.models;

import com.poqop.document.events.CurrentPageListener;

public class CurrentPageModel extends EventModel {
	public void setCurrentPageIndex(int pageIndex) {
		for (Object listener : listeners) {
			if (listener instanceof CurrentPageListener) {
				((CurrentPageListener) listener).currentPageChanged(pageIndex);
			}
		}
	}
}
