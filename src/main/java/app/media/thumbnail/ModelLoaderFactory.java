package app.media.thumbnail;

public interface ModelLoaderFactory {
    /**
     * Returns a ModelLoader built against the given registry.
     */
    ModelLoader build2(LoaderRegistry registry);
}
