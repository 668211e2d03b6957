package hoststub;

import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Registers the host's stand-ins with Robolectric: the media store, its scanner and the contacts.
 */
public final class Hosts {
    private Hosts() {
    }

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        IntentFilter scanFile = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFile.addDataScheme("file");
        RuntimeEnvironment.getApplication().registerReceiver(new MediaScannerReceiver(), scanFile);
    }
}
