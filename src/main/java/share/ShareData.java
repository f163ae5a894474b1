/*
 * Static, so the last picture stays in memory until it is replaced or the process ends.
 */
package share;

import android.graphics.Bitmap;

/**
 * The picture that the editor's Save made and the path of its file, read by the share screen.
 */
public class ShareData {
    public static Bitmap bitmap;
    public static String imagePath;
}
