/*
 * Coroutine block run after a recovery that resets the MelbeNex screen's selection and shows a
 * restored-files dialog. It clears the selected ids and count, republishes every list entry as
 * unselected, clears the all-selected flag and sets the recovery result back to null, all in one
 * pass without suspending. invoke builds a new instance through create and runs it with Unit as
 * the resume value.
 */
package app.melbenex.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment;
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexViewModel;

import java.util.ArrayList;
import java.util.Collection;

import app.dialogs.FileRestoredDialog;
import file.list.FileChild;
import file.list.HeaderFile;
import file.list.ListEntry;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public final class RecoveryStateReset extends SuspendLambda implements Function2<Object, Object, Object> {
    @NonNull
    public final /*synthetic*/ MelbeNexFragment this$0;

    public RecoveryStateReset(MelbeNexFragment melbeNexFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = melbeNexFragment;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        MelbeNexViewModel melbeNexViewModel = this.this$0.getViewModel();
        // The id set and the visible count are reset together so the counter shown on screen
        // matches the empty selection.
        melbeNexViewModel.selectedIds.clear();
        melbeNexViewModel.selectedCountState.setValue(0);
        MutableStateFlow itemsState = melbeNexViewModel.itemsState;
        Iterable iterable = (Iterable) itemsState.getValue();
        // Presized to the list's size, or to 10 when the value is not a Collection.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Every entry is copied unselected.
        for (ListEntry listEntry : (Iterable<ListEntry>) iterable) {
            ListEntry listEntry2;
            if (listEntry instanceof FileChild) {
                listEntry2 = FileChild.withSelected((FileChild) listEntry, false);
            } else if (listEntry instanceof HeaderFile) {
                listEntry2 = HeaderFile.withSelected((HeaderFile) listEntry, false);
            } else {
                // Any other entry type throws here; by then the ids and count are already cleared,
                // but the items list, the all-selected flag and the recovery result are left as
                // they were.
                throw new NoWhenBranchMatchedException();
            }
            arrayList.add(listEntry2);
        }
        // A new list replaces the old one instead of changing entries in place.
        itemsState.setValue(arrayList);
        melbeNexViewModel.allSelectedState.setValue(false);
        // The recovery result is cleared only after the selection state has been reset.
        this.this$0.getRecoveringViewModel().recoveryResult.setValue(null);
        // getChildFragmentManager throws IllegalStateException on a fragment that is not attached,
        // so the dialog is shown only while the fragment is added.
        if (this.this$0.isAdded()) {
            new FileRestoredDialog().show(this.this$0.getChildFragmentManager(), "");
        }
        return Unit.INSTANCE;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object object, @NonNull Continuation continuation) {
        // The first argument is ignored; each run gets a fresh instance bound to the same
        // fragment.
        return new RecoveryStateReset(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument is cast to CoroutineScope, so anything else throws ClassCastException
        // before the block runs.
        return ((RecoveryStateReset) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }
}
