/*
 * Plain Activity subclass that adds no fields, methods or overrides.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;

public class BaseActivity2 extends Activity {
}
