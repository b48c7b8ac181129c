/*
 * Builds a MaxiCode mode 4 symbol in memory and checks that MaxiCodeReader decodes it.
 * mode4Codewords lays out the 144 codewords using ZXing's Reed-Solomon encoder. render paints
 * those codewords with the module map it reads by reflection from ZXing's BitMatrixParser. The
 * test then decodes the bitmap with and without the PURE_BARCODE hint.
 */
package app.barcode.maxicode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class MaxiCodeReaderTest {

    /**
     * Side of one module in pixels, so the bitmap is 30*4=120 by 33*4=132 pixels.
     */
    private static final int MODULE = 4;

    @Test
    public void decodesAPureMode4Symbol() throws Exception {
        BinaryBitmap image = render(mode4Codewords("PROSPECT"));
        Map<DecodeHintType, ?> pure = Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

        assertEquals("PROSPECT", new MaxiCodeReader().decode(image, pure).getText());
        // Without the PURE_BARCODE hint the reader does not search for a symbol.
        assertThrows(NotFoundException.class, () -> new MaxiCodeReader().decode(image));
    }

    /** 144 codewords of a mode 4 symbol: text in code set A, padded, with both Reed-Solomon parts. */
    private static int[] mode4Codewords(String text) {
        // There are 94 data codewords: 10 in the primary message and 84 in the secondary, which
        // splits into two interleaved halves of 42.
        int[] data = new int[94];
        Arrays.fill(data, 33); // PAD in code set A
        data[0] = 4;
        for (int i = 0; i < text.length(); i++) {
            // Code set A maps 'A' to 1, so "PROSPECT" starts with P=16 and R=18. Only uppercase
            // letters give the right values here.
            data[i + 1] = text.charAt(i) - 'A' + 1;
        }
        int[] codewords = new int[144];
        int[] primary = new int[20];
        System.arraycopy(data, 0, primary, 0, 10);
        // Ten error-correction codewords are appended to the 10 primary data codewords, filling
        // codewords 0 to 19.
        encode(primary, 10);
        System.arraycopy(primary, 0, codewords, 0, 20);
        // The even and odd secondary positions each form a block of 42 data and 20
        // error-correction codewords. Each block is written back interleaved from codeword 20, so
        // the last index is 20+2*61+1=143.
        for (int parity = 0; parity < 2; parity++) {
            int[] block = new int[62];
            for (int i = 0; i < 42; i++) {
                block[i] = data[10 + 2 * i + parity];
            }
            encode(block, 20);
            for (int i = 0; i < 62; i++) {
                codewords[20 + 2 * i + parity] = block[i];
            }
        }
        return codewords;
    }

    private static void encode(int[] block, int ecCount) {
        new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64).encode(block, ecCount);
    }

    /** Draws the codewords on the 30x33 hexagon grid, odd rows shifted by half a module. */
    private static BinaryBitmap render(int[] codewords) throws Exception {
        // BITNR gives, for each of the 33 rows and 30 columns, the bit number the cell shows, or a
        // negative value. Reading it keeps the drawing in step with the parser that will read it
        // back.
        Field field = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser").getDeclaredField("BITNR");
        field.setAccessible(true);
        int[][] bitnr = (int[][]) field.get(null);
        int width = 30 * MODULE;
        int height = 33 * MODULE;
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                int bit = bitnr[y][x];
                // Bit n lives in codeword n/6, counting from the top of its six bits. For example,
                // bit 8 is in codeword 1 under the mask 1<<(5-2)=8. Cells holding -2 are drawn
                // black, and other negative cells stay white.
                boolean black = bit >= 0 ? (codewords[bit / 6] & (1 << (5 - bit % 6))) != 0 : bitnr[y][x] == -2;
                if (!black) {
                    continue;
                }
                // Odd rows start half a module (2 pixels) further right. The right edge is clamped
                // so that the last cell of an odd row, at 118 to 122, stops at the width of 120.
                int left = x * MODULE + (y % 2) * MODULE / 2;
                int right = Math.min(left + MODULE, width);
                for (int dy = 0; dy < MODULE; dy++) {
                    Arrays.fill(pixels, (y * MODULE + dy) * width + left, (y * MODULE + dy) * width + right, 0xFF000000);
                }
            }
        }
        // GlobalHistogramBinarizer turns the black and white pixels back into a bit matrix for the
        // reader.
        return new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }
}
