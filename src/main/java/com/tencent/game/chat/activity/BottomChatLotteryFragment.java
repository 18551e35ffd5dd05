/*
 * A bottom-docked dialog that lists the games whose ids appear in a list the caller supplies.
 * Tapping a row opens that game's lottery route and closes the dialog. When the view is created,
 * the full game list is fetched from the API and filtered into two parallel lists, games and
 * names, so a row index leads back to its game. setGameList must be called before the response
 * arrives, because the filter reads it inside the callback.
 */
package com.tencent.game.chat.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.tencent.game.entity.Game;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;

import java.util.ArrayList;
import java.util.List;

public class BottomChatLotteryFragment extends DialogFragment {
    private List<Integer> gameList;

    public static BottomChatLotteryFragment newInstance() {
        return new BottomChatLotteryFragment();
    }

    public void setGameList(List<Integer> gameList) {
        this.gameList = gameList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        List<Game> games = new ArrayList<>();
        // The adapter is only created when the response arrives, so the list stays empty until
        // then.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getGameList(), all -> {
            List<String> names = new ArrayList<>();
            for (Game game : all) {
                // The rows keep the server's order: for example, a server list of ids 3, 7, 9 with
                // gameList [9, 3] gives rows for game 3 and then game 9.
                if (gameList.contains(game.id)) {
                    games.add(game);
                    names.add(game.name);
                }
            }
            listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes games because names was filled in the same order. The route is
            // '#/lottery/' followed by the id, for example '#/lottery/9'.
            Router.startActivity(getContext(), "#/lottery/" + games.get(position).id);
            dismiss();
        });
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart. Here it is docked to the bottom, spans the full
        // width and wraps its height.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
