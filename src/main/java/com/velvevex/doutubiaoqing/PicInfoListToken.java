/*
 * Captures the generic type List<PicInfo> so that Gson can deserialize JSON arrays into it.
 */
package com.velvevex.doutubiaoqing;

import com.google.gson.reflect.TypeToken;
import com.velvevex.doutubiaoqing.bean.PicInfo;

import java.util.List;

class PicInfoListToken extends TypeToken<List<PicInfo>> {
}
