/*
 * Base for serializers of tagged union values, whose JSON objects name their variant in a .tag
 * field. deserialize and serialize forward to the abstract value methods, so subclasses implement
 * only those two. The static helpers write the tag field, or read it when the parser sits on that
 * field's name.
 */
package serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public abstract class TaggedSerializer extends BaseSerializer 
{
    public static void writeTag(String tag, JsonGenerator generator) throws IOException
    {
        // Writes only the field. The caller must already have started the enclosing object.
        generator.writeStringField(".tag", tag);
    }

    public static String readTag(JsonParser parser) throws IOException
    {
        String s = null;
        // Returns null without moving the parser when the current token is not the .tag field
        // name. Otherwise it consumes the name and the value and leaves the parser on the next
        // token.
        if (parser.getCurrentToken()==JsonToken.FIELD_NAME && ".tag" .equals(parser.getCurrentName())) 
        {
            parser.nextToken();
            s = BaseSerializer.getStringValue(parser);
            parser.nextToken();
        }
        return s;
    }

    @Override
    public Object deserialize(JsonParser parser) 
    {
        // Subclasses that override this, as NullableSerializer does, can add handling before the
        // value-level read.
        return this.deserializeValue(parser);
    }

    @Override
    public void serialize(JsonGenerator generator, Object value) throws IOException
    {
        this.serializeValue(generator, value);
    }

    public abstract Object deserializeValue(JsonParser parser);

    public abstract void serializeValue(JsonGenerator generator, Object value) throws IOException;
}
