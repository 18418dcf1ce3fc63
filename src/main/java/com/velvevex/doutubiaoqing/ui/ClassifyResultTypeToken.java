/*
 * Gson TypeToken subclass that holds the generic type List<ClassifyInfo> at runtime.
 */
package com.velvevex.doutubiaoqing.ui;

import com.google.gson.reflect.TypeToken;
import com.velvevex.doutubiaoqing.bean.ClassifyInfo;

import java.util.List;

class ClassifyResultTypeToken extends TypeToken<List<ClassifyInfo>> {
}
