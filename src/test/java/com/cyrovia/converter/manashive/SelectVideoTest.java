/*
 * Robolectric test of the video picker. It creates empty video files on emulated external storage
 * and lets the scan receiver from Hosts index them. It then builds SelectVideoActivity and checks
 * the grid, the back button and a cell tap. Store rows come only from the scan broadcasts, so
 * Hosts.install must run before them.
 */
package com.cyrovia.converter.manashive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.cyrovia.converter.manashive.model.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import hoststub.Hosts;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoTest {

    /**
     * Creates missing parent folders first, because createNewFile fails without them. It then
     * broadcasts a file: uri, the only scheme the registered receiver accepts. The row appears
     * once the main looper has delivered the broadcast.
     */
    private static File scanned(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    @Test
    public void listsStoreVideosNewestFirstWithoutOwnFolder() throws Exception {
        Hosts.install();
        File old = scanned("DCIM/old.mp4");
        // This file gets a row like the others, so the count of two below shows that the picker
        // leaves out the app's own folder.
        scanned("VideotoMP3Converter/music/own.mp4");
        scanned("Movies/new.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        // AsyncTask background work runs inline on the caller, so the idle after setup only has to
        // deliver the results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        SelectVideoActivity activity = Robolectric.buildActivity(SelectVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.VideogridView);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("new.mp4", ((VideoItem) adapter.getItem(0)).displayName);
        assertEquals("old.mp4", ((VideoItem) adapter.getItem(1)).displayName);

        activity.findViewById(R.id.ivBtnBack).performClick();
        assertEquals(ConverterHomeLuncher.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Builds a fresh cell for position 1 (old.mp4, scanned before new.mp4) and clicks it. The
        // picker must send that path and that position.
        adapter.getView(1, null, grid).performClick();
        Intent trim = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvertHiveVideo.class.getName(), trim.getComponent().getClassName());
        assertEquals(old.getPath(), trim.getStringExtra("videofilename"));
        assertEquals(1, trim.getIntExtra("position", -1));
    }
}
