/*
 * A TypefaceSpan that draws text with a given Typeface and, optionally, a fixed color or text
 * size. The same styling runs for both drawing and measuring, so the measured width matches what
 * is drawn. Style bits that the old typeface had and the new one lacks are faked with bold or
 * skew.
 */
package br.com.evdelin.prospect.component;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Style a Spannable with a custom {@link Typeface}.
 */
@android.annotation.SuppressLint("ParcelCreator")
public class CustomTypefaceSpan extends TypefaceSpan {
    private static final transient String DEFAULT_FAMILY = "sans-serif";
    private final Typeface typeface;
    /**
     * -1 means "leave the paint's value alone"; since -1 is also opaque white (0xFFFFFFFF), that
     * color cannot be set through this field.
     */
    private int color = -1;
    private int textSize = -1;

    public CustomTypefaceSpan(Typeface typeface) {
        // The family passed to super is fixed; the typeface actually drawn comes from the field
        // and is set in applyStyle.
        super(DEFAULT_FAMILY);
        this.typeface = typeface;
    }

    public CustomTypefaceSpan(Typeface typeface, int color) {
        this(typeface);
        this.color = color;
    }

    public CustomTypefaceSpan(int textSize, Typeface typeface) {
        this(typeface);
        this.textSize = textSize;
    }

    private static void applyStyle(Paint paint, Typeface tf, int color, int textSize) {
        Typeface old = paint.getTypeface();
        int oldStyle = 0;
        if (old != null) {
            oldStyle = old.getStyle();
        }

        // These are the style bits the old typeface had but the new one lacks. Example: old
        // BOLD_ITALIC (3) and new ITALIC (2) give 3 & ~2 = 1, which is BOLD, so fake bold is
        // turned on and no skew is added.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative horizontal skew slants the glyphs to imitate italic.
            paint.setTextSkewX(-0.25f);
        }

        if (color != -1)
            paint.setColor(color);

        paint.setTypeface(tf);

        if (textSize != -1)
            paint.setTextSize(textSize);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyStyle(ds, typeface, color, textSize);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, typeface, color, textSize);
    }
}
