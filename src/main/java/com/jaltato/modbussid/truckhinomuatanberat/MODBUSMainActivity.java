/*
 * Shows a list screen that binds its views by hand, sets up ads, preferences, a loading dialog and
 * a network service, then lists a Firebase Storage folder and lets the user page through the
 * results. onCreate wires the RecyclerView, its scroll listener and two buttons to listener
 * objects that take this activity and an int code, and then starts the first listing.
 * loadBussidList and downloadFile both overwrite the shared storageRef and pass their asynchronous
 * results to listener classes that hold this activity. listItems ends in a Boolean footer row that
 * toggleLoadMore and toggleLoadingFooter flip or append, each followed by the matching adapter
 * notification.
 */
package com.jaltato.modbussid.truckhinomuatanberat;

import binding.ActivityMainBinding;

import tasks.LoadingTask;

import views.ViewFinder;

import app.ui.listeners.BackPressHandler;
import app.ui.listeners.DownloadUrlSuccessListener;
import app.ui.listeners.LoadFailureListener;
import app.ui.listeners.ListResultListener;
import app.ui.listeners.MainClickListener;
import app.ui.listeners.ScrollListener;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.jaltato.modbussid.truckhinomuatanberat.adapter.BUSMODMainAdapter;
import com.jaltato.modbussid.truckhinomuatanberat.data.network.MODEndpoint;
import com.jaltato.modbussid.truckhinomuatanberat.data.network.MODRetrofit;
import com.jaltato.modbussid.truckhinomuatanberat.libs.ItemDecoration;
import com.jaltato.modbussid.truckhinomuatanberat.libs.MajaExitDialog;
import com.jaltato.modbussid.truckhinomuatanberat.libs.MajaLoadingData;
import com.jaltato.modbussid.truckhinomuatanberat.libs.MajaSharePreferences;
import com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads.MODAdsLibrary;

import java.util.ArrayList;
import java.util.HashSet;

public class MODBUSMainActivity extends AppCompatActivity {
  public final MODBUSMainActivity activity = this;

  public ActivityMainBinding binding;
  public BUSMODMainAdapter adapter;
  public MajaSharePreferences preferences;
  public MajaLoadingData loadingData;
  public MODAdsLibrary adsLibrary;
  public MODEndpoint endpoint;
  public MajaExitDialog exitDialog;
  /**
   * Cleared only by a first load in loadBussidList; a later load leaves earlier entries in place.
   */
  public final ArrayList fileNames = new ArrayList<>();
  public StorageReference storageRef;
  /**
   * Read by index in downloadFile, which casts each entry to String, so every entry must be one.
   */
  public final ArrayList storagePaths = new ArrayList<>();
  /**
   * Emptied at the start of every loadBussidList call, first load or not.
   */
  public final HashSet loadedPaths = new HashSet<>();

  /**
   * Rows handed to the adapter; the last row is expected to be a Boolean footer, TRUE while a load
   * runs and FALSE when the load-more button shows.
   */
  public final ArrayList<Object> listItems = new ArrayList<>();
  public Boolean isLoading = true, isLoadingMore = true;
  /**
   * Raised by one only through toggleLoadMore(true).
   */
  public int fileIndex = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Edge-to-edge is enabled before super.onCreate, so it is in force before any content view is
    // set.
    EdgeToEdge.enable(this);
    super.onCreate(savedInstanceState);
    // Bind the layout's views by id; a missing required view ends in an exception naming it
    View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
    // missingId is moved forward before each lookup, so the exception below names the first view
    // that was not found. The views header_layout and title_button are only checked for presence
    // and are not kept in the binding.
    int missingId = R.id.banner_container;
    FrameLayout bannerContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.banner_container, root);
    if (bannerContainer != null) {
      missingId = R.id.header_layout;
      if ((RelativeLayout) ViewFinder.findChildViewById(R.id.header_layout, root) != null) {
        missingId = R.id.title_button;
        if ((Button) ViewFinder.findChildViewById(R.id.title_button, root) != null) {
          missingId = R.id.reload_button;
          Button reloadButton = (Button) ViewFinder.findChildViewById(R.id.reload_button, root);
          if (reloadButton != null) {
            missingId = R.id.retry_button;
            Button retryButton = (Button) ViewFinder.findChildViewById(R.id.retry_button, root);
            if (retryButton != null) {
              missingId = R.id.error_layout;
              LinearLayout errorLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.error_layout, root);
              if (errorLayout != null) {
                missingId = R.id.main_recycler;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.main_recycler, root);
                if (recyclerView != null) {
                  // The inflated layout's top view is cast here, so the layout's root must be a
                  // ConstraintLayout or this throws ClassCastException.
                  ConstraintLayout rootLayout = (ConstraintLayout) root;
                  ActivityMainBinding mainBinding = new ActivityMainBinding();
                  mainBinding.bannerContainer = bannerContainer;
                  mainBinding.reloadButton = reloadButton;
                  mainBinding.retryButton = retryButton;
                  mainBinding.errorLayout = errorLayout;
                  mainBinding.recyclerView = recyclerView;
                  binding = mainBinding;
                  setContentView(rootLayout);
                  // Ads are set up before any listing starts: the library is initialised, then an
                  // interstitial and a rewarded ad are created.
                  adsLibrary = new MODAdsLibrary(activity, getApplicationContext());
                  adsLibrary.majaInitMyAds();
                  adsLibrary.createInterstitial(false);
                  adsLibrary.createReward();
                  exitDialog = new MajaExitDialog();
                  preferences = new MajaSharePreferences(getApplicationContext());
                  loadingData = new MajaLoadingData();
                  endpoint = MODRetrofit.getRetrofit(activity)
                      .createService();
                  LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                  binding.recyclerView.setLayoutManager(layoutManager);
                  binding.recyclerView.setHasFixedSize(true);
                  binding.recyclerView.addItemDecoration(new ItemDecoration(20));
                  // Each listener object gets this activity and an int code; the reload and retry
                  // buttons get different codes, 0 and 1.
                  binding.recyclerView.addOnScrollListener(new ScrollListener(this,0));
                  binding.reloadButton.setOnClickListener(new MainClickListener(this,0));
                  binding.retryButton.setOnClickListener(new MainClickListener(this,1));
                  // backCallback is a field initialiser, so it is already built when onCreate runs
                  // even though it is declared last; tying it to this activity removes it when the
                  // activity is destroyed.
                  getOnBackPressedDispatcher().addCallback(this, backCallback);
                  // The dialog goes up before the first listing is requested, with firstLoad set
                  // to true.
                  loadingData.showProgressDialog(activity, "Please wait ...");
                  loadBussidList(true);
                  return;
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the id left in missingId
    // into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
  }

  /**
   * A first load clears fileNames and lists the app's own folder under v4. A later load lists
   * v4/all_mod and leaves fileNames as it is. loadedPaths is cleared either way, and listAll
   * answers asynchronously through the listeners.
   */
  public final void loadBussidList(Boolean firstLoad) {
    if (firstLoad) {
      fileNames.clear();
      // storageRef is shared with downloadFile; whichever of the two ran last decides what it
      // points to.
      storageRef = FirebaseStorage.getInstance().getReference().child("v4").child("com.jaltato.modbussid.truckhinomuatanberat");
    } else {
      storageRef = FirebaseStorage.getInstance().getReference().child("v4").child("all_mod");
    }
    loadedPaths.clear();
    // listAll returns every item and prefix of the folder in one Task; its listeners run later on
    // the main thread, after this method has returned.
    storageRef.listAll()
        .addOnSuccessListener(new ListResultListener(this, firstLoad))
        .addOnFailureListener(new LoadFailureListener(this, 0));
  }

  public final void downloadFile(int index) {
    // The path is resolved from the storage root; index must lie in 0..size-1 of storagePaths, or
    // get throws IndexOutOfBoundsException.
    storageRef = FirebaseStorage.getInstance().getReference((String) storagePaths.get(index));
    // The listeners get code 1 here, while the listing in loadBussidList passes code 0 to its
    // failure listener.
    storageRef.getDownloadUrl()
        .addOnSuccessListener(new DownloadUrlSuccessListener(this, 1))
        .addOnFailureListener(new LoadFailureListener(this, 1));
  }

  /**
   * listItems must not be empty, or get(size - 1) throws. A FALSE footer becomes TRUE in place.
   * Any other last item gets a TRUE footer appended after it. Only nextFile raises fileIndex;
   * without it the same file is fetched again.
   */
  public final void toggleLoadMore(Boolean nextFile) {
    if (nextFile) {
      fileIndex ++;
    }
    // Example: [item, item, FALSE] becomes [item, item, TRUE] with notifyItemChanged(2); [item,
    // item] becomes [item, item, TRUE] with notifyItemInserted(2) and a scroll to row 2.
    if (listItems.get(listItems.size() - 1).equals(Boolean.FALSE)) {
      listItems.set(listItems.size() - 1, Boolean.TRUE);
      adapter.notifyItemChanged(listItems.size() - 1);
    } else {
      listItems.add(Boolean.TRUE);
      adapter.notifyItemInserted(listItems.size() - 1);
      binding.recyclerView.scrollToPosition(listItems.size() - 1);
    }
    // new Handler() takes the calling thread's looper, so this must run on a thread that has one,
    // such as the main thread; the LoadingTask with code 5 runs there after 2000 ms.
    new Handler().postDelayed(new LoadingTask(this, 5), 2000L);
  }

  /**
   * Reverses the footer step of toggleLoadMore: a TRUE footer becomes FALSE in place, and any
   * other last row gets a FALSE footer appended and scrolled to. listItems must not be empty.
   * fileIndex is left alone and nothing is posted.
   */
  public static void toggleLoadingFooter(MODBUSMainActivity activity) {
    ArrayList<Object> listItems = activity.listItems;
    if (listItems.get(listItems.size() - 1).equals(Boolean.TRUE)) {
      listItems.set(listItems.size() - 1, Boolean.FALSE);
      activity.adapter.notifyItemChanged(listItems.size() - 1);
      return;
    }
    listItems.add(Boolean.FALSE);
    activity.adapter.notifyItemInserted(listItems.size() - 1);
    activity.binding.recyclerView.scrollToPosition(listItems.size() - 1);
  }

  public final BackPressHandler backCallback = new BackPressHandler(this, 1);
}
