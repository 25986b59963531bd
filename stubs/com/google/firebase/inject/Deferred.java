// Stand-in for Firebase components' inject.Deferred (only its handler type is used).
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
