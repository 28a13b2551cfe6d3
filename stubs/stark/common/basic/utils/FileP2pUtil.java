// Stand-in for the maker's base framework, which no registry serves.
package stark.common.basic.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;

public class FileP2pUtil {

    /**
     * Copies a private image file into the public gallery; its Uri there, null on failure.
     */
    public static Uri copyPrivateImgToPublic(Context context, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(path));
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(new File(path).toPath(), out);
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
