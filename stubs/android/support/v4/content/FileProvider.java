package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the support library's FileProvider (no package on Maven Central has it): gives a
 * file's content:// URI under an authority.
 */
public class FileProvider {

	public static Uri getUriForFile(final Context context, final String authority, final File file) {
		// Ignores configured paths; the real one throws outside them.
		return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
	}
}
