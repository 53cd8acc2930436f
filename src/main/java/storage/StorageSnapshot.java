package storage;

import java.util.Collections;
import java.util.Map;

/**
 * A read-only view of the entries stored at one moment, keyed by entry.
 */
public final class StorageSnapshot {
    private final Map<StorageEntry, Object> entries;

    public StorageSnapshot(Map<StorageEntry, Object> entries) {
        this.entries = entries;
    }

    public Map<StorageEntry, Object> asMap() {
        return Collections.unmodifiableMap(entries);
    }
}
