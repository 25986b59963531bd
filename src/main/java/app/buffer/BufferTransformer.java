/*
 * Converts a Glide resource according to a mode fixed at construction. Mode 0 passes the input
 * through. Any other mode unwraps the buffer held in the resource and returns a ByteArrayResource
 * holding a copy of its bytes up to the limit. The LoadingState argument is never read.
 */
package app.buffer;

import app.bytes.ByteArrayResource;

import app.payload.BufferPayload;
import app.payload.ResourceWrapper;

import app.bytebuffer.ArrayBufferView;
import app.bytebuffer.BufferPool;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.load.LoadingState;

import com.bumptech.glide.load.engine.Resource;

//BufferTransformer - режим 0 возвращает ресурс без изменений, иначе копирует ByteBuffer ресурса в массив байтов
public final class BufferTransformer implements BufferTransform {
    /**
     * Shared pass-through instance, because mode 0 returns its input unchanged.
     */
    public static final BufferTransformer IDENTITY = new BufferTransformer(0);
    public final int mode;

    public BufferTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource transform(Resource resource, LoadingState state) {
        // Only 0 selects the pass-through; any other value, negatives included, takes the copy
        // path.
        switch (this.mode) {
            case 0:
                return resource;
            default:
                // These casts throw ClassCastException unless the resource holds a ResourceWrapper
                // whose payload value is a BufferPayload.
                ResourceWrapper wrapper = (ResourceWrapper) resource.get();
                Object rawValue = wrapper.payload.value;
                BufferPayload bufferPayload = (BufferPayload) rawValue;
                // A read-only duplicate keeps its own position, so the copy below leaves the
                // holder's buffer position untouched.
                ByteBuffer byteBuffer = bufferPayload.holder.buffer.asReadOnlyBuffer();
                AtomicReference bufferPool = BufferPool.pool;
                ArrayBufferView view;
                if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
                    view = new ArrayBufferView(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
                } else {
                    view = null;
                }
                byte[] bytes;
                if (view != null) {
                    if (view.offset == 0 && view.limit == view.array.length) {
                        bytes = byteBuffer.array();
                    } else {
                        byteBuffer = byteBuffer.asReadOnlyBuffer();
                        bytes = new byte[byteBuffer.limit()];
                        byteBuffer.position(0);
                        byteBuffer.get(bytes);
                    }
                } else {
                    byteBuffer = byteBuffer.asReadOnlyBuffer();
                    bytes = new byte[byteBuffer.limit()];
                    // Copying starts at index 0, not at the current position. A buffer with limit
                    // 100 and position 40 gives a 100-byte array of indices 0 to 99.
                    byteBuffer.position(0);
                    byteBuffer.get(bytes);
                }

                return new ByteArrayResource(bytes);
        }
    }

}
