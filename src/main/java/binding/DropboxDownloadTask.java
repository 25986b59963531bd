package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.android.material.card.MaterialCardView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/* the shrunk library names the kind-1 and kind-4 bodies below were written with
import config.RequestConfig;
import core.BadResponseException;
import core.NetworkIOException;
import core.RequestUtil;
import core.WrappedException;
import dropbox.RawClient;
import dropbox.RetryableCall;
import engine.ResourceListener;
import executor.TaskExecutor;
import app.core.extras.TypedHolder;
import http.HttpResponse;
import pools.FactoryPools;
import serialization.JsonSerializer;
*/
import app.core.LibraryLambdas;
import androidx.viewbinding.ViewBinding;

/**
 * One class, five roles picked by kind. Each constructor fills the shared Object fields with its
 * own arguments, so field names fit only kind 1 and every read must cast to what that kind stored.
 */
public final class DropboxDownloadTask implements ViewBinding {
    // 0, 2, 3: view bindings; 1: Dropbox request; 4: factory pool holder
    public final int kind;
    public final Object root;
    public final Object resultSerializer;
    public final Object errorSerializer;
    public final Object client;
    public final Object userAgentId;
    public final Object url;
    public final Object body;

    public DropboxDownloadTask(ConstraintLayout root, ImageView imageView, TextView firstText, TextView secondText, TextView thirdText, FrameLayout firstFrame, FrameLayout secondFrame, TextView fourthText) {
        this.kind = 0;
        this.root = root;
        this.userAgentId = firstText;
        this.url = secondText;
        this.body = thirdText;
        this.errorSerializer = firstFrame;
        this.client = secondFrame;
        this.resultSerializer = fourthText;
    }

    /**
     * Kind 1 is the only kind execute() works for, since it casts root to the header list, client
     * to RawClient, and url, userAgentId and body to their request types.
     */
    public DropboxDownloadTask(com.dropbox.core.v2.DbxRawClientV2 client, ArrayList headers, String userAgentId, String url, byte[] body, com.dropbox.core.stone.StoneSerializer resultSerializer, com.dropbox.core.stone.StoneSerializer errorSerializer) {
        this.kind = 1;
        this.client = client;
        this.root = headers;
        this.userAgentId = userAgentId;
        this.url = url;
        this.body = body;
        this.resultSerializer = resultSerializer;
        this.errorSerializer = errorSerializer;
    }

    public DropboxDownloadTask(CardView root, ImageView firstImage, ImageView secondImage, ImageView thirdImage, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout) {
        this.kind = 2;
        this.root = root;
        this.userAgentId = firstImage;
        this.url = secondImage;
        this.body = thirdImage;
        this.resultSerializer = firstLayout;
        this.errorSerializer = secondLayout;
        this.client = thirdLayout;
    }

    public DropboxDownloadTask(LinearLayout root, MaterialCardView card, ImageView firstImage, ImageView secondImage, TextView firstText, TextView secondText, TextView thirdText) {
        this.kind = 3;
        this.root = root;
        this.resultSerializer = card;
        this.errorSerializer = firstImage;
        this.client = secondImage;
        this.userAgentId = firstText;
        this.url = secondText;
        this.body = thirdText;
    }

    /**
     * The pool's TypedHolder receives this before the executor and listener fields are set.
     */
/* stands twice: copy of Glide's Engine.EngineJobFactory (package-private com.bumptech.glide.load.engine.Engine$EngineJobFactory), merged in by the shrinker; the library's own class serves it
    public DropboxDownloadTask(TaskExecutor firstExecutor, TaskExecutor secondExecutor, TaskExecutor thirdExecutor, TaskExecutor fourthExecutor, ResourceListener firstListener, ResourceListener secondListener) {
        this.kind = 4;
        this.client = FactoryPools.threadSafe(150, new TypedHolder(this, 20));
        this.root = firstExecutor;
        this.userAgentId = secondExecutor;
        this.url = thirdExecutor;
        this.body = fourthExecutor;
        this.resultSerializer = firstListener;
        this.errorSerializer = secondListener;
    }
*/

    public Object execute() {
        // The Dropbox SDK's own RPC call (DbxRawClientV2.rpcStyle's RetriableExecution: auth
        // headers, POST, 200 -> result, 409 -> DbxWrappedException), built by name from this
        // kind's fields and run.
        java.net.URI uri = java.net.URI.create((String) this.url);
        Object call = LibraryLambdas.build("com.dropbox.core.v2.DbxRawClientV2$1", this.client, false, this.root,
                uri.getHost(), uri.getRawPath().substring(1), this.body, this.resultSerializer, this.errorSerializer);
        try {
            java.lang.reflect.Method execute = Class.forName("com.dropbox.core.v2.DbxRawClientV2$RetriableExecution").getDeclaredMethod("execute");
            execute.setAccessible(true);
            return execute.invoke(call);
        } catch (Exception e) {
            // The reflective call wraps the SDK's own exceptions; they reach the caller unwrapped.
            throw sneakyThrow(e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e);
        }
        /* the call's body as the shrinker left it
        try {
            ArrayList headers = (ArrayList) this.root;
            RawClient rawClient = (RawClient) this.client;
            // The stored headers list itself goes to addAuthHeaders on every execute, including
            // retries.
            rawClient.addAuthHeaders(headers);
            RequestConfig requestConfig = rawClient.requestConfig;
            String url = (String) this.url;
            HttpResponse response = RequestUtil.startPostRaw(requestConfig, (String) this.userAgentId, url, (byte[]) this.body, headers);
            // JsonProcessingException extends IOException, so its catch must stay first. 200
            // deserializes the body, 409 throws through errorSerializer, any other status throws
            // unexpectedStatus.
            try {
                int statusCode = response.statusCode;
                if (statusCode != 200) {
                    if (statusCode != 409) {
                        throw RequestUtil.unexpectedStatus(response);
                    }
                    throw WrappedException.fromResponse((JsonSerializer) this.errorSerializer, response);
                }
                return ((JsonSerializer) this.resultSerializer).deserialize((InputStream) response.body);
            } catch (JsonProcessingException e) {
                RequestUtil.getFirstHeader(response, "X-Dropbox-Request-Id");
                throw new BadResponseException("Bad JSON: " + e.getMessage(), e);
            } catch (IOException e) {
                throw new NetworkIOException(e);
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave through sneakyThrow with their original type instead of
            // being wrapped.
            throw sneakyThrow(thrown);
        }
        */
    }

    @Override
    public View getRoot() {
        // Only kinds 0, 2 and 3 store a view in root; kind 3 takes the default branch.
        switch (kind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 2:
                return (CardView) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the erased cast does nothing at
        // runtime, so checked exceptions escape undeclared.
        throw (T) thrown;
    }
}
