/*
 * Holds the local state of FilePagingSource.loadPage across suspensions. The iterator, counters
 * and lists are kept in fields, so that on resumption invokeSuspend can continue the loop where it
 * stopped.
 */
package app.scan.preview;

import app.storage.entity.FolderEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class ListCollectState extends ContinuationImpl {
    public Object result;
    public int state;
    public int index;
    public FilePagingSource stage;
    public List items;
    public Iterator iterator;
    public int total;
    public List pending;
    public FolderEntity collector;
    public final FilePagingSource owner;

    public ListCollectState(FilePagingSource owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, so loadPage picks this record up again instead of
        // making a new one.
        this.state |= Integer.MIN_VALUE;
        return owner.loadPage(null, this);
    }
}
