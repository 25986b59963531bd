/*
 * Adapts the K_2 store to DataStoreSource. update wraps the caller's transform in an
 * AuthFailedState and passes it with the continuation to store.a, and getData returns the store's
 * field e as the data flow.
 */
package data;

import U.K_2;

import datastore.DataStoreSource;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class DataStoreAdapter implements DataStoreSource {

    public final K_2 store;

    public DataStoreAdapter(K_2 store) {
        this.store = store;
    }

    @Override
    public Object update(Function2 transform,
                                    Continuation continuation) {
        return store.a(new AuthFailedState(transform, null), continuation);
    }

    @Override
    public Flow getData() {
        return store.e;
    }
}
