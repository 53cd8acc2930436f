package app.filter;

import androidx.datastore.preferences.core.Preferences;

import java.util.ArrayList;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Answers whether any of excludedKeys is absent from the snapshot's stored entry names. The
 * result is returned boxed as a Boolean.
 */
public final class MissingKeyCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object snapshot;

    public final Set excludedKeys;

    public MissingKeyCheck(Set set, Continuation completion) {
        super(2, completion);
        this.excludedKeys = set;
    }

    @Override
    public final Continuation create(Object snapshot, Continuation completion) {
        MissingKeyCheck missingKeyCheck = new MissingKeyCheck(this.excludedKeys, completion);
        missingKeyCheck.snapshot = snapshot;
        return missingKeyCheck;
    }

    @Override
    public final Object invoke(Object snapshot, Object completion) {
        // A fresh instance is made per call, so snapshot is bound to that call only. A
        // non-Preferences argument throws ClassCastException here.
        return ((MissingKeyCheck) create((Preferences) snapshot, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        final Set<Preferences.Key<?>> keys = ((Preferences) snapshot).asMap().keySet();

        // Presized to the key count. Duplicate names are kept, which containsAll tolerates.
        final ArrayList<String> arrayList = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(keys, 10)
        );

        for (Preferences.Key<?> key : keys) {
            arrayList.add(
                    key.getName()
            );
        }

        // The EmptyKeys.keys instance is matched by identity and always yields true. Any other
        // empty set yields false.
        boolean bool = excludedKeys == EmptyKeys.keys
                || (
                // Only a non-empty excludedKeys can have missing keys
                !excludedKeys.isEmpty()
                        && (
                        // Check if any of excludedKeys is missing from the stored keys
                        !arrayList.containsAll(
                                excludedKeys
                        )
                )
        );
        return Boolean.valueOf(
                bool
        );
    }
}
