/*
 * Pairs a target with a value for several tasks: checking and caching whether a text paint can
 * draw an emoji range, deleting a whole emoji span on one key press, inserting a permission
 * cross-reference in a transaction, and restoring a toolbar's navigation description. The
 * constructor decides what target and value hold, and each method casts them to the types its
 * constructor stored. A method called on an instance built another way throws ClassCastException.
 */
package app.database.dao;

import android.graphics.Paint;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.TypefaceEmojiRasterizer;

import app.database.access.PermissionInsertAdapter;

import app.database.entity.AppPermissionRef;

import ch.sollero.pobya.database.AppDatabase;
import ch.sollero.pobya.database.AppDatabase_Impl;
import ch.sollero.pobya.fragment.MalwareScanFragment;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import emoji.DefaultGlyphChecker;

import kotlin.jvm.internal.Intrinsics;

public final class DaoHolder {
    public final Object target;
    public final Object value;

    /**
     * Asks the DefaultGlyphChecker's paint only the first time; the answer is stored in
     * cachedGlyph, so later calls for the same glyph skip the text copy and read the cached state.
     */
    public boolean hasGlyphForRange(CharSequence text, int start, int end, TypefaceEmojiRasterizer cachedGlyph) {
        // 0 = not checked yet, 1 = missing glyph, 2 = glyph present
        if (cachedGlyph.getHasGlyph() == 0) {
            DefaultGlyphChecker glyphChecker = (DefaultGlyphChecker) this.value;
            if (DefaultGlyphChecker.stringBuilder.get() == null) {
                DefaultGlyphChecker.stringBuilder.set(new StringBuilder());
            }
            StringBuilder stringBuilder = DefaultGlyphChecker.stringBuilder.get();
            // The shared builder may hold text from an earlier call, so it is emptied before the
            // characters from start up to, but not including, end are copied in.
            stringBuilder.setLength(0);
            for (int i = start; i < end; ++i) {
                stringBuilder.append(text.charAt(i));
            }
            Paint paint = glyphChecker.textPaint;
            String string = stringBuilder.toString();
            cachedGlyph.setHasGlyph(paint.hasGlyph(string));
        }

        return cachedGlyph.getHasGlyph() == 2;
    }

    /**
     * Returns true after deleting at most one emoji span. It returns false when any modifier key
     * is held, when there is no cursor, or when the selection is not empty, leaving the key to
     * normal handling.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        EmojiSpan[] imageSpans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
        if (imageSpans == null || imageSpans.length <= 0) {
            return false;
        }
        for (EmojiSpan imageSpan : imageSpans) {
            int spanStart = editable.getSpanStart(imageSpan);
            int spanEnd = editable.getSpanEnd(imageSpan);
            // A span is deleted on forward delete with the cursor at its start, on backspace with
            // the cursor at its end, or when the cursor is strictly inside it. For example, a span
            // from 3 to 5 with the cursor at 4 is deleted. Only the first matching span is
            // removed.
            boolean shouldDelete = (forwardDelete && spanStart == selectionStart) ||
                    (!forwardDelete && spanEnd == selectionStart) ||
                    (selectionStart > spanStart && selectionStart < spanEnd);
            if (shouldDelete) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    /**
     * value must hold a PermissionInsertAdapter, which the default constructor branch stores.
     * setTransactionSuccessful() runs only if the insert did not throw, and endTransaction() runs
     * either way.
     */
    public void insertCrossRef(final AppPermissionRef appPermissionRef) {
        // target must be the AppDatabase_Impl stored by the default constructor branch.
        final AppDatabase localDb = (AppDatabase_Impl) this.target;
        localDb.assertNotSuspendingTransaction();
        localDb.beginTransaction();
        try {
            ((PermissionInsertAdapter) value).insert(appPermissionRef);
            localDb.setTransactionSuccessful();
        } finally {
            localDb.endTransaction();
        }
    }

    /**
     * A resource id of 0 restores the description saved when the holder was built, which may be
     * null; any other id replaces it.
     */
    public void setNavigationDescription(int descriptionResId) {
        final Toolbar toolbar = (Toolbar)this.target;
        if (descriptionResId == 0) {
            toolbar.setNavigationContentDescription((CharSequence)this.value);
        }
        else {
            toolbar.setNavigationContentDescription(descriptionResId);
        }
    }

    /**
     * Variant 4 keeps an empty identity set in value; every other variant keeps a
     * PermissionInsertAdapter, the one insertCrossRef needs.
     */
    public DaoHolder(final AppDatabase_Impl target, final int variant) {
        switch (variant) {
            default: {
                this.target = target;
                this.value = new PermissionInsertAdapter(target, 2);
                new DeleteUpdateAdapter(target, 1);
                new ClearTablesStatement(target, 2);
                break;
            }
            case 4: {
                this.target = target;
                // Identity-based set: two equal but distinct objects count as separate members.
                final Set<Object> newSetFromMap = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
                Intrinsics.checkNotNullExpressionValue(newSetFromMap, "newSetFromMap(IdentityHashMap())");
                this.value = newSetFromMap;
                break;
            }
        }
    }

    public DaoHolder(final Toolbar target) {
        this.target = target;
        target.getNavigationIcon();
        // Saved so that setNavigationDescription(0) can put it back.
        this.value = target.getNavigationContentDescription();
    }

    public DaoHolder(final MalwareScanFragment target, final View value) {
        this.target = target;
        this.value = value;
    }

    public DaoHolder(final MetadataRepo target, final EmojiCompat.SpanFactory factory, final DefaultGlyphChecker value) {
        this.target = target;
        this.value = value;
    }
}
