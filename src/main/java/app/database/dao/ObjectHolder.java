/*
 * Gives one shared holder class many unrelated jobs through a single untyped field, obj, which
 * each constructor fills and each method casts back to the type it needs. The jobs are: window
 * inset handling for an ActivityDelegate, Lottie trim-path application, OkHttp idle-connection
 * eviction, ViewModel lookup, routing intent-sender results through a FragmentManager,
 * cascading-menu hover timing, a Room query, Gson constructor-less instantiation, and bulk loading
 * of hash and NDB signature files into repositories. Nothing ties the methods together except obj.
 * A caller must build the holder with the object kind a method expects before calling it, or the
 * cast in that method throws ClassCastException.
 */
package app.database.dao;

import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.ObjectConstructor;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;
import fragment.FragmentManager;
import fragment.LaunchedFragmentInfo;

import app.fetch.FragmentStore;

import ch.sollero.pobya.R;
import ch.sollero.pobya.database.AppDatabase;
import ch.sollero.pobya.database.AppDatabase_Impl;

import appcompat.ActivityDelegate;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.room.RoomSQLiteQuery;

import widget.LayoutCallback;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.ViewUtils;
import widget.WidgetCallback;

import state.StateListener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import accessibility.NodeProvider;

import viewmodel.CreationExtras;

import extras.EmptyExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import okhttp3.internal.connection.RealConnection;
import connection.ConnectionPool;

import okhttp3.internal.concurrent.TaskRunner;

import okhttp3.internal.Util;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Scanner;

import kotlin.text.StringsKt;

import app.dao.HashSignatureRepository;
import app.dao.NdbSignatureRepository;
import app.dao.DaoProvider;

import app.signature.HashSignature;
import app.signature.NdbSignature;

import androidx.room.util.DBUtil;

import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;
import menu.HoverRunnable;
import androidx.appcompat.view.menu.MenuBuilder;
import android.view.MenuItem;

/*
* This class is used as a Holder class
* Usefull when you need to access/instantiate property of many classes
*/
public class ObjectHolder implements WidgetCallback, StateListener, MenuItemHoverListener, LayoutCallback, ObjectConstructor, OnApplyWindowInsetsListener, ActivityResultCallback {

    /**
     * Every method reads this field and casts it to its own expected type, so whichever
     * constructor or assignment set it decides which methods can be used.
     */
    public Object obj;

    public ObjectHolder(Object obj) {this.obj = obj;}

    /**
     * Picks what obj becomes from an integer code: 4 gives a NodeProvider that refers back to this
     * holder, 16 gives a connection pool, and any other value gives an empty ArrayList, the shape
     * transformPath reads.
     */
    public ObjectHolder(int type) {
        switch (type) {
            case 4:
                obj = new NodeProvider(this);
                return;
            case 16: {
                TimeUnit unit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(unit, "timeUnit");
                // The pool is built on the shared TaskRunner.INSTANCE with minutes as its time
                // unit; closeIdleConnections later casts obj back to this pool.
                obj = new ConnectionPool(TaskRunner.INSTANCE, unit);
                return;
            }
            default:
                obj = new ArrayList<>();
        }
    }

    public ObjectHolder(ViewModelStore store, ViewModelProvider.Factory factory) {
        // Supplies EmptyExtras.INSTANCE as the default extras so callers without extras reach the
        // same constructor.
        this(store, factory, EmptyExtras.INSTANCE);
    }

    /**
     * All three arguments are null-checked, and obj ends up holding a ViewModelProvider built from
     * the store and factory, which getViewModel casts back.
     */
    public ObjectHolder(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras defaultCreationExtras) {
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(defaultCreationExtras, "defaultCreationExtras");
        // The build's lifecycle (2.3.1) has no creation extras: its ViewModelProvider takes none.
        obj = new ViewModelProvider(store, factory);
    }

    /**
     * Leaves obj null, so it must be assigned before calling any method that dereferences it.
     */
    public ObjectHolder() {}

    /**
     * With obj as an ActivityDelegate, pushes the action mode view below the system insets, keeps
     * a status-guard view sized to the top inset, and may hide that inset from children.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // The incoming top inset is kept unchanged so the final step can tell whether newTop was
        // lowered and a replacement insets object is needed.
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        ActivityDelegate delegate = (ActivityDelegate)obj;
        int newTop = windowInsets.getSystemWindowInsetTop();
        boolean showStatusGuard;
        // Only an action mode view with margin layout params can be moved; without one the guard
        // is simply hidden at the end.
        if (delegate.actionModeView != null && delegate.actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)delegate.actionModeView.getLayoutParams();
            final boolean shown = delegate.actionModeView.isShown();
            boolean updateLayoutParams = true;
            if (shown) {
                // Both scratch rects are created together on first use and reused on later passes,
                // so only tempRect1 needs the null check.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                final Rect insets = delegate.tempRect1;
                final Rect localInsets = delegate.tempRect2;
                insets.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
                ViewGroup subDecor = delegate.subDecor;
                // After this call insets holds the values that become the action mode view's top,
                // left and right margins.
                ViewUtils.computeFitSystemWindows(subDecor, insets, localInsets);
                final int top = insets.top;
                final int left = insets.left;
                final int right = insets.right;
                final WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(subDecor);
                // Root insets are null when subDecor is not attached, in which case the guard's
                // side margins fall back to 0.
                final int newLeftMargin = (rootInsets == null) ? 0 : rootInsets.getSystemWindowInsetLeft();
                final int newRightMargin = (rootInsets == null) ? 0 : rootInsets.getSystemWindowInsetRight();
                boolean marginsChanged;
                // Margins are written only when they differ, and marginsChanged later decides
                // whether setLayoutParams runs, so an unchanged layout is not requested again.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                    marginsChanged = false;
                }
                else {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                }
                final Context context = delegate.context;
                // A guard is created only for a positive top inset and only once; it starts GONE,
                // is added at the end of subDecor, and is as tall as the new top margin, e.g. a
                // top of 63 gives a 63-pixel guard.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(View.GONE);
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginLayoutParams.topMargin, Gravity.TOP | Gravity.LEFT);
                    layoutParams.leftMargin = newLeftMargin;
                    layoutParams.rightMargin = newRightMargin;
                    delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                }
                else {
                    // An existing guard is resized to the current top margin and side insets only
                    // when one of them changed, e.g. a top of 0 shrinks it to height 0.
                    final View statusGuard = delegate.statusGuard;
                    if (statusGuard != null) {
                        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)statusGuard.getLayoutParams();
                        final int height = layoutParams.height;
                        final int topMargin = marginLayoutParams.topMargin;
                        if (height != topMargin || layoutParams.leftMargin != newLeftMargin || layoutParams.rightMargin != newRightMargin) {
                            layoutParams.height = topMargin;
                            layoutParams.leftMargin = newLeftMargin;
                            layoutParams.rightMargin = newRightMargin;
                            statusGuard.setLayoutParams(layoutParams);
                        }
                    }
                }
                final View statusGuard = delegate.statusGuard;
                final boolean hasStatusGuard = statusGuard != null;
                // The color is chosen while the guard is not yet visible: the light-status-bar
                // flag selects the light guard color, otherwise the normal one.
                if (hasStatusGuard && statusGuard.getVisibility() != View.VISIBLE) {
                    statusGuard.setBackgroundColor((statusGuard.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
                            ? context.getColor(R.color.abc_decor_view_status_guard_light) : context.getColor(R.color.abc_decor_view_status_guard));
                }
                // Without overlay mode the guard already occupies the top inset, so newTop is set
                // to 0 and children do not pad for it a second time.
                if (!delegate.overlayActionMode && hasStatusGuard) {
                    newTop = 0;
                }
                showStatusGuard = hasStatusGuard;
                updateLayoutParams = marginsChanged;
            }
            else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showStatusGuard = false;
            }
            else {
                showStatusGuard = false;
                updateLayoutParams = false;
            }
            if (updateLayoutParams) {
                delegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        }
        else {
            showStatusGuard = false;
        }
        // Visibility is applied last, so a guard left from an earlier pass is also hidden when
        // this pass decided not to show it.
        View statusGuard = delegate.statusGuard;
        if (statusGuard != null) {
            statusGuard.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }
        // A new insets object is built only when the top changed, keeping left, right and bottom,
        // e.g. top 63 becomes 0 when a guard is shown without overlay.
        return ViewCompat.onApplyWindowInsets(view, systemWindowInsetTop != newTop
                ? windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), newTop, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom())
                : windowInsets);
    }

    /**
     * Treats obj as a list of TrimPathContent and applies each non-null, non-hidden entry to the
     * path, last entry first; start and end are divided by 100 and offset by 360, so 25, 75 and 90
     * become 0.25, 0.75 and 0.25.
     */
    public void transformPath(Path path) {
        ArrayList outlines = (ArrayList)obj;
        for (int i = outlines.size() - 1; i >= 0; i--) {
            final TrimPathContent trimPath = (TrimPathContent)outlines.get(i);
            if (trimPath != null && !trimPath.isHidden()) {
                Utils.applyTrimPathIfNeeded(path, trimPath.getStart().getValue().floatValue() / 100.0F, trimPath.getEnd().getValue().floatValue() / 100.0F, trimPath.getOffset().getValue().floatValue() / 360.0F);
            }
        }
    }

    /**
     * Evicts every pooled connection that has no calls. The socket is picked inside the
     * connection's lock but closed after leaving it, and once the pool is empty its cleanup tasks
     * are cancelled.
     */
    public void closeIdleConnections() {
        ConnectionPool pool = (ConnectionPool)obj;
        Iterator iterator = pool.connections.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "connections.iterator()");
        while (iterator.hasNext()) {
            RealConnection connection = (RealConnection)iterator.next();
            Intrinsics.checkNotNullExpressionValue(connection, "connection");
            Socket socket;
            synchronized (connection) {
                // A connection with any active call stays in the pool untouched.
                if (connection.getCalls().isEmpty()) {
                    iterator.remove();
                    connection.setNoNewExchanges(true);
                    socket = connection.socket();
                    // An idle connection without a socket makes this check throw instead of being
                    // skipped.
                    Intrinsics.checkNotNull(socket);
                } else {
                    socket = null;
                }
            }
            if (socket != null) {
                Util.closeQuietly(socket);
            }
        }
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll();
        }
    }

    public AccessibilityNodeInfoCompat getFactory(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat getDelegate(int virtualViewId) {
        return null;
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onStateReset(int state) {

    }

    /**
     * Builds the same key format as ViewModelProvider's default key from the Kotlin qualified
     * class name, then asks the provider for it, so repeated calls with one class and store share
     * an instance.
     */
    public ViewModel getViewModel(Class modelClass) {
        final KClass kotlinClass = Reflection.getOrCreateKotlinClass(modelClass);
        Class javaClass = JvmClassMappingKt.getJavaClass(kotlinClass);
        Intrinsics.checkNotNullParameter(javaClass, "jClass");
        String className;
        if (javaClass.isAnonymousClass() || javaClass.isLocalClass()) {
            className = null;
        }
        else if (javaClass.isArray()) {
            // Arrays of primitives take the qualified name of the component plus "Array"; any
            // other array, or a primitive without a name, falls back to "kotlin.Array".
            Class<?> componentType = javaClass.getComponentType();
            if (componentType.isPrimitive()) {
                String primitiveName = ClassReference.Companion.getClassQualifiedName(componentType);
                if (primitiveName != null) {
                    className = primitiveName.concat("Array");
                }
                else {
                    className = null;
                }
            }
            else {
                className = null;
            }
            if (className == null) {
                className = "kotlin.Array";
            }
        }
        else {
            // Plain classes use the Kotlin qualified name when one exists and otherwise the Java
            // canonical name; only anonymous or local classes end with no name and are rejected
            // below.
            className = ClassReference.Companion.getClassQualifiedName(javaClass);
            if (className == null) {
                className = javaClass.getCanonicalName();
            }
        }
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className);
            ViewModelProvider provider = (ViewModelProvider)obj;
            return provider.get(key, javaClass);
        }
    }

    /**
     * Delivers an intent-sender result to the fragment that launched it: pollFirst removes the
     * oldest pending launch record, so each result consumes exactly one record in launch order.
     */
    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult)result;
        FragmentManager fragmentManager = (FragmentManager) obj;
        LaunchedFragmentInfo releaseFragmentRecord = fragmentManager.launchedIntentSenders.pollFirst();
        if (releaseFragmentRecord == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
        } else {
            FragmentStore fragmentStore = fragmentManager.fragmentStore;
            String fragmentWho = releaseFragmentRecord.who;
            Fragment fragment = fragmentStore.findActiveFragment(fragmentWho);
            // A fragment that is no longer active cannot receive the result, so it is logged and
            // dropped while the record stays consumed.
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + fragmentWho);
            } else {
                fragment.onActivityResult(releaseFragmentRecord.requestCode, activityResult.getResultCode(), activityResult.getData());
            }
        }
    }

    public boolean onFragmentResult(int requestCode, int resultCode, Bundle data) {
        return false;
    }

    /**
     * Passing null removes every pending hover callback on the handler, not only those for this
     * menu, so at most one hover runnable is ever waiting.
     */
    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        CascadingMenuPopup popup = (CascadingMenuPopup)obj;
        Handler handler = popup.handler;
        // cancel before post.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        // Identity search for the hovered menu among the showing menus; i becomes -1 when it is
        // not showing, and then nothing is posted.
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == ((CascadingMenuInfo)showingMenus.get(i)).menu)
                break;
            ++i;
        }
        if (-1 == i) {
            return;
        }
        i++;
        // The runnable gets the menu after the hovered one, e.g. hovering index 1 of three passes
        // index 2, while hovering the last passes null.
        CascadingMenuInfo next = i < showingMenus.size() ? (CascadingMenuInfo) showingMenus.get(i) : null;
        HoverRunnable runnable = new HoverRunnable(this, next, item, menu);
        long delayTime = SystemClock.uptimeMillis() + 200L;
        // Posting with the menu as token and a 200 ms delay lets onItemHoverExit cancel it before
        // it runs.
        popup.handler.postAtTime(runnable, menu, delayTime);
    }

    /**
     * Runs the query on obj as a Room database and returns every row's cert column as a String,
     * keeping null entries as null; the list is presized to the row count.
     */
    public ArrayList getMalwareCerts() {
        String sql = "SELECT cert FROM MalwareCert";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        final AppDatabase __db = (AppDatabase_Impl) obj;
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Cancels only callbacks posted with this menu as token, i.e. the delayed HoverRunnable from
     * onItemHoverEnter.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingMenuPopup)obj).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Treats obj as a Class and allocates it through Gson's UnsafeAllocator without running any
     * constructor; any failure is wrapped in a RuntimeException suggesting an InstanceCreator, a
     * TypeAdapter or a no-args constructor.
     */
    @Override
    public Object construct() {
        Class<?> type = (Class<?>) obj;
        try {
            UnsafeAllocator constructor = UnsafeAllocator.INSTANCE;
            return constructor.newInstance(type);
        } catch (Exception e) {
            throw new RuntimeException(
                    "Unable to create instance of "
                            + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }


    /**
     * Reads each line as colon-separated fields, e.g. "h:1024:n" gives HashSignature("h", 1024,
     * "n", 2) and a "*" size gives -1. A missing file throws FileNotFoundException before the try.
     */
    public void parseHsbFile(String absolutePath) throws IOException {
        Context context = (Context)obj;
        DaoProvider provider = HashSignatureRepository.provider;
        Intrinsics.checkNotNullParameter(absolutePath, "path");
        List<HashSignature> list = new ArrayList<>();
        Scanner lines = new Scanner(new File(absolutePath));
        Log.d("ParseCVD", "Parsing HSB file ...");
        try {
            while (lines.hasNext()) {
                String line = lines.nextLine();
                Intrinsics.checkNotNullExpressionValue(line, "it.nextLine()");
                List<String> parts = StringsKt.split(line, new char[]{':'}, false, 0);
                if (Intrinsics.areEqual(parts.get(1), "*")) {
                    list.add(new HashSignature(parts.get(0), -1, parts.get(2), 2));
                } else {
                    list.add(new HashSignature(parts.get(0), Long.parseLong(parts.get(1)), parts.get(2), 2));
                }
                // Every 400 signatures the batch is inserted and replaced by a new list, so memory
                // stays bounded; the remainder is inserted after the loop.
                if (list.size() % 400 == 0) {
                    provider.provideHsbDao((Application) context);
                    HashSignatureRepository.insertAll(list);
                    list = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            // A short line or non-numeric size ends parsing with an IOException; batches already
            // inserted stay, the pending partial batch is not inserted.
            Log.e("ParseCVD", String.valueOf(e.getMessage()));
            e.printStackTrace();
            throw new IOException(e);
        }
        finally {
            // The scanner is closed whether parsing finished or threw.
            CloseableKt.closeFinally(lines, null);
        }
        provider.provideHsbDao((Application)context);
        HashSignatureRepository.insertAll(list);
        Log.d("ParseCVD", "HSB file parsed successfully");
    }

    /**
     * Lines beginning with "#" or "Win" are skipped, and a line becomes an NdbSignature only with
     * at least four fields and an integer second field, e.g. "a:0:b:c". Other lines are silently
     * ignored.
     */
    public void parseNdbFile(String absolutePath) throws IOException {
        Context context = (Context)obj;
        DaoProvider provider = NdbSignatureRepository.provider;
        Intrinsics.checkNotNullParameter(absolutePath, "path");
        Log.d("ParseCVD", "Parsing NDB file ...");
        List<NdbSignature> list = new ArrayList<>();
        Scanner lines = new Scanner(new File(absolutePath));
        try {
            while (lines.hasNext()) {
                String nextLine = lines.nextLine();
                Intrinsics.checkNotNullExpressionValue(nextLine, "it.nextLine()");
                if (!StringsKt.startsWith(nextLine, "#", false) && !StringsKt.startsWith(nextLine, "Win", false)) {
                    List<String> parts = StringsKt.split(nextLine, new char[]{':'}, false, 0);
                    if (parts.size() >= 4 && StringsKt.toIntOrNull(parts.get(1)) != null) {
                        list.add(new NdbSignature(parts.get(0), Integer.parseInt(parts.get(1)), parts.get(2), parts.get(3)));
                    }
                    if (list.size() % 400 == 0) {
                        provider.provideNdbDao((Application)context);
                        NdbSignatureRepository.insertAll(list);
                        list = new ArrayList<>();
                    }
                }
            }
        } catch (Exception e) {
            // Unlike parseHsbFile, an exception is only logged here, so the pending batch is still
            // inserted and success is logged afterwards.
            Log.e("ParseCVD", String.valueOf(e.getMessage()));
            e.printStackTrace();
        } finally {
            CloseableKt.closeFinally(lines, null);
            lines.close();
        }
        provider.provideNdbDao((Application)context);
        NdbSignatureRepository.insertAll(list);
        Log.d("ParseCVD", "NDB file parsed successfully");
    }
}
