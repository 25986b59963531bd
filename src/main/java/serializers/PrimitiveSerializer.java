/*
 * Reads and writes JSON scalars for six kinds selected by a code: 0 boolean, 1 date, 2 double, 3
 * long, 4 string and 5 void. Each read leaves the parser on the token after the value. Dates
 * travel as UTC strings. They are parsed by DateFormats in either the full or the date-only form,
 * but they are always written in the full form.
 */
package serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import text.AuthEnums;

public final class PrimitiveSerializer extends BaseSerializer {
    public static final PrimitiveSerializer BOOLEAN;
    public static final PrimitiveSerializer DATE;
    public static final PrimitiveSerializer DOUBLE;
    public static final PrimitiveSerializer LONG;
    public static final PrimitiveSerializer STRING;
    public static final PrimitiveSerializer VOID;
    /**
     * Selects the branch in both deserialize and serialize. The shared instances use 0 to 5, and
     * any other code falls to the default branches.
     */
    public final int kind;

    static {
        BOOLEAN = new PrimitiveSerializer(0);
        DATE = new PrimitiveSerializer(1);
        DOUBLE = new PrimitiveSerializer(2);
        LONG = new PrimitiveSerializer(3);
        STRING = new PrimitiveSerializer(4);
        VOID = new PrimitiveSerializer(5);
    }

    public PrimitiveSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object deserialize(JsonParser jsonParser) {
        try {
            switch(this.kind) {
                case 1: {
                    String s = BaseSerializer.getStringValue(jsonParser);
                    // The parser advances before the date is parsed, so on a malformed timestamp
                    // it has already moved past the value.
                    jsonParser.nextToken();

                    try {
                        Date date = DateFormats.parseTimestamp(s);
                        return date;
                    }
                    catch(ParseException e) {
                        // The message names the offending string, and the ParseException is
                        // attached as the cause.
                        throw new JsonParseException(jsonParser, AuthEnums.concat("Malformed timestamp: \'", s, "\'"), e);
                    }
                }
                case 2: {
                    // The number is read before nextToken, because advancing changes the parser's
                    // current value.
                    Double number = jsonParser.getDoubleValue();
                    jsonParser.nextToken();
                    return number;
                }
                case 3: {
                    Long number = jsonParser.getLongValue();
                    jsonParser.nextToken();
                    return number;
                }
                case 4: {
                    String text = BaseSerializer.getStringValue(jsonParser);
                    jsonParser.nextToken();
                    return text;
                }
                case 0: {
                    return com.mbridge.msdk.playercommon.a_2.c(jsonParser);
                }
                default: {
                    // Void and any unknown kind skip the value and yield null.
                    BaseSerializer.skipValue(jsonParser);
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, including JsonParseException, leave undeclared through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void serialize(JsonGenerator jsonGenerator, Object value) throws IOException {
        // A value of the wrong type fails with ClassCastException. A null value fails on unboxing
        // for kinds 0, 2 and 3.
        switch(this.kind) {
            case 0: {
                jsonGenerator.writeBoolean(((Boolean)value).booleanValue());
                return;
            }
            case 1: {
                Date date = (Date)value;
                // A date read from a date-only string is written back as that day at 00:00:00Z.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'", Locale.ENGLISH);
                format.setCalendar(new GregorianCalendar(DateFormats.utcZone));
                jsonGenerator.writeString(format.format(date));
                return;
            }
            case 2: {
                jsonGenerator.writeNumber(((Double)value).doubleValue());
                return;
            }
            case 3: {
                jsonGenerator.writeNumber(((Long)value).longValue());
                return;
            }
            case 4: {
                jsonGenerator.writeString(((String)value));
                return;
            }
            default: {
                // Kind 5 and any unknown kind ignore the value and write JSON null.
                jsonGenerator.writeNull();
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast makes the original throwable propagate as it is.
        throw (T) thrown;
    }
}
