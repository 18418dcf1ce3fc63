/*
 * TypeToken subclass that keeps the List<InviteInfo> generic type available to Gson at runtime.
 */
package com.velvevex.doutubiaoqing.fragment;

import com.google.gson.reflect.TypeToken;
import com.velvevex.doutubiaoqing.bean.InviteInfo;

import java.util.List;

class InviteInfoListType extends TypeToken<List<InviteInfo>> {
}
