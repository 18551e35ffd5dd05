package com.tencent.game.service;

import android.content.Context;
import android.view.View;

import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.util.stream.Stream;

/**
 * For a logged-in user, opens the live game page for the item, then passes the clicked view on to
 * the consumer.
 */
public class OnLivePermissonAccessListener extends OnPermissionsViewClickListener {
    private final VideoGameItem item;
    private final Stream.Consumer<View> consumer;

    public OnLivePermissonAccessListener(Context context, VideoGameItem item, Stream.Consumer<View> consumer) {
        this.item = item;
        this.consumer = consumer;
    }

    @Override
    public boolean onPermissionClick(View v) {
        // The route is relative, so Router prefixes the base URL: liveCode L and gameCode G give
        // base/api/game/play?liveCode=L&gameCode=G.
        Router.startActivity(v.getContext(), "/api/game/play?liveCode=" + item.liveCode + "&gameCode=" + item.gameCode);
        consumer.accept(v);
        return true;
    }
}
