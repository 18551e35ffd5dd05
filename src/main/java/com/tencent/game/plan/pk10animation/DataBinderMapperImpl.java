package com.tencent.game.plan.pk10animation;

import androidx.databinding.MergedDataBinderMapper;

// this module has no binding layouts: an empty merged mapper answers null/0 for every lookup
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
