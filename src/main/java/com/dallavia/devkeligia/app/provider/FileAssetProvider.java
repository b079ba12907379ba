/*
 * Answers content URIs by opening the app asset named by the URI path, so apps receiving a shared
 * photo can read it. The URI's leading slash is dropped, every URI is reported as a JPEG, and the
 * query, insert, delete and update calls return empty results.
 */
package com.dallavia.devkeligia.app.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the app's photo assets to the apps it shares them with: the URI's path names the asset.
 */
public class FileAssetProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returns true so the provider counts as loaded, since there is nothing to set up.
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // "/Gallery44858/x.jpg" becomes "Gallery44858/x.jpg", the same path PhotoActions.share
        // appended.
        String assetPath = uri.getPath().substring(1);
        try {
            // openFd can open only assets stored uncompressed in the package.
            return getContext().getAssets().openFd(assetPath);
        } catch (IOException e) {
            // An asset that is missing or cannot be opened reaches the reading app as
            // FileNotFoundException.
            throw new FileNotFoundException(assetPath);
        }
    }

    @Override
    public String getType(Uri uri) {
        // The same type for every URI, matching the type that PhotoActions.share declares.
        return "image/jpeg";
    }

    // The assets are read only: there is nothing to query or change.

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
