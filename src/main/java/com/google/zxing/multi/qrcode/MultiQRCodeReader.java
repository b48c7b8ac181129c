/*
 * Finds every QR code in a binary image and returns one Result per code that decodes, plus one
 * extra Result that joins the parts when any code carries a structured-append sequence number.
 * decodeMultiple runs a MultiDetector over the image's black matrix and decodes each detection
 * with the decoder inherited from QRCodeReader. It copies byte segments, error-correction level
 * and sequence data into each result's metadata. processStructuredAppend then orders the tagged
 * results with SequenceComparator and concatenates their text, raw bytes and byte segments.
 */
package com.google.zxing.multi.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.multi.MultipleBarcodeReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class MultiQRCodeReader extends QRCodeReader implements MultipleBarcodeReader {

    /**
     * Returned when no detection decodes; a zero-length array has no elements to change, so one
     * instance serves every call.
     */
    private static final Result[] EMPTY_RESULT_ARRAY = new Result[0];
    /**
     * The joined result spans several symbols, so it is given no points.
     */
    private static final ResultPoint[] EMPTY_POINT_ARRAY = new ResultPoint[0];
  
    // Joins structured-append results, in sequence order, into one extra result.
    private static List<Result> processStructuredAppend(List<Result> results) {
      boolean hasSA = false;
      for (Result result : results) {
        if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
          hasSA = true;
          break;
        }
      }
      // With no tagged result the caller's list comes back as is, without copying.
      if (!hasSA) {
        return results;
      }
   
      // Every original result stays in the output, parts included, and the joined one goes last:
      // two parts plus one plain code give four entries.
      List<Result> newResults = new ArrayList<>();
      List<Result> saResults = new ArrayList<>();
      for (Result result : results) {
        newResults.add(result);
        if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
          saResults.add(result);
        }
      }
     
      // Collections.sort is stable, so results with equal sequence numbers keep detection order;
      // duplicates are not dropped, so a part decoded twice adds its text twice.
      Collections.sort(saResults, new SequenceComparator());
      
      StringBuilder concatedText = new StringBuilder();
      // The first pass only sums lengths so each array can be sized exactly; with raw byte arrays
      // of 10 and 14 bytes, newRawBytes holds 24 and the second part is copied from index 10.
      int rawBytesLen = 0;
      int byteSegmentLength = 0;
      for (Result saResult : saResults) {
        concatedText.append(saResult.getText());
        rawBytesLen += saResult.getRawBytes().length;
        if (saResult.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
          // Metadata values are typed Object; decodeMultiple stores a List<byte[]> under this key,
          // which is why the cast to Iterable holds.
          for (byte[] segment : (Iterable<byte[]>) saResult.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS)) {
            byteSegmentLength += segment.length;
          }
        }
      }    
      byte[] newRawBytes = new byte[rawBytesLen];
      byte[] newByteSegment = new byte[byteSegmentLength];
      int newRawBytesIndex = 0;
      int byteSegmentIndex = 0;
      for (Result saResult : saResults) {
        byte[] saBytes = saResult.getRawBytes();
        System.arraycopy(saBytes, 0, newRawBytes, newRawBytesIndex, saBytes.length);
        newRawBytesIndex += saBytes.length;
        if (saResult.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
          for (byte[] segment : (Iterable<byte[]>) saResult.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS)) {
            System.arraycopy(segment, 0, newByteSegment, byteSegmentIndex, segment.length);
            byteSegmentIndex += segment.length;
          }
        }
      }
      // Only byte segments are carried over; the joined result gets no error-correction level or
      // sequence metadata.
      Result newResult = new Result(concatedText.toString(), newRawBytes, EMPTY_POINT_ARRAY, BarcodeFormat.QR_CODE);    
      // All segments of all parts are flattened into one array and stored as a one-element
      // collection; the key is skipped when their total length is zero.
      if (byteSegmentLength > 0) {
        Collection<byte[]> byteSegments = new ArrayList<>();
        byteSegments.add(newByteSegment);
        newResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      }
      newResults.add(newResult); 
      return newResults;
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
      return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
      List<Result> results = new ArrayList<>();
      MultiDetector detector = new MultiDetector(image.getBlackMatrix());
      for (DetectorResult detectorResult : detector.detectMulti(hints)) {
        // A ReaderException from one detection drops only that code, and the loop moves on.
        try {
            DecoderResult decoderResult = getDecoder().decode(detectorResult.getBits(), hints);
            ResultPoint[] points = detectorResult.getPoints();        
            // The detector's point array is handed to applyMirroredCorrection before it goes into
            // the Result, so any change the correction makes to that array reaches the result.
            if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
                ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
            }        
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
                    BarcodeFormat.QR_CODE);
            List<byte[]> byteSegments = decoderResult.getByteSegments();
            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }
            String ecLevel = decoderResult.getECLevel();
            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            // The sequence key set here is what processStructuredAppend looks for; untagged codes
            // never enter the join.
            if (decoderResult.hasStructuredAppend()) {
                result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                        decoderResult.getStructuredAppendSequenceNumber());
                result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                        decoderResult.getStructuredAppendParity());
            }
            results.add(result);
        } catch (ReaderException ignored) {
        }
      }

      if (results.isEmpty()) {
        return EMPTY_RESULT_ARRAY;
      } else {
        results = processStructuredAppend(results);
        return results.toArray(new Result[results.size()]);
      }
    }
  
    private static final class SequenceComparator implements Serializable, Comparator<Result> {
  
      @Override
      public int compare(Result result1, Result result2) {
        // Casting the stored value to int unboxes an Integer, which throws NullPointerException
        // for a result lacking a sequence number, so the comparator is applied only to results
        // that carry one.
        return Integer.compare((int) result1.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE),
            (int) result2.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE));
      }
    }
  }
