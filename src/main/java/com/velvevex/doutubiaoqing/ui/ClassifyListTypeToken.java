/*
 * Gson TypeToken subclass that keeps the full List<ClassifyInfo> type at runtime.
 */
package com.velvevex.doutubiaoqing.ui;

import com.google.gson.reflect.TypeToken;
import com.velvevex.doutubiaoqing.bean.ClassifyInfo;

import java.util.List;

class ClassifyListTypeToken extends TypeToken<List<ClassifyInfo>> {
}
