/*
 * Groups notice lists by where they appear (home, pop-up and recharge), plus a recharge domain
 * list that also uses the Notice shape.
 */
package com.tencent.game.entity;

import java.util.List;

public class AllNotice {
    public List<Notice> homeNotice;
    public List<Notice> popNotice;
    public List<Notice> rechNotice;
    public List<Notice> rechDomain;
}
