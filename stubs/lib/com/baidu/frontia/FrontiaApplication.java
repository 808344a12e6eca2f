// Stand-in for the Baidu Frontia push SDK (not served by any registry): a plain Application; the push
// service itself is not rebuilt.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
