/*
 * Draws two QR codes side by side into one white bitmap and checks that MultiQRCodeReader returns
 * both texts from a single decode.
 */
package com.google.zxing.multi.qrcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class MultiQRCodeReaderTest {

    @Test
    public void decodesEveryQrCodeInOneImage() throws Exception {
        int size = 200;
        int width = 3 * size;
        int[] pixels = new int[width * size];
        Arrays.fill(pixels, 0xFFFFFFFF);
        String[] texts = {"lead-001", "lead-002"};
        for (int n = 0; n < texts.length; n++) {
            BitMatrix code = new QRCodeWriter().encode(texts[n], BarcodeFormat.QR_CODE, size, size);
            // Code 0 covers x 0 to 199 and code 1 covers x 400 to 599, which leaves 200 white
            // columns between them in the 600-wide image.
            int offset = n * 2 * size;
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (code.get(x, y)) {
                        // Dark modules become opaque black; every other pixel keeps the opaque
                        // white fill.
                        pixels[y * width + offset + x] = 0xFF000000;
                    }
                }
            }
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, size, pixels)));

        // A sorted set compares the texts whatever order the reader returns them in.
        Set<String> found = new TreeSet<>();
        for (Result result : new MultiQRCodeReader().decodeMultiple(image)) {
            found.add(result.getText());
        }
        assertEquals(new TreeSet<>(Arrays.asList(texts)), found);
    }
}
