package app.filter;

import collections.CollectionSizes;
import continuation.ResumeCallback;
import core.UnitValue;
import coroutines.SuspendTask;
import functions.BinaryFunction;
import intrinsics.SuspendState;
import result.ResultChecks;
import storage.StorageEntry;
import storage.StorageSnapshot;

import java.util.ArrayList;
import java.util.Set;

/**
 * Answers whether any of $excludedKeys is absent from the snapshot's stored entry names. The
 * result is returned boxed as a Boolean.
 */
public final class MissingKeyCheck extends SuspendTask implements BinaryFunction {
    public Object snapshot;

    public final Set $excludedKeys;

    public MissingKeyCheck(Set set, ResumeCallback cVar) {
        super(2, cVar);
        this.$excludedKeys = set;
    }

    @Override
    public final ResumeCallback create(Object obj, ResumeCallback cVar) {
        MissingKeyCheck missingKeyCheck = new MissingKeyCheck(this.$excludedKeys, cVar);
        missingKeyCheck.snapshot = obj;
        return missingKeyCheck;
    }

    @Override
    public final Object invoke(Object obj, Object cVar) {
        // A fresh instance is made per call, so snapshot is bound to that call only. A
        // non-StorageSnapshot argument throws ClassCastException here.
        return ((MissingKeyCheck) create((StorageSnapshot) obj, (ResumeCallback) cVar)).invokeSuspend(UnitValue.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);

        final Set<StorageEntry> keys = ((StorageSnapshot) snapshot).asMap().keySet();

        // Presized to the key count. Duplicate names are kept, which containsAll tolerates.
        final ArrayList<String> arrayList = new ArrayList<>(
                CollectionSizes.sizeOrDefault(keys)
        );

        for (StorageEntry storageEntry : keys) {
            arrayList.add(
                    storageEntry.name
            );
        }

        // The EmptyKeys.keys instance is matched by identity and always yields true. Any other
        // empty set yields false.
        boolean bool = $excludedKeys == EmptyKeys.keys
                || (
                // Only a non-empty $excludedKeys can have missing keys
                !$excludedKeys.isEmpty()
                        && (
                        // Check if any of $excludedKeys is missing from the stored keys
                        !arrayList.containsAll(
                                $excludedKeys
                        )
                )
        );
        return Boolean.valueOf(
                bool
        );
    }
}
