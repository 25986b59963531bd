/*
 * Adds JSON null handling around another TaggedSerializer. Reading a null token consumes it and
 * yields null, writing a null value emits JSON null, and all other values go to the delegate. Both
 * entry pairs are overridden, so null is handled whether callers use deserialize/serialize or
 * deserializeValue/serializeValue.
 */
package serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NullableSerializer extends TaggedSerializer {
    public final TaggedSerializer delegate;

    public NullableSerializer(TaggedSerializer delegate) {
        this.delegate = delegate;
    }

    @Override  
    public final Object deserialize(JsonParser jsonParser) {
        try {
            if(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                // Moves past the null token, so the parser ends up on the next token just as it
                // would after a value read by the delegate.
                jsonParser.nextToken();
                return null;
            }
            return this.delegate.deserialize(jsonParser);
        } catch (Throwable thrown) {
            // Checked IOExceptions from the parser escape undeclared through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override 
    public final void serialize(JsonGenerator jsonGenerator, Object value) throws IOException {
        if(value == null) {
            jsonGenerator.writeNull();
        }
        else {
            this.delegate.serialize(jsonGenerator, value);
        }
    }

    @Override  
    public final Object deserializeValue(JsonParser jsonParser) {
        try {
            if(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                jsonParser.nextToken();
                // Same null handling as deserialize, applied at the value level used by tagged
                // subclasses.
                return null;
            }
            return this.delegate.deserializeValue(jsonParser);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override 
    public final void serializeValue(JsonGenerator jsonGenerator, Object value) throws IOException {
        if(value == null) {
            jsonGenerator.writeNull();
        }
        else {
            this.delegate.serializeValue(jsonGenerator, value);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast is erased, the caught throwable is rethrown as it is.
        throw (T) thrown;
    }
}
