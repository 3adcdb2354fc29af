package compat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Stands for androidx.core's private ContentInfoCompat.Compat (core 1.7+; the build's core 1.5.0
 * has none): the platform ContentInfo a ContentInfoCompat wraps.
 */
public interface ContentInfoCompat {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
