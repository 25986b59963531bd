package data;

import U.K_2;

import datastore.DataStoreSource;

import V5.p_2;

import async.Continuation2;

import kotlinx.coroutines.flow.Flow;

/**
 * getData returns the store's field e as the flow.
 */
public final class DataStoreAdapter implements DataStoreSource {

    public final K_2 store;

    public DataStoreAdapter(K_2 store) {
        this.store = store;
    }

    @Override
    public Object update(p_2 transform,
                                    Continuation2 continuation) {
        // Each update wraps the transform in a new AuthFailedState before handing it to the store.
        return store.a(new AuthFailedState(transform, null), continuation);
    }

    @Override
    public Flow getData() {
        return store.e;
    }
}
