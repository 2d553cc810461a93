// Stand-in for zxing's DataMatrix ErrorCorrection: Reed-Solomon codewords over GF(256) (polynomial 0x12D, roots 2^1..2^n).
package datamatrix;

public final class ErrorCorrection {
    public static final int[] FACTOR_SETS = {5, 7, 10, 11, 12, 14, 18, 20, 24, 28, 36, 42, 48, 56, 62, 68};
    private static final int[] EXP = new int[255];
    private static final int[] LOG = new int[256];

    static {
        int x = 1;
        for (int i = 0; i < 255; i++) {
            EXP[i] = x;
            LOG[x] = i;
            x <<= 1;
            if (x >= 256) {
                x ^= 0x12D;
            }
        }
    }

    private static int multiply(int a, int b) {
        return a == 0 || b == 0 ? 0 : EXP[(LOG[a] + LOG[b]) % 255];
    }

    /**
     * Any count is accepted here and its generator is built on the spot. zxing takes only the
     * counts in FACTOR_SETS, from stored factor tables, and throws IllegalArgumentException for
     * any other count.
     */
    public static String createBlock(int numECWords, String data) {
        // Generator polynomial (x - 2^1)...(x - 2^n), lowest coefficient first.
        int[] gen = new int[numECWords + 1];
        gen[0] = 1;
        for (int i = 1; i <= numECWords; i++) {
            for (int j = i; j > 0; j--) {
                gen[j] = gen[j - 1] ^ multiply(gen[j], EXP[i]);
            }
            gen[0] = multiply(gen[0], EXP[i]);
        }
        int[] ecc = new int[numECWords];
        for (int k = 0; k < data.length(); k++) {
            int factor = data.charAt(k) ^ ecc[numECWords - 1];
            for (int j = numECWords - 1; j > 0; j--) {
                ecc[j] = ecc[j - 1] ^ multiply(factor, gen[j]);
            }
            ecc[0] = multiply(factor, gen[0]);
        }
        StringBuilder result = new StringBuilder(numECWords);
        for (int j = numECWords - 1; j >= 0; j--) {
            result.append((char) ecc[j]);
        }
        return result.toString();
    }
}
