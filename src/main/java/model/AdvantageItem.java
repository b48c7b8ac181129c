package model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One tile of the advantages grid: the string resource of its title and the drawable resource of
 * its icon.
 */
public class AdvantageItem {

    @StringRes
    private final int titleRes;
    @DrawableRes
    private final int iconRes;

    public AdvantageItem(@StringRes int titleRes, @DrawableRes int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }
}
