/*
 * Encodes a string as an Aztec barcode with the ZXing encoder, then scales the module matrix into
 * a bit matrix at least as large as the requested size. Hints can override the charset, the
 * error-correction percentage and the layer count. The symbol is then enlarged by one whole factor
 * and centred, and the margins are left unset.
 */
package aztec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.aztec.encoder.Encoder;

public final class AztecWriter implements Writer {

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
      return encode(contents, format, width, height, null);
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
      // Defaults apply when no hint overrides them: ISO-8859-1 bytes, 33 percent error correction,
      // and 0 layers, which leaves the symbol size to the encoder.
      Charset charset = StandardCharsets.ISO_8859_1;
      int eccPercent = 33;
      int layers = 0;

      if (hints != null) {
         if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
            // Hint values are read through toString, so either a name or a Charset object works;
            // an unknown name throws from Charset.forName.
            charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
         }

         if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
         }

         if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
            layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
         }
      }

      // The format is checked only after the hints are parsed, so a malformed hint fails with its
      // own exception first.
      if (format != BarcodeFormat.AZTEC) {
         throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
      }

      byte[] bytes = contents.getBytes(charset);
      BitMatrix inputMatrix = Encoder.encode(bytes, eccPercent, layers).getMatrix();
      if (inputMatrix == null) {
         throw new IllegalStateException();
      }

      int inputWidth = inputMatrix.getWidth();
      int inputHeight = inputMatrix.getHeight();

      // The output is never smaller than the symbol, so multiple is at least 1; a width or height
      // of 0 gives the symbol at native size.
      int padW = Math.max(width, inputWidth);
      int padH = Math.max(height, inputHeight);

      // Scale the code by the largest whole factor that fits and center it
      int multiple = Math.min(padW / inputWidth, padH / inputHeight);
      // Example: a 15-module symbol drawn into 100 x 80 gives multiple min(6, 5) = 5, a 75-pixel
      // code, left padding 12 and top padding 2; integer division puts any odd leftover pixel on
      // the right or bottom.
      int leftPadding = (padW - (inputWidth * multiple)) / 2;
      int topPadding = (padH - (inputHeight * multiple)) / 2;

      BitMatrix output = new BitMatrix(padW, padH);

      int outputY = topPadding;
      for (int y = 0; y < inputHeight; y++) {
         int outputX = leftPadding;
         for (int x = 0; x < inputWidth; x++) {
            if (inputMatrix.get(x, y)) {
               output.setRegion(outputX, outputY, multiple, multiple);
            }
            outputX += multiple;
         }
         outputY += multiple;
      }

      return output;
   }

}
