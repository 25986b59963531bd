/*
 * Parses either a full UTC date-time string or a date-only string, choosing the pattern from the
 * input's length. The class also holds the shared JSON factory and UTC zone that the serializers
 * use. The two accepted lengths are computed once in the static block from the patterns with their
 * quotes removed.
 */
package serializers;

import com.fasterxml.jackson.core.JsonFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import text.AuthEnums;

public abstract class DateFormats 
{
    public static final JsonFactory jsonFactory;
    public static final TimeZone utcZone;
    public static final int timestampLength;
    public static final int dateLength;

    static 
    {
        jsonFactory = new JsonFactory();
        utcZone = TimeZone.getTimeZone("UTC");

        // With the quotes stripped, the full pattern is 20 characters and the date pattern is 10.
        timestampLength = "yyyy-MM-dd\'T\'HH:mm:ss\'Z\'" .replace("\'", "") .length();
        dateLength = "yyyy-MM-dd" .replace("\'", "") .length();
    }

    public static Date parseTimestamp(String value) throws ParseException
    {
        final SimpleDateFormat simpleDateFormat;
        int length = value.length();
        // Only lengths 20 and 10 are accepted. Any other length fails with error offset 0 before
        // parsing starts.
        if(length == DateFormats.timestampLength) 
        {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'", Locale.ENGLISH);
        }
        else 
        {
            if(length == DateFormats.dateLength) 
            {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            }
            else 
            {
                throw new ParseException(AuthEnums.concat("timestamp has unexpected format: \'", value, "\'"), 0);
            }
        }
        // A new format is built on every call, so no SimpleDateFormat is shared between threads.
        // The UTC calendar makes both forms read as UTC.
        simpleDateFormat.setCalendar(new GregorianCalendar(DateFormats.utcZone));
        return simpleDateFormat.parse(value);
    }
}
