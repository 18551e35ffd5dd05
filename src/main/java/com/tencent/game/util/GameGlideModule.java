package com.tencent.game.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class GameGlideModule extends AppGlideModule {
}
