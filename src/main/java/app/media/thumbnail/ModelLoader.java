package app.media.thumbnail;

import load.LoadOptions;

public interface ModelLoader {
    boolean canHandle(Object obj);

    /**
     * May return null to decline a model at the given size or options.
     */
    LoadData buildLoadData(Object obj, int i, int i2, LoadOptions options);
}
