package br.com.evdelin.prospect.util;

import android.content.Context;

import androidx.annotation.DimenRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

/**
 * Carrega uma imagem (arquivo local ou URL) como Bitmap, reduzida ao tamanho da dimensão dada.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * @param path    caminho de arquivo local ou URL http(s)
     * @param sizeRes dimensão (largura e altura) em que a imagem é decodificada
     */
    public static void load(Context context, String path, @DimenRes int sizeRes, BitmapImageViewTarget target) {
        int size = context.getResources().getDimensionPixelSize(sizeRes);
        Glide.with(context).asBitmap().load(path).override(size).into(target);
    }

    public static void load(Context context, File file, @DimenRes int sizeRes, BitmapImageViewTarget target) {
        int size = context.getResources().getDimensionPixelSize(sizeRes);
        Glide.with(context).asBitmap().load(file).override(size).into(target);
    }

    public static void loadInto(Context context, String path, @DimenRes int sizeRes, BitmapImageViewTarget target) {
        load(context, path, sizeRes, target);
    }

    public static void loadInto(Context context, File file, @DimenRes int sizeRes, BitmapImageViewTarget target) {
        load(context, file, sizeRes, target);
    }
}
