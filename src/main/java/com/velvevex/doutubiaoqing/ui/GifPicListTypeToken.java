/*
 * Gson TypeToken subclass that keeps the full List<PicInfo> type at runtime.
 */
package com.velvevex.doutubiaoqing.ui;

import com.google.gson.reflect.TypeToken;
import com.velvevex.doutubiaoqing.bean.PicInfo;

import java.util.List;

class GifPicListTypeToken extends TypeToken<List<PicInfo>> {
}
