/*
 * Turns a filter id into a chain of image steps and returns the filtered bitmap. applyFilter
 * replaces the shared outputBitmaps array, then calls step methods that map colors through a 3D
 * LUT or a gradient table, blend an overlay, sharpen or darken the edges. Each step reads its
 * input array and writes one new bitmap per index into outputBitmaps, so a later step in a chain
 * takes outputBitmaps as its input. All RenderScript work runs on the single context owned by the
 * BlurProcessor, with scripts and allocations made and destroyed per bitmap. Bitmaps loaded
 * through BitmapHelper are recycled by the step that loaded them.
 */
package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsic3DLUT;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.renderscript.Type;

import utils.BitmapHelper;
import pito.slideshow.videomaker.R;
import app.util2.MiscHelpers;

public final class FilterEngine {
    /**
     * Supplies the RenderScript context for every script here, not only for blurring; its lock is
     * held while applyLut builds the color cube.
     */
    public final BlurProcessor blurProcessor;
    /**
     * Result array shared by all steps: applyFilter replaces it on each call, and each step writes
     * index i for input i, so it must be at least as long as the array a step is given. Since it
     * is a field, one engine runs one applyFilter at a time.
     */
    public Bitmap[] outputBitmaps;
    /**
     * Loads drawables by resource id; each method here recycles what it loaded once it is done
     * with it.
     */
    public final BitmapHelper resourceLoader;

    public FilterEngine(Context context) {
        this.blurProcessor = new BlurProcessor(context);
        this.resourceLoader = new BitmapHelper(context);
    }


    /**
     * Sharpens each bitmap with a 3x3 convolution and stores the result at the same index of
     * outputBitmaps. The kernel sums to 1.0 (2.2 minus 8 times 0.15), so flat areas keep their
     * color while each pixel is pushed away from its neighbours; e.g. a pixel of 100 amid
     * neighbours of 90 becomes 2.2*100 - 1.2*90 = 112.
     */
    public final void applySharpen(Bitmap[] bitmaps) {
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap[] outputs = this.outputBitmaps;
            Bitmap bitmap = bitmaps[i];
            BlurProcessor blurProcessor = this.blurProcessor;
            float[] kernel = {-0.15f, -0.15f, -0.15f, -0.15f, 2.2f, -0.15f, -0.15f, -0.15f, -0.15f};
            Bitmap sharpened = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            RenderScript renderScript = blurProcessor.renderScript;
            // U8_4 matches the four 8-bit channels of an ARGB_8888 bitmap; a new script and pair
            // of allocations are made and destroyed for every bitmap.
            ScriptIntrinsicConvolve3x3 convolve = ScriptIntrinsicConvolve3x3.create(renderScript, Element.U8_4(renderScript));
            Allocation inAllocation = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation outAllocation = Allocation.createFromBitmap(renderScript, sharpened);
            convolve.setCoefficients(kernel);
            convolve.setInput(inAllocation);
            convolve.forEach(outAllocation);
            outAllocation.copyTo(sharpened);
            convolve.destroy();
            inAllocation.destroy();
            outAllocation.destroy();
            // bitmaps[i] is read before this write, which lets callers pass outputBitmaps itself
            // as the input, as case 25 does.
            outputs[i] = sharpened;
        }
    }

    /**
     * Maps a filter id to a chain of steps and returns outputBitmaps[0]. Ids 0, 7, 18 and any
     * unknown id return the input unchanged.
     */
    public final Bitmap applyFilter(int filterId, Bitmap input) {
        Bitmap[] inputBitmaps = {input};
        // Both the local and the field point at a fresh one-slot array, so every step below has an
        // index 0 to write; the local keeps pointing at this array even when a case reassigns the
        // field.
        Bitmap[] outputBitmaps = this.outputBitmaps = new Bitmap[1];
        switch (filterId) {
            case 0:
                // Returns the caller's own bitmap, not a copy.
                this.outputBitmaps = inputBitmaps;
                break;
            case 1:
                applyLut(R.drawable.lut_fuji_etarna_250_kodak_2395, inputBitmaps);
                break;
            case 2:
                applyLut(R.drawable.lut_fuji_etarna_250_fuji_3510, inputBitmaps);
                break;
            case 3:
                applyLut(R.drawable.lut_soft_warming_look, inputBitmaps);
                break;
            case 4:
                applyChannelCurves(R.drawable.grad_black_white, inputBitmaps);
                // Blends the step's result over the untouched input: the input is the base, the
                // curves output is the overlay, at 0.5 alpha in OVERLAY mode.
                blendWithOverlay(inputBitmaps, this.outputBitmaps, Mode.OVERLAY, 0.5f);
                break;
            case 5:
                applyLut(R.drawable.lut_vintage, inputBitmaps);
                applyVignette(this.outputBitmaps);
                break;
            case 6:
                applyLut(R.drawable.lut_faded, inputBitmaps);
                break;
            case 7:
            case 18:
                this.outputBitmaps = inputBitmaps;
                break;
            case 8:
                applyLut(R.drawable.lut_crisp_winter, inputBitmaps);
                break;
            case 9:
                applyLut(R.drawable.lut_wintage, inputBitmaps);
                // A null mode is handed to BitmapBlender as is; cases 16, 19 and 23 follow the
                // same pattern with other alphas.
                blendWithOverlay(inputBitmaps, this.outputBitmaps, null, 0.7f);
                break;
            case 10:
                applyLut(R.drawable.lut_retro_02, inputBitmaps);
                break;
            case 11:
                applyLut(R.drawable.lut_retro_01, inputBitmaps);
                break;
            case 12:
                applyLut(R.drawable.lut_deluts_armchair, inputBitmaps);
                break;
            case 13:
                applyChannelCurves(R.drawable.grad_white_ton, inputBitmaps);
                blendWithOverlay(inputBitmaps, this.outputBitmaps, Mode.SCREEN, 0.5f);
                break;
            case 14:
                applyChannelCurves(R.drawable.grad_black_white, inputBitmaps);
                break;
            case 15: {
                int row;
                // Noise is built at half width and half height and scaled up afterwards; an input
                // 1 pixel wide or high gives a 0 dimension, which Bitmap.createBitmap rejects.
                int[] noisePixels = new int[((input.getWidth() / 2) * (input.getHeight() / 2))];
                int pixelIndex = 0;
                boolean skipPixel = false;
                // The loops run column first, but pixelIndex just counts up, so values fill the
                // array in order; skipPixel is never reset per row, so the on/off alternation
                // carries across row ends.
                for (int column = 0; column < input.getWidth() / 2; column++) {
                    row = 0;
                    while (row < input.getHeight() / 2) {
                        // Every other pixel gets a random grey, the rest stay transparent
                        if (!skipPixel) {
                            // Math.random() is below 1, so gray falls in 0..255.
                            int gray = (int) (Math.random() * 256.0d);
                            noisePixels[pixelIndex] = Color.argb(255, gray, gray, gray);
                            skipPixel = true;
                        } else {
                            noisePixels[pixelIndex] = 0;
                            skipPixel = false;
                        }
                        pixelIndex++;
                        row++;
                    }
                }
                Bitmap noiseBitmap = Bitmap.createBitmap(noisePixels, input.getWidth() / 2, input.getHeight() / 2, Config.ARGB_8888);
                // Filtered scaling up to the input size spreads the alternating dots; the
                // half-size source is recycled only when scaling produced a new bitmap.
                Bitmap scaledNoise = Bitmap.createScaledBitmap(noiseBitmap, inputBitmaps[0].getWidth(), inputBitmaps[0].getHeight(), true);
                if (noiseBitmap != scaledNoise) {
                    noiseBitmap.recycle();
                }
                // Noise is laid over the input in OVERLAY mode at 0.2 alpha, and the scaled noise
                // is recycled right after.
                this.outputBitmaps[0] = BitmapBlender.blendBitmaps(inputBitmaps[0], scaledNoise, Mode.OVERLAY, 0.2f);
                scaledNoise.recycle();
                // The local outputBitmaps is still the field's array here, so this blurs the
                // blended result in place with radius 1.2.
                for (row = 0; row < outputBitmaps.length; row++) {
                    this.outputBitmaps[row] = this.blurProcessor.blur(outputBitmaps[row], 1.2f);
                }
                for (int index = 0; index < outputBitmaps.length; index++) {
                    Bitmap[] outputs = this.outputBitmaps;
                    Bitmap source = outputBitmaps[index];
                    Bitmap greyBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                    Canvas canvas = new Canvas(greyBitmap);
                    Paint paint = new Paint();
                    float f = 0.33f;
                    // Each color channel becomes 0.33*(r+g+b)+40 and alpha is kept, giving a
                    // lifted grey; e.g. (100, 150, 200) gives 0.33*450+40 = 188.5 in every
                    // channel.
                    paint.setColorFilter(new ColorMatrixColorFilter(new float[]{f, f, f, 0.0f, 40.0f, f, f, f, 0.0f, 40.0f, f, f, f, 0.0f, 40.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
                    canvas.drawBitmap(source, 0.0f, 0.0f, paint);
                    outputs[index] = greyBitmap;
                }
                break;
            }
            case 16:
                applyChannelCurves(R.drawable.grad_1971, inputBitmaps);
               this.blendWithOverlay(inputBitmaps, this.outputBitmaps, null, 0.6f);
                break;
            case 17:
                applyChannelCurves(R.drawable.grad_fashion, inputBitmaps);
              this.  blendWithOverlay(inputBitmaps, this.outputBitmaps, Mode.OVERLAY, 0.6f);
                break;
            case 19:
                applyLut(R.drawable.lut_japanese_50, inputBitmaps);
            this.    blendWithOverlay(inputBitmaps, this.outputBitmaps, null, 0.5f);
                break;
            case 20:
                applyLut(R.drawable.lut_foggynight, inputBitmaps);
                break;
            case 21:
                applyLut(R.drawable.lut_futuristic, inputBitmaps);
                break;
            case 22:
                applyLut(R.drawable.lut_late_sunset, inputBitmaps);
                break;
            case 23:
                applyLut(R.drawable.lut_moonlight, inputBitmaps);
            this.    blendWithOverlay(inputBitmaps, this.outputBitmaps, null, 0.8f);
                break;
            case 24: {
                BlurProcessor blurProcessor = this.blurProcessor;
                Bitmap paintedBitmap = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());

                // Instantiate a new script.
                OilPaintScript scriptC_Oilpaint = new OilPaintScript(blurProcessor.renderScript);
                // Create the input and output allocations.
                Allocation inAllocation = Allocation.createFromBitmap(blurProcessor.renderScript, input);
                Allocation outAllocation = Allocation.createFromBitmap(blurProcessor.renderScript, paintedBitmap);

                // Set the value for the given element of the script.
                synchronized (scriptC_Oilpaint) {
                    scriptC_Oilpaint.setVar(0, 50.0f);
                }
                scriptC_Oilpaint.prepare();
                // Run the processing.
                scriptC_Oilpaint.process(inAllocation, outAllocation);
                // Copy the result back to the bitmap.
                outAllocation.copyTo(paintedBitmap);
                scriptC_Oilpaint.destroy();
                inAllocation.destroy();
                outAllocation.destroy();

                // Writing through the local alias fills the field as well, since this case never
                // reassigns it.
                outputBitmaps[0] = paintedBitmap;
                break;
            }

            case 25:
                applyLut(R.drawable.lut_fuji_neopan_1600, inputBitmaps);
                // Sharpening reads and writes outputBitmaps index by index, on top of the LUT
                // result.
                this.applySharpen(this.outputBitmaps);
                break;
            case 26:
                applyLut(R.drawable.lut_face_and_color_correction, inputBitmaps);
                break;
            case 27:
                applyChannelCurves(R.drawable.grad_duotone, inputBitmaps);
                break;
            case 28:
                // Order matters: the gradient blend writes outputBitmaps, which the LUT then takes
                // as its input.
                blendResource(inputBitmaps, R.drawable.lut_perpetua_grad, Mode.OVERLAY, 0.3f);
                applyLut(R.drawable.lut_perpetua, this.outputBitmaps);
                break;
            case 29:
                applyLut(R.drawable.lut_mountain, inputBitmaps);
                applySharpen(this.outputBitmaps);
                applyVignette(this.outputBitmaps);
                break;
            case 30:
                applyLut(R.drawable.lut_hipster, inputBitmaps);
                applySharpen(this.outputBitmaps);
                break;
            case 31:
                applyLut(R.drawable.lut_pastel_v2, inputBitmaps);
                break;
            case 32:
                applyLut(R.drawable.lut_mellow, inputBitmaps);
                break;
            case 33:
                applyLut(R.drawable.lut_light_and_dark, inputBitmaps);
                break;
            case 34:
                applyLut(R.drawable.lut_bright_white, inputBitmaps);
                applySharpen(this.outputBitmaps);
                break;
            case 35:
                applyLut(R.drawable.lut_forest, inputBitmaps);
                applySharpen(this.outputBitmaps);
                break;
            case 36:
                applyLut(R.drawable.lut_campfire_filter, inputBitmaps);
                break;
            case 37:
                applyLut(R.drawable.lut_splittone, inputBitmaps);
                break;
            case 38:
                applyLut(R.drawable.lut_sepiatone, inputBitmaps);
                break;
            case 39:
                applyChannelCurves(R.drawable.grad_coffe_tune, inputBitmaps);
                break;
            case 40:
                applyLut(R.drawable.lut_painting_filter, inputBitmaps);
                break;
            case 41:
                blendResource(inputBitmaps, R.drawable.blend_mid_gen_color, Mode.OVERLAY, 0.4f);
                break;
            case 42:
                blendResource(inputBitmaps, R.drawable.blend_color_spreed, Mode.SCREEN, 0.5f);
                break;
            case 43:
                applyLut(R.drawable.lut_tension_green, inputBitmaps);
                break;
            case 44:
                blendResource(inputBitmaps, R.drawable.blend_huecolor1, Mode.OVERLAY, 0.5f);
                break;
            case 45:
                blendResource(inputBitmaps, R.drawable.blend_huecolor2, Mode.OVERLAY, 0.5f);
                break;
            case 46:
                blendResource(inputBitmaps, R.drawable.blend_huecolor3, Mode.OVERLAY, 0.5f);
                break;
            case 47:
                blendResource(inputBitmaps, R.drawable.blend_hue_color, Mode.OVERLAY, 0.5f);
                break;
            case 48:
                blendResource(inputBitmaps, R.drawable.blend_huecolor5, Mode.OVERLAY, 0.5f);
                break;
            case 49:
                applyChannelCurves(R.drawable.grad_duotone_3, inputBitmaps);
                break;
            case 50:
                applyChannelCurves(R.drawable.grad_duotone_7, inputBitmaps);
                break;
            case 51:
                applyChannelCurves(R.drawable.grad_duotone_2, inputBitmaps);
                break;
            case 52:
                applyChannelCurves(R.drawable.grad_duotone_4, inputBitmaps);
                break;
            case 53:
                applyChannelCurves(R.drawable.grad_duotone_6, inputBitmaps);
                break;
            case 54:
                applyChannelCurves(R.drawable.grad_duotone_5, inputBitmaps);
                break;
            case 55:
                applyChannelCurves(R.drawable.grad_duotone_8, inputBitmaps);
                break;
            case 56:
                blendResource(inputBitmaps, R.drawable.blend_huecolor6, Mode.OVERLAY, 0.5f);
                break;
            case 57:
                blendResource(inputBitmaps, R.drawable.blend_huecolor7, Mode.OVERLAY, 0.5f);
                break;
            case 58:
                blendResource(inputBitmaps, R.drawable.blend_huecolor8, Mode.OVERLAY, 0.5f);
                break;
            case 59:
                blendResource(inputBitmaps, R.drawable.blend_huecolor9, Mode.OVERLAY, 0.5f);
                break;
            case 60:
                blendResource(inputBitmaps, R.drawable.blend_huecolor10, Mode.OVERLAY, 0.5f);
                break;
            case 61:
                blendResource(inputBitmaps, R.drawable.blend_huecolor11, Mode.OVERLAY, 0.5f);
                break;
            case 62:
                blendResource(inputBitmaps, R.drawable.blend_huecolor12, Mode.OVERLAY, 0.5f);
                break;
            case 63:
                blendResource(inputBitmaps, R.drawable.blend_huecolor13, Mode.OVERLAY, 0.5f);
                break;
            case 64:
                blendResource(inputBitmaps, R.drawable.blend_huecolor14, Mode.OVERLAY, 0.5f);
                break;
            case 65:
                blendResource(inputBitmaps, R.drawable.blend_huecolor15, Mode.OVERLAY, 0.5f);
                break;
            case 66:
                blendResource(inputBitmaps, R.drawable.blend_huecolor16, Mode.OVERLAY, 0.5f);
                break;
            case 67:
                blendResource(inputBitmaps, R.drawable.blend_huecolor17, Mode.OVERLAY, 0.5f);
                break;
            default:
                this.outputBitmaps = inputBitmaps;
                break;
        }
        // Every path leaves index 0 set, either through a step or by pointing the field at the
        // input array.
        return this.outputBitmaps[0];
    }

    /**
     * Copies each bitmap onto a new one and darkens the edges with a radial gradient: transparent
     * out to 30% of a radius of 0.6 times the longer side, fading to black at the full radius and
     * clamped beyond. For a 1000x800 image the radius is 600, so pixels within 180 of the centre
     * are untouched.
     */
    public final void applyVignette(Bitmap[] bitmaps) {
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap[] outputs = this.outputBitmaps;
            Bitmap bitmap = bitmaps[i];
            Bitmap vignetted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(vignetted);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            // The copy is drawn before the shader and alpha are set, so it goes down at full
            // opacity.
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            RectF rectF = new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            RadialGradient radialGradient = new RadialGradient(rectF.centerX(), rectF.centerY(), (float) Math.max(bitmap.getWidth(), bitmap.getHeight()) * 0.6f, new int[]{0, 0, 0xFF000000}, new float[]{0.0f, 0.3f, 1.0f}, TileMode.CLAMP);
            paint.setShader(radialGradient);
            // Alpha 76 (76.5 truncated), about 30% of 255, scales the whole gradient, so even the
            // corners get only that much black.
            paint.setAlpha((int) 76.5f);
            canvas.drawRect(rectF, paint);
            outputs[i] = vignetted;
        }
    }

    /**
     * Loads a drawable, matches it to the size of input[0] and blends it with every input bitmap
     * into outputBitmaps; one overlay serves all inputs because blendWithOverlay cycles over a
     * one-slot array.
     */
    public final void blendResource(Bitmap[] input, int resId, Mode mode, float intensity) {
        Bitmap bm = resourceLoader.loadResource(resId);
        Bitmap[] resourceBitmapArray = new Bitmap[1];

        if (input[0].getWidth() == bm.getWidth() && input[0].getHeight() == bm.getHeight()) {
            resourceBitmapArray[0] = bm;
        } else {
            // createScaledBitmap can hand back the same object, so the original is recycled only
            // when a distinct bitmap came back.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, input[0].getWidth(), input[0].getHeight(), true);
            if (scaledBitmap != bm) {
                bm.recycle();
            }
            resourceBitmapArray[0] = scaledBitmap;
        }
        blendWithOverlay(input, resourceBitmapArray, mode, intensity);
        // The overlay, whether the loaded bitmap or its scaled copy, is recycled once blending is
        // done.
        resourceBitmapArray[0].recycle();
    }

    /**
     * Turns a LUT image into a 64x64x64 color cube and maps every non-null input through it with
     * the 3D LUT intrinsic, writing each result to outputBitmaps at the same index. The image is
     * read as 8x8 tiles of 64x64 pixels, one tile per z, 512x512 in all.
     */
    public final void applyLut(int lutBitmapIndex, Bitmap[] inputBitmaps) {
        Bitmap lutBitmap = this.resourceLoader.loadResource(lutBitmapIndex);

        BlurProcessor blurProcessor = this.blurProcessor;
        Allocation allocation;
        synchronized (blurProcessor) {
            // @NOTE: Transform the LUT Bitmap in a 3D texture that can be consumed by the RenderScript 3D LUT
            int lutDimension = 64;
            Type.Builder typeBuilder = new Type.Builder(blurProcessor.renderScript, Element.U8_4(blurProcessor.renderScript));
            typeBuilder.setX(lutDimension);
            typeBuilder.setY(lutDimension);
            typeBuilder.setZ(lutDimension);
            Type colorCubeType = typeBuilder.create();
            allocation = Allocation.createTyped(blurProcessor.renderScript, colorCubeType);

            // The cube array takes the image's pixel count, which equals 64^3 = 262144 only for a
            // 512x512 image.
            int[] lutPixels = new int[(lutBitmap.getWidth() * lutBitmap.getHeight())];
            int[] colorCubePixels = new int[(lutPixels.length)];
            lutBitmap.getPixels(lutPixels, 0, lutBitmap.getWidth(), 0, 0, lutBitmap.getWidth(), lutBitmap.getHeight());

            for (int z = 0; z < lutDimension; z++) {
                for (int y = 0; y < lutDimension; y++) {
                    for (int x = 0; x < lutDimension; x++) {
                        int sourceIndex;
                        try {
                            // Tiles are laid 8 per row: z/8 picks a band of 64 image rows and z%8
                            // a 64-pixel column block, so z = 10 starts at row 64, column 128.
                            int sourceYOffsetInLutImage = (z / 8) * lutBitmap.getWidth() * lutDimension;
                            sourceIndex = MiscHelpers.linearCombine(y, lutBitmap.getWidth(), sourceYOffsetInLutImage + (z % 8 * 64), x);
                        } catch (Exception e) {
                            // A failed index computation skips this cell
                            continue;
                        }
                        int sourceColor = lutPixels[sourceIndex];
                        int targetIndex;
                        try {
                            targetIndex = MiscHelpers.linearCombine(y, lutDimension, (z * lutDimension * lutDimension), x);
                        } catch (Exception e) {
                            continue;
                        }

                        int a = 255; // alpha is always 255
                        int r = (sourceColor >> 16) & 0xFF;
                        int g = (sourceColor >> 8) & 0xFF;
                        int b = (sourceColor) & 0xFF;

                        // Red and blue trade places when packed into the cube, while green stays
                        // and alpha is forced to 255; e.g. image color 0x112233 is stored as
                        // 0xFF332211.
                        int swappedR = b;
                        int swappedB = r;

                        colorCubePixels[targetIndex] = (a << 24) | (swappedR << 16) | (g << 8) | swappedB;
                    }
                }
            }

            try {
                allocation.copyFromUnchecked(colorCubePixels);
            } catch (Exception e) {
            }
        }

        // @NOTE: Apply the LUT filter to the selected Bitmap
        int i = 0;
        // Null entries are skipped and leave their output slot as it was; the LUT image and cube
        // live across all inputs and are freed only when the end is reached.
        while (true) {
            if (i >= inputBitmaps.length) {
                lutBitmap.recycle();
                allocation.destroy();

                return;
            } else if (inputBitmaps[i] == null) {
                i++;
            } else {
                Bitmap[] outputs = this.outputBitmaps;
                BlurProcessor processor = this.blurProcessor;
                Bitmap bitmap = inputBitmaps[i];
                if (bitmap != null) {
                    Bitmap filtered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                    // Every per-bitmap script shares the one cube; each script and its allocations
                    // are destroyed after a single bitmap.
                    ScriptIntrinsic3DLUT lutScript = ScriptIntrinsic3DLUT.create(processor.renderScript, Element.RGBA_8888(processor.renderScript));
                    Allocation inAllocation = Allocation.createFromBitmap(processor.renderScript, bitmap);
                    Allocation outAllocation = Allocation.createFromBitmap(processor.renderScript, filtered);
                    lutScript.setLUT(allocation);
                    lutScript.forEach(inAllocation, outAllocation);
                    outAllocation.copyTo(filtered);
                    lutScript.destroy();
                    inAllocation.destroy();
                    outAllocation.destroy();
                    bitmap = filtered;
                }
                outputs[i] = bitmap;
                i++;
            }
        }
    }

    /**
     * Blends baseBitmaps[i] with an overlay chosen by cycling through baseOverlayBitmaps and
     * writes outputBitmaps[i]. With one overlay every base uses it; with three bases and two
     * overlays the pairs are 0-0, 1-1, 2-0. Passing outputBitmaps as the overlays works because
     * each overlay is read before its slot is written. An empty overlay array throws on the first
     * access.
     */
    public final void blendWithOverlay(Bitmap[] baseBitmaps, Bitmap[] baseOverlayBitmaps, Mode mode, float alpha) {
        int overlayIndex = 0;
        for (int index = 0; index < baseBitmaps.length; index++) {
            this.outputBitmaps[index] = BitmapBlender.blendBitmaps(baseBitmaps[index], baseOverlayBitmaps[overlayIndex], mode, alpha);
            overlayIndex++;
            if (overlayIndex == baseOverlayBitmaps.length) {
                overlayIndex = 0;
            }
        }
    }

    /**
     * Builds a 1024-entry table from a gradient image, four 256-wide blocks holding the alpha,
     * red, green and blue of gradient pixel i at index i, and runs CurvesScript on each bitmap
     * with that table, writing outputBitmaps at the same index. The gradient must have at most 256
     * pixels, since pixel 256 would index 256+768 = 1024, past the end; a 256x1 strip fills every
     * block.
     */
    public final void applyChannelCurves (int gradientResourceId, Bitmap[] bitmapArray) {
        Bitmap gradientBitmap = this.resourceLoader.loadResource(gradientResourceId);

        BlurProcessor blurProcessor = this.blurProcessor;

        // Initialize mArray8_3Channel based on gradientBitmap
        // @NOTE: we iterate through the colors of the gradientBitmap and we save
        //        them in a 1 dimensional array mArray8_3Channel so that they can be
        //        handled by the RenderScript call.
        final int COLOR_DEPTH = 4;

        // 256 * 4
        final int ARRAY_SIZE = COLOR_DEPTH * 256 ;
        int[] mArray8_3Channel = new int[ARRAY_SIZE];

        int[] pixels = new int[( gradientBitmap.getWidth() * gradientBitmap.getHeight() )];
        gradientBitmap.getPixels(pixels, 0, gradientBitmap.getWidth(), 0, 0, gradientBitmap.getWidth(), gradientBitmap.getHeight());

        for (int i1 = 0; i1 < pixels.length; i1++) {
            int color = pixels[i1];
            int a = Color.alpha(color);
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = (color) & 0xFF;
            mArray8_3Channel[i1 + 0 * 256] = a;
            mArray8_3Channel[i1 + 1 * 256] = r;
            mArray8_3Channel[i1 + 2 * 256] = g;
            mArray8_3Channel[i1 + 3 * 256] = b;
        }

        for (int i = 0; i < bitmapArray.length; i++) {
            Bitmap[] outputs = this.outputBitmaps;
            Bitmap bitmap = bitmapArray[i];
            Bitmap mapped = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            // A new script is made per bitmap and destroyed after its pass, so the table is packed
            // and set again for each one.
            CurvesScript curvesScript = new CurvesScript(blurProcessor.renderScript);
            Allocation inAllocation = Allocation.createFromBitmap(blurProcessor.renderScript, bitmap);
            Allocation outAllocation = Allocation.createFromBitmap(blurProcessor.renderScript, mapped);
            synchronized (curvesScript) {
                // 4096 bytes hold the 1024 32-bit ints packed below.
                FieldPacker packer = new FieldPacker(4096);
                for (int j = 0; j < ARRAY_SIZE; j++) {
                    packer.addI32(mArray8_3Channel[j]);
                }
                curvesScript.setVar(0, packer, curvesScript.arrayElement, new int[]{ARRAY_SIZE});
            }
            curvesScript.process(inAllocation, outAllocation);
            outAllocation.copyTo(mapped);
            curvesScript.destroy();
            inAllocation.destroy();
            outAllocation.destroy();
            outputs[i] = mapped;
        }
        // The gradient's pixels were copied into the table at the start, so recycling it here
        // leaves the table intact.
        gradientBitmap.recycle();
    }
}
