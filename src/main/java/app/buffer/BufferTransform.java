/*
 * Declares one step that maps a Glide Resource to another Resource for a given LoadingState.
 */
package app.buffer;

import app.load.LoadingState;

import com.bumptech.glide.load.engine.Resource;

public interface BufferTransform {
    public abstract Resource transform(Resource resource, LoadingState state);
}
