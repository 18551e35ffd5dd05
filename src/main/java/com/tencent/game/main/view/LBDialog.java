/*
 * Groups several small dialog builders as static nested classes: a network check prompt, a generic
 * message box, a custom-layout confirm dialog, two emoticon pickers and a camera or album chooser.
 * The emoticon pickers share two helpers. loadEmoticons fetches the list from the chat server, and
 * each picker builds its dialog only when that response arrives. names turns the emoticons into
 * menu labels.
 */
package com.tencent.game.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.entity.ChatEmotionsEntity.ChatEmoticons;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.NetUtil;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class LBDialog {

    public static class GoToNetCheckDialog {
        private final Context context;

        public GoToNetCheckDialog(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            // show() both builds and displays the dialog. It cannot be cancelled, so the only way
            // out is the network settings button.
            return new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("无法连接服务器，请检查网络设置")
                    .setCancelable(false)
                    .setPositiveButton("检查网络", (dialog, which) -> NetUtil.openSetting(context))
                    .show();
        }
    }

    public static class BuildMessage {
        private final Context context;

        public BuildMessage(Context context) {
            this.context = context;
        }

        public void creat(String msg, String title, String button, String cancelButton, DialogInterface.OnClickListener ok,
                                 DialogInterface.OnClickListener cancel, DialogInterface.OnDismissListener dismiss) {
            // a null cancelButton shows no negative button
            new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(button, ok)
                    .setNegativeButton(cancelButton, cancel).setOnDismissListener(dismiss).show();
        }
    }

    public static class CustomDialog {

        /**
         * layout must contain views with the ids title, content, ok and cancel, since all four are
         * looked up and used directly.
         */
        public void create(Activity activity, int layout, String title, String content, Stream.Consumer<Dialog> ok,
                             Stream.Consumer<Dialog> cancel, boolean cancelable) {
            Dialog dialog = new Dialog(activity, R.style.CommonDialog);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            ((TextView) dialog.findViewById(R.id.content)).setText(content);
            dialog.findViewById(R.id.ok).setOnClickListener(v -> {
                // Each button dismisses first and then calls its consumer, which still receives
                // the closed dialog.
                dialog.dismiss();
                ok.accept(dialog);
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(v -> {
                dialog.dismiss();
                cancel.accept(dialog);
            });
            dialog.show();
        }
    }

    public static class sendChatEmoticonsDialog {
        private final Context context;

        public sendChatEmoticonsDialog(Context context) {
            this.context = context;
        }

        public void create(Runnable more, Stream.Consumer<ChatEmoticons> pick, Runnable photo) {
            loadEmoticons(list -> {
                // Shows at most the first 4 emoticons; subList is a view over the loaded list, not
                // a copy.
                List<ChatEmoticons> recent = list.subList(0, Math.min(4, list.size()));
                // names returns a new list, so adding the two extra rows leaves the emoticon list
                // untouched.
                List<String> items = names(recent);
                items.add("更多表情");
                items.add("图片");
                new AlertDialog.Builder(context).setItems(items.toArray(new String[0]), (dialog, which) -> {
                    // Clicked indexes map in order: with 10 emoticons, 0 to 3 pick, 4 runs more
                    // and 5 runs photo; with 2 emoticons, 0 and 1 pick, 2 runs more and 3 runs
                    // photo.
                    if (which < recent.size()) {
                        pick.accept(recent.get(which));
                    } else if (which == recent.size()) {
                        more.run();
                    } else {
                        photo.run();
                    }
                }).show();
            });
        }
    }

    public static class chatEmoticonsDialog {
        private final Context context;

        public chatEmoticonsDialog(Context context) {
            this.context = context;
        }

        public void creat(Stream.Consumer<ChatEmoticons> pick) {
            // Every loaded emoticon is listed, and the clicked index maps straight back into the
            // loaded list.
            loadEmoticons(list -> new AlertDialog.Builder(context).setTitle("表情")
                    .setItems(names(list).toArray(new String[0]), (dialog, which) -> pick.accept(list.get(which))).show());
        }
    }

    public static class PhotoDialog {
        private final Context context;

        public PhotoDialog(Context context) {
            this.context = context;
        }

        public void create(Stream.Consumer<Dialog> camera, Stream.Consumer<Dialog> album) {
            // Index 0 runs camera and index 1 runs album, and the DialogInterface is cast to
            // Dialog for the consumers.
            new AlertDialog.Builder(context).setItems(new String[]{"拍照", "相册"},
                    (dialog, which) -> (which == 0 ? camera : album).accept((Dialog) dialog)).show();
        }
    }

    /**
     * Requests emoticons from the chat base URL plus /chat/emoticons and passes entity.list on; no
     * dialog is built until the response arrives.
     */
    private static void loadEmoticons(Stream.Consumer<List<ChatEmoticons>> consumer) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getChatEmoticons(App.getChatUrl() + "/chat/emoticons"), entity -> consumer.accept(entity.list));
    }

    /**
     * Copies each emoticon's name in order, so menu index i matches emoticon i.
     */
    private static List<String> names(List<ChatEmoticons> list) {
        List<String> names = new ArrayList<>();
        for (ChatEmoticons emoticons : list) {
            names.add(emoticons.name);
        }
        return names;
    }
}
