/*
 * Supplies keystore key entries and creators bound to one context and file, reporting its type as
 * "keystore". getEntry builds an entry for the given alias and loads its keystore data.
 */
package com.fennevio.androidsdk.goid.internal;

import android.content.Context;

import java.io.File;

public final class KeystoreKeyProvider extends KeyProvider {
    private final Context context;
    private final File file;

    public KeystoreKeyProvider(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    @Override
    public final KeyEntry getEntry(String str) {
        // The loader is built from the entry's own context, file and alias; a null load makes
        // getEntry return null rather than a half-built entry.
        KeystoreKeyEntry direction = new KeystoreKeyEntry(this.context, this.file, str, 1);
        direction.keyStoreLoader = KeystoreLoader.load(direction.context, direction.file, direction.alias);
        if (direction.keyStoreLoader != null) {
            return direction;
        }
        return null;
    }

    @Override
    public final KeyCreator newKeyCreator() {
        return new KeystoreKeyCreator(this.context, this.file, 1);
    }

    @Override
    public final String getType() {
        return "keystore";
    }
}
