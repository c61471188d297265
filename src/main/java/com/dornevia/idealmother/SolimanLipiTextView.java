/*
 * Text view that draws its text in a font loaded from the app's assets. The typeface is read once
 * into a static field shared by all instances, and each constructor applies it, except in the
 * layout editor's edit mode, where asset loading is skipped.
 */
package com.dornevia.idealmother;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class SolimanLipiTextView extends TextView {
    public static Typeface m_typeFace = null;

    public SolimanLipiTextView(Context context) {
        super(context);

        if(!isInEditMode()) {
            loadTypeFace(context);
        }
    }

    public SolimanLipiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(!isInEditMode()) {
            loadTypeFace(context);
        }
    }

    public SolimanLipiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if(!isInEditMode()) {
            loadTypeFace(context);
        }
    }

    private void loadTypeFace(Context context) {
        if(m_typeFace == null) {
            m_typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/solaimanlipi.ttf");
        }
        setTypeface(m_typeFace);
    }
}
