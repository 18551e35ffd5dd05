/*
 * A plain image view exposing only the constructor used when inflating it from layout XML.
 */
package com.tencent.game.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class UserIconView extends AppCompatImageView {
    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
