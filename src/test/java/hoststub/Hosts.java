/*
 * Each test calls install first, before any scan broadcast, store query or share. The providers
 * take "media" and "com.android.contacts", the authorities the platform's uris name.
 */
package hoststub;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Registers the host's stand-ins with Robolectric: the media store, its scanner and the contacts.
 * It also empties FileProvider's static cache of roots, which would keep an earlier test's
 * storage folder.
 */
public final class Hosts {
    private Hosts() {
    }

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        IntentFilter scanFile = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // With a data scheme set, only scan intents carrying a file: uri match, which Uri.fromFile
        // gives.
        scanFile.addDataScheme("file");
        RuntimeEnvironment.getApplication().registerReceiver(new MediaScannerReceiver(), scanFile);
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
