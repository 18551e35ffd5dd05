/*
 * Lists lottery game names in a ListView, filtered by type. The presenter fetches the games and
 * calls bindGames, which caches them and draws the list. setTypeView can change the filter at any
 * time and redraws only once games have arrived. Each redraw builds a fresh ArrayAdapter holding
 * just the matching names.
 */
package com.tencent.game.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tencent.game.Constant;
import com.tencent.game.R;
import com.tencent.game.entity.Game;
import com.tencent.game.main.impl.LotteryPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class LotteryFragment extends Fragment implements LotteryPresenterImpl.View {

    private LotteryPresenterImpl presenter;
    private ListView gameList;
    /**
     * Cached so that a later setTypeView can refilter without another request.
     */
    private List<Game> games;
    // -1 all games, 0 official, 1 credit
    private int type = -1;

    public static LotteryFragment newInstance() {
        return new LotteryFragment();
    }

    @Override
    public void setPresenter(LotteryPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gameList = (ListView) inflater.inflate(R.layout.fragment_lottery, container, false);
        presenter.onCreate();
        return gameList;
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void bindGames(List<Game> games) {
        this.games = games;
        showGames();
    }

    public void setTypeView(int type) {
        this.type = type;
        // Before the first bindGames there is nothing to filter, so the type is only stored and
        // gets applied when the games arrive.
        if (games != null) showGames();
    }

    private void showGames() {
        // Any non-zero type picks the credit description.
        String desc = type == 0 ? Constant.OFFICIAL_DESC : Constant.CREDIT_DESC;
        List<String> names = new ArrayList<>();
        for (Game game : games) {
            // A negative type keeps every game; otherwise a name is kept when it contains the
            // description, so type 0 keeps only names containing OFFICIAL_DESC.
            if (type < 0 || game.name.contains(desc)) names.add(game.name);
        }
        gameList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
