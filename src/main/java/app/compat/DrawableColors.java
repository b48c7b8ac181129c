/*
 * Static helpers that turn drawable and color-state-list resource ids into objects for a given
 * Context, using AndroidX compat lookups.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

/**
 * Needed because AppCompatDrawableManager is restricted API in AndroidX, and lint flags calls to
 * it.
 */
@SuppressLint("RestrictedApi")
public final class DrawableColors
{
    /**
     * The private constructor blocks instances; every member is static.
     */
    private DrawableColors() { }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId)
    {
        // The result is marked Nullable, so callers must check it before use.
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resId)
    {
        // ContextCompat chooses the right lookup for the device's API level.
        return ContextCompat.getColorStateList(context, resId);
    }
}
