package app.media.thumbnail;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

import load.CacheKey;
import util.Preconditions;

public final class LoadData {
    public final CacheKey sourceKey;
    public final List alternateKeys;
    public final DataFetcher fetcher;

    /**
     * Key and fetcher must be non-null or checkNotNull fails; alternateKeys is always
     * Collections.emptyList(), which rejects additions.
     */
    public LoadData(CacheKey key, DataFetcher dataFetcher) {
        List emptyList = Collections.emptyList();
        Preconditions.checkNotNull(key, "Argument must not be null");
        this.sourceKey = key;
        Preconditions.checkNotNull(emptyList, "Argument must not be null");
        this.alternateKeys = emptyList;
        Preconditions.checkNotNull(dataFetcher, "Argument must not be null");
        this.fetcher = dataFetcher;
    }
}
