/*
 * Holds one shared, empty, read-only key set whose identity, not its contents, marks it for other
 * code.
 */
package app.filter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * An empty key set of its own: MissingKeyCheck knows it by identity and always answers true for it.
 */
public final class EmptyKeys {
    public static final Set<String> keys = Collections.unmodifiableSet(new HashSet<>());

    private EmptyKeys() {
    }
}
