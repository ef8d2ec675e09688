/*
 * Writes and reads preferences in one test file, both through the PreferencesContentResolver
 * helpers and through raw content URIs of the form base/type/key/value. In a query, the last
 * segment is the default that comes back when the key is absent. It also covers URI-encoded keys
 * and values and the two delete paths, remove and clear.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The preferences provider, through its resolver and through the URIs its comments give.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesContentProviderTest {

    private static final String FILE = "test_prefs";

    private ContentResolver resolver;
    private String base;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesContentResolver.setContext(app);
        resolver = app.getContentResolver();
        // Every URI below starts with the provider's authority and the file name, followed by the
        // type, key and value segments.
        base = "content://org.beltaTo.hys.preferences/" + FILE + "/";
    }

    @Test
    public void writesAndReadsEachType() {
        assertEquals(7, PreferencesContentResolver.getInt(FILE, "count", 7));
        PreferencesContentResolver.putInt(FILE, "count", 3);
        assertEquals(3, PreferencesContentResolver.getInt(FILE, "count", 7));

        // insert takes the value from the URI's last segment, and no ContentValues are passed.
        resolver.insert(Uri.parse(base + "string/name/abc"), null);
        resolver.insert(Uri.parse(base + "boolean/flag/true"), null);
        resolver.insert(Uri.parse(base + "long/time/12345678901"), null);
        assertEquals("abc", read("string/name/x"));
        // A stored true reads back as "1", whatever default the URI carries.
        assertEquals("1", read("boolean/flag/false"));
        assertEquals("12345678901", read("long/time/0"));
        // No key "missing" was written, so the last segment, "def", comes back.
        assertEquals("def", read("string/missing/def"));
    }

    @Test
    public void keysAndValuesThatTheUriEncodesAreStoredDecoded() {
        // appendPath percent-encodes the space in this key, and the space and slash in the value
        // below, so the value stays a single path segment. Reading it back whole shows that the
        // provider decodes it.
        Uri name = Uri.parse(base).buildUpon().appendPath("string").appendPath("player name").build();
        resolver.insert(name.buildUpon().appendPath("李 雷/1").build(), null);
        try (Cursor cursor = resolver.query(name.buildUpon().appendPath("x").build(), null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("李 雷/1", cursor.getString(0));
        }
    }

    @Test
    public void removesKeysAndClearsTheFile() {
        PreferencesContentResolver.putInt(FILE, "a", 1);
        PreferencesContentResolver.putInt(FILE, "b", 2);
        PreferencesContentResolver.putInt(FILE, "c", 3);

        // The keys to remove are passed as selection arguments; c is not among them, so it
        // survives.
        resolver.delete(Uri.parse(base + "remove"), null, new String[]{"a", "b"});
        assertEquals(0, PreferencesContentResolver.getInt(FILE, "a", 0));
        assertEquals(0, PreferencesContentResolver.getInt(FILE, "b", 0));
        assertEquals(3, PreferencesContentResolver.getInt(FILE, "c", 0));

        // clear empties the whole file, taking c with it.
        resolver.delete(Uri.parse(base + "clear"), null, null);
        assertEquals(0, PreferencesContentResolver.getInt(FILE, "c", 0));
    }

    private String read(String path) {
        try (Cursor cursor = resolver.query(Uri.parse(base + path), null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
