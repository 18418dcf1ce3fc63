/*
 * Captures the generic type List<PicInfo> so Gson can deserialize a JSON array into it.
 */
package com.velvevex.doutubiaoqing.ui;

import com.google.gson.reflect.TypeToken;
import com.velvevex.doutubiaoqing.bean.PicInfo;

import java.util.List;

class PicInfoListTypeToken extends TypeToken<List<PicInfo>> {
}
