// Stand-in for the VuDroid document viewer (not served by any registry): the decoding progress of a document.
package com.poqop.document.models;

public class DecodingProgressModel extends EventModel {
}
