package app.ads.callbacks;

import android.util.Log;

import ads.AdLoadResult;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vungle.warren.utility.Helpers;

import encoders.AudioStateSource;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;

import datamatrix.SymbolInfo;

import app.reflect2.AdEventLogger;

public class AdCallback implements ResourceEncoder, barcode.Writer, ConnectivityMonitor, datamatrix.Encoder {

    public static AdCallback defaultInstance;
    public static AdCallback cachedInstance;

    public final int mode;

    public AdCallback() {
        this.mode = 0;
    }

    public AdCallback(int mode) {
        this.mode = mode;
    }

    public static String unpack(StringBuilder sb) {
        int a;
        int b = 0;
        int count = sb.length() - b;
        if (count == 0) throw new IllegalStateException("StringBuilder must not be empty");
        a = sb.charAt(b++) << 18;
        if (count >= 2) a += sb.charAt(b++) << 12;
        if (count >= 3) a += sb.charAt(b++) << 6;
        if (count >= 4) {
            a += sb.charAt(b);
        }
        char c1 = (char) ((a >> 16) & 255);
        char c2 = (char) ((a >> 8) & 255);
        char c3 = (char) (a & 255);
        StringBuilder sb2 = new StringBuilder(3);
        sb2.append(c1);
        if (count >= 2) sb2.append(c2);
        if (count >= 3) sb2.append(c3);
        return sb2.toString();
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        obj = ((Resource) obj).get();
        try {
            ByteBufferUtil.toFile(((GifDrawable) obj).getBuffer(), file);
            return true;
        } catch (IOException unused) {
            Log.isLoggable("GifEncoder", Log.WARN);
            return false;
        }
    }

    public void release() {}

    public void onStop() {}

    public void onAdImpression() {}

    public void onStart() {}

    public void onDestroy() {}

    public void onLoad(AdLoadResult ignored) {}

    /** The ad failed to load. */
    public void onAdFailedToLoad() {}

    /** The ad was clicked. */
    public void onAdClicked() {}

    public void bind() {}

    public void bindAd(NativeAd ignored) {}

    public void bindView(MaxNativeAdView ignored) {}

    public final int getEncodedSize() {
        switch (this.mode) {
            case 10:
                return 5;
            case 11:
            default:
                return 4;
        }
    }

    @Override
    public final void encode(datamatrix.CurveLutScript f) {
        String msg = f.message;
        switch (this.mode) {
            case 10: { // Base 256
                StringBuilder buffer = new StringBuilder();

                buffer.append('\u0000');

                char c;
                while (f.hasMoreCharacters()) {
                    c = (char) f.getCurrentChar();
                    buffer.append(c);
                    f.pos++;
                    if (Helpers.lookAheadTest(msg, f.pos, getEncodedSize()) != getEncodedSize()) {
                        f.newEncoding = 0;
                        break;
                    }
                }
                int endDataCodeWords = buffer.length() - 1;
                int remainingCharacters = f.getCodewordCount() + endDataCodeWords + 1;
                f.updateSymbolInfo(remainingCharacters);
                boolean mustPad = f.symbolInfo.dataCapacity - remainingCharacters > 0;
                if (f.hasMoreCharacters() || mustPad)
                    if (endDataCodeWords <= 249)
                        buffer.setCharAt(0, (char) endDataCodeWords);
                    else if (endDataCodeWords <= 1555) {
                        buffer.setCharAt(0, (char) (249 + (endDataCodeWords / 250)));
                        buffer.insert(1, (char) (endDataCodeWords % 250));
                    } else throw new IllegalStateException("Message length not in valid ranges: "
                            .concat(String.valueOf(endDataCodeWords)));

                for (int k = 0, n = buffer.length(); k < n; k++) {
                    int cw = buffer.charAt(k);
                    int pad = ((f.getCodewordCount() + 1) * 149) % 255 + 1;
                    int tempVariable = cw + pad;
                    if (tempVariable <= 255) c = (char) tempVariable;
                    else c = (char) (tempVariable - 256);
                    f.writeCodeword(c);
                }
                break;
            }
            case 11: // EDIFACT
            default: {
                StringBuilder buffer2 = new StringBuilder();
                while (f.hasMoreCharacters()) {
                    int oc = f.getCurrentChar();
                    if (oc >= 32 && oc <= 63) {
                        buffer2.append((char) oc);
                    } else if (oc >= 64 && oc <= 94) {
                        buffer2.append((char) (oc - 64));
                    } else {
                        Helpers.illegalCharacter((char) oc);
                    }
                    f.pos++;
                    if (buffer2.length() >= 4) {
                        f.codewords.append(unpack(buffer2));
                        buffer2.delete(0, 4);
                        if (Helpers.lookAheadTest(msg, f.pos, getEncodedSize()) != getEncodedSize()) {
                            f.newEncoding = 0;
                            break;
                        }
                    }
                }
                buffer2.append('\u001f');
                try {
                    int n = buffer2.length();
                    if (n == 0) return;
                    if (n == 1) {
                        f.updateSymbolInfo(f.getCodewordCount());
                        int availableSymbolCharacters = f.symbolInfo.dataCapacity - f.getCodewordCount();

                        int restChars = msg.length() - f.skipAtEnd - f.pos;
                        if (restChars > availableSymbolCharacters) {
                            f.updateSymbolInfo(f.getCodewordCount() + 1);
                            availableSymbolCharacters = f.symbolInfo.dataCapacity - f.getCodewordCount();
                        }
                        if (restChars <= availableSymbolCharacters) {
                            if (availableSymbolCharacters <= 2) return;
                        }
                    }
                    if (n > 4)
                        throw new IllegalStateException("Count must not exceed 4");
                    int endChars = n - 1;
                    String unpacCurrent = unpack(buffer2);
                    boolean rest = !f.hasMoreCharacters() && endChars <= 2;
                    if (endChars <= 2) {
                        f.updateSymbolInfo(f.getCodewordCount() + endChars);
                        int availableSymbolCharacters = f.symbolInfo.dataCapacity - f.getCodewordCount();
                        if (availableSymbolCharacters >= 3) {
                            f.updateSymbolInfo(f.getCodewordCount() + unpacCurrent.length());
                            rest = false;
                        }
                    }
                    if (rest) {
                        f.symbolInfo = null;
                        f.pos -= endChars;
                    } else f.codewords.append(unpacCurrent);
                } finally {
                    f.newEncoding = 0;
                }
                break;
            }
        }
    }

    public final void if_() {}

    @Override
    public final common.BitMatrix encode(String msg, barcode.BarcodeFormat format, EnumMap map) {
        if (msg.isEmpty()) throw new IllegalArgumentException("Found empty contents");
        if (format != barcode.BarcodeFormat.DATA_MATRIX)
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
        datamatrix.ShapeHint forcedShapeObj = datamatrix.ShapeHint.FORCE_NONE;
        Object shape = map.get(barcode.EncodeHintType.DATA_MATRIX_SHAPE);
        if (shape != null) forcedShapeObj = (datamatrix.ShapeHint) shape;

        barcode.Dimension minSize = null;
        Object size = map.get(barcode.EncodeHintType.MIN_SIZE);
        if (size != null) minSize = (barcode.Dimension) size;

        barcode.Dimension maxSize = null;
        size = map.get(barcode.EncodeHintType.MAX_SIZE);
        if (size != null) maxSize = (barcode.Dimension) size;
        // 1. step: Data encodation
        datamatrix.Encoder[] encodingStates = {
                new AudioStateSource(),
                new AdEventLogger(),
                new datamatrix.TextEncoder(),
                new datamatrix.X12Encoder(),
                new AdCallback(11),
                new AdCallback(10),
        };
        datamatrix.CurveLutScript context = new datamatrix.CurveLutScript(msg);

        context.shape = forcedShapeObj;
        context.minSize = minSize;
        context.maxSize = maxSize;
        char firsMatch;
        // A matching prefix and suffix are written as one codeword and skipped
        if (msg.startsWith("") && msg.endsWith("")) {

            context.writeCodeword('ì');
            context.skipAtEnd = 2;
            context.pos += 7;
        } else if (msg.startsWith("") && msg.endsWith("")) {

            context.writeCodeword('í');
            context.skipAtEnd = 2;
            context.pos += 7;
        }
        firsMatch = 0;
        while (context.hasMoreCharacters()) {
            encodingStates[firsMatch].encode(context);
            int newMode = context.newEncoding;
            if (newMode >= 0) {
                context.newEncoding = -1;
                firsMatch = (char) newMode;
            }
        }

        int len = context.getCodewordCount();
        // Padding
        context.updateSymbolInfo(context.getCodewordCount());
        int capacity = context.symbolInfo.dataCapacity;
        if (len < capacity)
            if (firsMatch != 0 && firsMatch != 5 && firsMatch != 4) {
                context.writeCodeword('þ');
            }

        StringBuilder unpadded = context.codewords;

        if (unpadded.length() < capacity) {
            unpadded.append('\u0081');
        }

        while (unpadded.length() < capacity) {
            int randomized = ((unpadded.length() + 1) * 149) % 253 + 1 + 129;
            if (randomized > 254) randomized -= 254;
            unpadded.append((char) randomized);
        }
        // 2. step: ECC generation
        int codewords_len = unpadded.toString().length();
        SymbolInfo v = SymbolInfo.lookup(codewords_len, forcedShapeObj, minSize, maxSize);
        String padded = unpadded.toString();
        String codewords = padded;

        int[] blockSizes = datamatrix.ErrorCorrection.FACTOR_SETS;

        if (padded.length() != v.dataCapacity)
            throw new IllegalArgumentException("The number of codewords does not match the selected symbol");
        // ECC
        StringBuilder sb = new StringBuilder(v.dataCapacity + v.errorCodewords);
        int length = 0;
        sb.append(codewords);
        int dc = v.dataCapacity;
        int nBlocks = v.getInterleavedBlockCount();
        if (nBlocks == 1) sb.append(datamatrix.ErrorCorrection.createBlock(v.errorCodewords, codewords));
        else {
            sb.setLength(sb.capacity());
            int[] dataSizes = new int[nBlocks];
            int[] eccSizes = new int[nBlocks];
            int i;
            // split messages
            int[] msgIDs = new int[nBlocks];
            for (i = 0; i < nBlocks; i++) {
                dataSizes[i] = v.getDataLengthForInterleavedBlock(i + 1);
                eccSizes[i] = v.rsBlockError;

                msgIDs[i] = 0;

                if (i > 0)
                    msgIDs[i] = msgIDs[i - 1] + dataSizes[i];
            }

            StringBuilder msg0;
            for (i = 0; i < nBlocks; i++) {
                msg0 = new StringBuilder(dataSizes[i]);
                for (int j = i; j < dc; j += nBlocks) {
                    char c8 = codewords.charAt(j);
                    msg0.append(c8);
                }
                // ECC generation
                String ecc = datamatrix.ErrorCorrection.createBlock(eccSizes[i], msg0.toString());

                int eof;
                for (eof = i, length = 0; eof < eccSizes[i] * nBlocks; eof += nBlocks, length++)
                    sb.setCharAt(codewords.length() + eof, ecc.charAt(length));
            }
        }
        padded = sb.toString();
        byte[] modules;
        byte e1;
        datamatrix.Placement m = new datamatrix.Placement(padded, v.getHorizontalDataRegions() * v.matrixWidth,
                v.getVerticalDataRegions() * v.matrixHeight);
        // 4. step: low-level encoding
        int width, height;
        int col = 0;
        int row = 4;
        int Z = 0;
        while (1 > 0) {
            width = m.numCols;
            height = m.numRows;
            if (row == height && col == 0) {
                // A1
                m.module(height - 1, 0, Z, 1);
                m.module(height - 1, 1, Z, 2);
                m.module(height - 1, 2, Z, 3);
                m.module(0, width - 2, Z, 4);
                m.module(0, width - 1, Z, 5);
                m.module(1, width - 1, Z, 6);
                m.module(2, width - 1, Z, 7);
                m.module(3, width - 1, Z++, 8);
            }
            // B1
            if (row == height - 2 && col == 0 && (width % 4 != 0)) {
                m.module(height - 3, 0, Z, 1);
                m.module(height - 2, 0, Z, 2);
                m.module(height - 1, 0, Z, 3);
                m.module(0, width - 4, Z, 4);
                m.module(0, width - 3, Z, 5);
                m.module(0, width - 2, Z, 6);
                m.module(0, width - 1, Z, 7);
                m.module(1, width - 1, Z++, 8);
            }
            // B2
            if (row == height - 2 && col == 0 && (width % 8 == 4)) {
                m.module(height - 3, 0, Z, 1);
                m.module(height - 2, 0, Z, 2);
                m.module(height - 1, 0, Z, 3);
                m.module(0, width - 2, Z, 4);
                m.module(0, width - 1, Z, 5);
                m.module(1, width - 1, Z, 6);
                m.module(2, width - 1, Z, 7);
                m.module(3, width - 1, Z++, 8);
            }
            // B3
            if (row == height + 4 && col == 2 && (width % 8 == 0)) {
                m.module(height - 1, 0, Z, 1);
                m.module(height - 1, width - 1, Z, 2);
                m.module(0, width - 3, Z, 3);
                m.module(0, width - 2, Z, 4);
                m.module(0, width - 1, Z, 5);
                m.module(1, width - 3, Z, 6);
                m.module(1, width - 2, Z, 7);
                m.module(1, width - 1, Z++, 8);
            }
            // Place utah-shaped characters along the diagonals
            do {
                modules = m.bits;
                if ((row < height && col >= 0) && (modules[row * width + col] >= 0) == false) {
                    m.utah(row, col, Z);
                    Z++;
                }
                row -= 2;
                col += 2;
            } while (row >= 0 && (col < width));
            row++;
            col += 3;
            do {
                if ((row >= 0 && col < width) && (modules[row * width + col] >= 0) == false) {
                    m.utah(row, col, Z);
                    Z++;
                }
                row += 2;
                col -= 2;
            } while ((row < height && col >= 0));
            row += 3;
            col++;
            if ((row >= height && col >= width)) break;
        }
        // fill the lower right corner if it is still unset
        if ((modules[width * height - 1] >= 0) == false) {
            e1 = 1;
            modules[width * height - 1] = e1;
            modules[width * height - width - 2] = e1;
        }

        // insert finder patterns
        int moduleBlockSize = v.getHorizontalDataRegions() * v.matrixWidth;
        int moduleBlockCount = v.getVerticalDataRegions() * v.matrixHeight;
        matrix.ByteMatrix output = new matrix.ByteMatrix(v.getSymbolWidth(),
                v.getVerticalDataRegions() * v.matrixHeight + (v.getVerticalDataRegions() << 1));
        int outputOffset = 0;
        for (int y = 0; y < moduleBlockCount; y++) {
            if (y % v.matrixHeight == 0) {
                int x2 = 0;
                for (int i = 0; i < v.getSymbolWidth(); i++) {
                    output.set(x2, outputOffset, i % 2 == 0);
                    x2++;
                }
                outputOffset++;
            }
            int x1 = 0;
            for (int x = 0, rowOffset = width * y; x < moduleBlockSize; x++) {
                if (x % v.matrixWidth == 0) {
                    output.set(x1, outputOffset, true);
                    x1++;
                }
                output.set(x1, outputOffset, (modules[rowOffset + x] == 1));
                x1++;
                if (x % v.matrixWidth == v.matrixWidth - 1) {
                    output.set(x1, outputOffset, y % 2 == 0);
                    x1++;
                }
            }
            outputOffset++;
            if (y % v.matrixHeight == v.matrixHeight - 1) {
                int x2 = 0;
                for (int i = 0; i < v.getSymbolWidth(); i++) {
                    output.set(x2, outputOffset, true);
                    x2++;
                }
                outputOffset++;
            }
        }

        // # set scale
        int hints_size = Math.max(200, output.width);
        int des_size = Math.max(200, output.height);
        int scale = Math.min(hints_size / output.width, des_size / output.height);
        int scaled_w = output.width * scale;
        int scaled_h = output.height * scale;

        int l = (hints_size - scaled_w) / 2;
        int t = (des_size - scaled_h) / 2;
        common.BitMatrix out;
        if (200 >= output.height && 200 >= output.width) {
            out = new common.BitMatrix(200, 200);
        } else {
            out = new common.BitMatrix(output.width, output.height);
            l = 0;
            t = 0;
        }
        int[] pixels = out.bits;
        int h = pixels.length;
        for (int i = 0; i < h; i++) {
            pixels[i] = 0;
        }

        for (int y = 0; y < output.height; y++) {
            int outputX = l;
            for (int x = 0; x < output.width; x++) {
                if (output.get(x, y) == 1) {
                    out.setRegion(outputX, t, scale, scale);
                }
                outputX += scale;
            }
            t += scale;
        }
        return out;
    }
}
