// Stand-in for materialiconlib's MaterialIconView: an ImageView showing the plain placeholder icon of MaterialDrawableBuilder.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {

    public MaterialIconView(Context context) {
        this(context, null);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Icon attributes in attrs are ignored, unlike the library.
        setImageDrawable(MaterialDrawableBuilder.with(context).setColor(Color.GRAY).build());
    }
}
