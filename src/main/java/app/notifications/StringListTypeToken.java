/*
 * Gson type token that captures List<? extends String> for deserializing string lists.
 */
package app.notifications;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
