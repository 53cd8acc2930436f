/*
 * Stand-in for Firebase Storage, which the registry does not serve: a bucket over a local folder
 * that the system property bucket.dir names (by default the sample data in stubs/bucket). Its
 * download URLs point at a small HTTP server on this machine's loopback that serves the files.
 */
package com.google.firebase.storage;

import java.util.List;

/**
 * Holds no prefixes or page token, unlike Firebase's ListResult.
 */
public class ListResult {
    private final List<StorageReference> items;

    ListResult(List<StorageReference> items) {
        this.items = items;
    }

    public List<StorageReference> getItems() {
        return items;
    }
}
