/*
 * For one work spec id, copies its tags from the database into a list owned by the caller and
 * returns the record looked up by that id, so a single call yields both.
 */
package app.tasks;

import androidx.work.impl.WorkDatabase;
import app.core.di.TagDao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CollectWorkIdsCallable implements Callable {
    public final CallbackHub owner;
    public final ArrayList collected;
    public final String workSpecId;

    public CollectWorkIdsCallable(CallbackHub owner, ArrayList collected, String workSpecId) {
        this.owner = owner;
        this.collected = collected;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object call() {
        WorkDatabase database = owner.database;
        TagDao tagDao = database.x();
        ArrayList tags = tagDao.getTags(workSpecId);
        // The tags are appended to the shared list, so the caller sees them after call returns.
        collected.addAll(tags);
        return database.w().getById(workSpecId);
    }
}
