/*
 * Stand-in for Firebase Storage, which the registry does not serve: a bucket over a local folder
 * that the system property bucket.dir names (by default the sample data in stubs/bucket). Its
 * download URLs point at a small HTTP server on this machine's loopback that serves the files.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {
    private final FirebaseStorage storage;
    /** The path from the bucket's root, without a leading slash; empty for the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return "/" + path;
    }

    /** The files directly in this folder, by name; a missing bucket fails as an unreachable one. */
    public Task<ListResult> listAll() {
        if (!storage.root.isDirectory()) return Tasks.forException(unreachable());
        List<StorageReference> items = new ArrayList<>();
        // Subfolders are left out, whereas Firebase's listAll returns them as prefixes.
        File[] files = new File(storage.root, path).listFiles(File::isFile);
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) items.add(child(file.getName()));
        }
        return Tasks.forResult(new ListResult(items));
    }

    public Task<Uri> getDownloadUrl() {
        if (!storage.root.isDirectory()) return Tasks.forException(unreachable());
        if (!new File(storage.root, path).isFile()) {
            // Firebase fails here with a StorageException for an object that is not found, not
            // with a FileNotFoundException.
            return Tasks.forException(new FileNotFoundException("404: no object at " + getPath()));
        }
        try {
            return Tasks.forResult(storage.downloadUrl(path));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    private IOException unreachable() {
        return new IOException("The bucket at " + storage.root + " cannot be reached");
    }
}
