/*
 * Reuses the social library's share callback activity without adding any code of its own.
 */
package com.velvevex.doutubiaoqing;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
