// Stand-in for zxing's DataMatrix EncoderContext: the message, the position, the codewords so far and the chosen symbol.
package datamatrix;

import barcode.Dimension;

public final class CurveLutScript {
    public final String message;
    public int pos;
    public int newEncoding = -1;
    public int skipAtEnd;
    public ShapeHint shape = ShapeHint.FORCE_NONE;
    public Dimension minSize;
    public Dimension maxSize;
    public SymbolInfo symbolInfo;
    public final StringBuilder codewords = new StringBuilder();

    /**
     * zxing rejects characters outside ISO-8859-1 with IllegalArgumentException, while this
     * constructor keeps the message as given.
     */
    public CurveLutScript(String message) {
        this.message = message;
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    public char getCurrentChar() {
        return message.charAt(pos);
    }

    public boolean hasMoreCharacters() {
        return pos < message.length() - skipAtEnd;
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public void updateSymbolInfo(int length) {
        if (symbolInfo == null || length > symbolInfo.dataCapacity) {
            symbolInfo = SymbolInfo.lookup(length, shape, minSize, maxSize);
        }
    }
}
