// Stand-in for the VuDroid document viewer (not served by any registry): the zoom of a document view.
package com.poqop.document.models;

public class ZoomModel extends EventModel {
}
