/*
 * A text view subclass that adds nothing to AppCompatTextView. It declares only the two-argument
 * constructor that XML inflation uses.
 */
package com.tencent.game.componets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontAwesomeIcon extends AppCompatTextView {
    public FontAwesomeIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
