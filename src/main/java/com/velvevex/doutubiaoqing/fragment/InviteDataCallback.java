/*
 * Handles the invite-data response, whose body arrives as one string. A body of "null" shows the
 * empty state. Any other body is parsed by Gson into a list of InviteInfo, handed to the owner
 * fragment's adapter and followed by the content state. A failed request also ends in the empty
 * state, so the fragment never stays in its loading state after either callback.
 */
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
    public void onSuccess(int what, Response<String> response) {
        LogUtil.log("获取的原始数据: " + response.get());
        String jsonData = response.get();
        // Only the literal text "null" means no data. An empty JSON array still reaches
        // STATE_CONTENT with an empty list.
        if ("null".equals(jsonData)) {
            owner.updateState(Invitefragment.STATE_EMPTY);
        } else {
            // The TypeToken subclass carries the generic element type so Gson builds InviteInfo
            // objects rather than untyped maps.
            List<InviteInfo> list = new Gson().fromJson(jsonData, new InviteInfoListType().getType());
            LogUtil.log("获取的新数据: " + list.toString());
            // The adapter gets the list before the state switch, so the content page is filled
            // when it becomes visible.
            owner.adapter.setInvites(list);
            owner.updateState(Invitefragment.STATE_CONTENT);

        }
    }

    @Override
    public void onFailure(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        owner.updateState(Invitefragment.STATE_EMPTY);
    }
}
