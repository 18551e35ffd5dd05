package com.tencent.game.entity;

import java.io.Serializable;

public class IndexFlexJson implements Serializable {
}
