/*
 * Shows the chess menu in a grid once the app data request returns, and the grid is the fragment's
 * whole view. The request's Disposable is kept so that onDestroyView can cancel it before the view
 * goes away. This stops the callback from setting an adapter on a grid that has already been
 * destroyed.
 */
package com.tencent.game.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.tencent.game.R;
import com.tencent.game.main.adapter.ShowDetailAdapter;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class ChessFragment extends Fragment {

    private Disposable disposable;

    public static ChessFragment newInstance() {
        return new ChessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView chessGrid = (GridView) inflater.inflate(R.layout.fragment_chess, container, false);
        disposable = RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getAppDpData(),
                data -> chessGrid.setAdapter(new ShowDetailAdapter(getContext(), data.getChessMenu())));
        return chessGrid;
    }

    @Override
    public void onDestroyView() {
        disposable.dispose();
        super.onDestroyView();
    }
}
