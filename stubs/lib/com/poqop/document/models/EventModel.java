// Stand-in for the VuDroid document viewer (not served by any registry): a model with its listeners.
package com.poqop.document.models;

import java.util.ArrayList;
import java.util.List;

public class EventModel {
	protected final List<Object> listeners = new ArrayList<Object>();

	public void addEventListener(Object listener) {
		listeners.add(listener);
	}
}
