package app.media.thumbnail;

import android.content.Context;
import android.net.Uri;

import decoder.VideoFrameDecoder;
import load.LoadOptions;
import mediastore.MediaThumbnailQuery;
import cache.key.ObjectKey;

/**
 * Uri models only; each is cast without a check, so another type throws ClassCastException.
 */
public final class UriThumbnailLoader implements ModelLoader {

    // 0: any media store uri, 1: non-video thumbnails, 2: video thumbnails
    public final int kind;
    public final Context context;

    /**
     * Kinds 1 and 2 hold the application context; every other kind keeps the context as passed.
     */
    public UriThumbnailLoader(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override
    public final boolean canHandle(Object obj) {
        // Kinds 1 and 2 add a "video" path segment test to a_2.h, so no uri matches both. Kinds
        // other than 0 and 1 behave as kind 2.
        switch (this.kind) {
            case 0:
                return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri((Uri) obj);
            case 1:
                Uri uri = (Uri) obj;
                return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
            default:
                Uri uri2 = (Uri) obj;
                return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri2) && uri2.getPathSegments().contains("video");
        }
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, LoadOptions options) {
        LoadData loadData;
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                return new LoadData(new ObjectKey(uri), new MediaStoreFetcher(0, this.context, uri));
            case 1:
                Uri uri2 = (Uri) obj;
                // thumbnails are only served for bounded target sizes
                if (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) {
                    return null;
                }
                return new LoadData(new ObjectKey(uri2), ThumbFetcher.build(this.context, uri2, new MediaThumbnailQuery(this.context.getContentResolver(), 0)));
            default:
                Uri uri3 = (Uri) obj;
                if (i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
                    // only when no specific frame was requested
                    Long l = (Long) options.get(VideoFrameDecoder.TARGET_FRAME);
                    // A missing TARGET_FRAME (null) also returns null; only an explicit -1 passes.
                    if (l != null && l.longValue() == -1) {
                        loadData = new LoadData(new ObjectKey(uri3), ThumbFetcher.build(this.context, uri3, new MediaThumbnailQuery(this.context.getContentResolver(), 1)));
                        return loadData;
                    }
                }
                loadData = null;
                return loadData;
        }
    }
}
