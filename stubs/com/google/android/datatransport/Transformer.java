// Stand-in for Firebase datatransport's Transformer.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T t);
}
