/*
 * Binds a list of VideoGameItem to game tiles. getView reuses or inflates the item_live_game
 * layout, sets the name and its colour, and loads an icon. The icon URL is App.getBaseUrl() plus a
 * folder and file name chosen by liveCode, or by gameCode for "fish" items. The two Glide option
 * sets differ only in their placeholder and error image, and only lucky and yl tiles use the
 * second. setDatas swaps the list and setTextColor overrides the name colour, and both redraw
 * through notifyDataSetChanged. Each tile's click goes through OnLivePermissonAccessListener with
 * an empty callback.
 */
package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.service.OnLivePermissonAccessListener;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;

import java.text.MessageFormat;
import java.util.List;

/**
 * Description: <首頁遊戲列表Adapter><br>
 */
public class VideoGameAdapter extends BaseAdapter {
  /**
   * Kept by reference and replaced whole by setDatas, so changes the caller makes to this list
   * show on the next redraw.
   */
  private List<VideoGameItem> mData;
  Context context;

  private RequestOptions options, luckyOptions;


  /**
   * When null, getView falls back to the text_color_02 resource.
   */
  private Integer textColor;

  private String valiCode;

  // 搜尋功能还未做
  private String searchContent;

  public VideoGameAdapter(Context context, List<VideoGameItem> datas) {
    this.mData = datas;
    this.context = context;
    // Both option sets crop to the centre, let Glide choose disk caching (AUTOMATIC), and show the
    // same drawable while loading and on failure.
    options = new RequestOptions()
      .placeholder(R.mipmap.holder_game)
      .error(R.mipmap.holder_game)
      .centerCrop()
      .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    luckyOptions = new RequestOptions()
      .placeholder(R.mipmap.lucky_chess_dt)
      .error(R.mipmap.lucky_chess_dt)
      .centerCrop()
      .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
  }

  public void setValiCode(String valiCode) {
    this.valiCode = valiCode;
  }

  public void setTextColor(Integer color) {
    textColor = color;
    // Redrawing makes visible tiles run getView again and take the new colour.
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mData.size();
  }

  @Override
  public VideoGameItem getItem(int position) {
    return mData.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    VideoGameItem item = getItem(position);
    // The names are trimmed in place on the list's own objects, so stray spaces never reach the
    // built URL.
    if (item != null && item.imageName != null) item.imageName = item.imageName.trim();
    if (item != null && item.h5ImageName != null) item.h5ImageName = item.h5ImageName.trim();
    View view;
    // A recycled tile is reused, which is why every field below is set again on each bind.
    if (convertView == null) view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_live_game, null);
    else view = convertView;
    LinearLayout itemView = ViewUtil.getAdapterView(view, R.id.liveGame);
    ImageView liveGameIcon = ViewUtil.getAdapterView(view, R.id.live_game_icon);
    ImageView ivHot = ViewUtil.getAdapterView(view, R.id.iv_hot);
    TextView liveGameName = ViewUtil.getAdapterView(view, R.id.live_game_name);
    // The default colour is set explicitly because a recycled tile may still carry an earlier
    // override.
    if (textColor != null) liveGameName.setTextColor(textColor);
    else
      liveGameName.setTextColor(view.getContext().getResources().getColor(R.color.text_color_02));
    liveGameName.setText(item.chineseName);
    // The hot badge is hidden on every tile.
    ivHot.setVisibility(View.GONE);
    // Icon path depends on the game platform code
    switch (item.liveCode) {
      case "bbin":
      case "pt":
      case "ag":
        GlideApp.with(parent.getContext())
          .load(App.getBaseUrl() + "/data/gamePicture/" + item.h5ImageName)
          .apply(options)
          .into(liveGameIcon);
        break;
      case "mg":
      case "jdb":
      case "hb":
      case "pg":
      case "png":
      case "pt2":
      case "gg":
      case "qly":
      case "ky":
      case "jb":
      case "avia":
      case "wz":
      case "nw":
      case "im":
      case "bg":
      case "drs":
      case "dfw":
        GlideApp.with(parent.getContext())
          .load(App.getBaseUrl() + "/data/" + item.liveCode + "Picture/" + item.h5ImageName)
          .apply(options)
          .into(liveGameIcon);
        break;
      // These two codes read imageName instead of h5ImageName and use the lucky placeholder.
      case "lucky":
      case "yl":
        GlideApp.with(parent.getContext())
          .load(App.getBaseUrl() + "/data/" + item.liveCode + "Picture/" + item.imageName)
          .apply(luckyOptions)
          .into(liveGameIcon);
        break;
      // cq9 reads from the cq subfolder of gamePicture and uses imageName.
      case "cq9":
        GlideApp.with(parent.getContext())
          .load(App.getBaseUrl() + "/data/gamePicture/cq/" + item.imageName)
          .apply(options)
          .into(liveGameIcon);
        break;
      case "fish":
        // The name is prefixed with the upper-cased provider code, so gameCode "ag" with name X
        // shows "AG X".
        liveGameName.setText(MessageFormat.format("{0} {1}", item.gameCode.toUpperCase(), item.chineseName));
        // Fish tiles pick their folder by gameCode and always use h5ImageName. Here lucky uses the
        // normal options, and any unlisted code shares cq9's cq folder.
        switch (item.gameCode) {
          case "bbin":
          case "pt":
          case "ag":
            GlideApp.with(parent.getContext())
              .load(App.getBaseUrl() + "/data/gamePicture/" + item.h5ImageName)
              .apply(options)
              .into(liveGameIcon);
            break;
          case "mg":
          case "jdb":
          case "hb":
          case "pg":
          case "png":
          case "pt2":
          case "gg":
          case "qly":
          case "ky":
          case "jb":
          case "wz":
          case "nw":
            GlideApp.with(parent.getContext())
              .load(App.getBaseUrl() + "/data/" + item.gameCode + "Picture/" + item.h5ImageName)
              .apply(options)
              .into(liveGameIcon);
            break;
          case "lucky":
            GlideApp.with(parent.getContext())
              .load(App.getBaseUrl() + "/data/" + item.gameCode + "Picture/" + item.h5ImageName)
              .apply(options)
              .into(liveGameIcon);
            break;
          case "cq9":
          default:
            GlideApp.with(parent.getContext())
              .load(App.getBaseUrl() + "/data/gamePicture/cq/" + item.h5ImageName)
              .apply(options)
              .into(liveGameIcon);
        }
        break;
      // Any other liveCode gets the same per-code folder pattern as the mg group.
      default:
        GlideApp.with(parent.getContext())
          .load(App.getBaseUrl() + "/data/" + item.liveCode + "Picture/" + item.h5ImageName)
          .apply(options)
          .into(liveGameIcon);
    }
    // A new listener is set on every bind and replaces the one a recycled tile carried.
    view.setOnClickListener(new OnLivePermissonAccessListener(context, item, v -> {
    }));
    return view;
  }

  /**
   * The list is stored by reference, not copied, and the tiles are redrawn.
   */
  public void setDatas(List<VideoGameItem> list) {
    mData = list;
    notifyDataSetChanged();
  }

  public void setSearchContent(String content) {
    this.searchContent = content;
    notifyDataSetChanged();
  }
}
