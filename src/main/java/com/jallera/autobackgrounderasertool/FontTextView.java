package com.jallera.autobackgrounderasertool;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Every constructor applies the font, so views inflated from XML and views built in code both get
 * it.
 */
public class FontTextView extends TextView {
    public FontTextView(Context context) {
        super(context);
        applyRobotoFont();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRobotoFont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRobotoFont();
    }

    /**
     * Generates the Roboto font
     * @param context Context to generate
     * @return the generated Roboto Typeface
     */
    public static Typeface createRobotoTypeface(final Context context) {
        // Read from the asset root rather than fonts/. A new Typeface is created on every call.
        return Typeface.createFromAsset(context.getAssets(), "RobotoCondensed-Regular.ttf");
    }

    /**
     * Applies the Roboto font
     */
    public void applyRobotoFont() {
        // Do not override the set font in the layout preview
        if (isInEditMode()) {
            return;
        }
        this.setTypeface(createRobotoTypeface(getContext()));
    }
}
