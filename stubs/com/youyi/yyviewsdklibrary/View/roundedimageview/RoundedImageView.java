// Stand-in for the maker's view library (not served by any registry): an ImageView (drawn without rounding).
package com.youyi.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public RoundedImageView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }
}
