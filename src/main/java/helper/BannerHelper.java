package helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Layouts proporcionais: aplica a fonte a todos os TextViews de um layout e converte tamanhos
 * do design (em px, sobre uma tela de 1080 px de largura) para px reais da tela.
 * Os vários nomes de método são apelidos de {@link #applyTypeface} e {@link #toPixels}.
 */
public final class BannerHelper {

    /**
     * Largura, em px, da tela para a qual os tamanhos "_NNpx" do design foram desenhados.
     */
    private static final float DESIGN_WIDTH_PX = 1080f;

    private BannerHelper() {
    }

    /**
     * Aplica a fonte, com o estilo informado, a todo TextView (botões e campos incluídos) sob root.
     * Uma root nula é ignorada.
     */
    public static void applyTypeface(Context context, View root, Typeface typeface, int style) {
        if (root instanceof TextView) {
            ((TextView) root).setTypeface(typeface, style);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(context, group.getChildAt(i), typeface, style);
            }
        }
    }

    public static void applyFont(Context context, View root, Typeface typeface, int style) {
        applyTypeface(context, root, typeface, style);
    }

    /**
     * Converte um tamanho do design em px reais: px * (lado menor da tela / 1080).
     * Ex.: 40 px numa tela de 720 px de largura dá 27 px.
     */
    public static float getScaledTextSize(Context context, int designPx) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        return designPx * screenWidth / DESIGN_WIDTH_PX;
    }

    public static int toPixels(Context context, int designPx) {
        return Math.round(getScaledTextSize(context, designPx));
    }

    public static int scaleTextSize(Context context, int designPx) {
        return toPixels(context, designPx);
    }
}
