// Stand-in for the VuDroid document viewer (not served by any registry): told when the shown page changes.
package com.poqop.document.events;

public interface CurrentPageListener {
	void currentPageChanged(int pageIndex);
}
