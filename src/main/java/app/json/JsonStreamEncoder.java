/*
 * Encodes one object as JSON onto a Writer. It builds a fresh JsonObjectWriter from the registry's
 * current tables and ignoreNulls flag, writes the value, and then flushes. The Writer is flushed
 * but left open for the caller.
 */
package app.json;

import java.io.IOException;
import java.io.Writer;

public final class JsonStreamEncoder {
    public final EncoderRegistry registry;

    public JsonStreamEncoder(EncoderRegistry encoderRegistry) {
        this.registry = encoderRegistry;
    }

    public final void encode(Object obj, Writer writer) throws IOException {
        EncoderRegistry encoderRegistry;
        encoderRegistry = this.registry;
        JsonObjectWriter jsonObjectWriter = new JsonObjectWriter(writer, encoderRegistry.encoders, encoderRegistry.cache, encoderRegistry.fallback, encoderRegistry.ignoreNulls);
        jsonObjectWriter.writeValue(obj);
        jsonObjectWriter.checkActive();
        jsonObjectWriter.writer.flush();
    }
}
