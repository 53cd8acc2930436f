/*
 * Merges a storage listing into MODBUSMainActivity state. Items whose names are new add their name
 * to fileNames and their path to loadedPaths. The accumulated paths are saved under main_mod_file
 * when reload is true, and the list is reloaded. Otherwise they are saved under other_mod_file,
 * storagePaths is extended with the main paths followed by a shuffled copy of the other paths, and
 * downloading starts.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListResultListener implements OnSuccessListener<ListResult> {

    public final MODBUSMainActivity activity;
    public final Boolean reload;

    public ListResultListener(MODBUSMainActivity activity, Boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onSuccess(ListResult listResult) {
        for (StorageReference prefix : listResult.getItems()) {
            // Duplicates are detected by name, not by path, so two items with the same name in
            // different folders keep only the first one's path.
            if (!activity.fileNames.contains(prefix.getName())) {
                activity.loadedPaths.add(prefix.getPath());
                activity.fileNames.add(prefix.getName());
            }
        }

        // reload is a Boolean, and unboxing a null value here throws NullPointerException.
        if (reload) {
            activity.preferences.setPrefStringSet("main_mod_file", activity.loadedPaths);
            activity.loadBussidList(false);
        } else {
            activity.preferences.setPrefStringSet("other_mod_file", activity.loadedPaths);

            List<String> storagePaths = activity.storagePaths;
            // storagePaths is appended to, not replaced, so existing entries stay ahead. The main
            // paths follow in whatever order the stored set iterates, and the shuffled other paths
            // come last.
            storagePaths.addAll(new ArrayList<>(activity.preferences.getPrefStringSet("main_mod_file")));

            List<String> otherStoragePaths = new ArrayList<>();
            otherStoragePaths.addAll(new ArrayList<>(activity.preferences.getPrefStringSet("other_mod_file")));

            Collections.shuffle(otherStoragePaths);
            storagePaths.addAll(otherStoragePaths);
            otherStoragePaths.clear();
            // The download resumes at the current fileIndex.
            activity.downloadFile(activity.fileIndex);
        }
    }
}
