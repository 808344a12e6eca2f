// Stand-in for the VuDroid PDF codec (not served by any registry): the renderer is not rebuilt; this
// context only names the codec that DecodeServiceBase stands for.
package org.vudroid.pdfdroid.codec;

public class PdfContext {
}
