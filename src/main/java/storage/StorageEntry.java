package storage;

/**
 * The key of one stored entry; name is the name it is stored under.
 */
public final class StorageEntry {
    public final String name;

    public StorageEntry(String name) {
        this.name = name;
    }
}
