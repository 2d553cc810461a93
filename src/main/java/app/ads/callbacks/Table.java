/*
 * Locates a vtable inside a ByteBuffer and reads short slot values from it.
 */
package app.ads.callbacks;

import java.nio.ByteBuffer;

public class Table {
    public ByteBuffer buffer;
    public int position;
    public int vtableOffset;
    public int vtableLength;

    public Table() {
        // Lazily creates the shared default AdCallback once.
        if (AdCallback.defaultInstance == null) AdCallback.defaultInstance = new AdCallback();
    }

    public final void init(int position, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            this.position = position;
            // The stored int is a backward distance: position 100 holding 12 gives vtableOffset
            // 88.
            int s = buffer.getInt(position);
            vtableOffset = position - s;
            vtableLength = this.buffer.getShort(vtableOffset);
        } else {
            this.position = 0;
            vtableOffset = 0;
            vtableLength = 0;
        }
    }

    public final int getSlot(int slot) {
        // Slots at or beyond vtableLength read as 0, which covers every slot after a null buffer.
        return slot < vtableLength ? buffer.getShort(vtableOffset + slot) : 0;
    }
}
