package com.velvevex.doutubiaoqing.fragment;

import com.yolanda.nohttp.rest.Response;
import com.google.gson.Gson;
import com.velvevex.doutubiaoqing.bean.InviteInfo;
import com.velvevex.doutubiaoqing.gif.LogUtil;
import com.velvevex.doutubiaoqing.http.ResponseCallback;

import java.util.List;

@SuppressWarnings("all")
class InviteDataCallback implements ResponseCallback<String> {
    final Invitefragment owner;

    InviteDataCallback(Invitefragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int code, Response<String> response) {
        Gson gson;
        LogUtil.log("获取的原始数据: " + response.get());
        String jsonData = response.get();
        // Only the literal text "null" means no data. An empty JSON array still reaches state 4
        // with an empty list.
        if ("null".equals(jsonData)) {
            owner.updateState(3);
        } else {
            gson = new Gson();
            List<InviteInfo> list = gson.fromJson(jsonData, new InviteInfoListType(this).getType());
            LogUtil.log("获取的新数据: " + list.toString());
            owner.adapter.setInvites(list);
            owner.updateState(4);

        }
    }

    @Override
    public void onFailure(int code, String msg, Object requestTag, Exception e, int retryCount, long delayTime) {
        // Every failure shows the empty state. No error state is used.
        owner.updateState(3);
    }
}
