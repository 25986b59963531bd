package app.files.dao;

import H5.A_2;

import java.util.concurrent.Callable;

import B0.l_2;
import w0.t_2;
import w0.x_2;

/**
 * Runs one write that takes a single file id. Kind 0 uses the DAO's statement and any other kind
 * its secondStatement. Both bind fileId to parameter 1 and return A_2.a.
 */
public final class FileUpdateTask implements Callable {
    public final int kind;
    public final long fileId;
    public final SignedOutState dao;

    public FileUpdateTask(SignedOutState signedOutState, long j, int i) {
        this.kind = i;
        this.fileId = j;
        this.dao = signedOutState;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                x_2 sharedStatement = this.dao.statement;
                t_2 database = this.dao.database;
                // Binding happens before the try. Once inside it, d() always gets the statement
                // back, whether f() succeeds or throws.
                l_2 boundStatement = sharedStatement.a();
                boundStatement.k(1, this.fileId);
                try {
                    database.c();
                    try {
                        // p() is reached only when f() returns normally. j() runs whenever c() has
                        // returned, on success or failure.
                        boundStatement.f();
                        database.p();
                        return A_2.a;
                    } finally {
                        database.j();
                    }
                } finally {
                    sharedStatement.d(boundStatement);
                }
            }
            default: {
                x_2 sharedStatement = this.dao.secondStatement;
                t_2 database = this.dao.database;
                l_2 boundStatement = sharedStatement.a();
                boundStatement.k(1, this.fileId);
                try {
                    database.c();
                    try {
                        boundStatement.f();
                        database.p();
                        return A_2.a;
                    } finally {
                        database.j();
                    }
                } finally {
                    sharedStatement.d(boundStatement);
                }
            }
        }
    }
}
