/*
 * Integer failure codes passed to HTTP callbacks; 12 to 14 can't collide with three-digit HTTP
 * status codes.
 */
package com.ixlavik.core;

public class Constant {
	public static class HttpResponseCode {
        // apk端超时
        public static final int SERVER_ACCEPT_TIMEOUT = 12;
        // server端不接受，可能是网络
        public static final int SERVER_NOT_ACCEPT = 13;
        // 网络异常
        public static final int NETWORK_NOT_ACCEPT = 14;
    }
}
