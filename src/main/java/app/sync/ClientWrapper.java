package app.sync;

import com.dropbox.core.v2.users.FullAccount;

/**
 * Operation result that carries the fetched account information.
 */
public final class ClientWrapper implements OperationResult {
    public final FullAccount account;

    public ClientWrapper(FullAccount accountInfo) {
        super();
        this.account = accountInfo;
    }

    /** The account, as the Dropbox screens read it. */
    public FullAccount getClient() {
        return account;
    }
}
