package app.barcode.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 * Decodes MaxiCodes from pure barcode images.
 */
public final class MaxiCodeReader implements Reader {

	/**
	 * A MaxiCode symbol is 30 modules wide and 33 rows high.
	 */
	private static final int MATRIX_WIDTH = 30;
	
	private static final int MATRIX_HEIGHT = 33;
	
	private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
	
	private final Decoder decoder = new Decoder();

	/**
	 * Locates and decodes a MaxiCode in an image. Requires the PURE_BARCODE hint.
	 */
	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException {
		// Only pure images, holding the symbol alone and unrotated, are supported; no symbol
		// search is done.
		if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
			throw NotFoundException.getNotFoundInstance();
		}
		
		final BitMatrix bits = extractMatrix(image.getBlackMatrix());
		final DecoderResult decoderResult = decoder.decode(bits, hints);
		final Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);

		final String ecLevel = decoderResult.getECLevel();
		if (ecLevel != null) {
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
		}

		return result;
	}

	/**
	 * Decodes without hints; always fails because the PURE_BARCODE hint is required.
	 */
	@Override
	public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
		return decode(image, null);
	}
	
	@Override
	public void reset() {
		// do nothing
	}

	/**
	 * Samples the enclosing rectangle of a pure image into a 30x33 module matrix.
	 */
	private static BitMatrix extractMatrix(BitMatrix image) throws NotFoundException {
		int[] enclosingRectangle = image.getEnclosingRectangle();
		// A null rectangle means the image has no black pixels.
		if (enclosingRectangle == null) {
			throw NotFoundException.getNotFoundInstance();
		}
		int left = enclosingRectangle[0];
		int top = enclosingRectangle[1];
		int width = enclosingRectangle[2];
		int height = enclosingRectangle[3];

		// Now just read off the bits
		BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
		for (int y = 0; y < MATRIX_HEIGHT; y++) {
			// Samples the middle of each row band; for a height of 66, y = 0 reads top + 1 and y =
			// 1 reads top + 3.
			int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
			// For a width of 60, x = 0 reads column left + 1 on even rows and left + 2 on odd
			// rows.
			for (int x = 0; x < MATRIX_WIDTH; x++) {
				// Odd rows are shifted by half a module, kept inside the rectangle on the last column.
				int ix = left + Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH, width - 1);
				if (image.get(ix, iy)) {
					bits.set(x, y);
				}
			}
		}
		return bits;
	}
	
}
