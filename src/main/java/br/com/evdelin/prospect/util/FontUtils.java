/*
 * Creates four system Typeface faces once and hands them out through many getters that are aliases
 * of those four. Each getter goes through a private accessor that calls loadFonts first, so the
 * faces are created on first use even if no caller loaded them in advance. The four static fields
 * are the only shared state and are written only inside the synchronized loadFonts.
 */
package br.com.evdelin.prospect.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Carrega uma vez as fontes do aplicativo (famílias do sistema) e as entrega às telas.
 * Os vários nomes são apelidos de quatro faces: regular, média, negrito e leve.
 */
public final class FontUtils {

    /**
     * These stay null until the first loadFonts call and are not reassigned after it.
     */
    private static Typeface regular;
    private static Typeface medium;
    private static Typeface bold;
    private static Typeface light;

    private FontUtils() {
    }

    /**
     * Carrega as faces uma única vez; chamadas seguintes não fazem nada.
     */
    public static synchronized void loadFonts(Context context) {
        // regular marks the loaded state: it is set in the same locked block as the other three,
        // and other callers must wait for the class lock, so whoever sees it non-null also finds
        // the other three set.
        if (regular != null) {
            return;
        }
        // Typeface.create picks the system font for the given family and style; bold is
        // "sans-serif" with BOLD, while medium and light come from their own family names with
        // NORMAL.
        regular = Typeface.create("sans-serif", Typeface.NORMAL);
        medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        bold = Typeface.create("sans-serif", Typeface.BOLD);
        light = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    private static Typeface regular() {
        loadFonts(null);
        return regular;
    }

    private static Typeface medium() {
        loadFonts(null);
        return medium;
    }

    private static Typeface bold() {
        loadFonts(null);
        return bold;
    }

    private static Typeface light() {
        loadFonts(null);
        return light;
    }

    // regular
    public static Typeface getDefaultTypeface() { return regular(); }
    /**
     * Every getter in this group returns the same regular instance, so comparing their results by
     * reference finds them equal.
     */
    public static Typeface getDefaultFont() { return regular(); }
    public static Typeface getTypeface() { return regular(); }
    public static Typeface getFont() { return regular(); }
    public static Typeface getRegular() { return regular(); }
    public static Typeface getRegularTypeface() { return regular(); }
    public static Typeface getTypefaceRegular() { return regular(); }
    public static Typeface getRegularFont() { return regular(); }
    public static Typeface getBodyFont() { return regular(); }
    public static Typeface getBodyTypeface() { return regular(); }
    public static Typeface getTextTypeface() { return regular(); }
    public static Typeface getInputTypeface() { return regular(); }
    public static Typeface getLayoutTypeface() { return regular(); }
    public static Typeface getStatusFont() { return regular(); }

    // média
    public static Typeface getMedium() { return medium(); }
    /**
     * All medium aliases return the one face created from "sans-serif-medium".
     */
    public static Typeface getMediumTypeface() { return medium(); }
    public static Typeface getMediumFont() { return medium(); }
    public static Typeface getSemiBoldTypeface() { return medium(); }
    public static Typeface getTitleFont() { return medium(); }
    public static Typeface getTitleTypeface() { return medium(); }
    public static Typeface getHeadingTypeface() { return medium(); }
    public static Typeface getButtonFont() { return medium(); }
    public static Typeface getButtonTypeface() { return medium(); }
    public static Typeface getCounterTypeface() { return medium(); }
    public static Typeface getBannerTypeface() { return medium(); }
    public static Typeface getBannerFont() { return medium(); }
    public static Typeface getWelcomeBanner() { return medium(); }
    public static Typeface getWebViewBanner() { return medium(); }

    // negrito
    public static Typeface getBold() { return bold(); }
    /**
     * Bold aliases return the "sans-serif" face created with Typeface.BOLD.
     */
    public static Typeface getBoldTypeface() { return bold(); }
    public static Typeface getTypefaceBold() { return bold(); }
    public static Typeface getBoldFont() { return bold(); }
    public static Typeface getHighlightTypeface() { return bold(); }

    // leve
    public static Typeface getLightTypeface() { return light(); }
    /**
     * Returns the same light face as getLightTypeface.
     */
    public static Typeface getIntroTypeface() { return light(); }
}
