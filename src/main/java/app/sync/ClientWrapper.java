package app.sync;

import users.AccountInfo;

/**
 * Operation result that carries the fetched account information.
 */
public final class ClientWrapper implements OperationResult {
    public final AccountInfo account;

    public ClientWrapper(AccountInfo accountInfo) {
        super();
        this.account = accountInfo;
    }
}
