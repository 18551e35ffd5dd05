/*
 * Bundles the home page's data into one Serializable object with public fields. These hold
 * sliders, the hengfu banner, game lists, lobby lists, win notices, live games, the flex layout,
 * links and the notice text. IndexContract.View.refreshData receives it as a whole.
 */
package com.tencent.game.main.bean;

import com.tencent.game.entity.AppHengfuJson;
import com.tencent.game.entity.AppIndexSlider;
import com.tencent.game.entity.BannerEntity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.IndexFlexJson;

import java.io.Serializable;
import java.util.List;

/**
 * 首页合并的数据
 */
public class IndexData implements Serializable {
    public List<AppIndexSlider> appIndexSliders;
    public AppHengfuJson appHengfuJson;
    public List<Game> gameList;
    public List<BannerEntity> bannerUrls;
    public List<GameLobbyBean> gameLobbyBeanList;
    public List<GameLobbyBean3> gameLobby3BeanList;
    public List<NoticeWinMessage> noticeWinMessages;
    public List<LiveGame> liveGameList;
    public IndexFlexJson indexFlexJson;
    public List<String> hrefList;
    public String notice;
}
