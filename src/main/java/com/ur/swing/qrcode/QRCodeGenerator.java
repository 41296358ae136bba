/*
 * Encodes the text with ZXing's QR writer at a requested 200 by 200 pixels with a one-module
 * margin. It then copies the resulting bit matrix pixel by pixel into an RGB image, set bits black
 * and clear bits white. An encoding failure is rethrown as an IllegalArgumentException naming the
 * text.
 */
package com.ur.swing.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.Map;

/** Draws a text (a help address) as a black and white QR code image, with the ZXing encoder. */
public final class QRCodeGenerator {

    private static final int SIZE = 200;
    /**
     * ARGB values with full alpha; the RGB image type ignores the alpha byte.
     */
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    private QRCodeGenerator() {
    }

    public static BufferedImage getQRCode(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // Sets the quiet zone around the code to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            // The image takes the matrix's own dimensions rather than SIZE.
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? BLACK : WHITE);
                }
            }
            return image;
        } catch (WriterException e) {
            throw new IllegalArgumentException("Cannot encode as QR code: " + text, e);
        }
    }
}
