/*
 * Shows the site's trophy page in a WebView built by TrendFragment.sitePage, with the same
 * JavaScript and in-view navigation settings.
 */
package com.tencent.game.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class TrophyFragment extends Fragment {

    public static TrophyFragment newInstance() {
        return new TrophyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return TrendFragment.sitePage(inflater, container, "#/trophy");
    }
}
