/*
 * Creates a Typeface from a font file in the app's assets, with fontType as its asset-relative
 * path.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontCustomUtils {

    public static Typeface getFontType(Context context, String fontType) {
        return Typeface.createFromAsset(context.getAssets(), fontType);
    }
}
