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

    public Object obj;

    public ObjectHolder(Object obj) {this.obj = obj;}

    public ObjectHolder(int type) {
        switch (type) {
            case 4:
                obj = new NodeProvider(this);
                return;
            case 16: {
                TimeUnit unit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(unit, "timeUnit");
                obj = new ConnectionPool(TaskRunner.INSTANCE, unit);
                return;
            }
            default:
                obj = new ArrayList<>();
        }
    }

    public ObjectHolder(ViewModelStore store, ViewModelProvider.Factory factory) {
        this(store, factory, EmptyExtras.INSTANCE);
    }

    public ObjectHolder(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras defaultCreationExtras) {
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(defaultCreationExtras, "defaultCreationExtras");
        // The build's lifecycle (2.3.1) has no creation extras: its ViewModelProvider takes none.
        obj = new ViewModelProvider(store, factory);
    }

    public ObjectHolder() {}

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        ActivityDelegate delegate = (ActivityDelegate)obj;
        int newTop = windowInsets.getSystemWindowInsetTop();
        boolean showStatusGuard;
        if (delegate.actionModeView != null && delegate.actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)delegate.actionModeView.getLayoutParams();
            final boolean shown = delegate.actionModeView.isShown();
            boolean updateLayoutParams = true;
            if (shown) {
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                final Rect d0 = delegate.tempRect1;
                final Rect e0 = delegate.tempRect2;
                d0.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
                ViewGroup subDecor = delegate.subDecor;
                ViewUtils.computeFitSystemWindows(subDecor, d0, e0);
                final int top = d0.top;
                final int left = d0.left;
                final int right = d0.right;
                final ViewGroup a2 = delegate.subDecor;
                final WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(a2);
                final int n = (rootInsets == null) ? 0 : rootInsets.getSystemWindowInsetLeft();
                final int n2 = (rootInsets == null) ? 0 : rootInsets.getSystemWindowInsetRight();
                boolean b4;
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                    b4 = false;
                }
                else {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    b4 = true;
                }
                final Context k = delegate.context;
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(k);
                    delegate.statusGuard.setVisibility(View.GONE);
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginLayoutParams.topMargin, Gravity.TOP | Gravity.LEFT);
                    layoutParams.leftMargin = n;
                    layoutParams.rightMargin = n2;
                    delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                }
                else {
                    final View d2 = delegate.statusGuard;
                    if (d2 != null) {
                        final ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams)d2.getLayoutParams();
                        final int height = layoutParams2.height;
                        final int topMargin = marginLayoutParams.topMargin;
                        if (height != topMargin || layoutParams2.leftMargin != n || layoutParams2.rightMargin != n2) {
                            layoutParams2.height = topMargin;
                            layoutParams2.leftMargin = n;
                            layoutParams2.rightMargin = n2;
                            delegate.statusGuard.setLayoutParams(layoutParams2);
                        }
                    }
                }
                final View d3 = delegate.statusGuard;
                final boolean hasStatusGuard = d3 != null;
                if (hasStatusGuard && d3.getVisibility() != View.VISIBLE) {
                    final View d4 = delegate.statusGuard;
                    d4.setBackgroundColor((d4.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
                            ? k.getColor(R.color.abc_decor_view_status_guard_light) : k.getColor(R.color.abc_decor_view_status_guard));
                }
                if (!delegate.overlayActionMode && hasStatusGuard) {
                    newTop = 0;
                }
                showStatusGuard = hasStatusGuard;
                updateLayoutParams = b4;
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
        View d = delegate.statusGuard;
        if (d != null) {
            d.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }
        return ViewCompat.onApplyWindowInsets(view, systemWindowInsetTop != newTop
                ? windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), newTop, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom())
                : windowInsets);
    }

    public void transformPath(Path path) {
        ArrayList outlines = (ArrayList)obj;
        for (int i = outlines.size() - 1; i >= 0; i--) {
            final TrimPathContent trimPath = (TrimPathContent)outlines.get(i);
            if (trimPath != null && !trimPath.isHidden()) {
                Utils.applyTrimPathIfNeeded(path, trimPath.getStart().getValue().floatValue() / 100.0F, trimPath.getEnd().getValue().floatValue() / 100.0F, trimPath.getOffset().getValue().floatValue() / 360.0F);
            }
        }
    }

    public void closeIdleConnections() {
        ConnectionPool pool = (ConnectionPool)obj;
        Iterator it = pool.connections.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "connections.iterator()");
        while (it.hasNext()) {
            RealConnection afferentConnection = (RealConnection)it.next();
            Intrinsics.checkNotNullExpressionValue(afferentConnection, "connection");
            Socket socket;
            synchronized (afferentConnection) {
                if (true == afferentConnection.getCalls().isEmpty()) {
                    it.remove();
                    afferentConnection.setNoNewExchanges(true);
                    socket = afferentConnection.socket();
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

    public AccessibilityNodeInfoCompat getFactory(int f) {
        return null;
    }

    public AccessibilityNodeInfoCompat getDelegate(int f) {
        return null;
    }

    @Override
    public void onStateChanged(int f) {

    }

    @Override
    public void onStateReset(int f) {

    }

    public ViewModel getViewModel(Class modelClass) {
        final KClass modelClass2 = Reflection.getOrCreateKotlinClass(modelClass);
        Class modelClass1 = JvmClassMappingKt.getJavaClass(modelClass2);
        Intrinsics.checkNotNullParameter(modelClass1, "jClass");
        String str;
        if (modelClass1.isAnonymousClass() || modelClass1.isLocalClass()) {
            str = null;
        }
        else if (modelClass1.isArray()) {
            Class<?> componentType = modelClass1.getComponentType();
            if (componentType.isPrimitive()) {
                String str2 = ClassReference.Companion.getClassQualifiedName(componentType);
                if (str2 != null) {
                    str = str2.concat("Array");
                }
                else {
                    str = null;
                }
            }
            else {
                str = null;
            }
            if (str == null) {
                str = "kotlin.Array";
            }
        }
        else {
            str = ClassReference.Companion.getClassQualifiedName(modelClass1);
            if (str == null) {
                str = modelClass1.getCanonicalName();
            }
        }
        if (str == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(str);
            ViewModelProvider provider = (ViewModelProvider)obj;
            return provider.get(key, modelClass1);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult)result;
        FragmentManager fragmentManager = (FragmentManager) obj;
        LaunchedFragmentInfo releaseFragmentRecord = (LaunchedFragmentInfo)fragmentManager.launchedIntentSenders.pollFirst();
        if (releaseFragmentRecord == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
        } else {
            FragmentStore fragmentStore = fragmentManager.fragmentStore;
            String fragmentWho = releaseFragmentRecord.who;
            Fragment fragment = fragmentStore.findActiveFragment(fragmentWho);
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

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        CascadingMenuPopup popup = (CascadingMenuPopup)obj;
        Handler handler = popup.handler;
        // cancel before post.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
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
        CascadingMenuInfo c = i < showingMenus.size() ? (CascadingMenuInfo) showingMenus.get(i) : null;
        HoverRunnable runnable = new HoverRunnable(this, c, item, menu);
        long delayTime = SystemClock.uptimeMillis() + 200L;
        popup.handler.postAtTime(runnable, menu, delayTime);
    }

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

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingMenuPopup)obj).handler.removeCallbacksAndMessages(menu);
    }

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


    public void parseHsbFile(String absolutePath) throws IOException {
        Context context = (Context)obj;
        DaoProvider hsbDao = HashSignatureRepository.provider;
        Intrinsics.checkNotNullParameter(absolutePath, "path");
        List<HashSignature> list = new ArrayList<>();
        Scanner lines = new Scanner(new File(absolutePath));
        Log.d("ParseCVD", "Parsing HSB file ...");
        try {
            while (lines.hasNext()) {
                String string = lines.nextLine();
                Intrinsics.checkNotNullExpressionValue(string, "it.nextLine()");
                List<String> parts = StringsKt.split(string, new char[]{':'}, false, 0);
                if (Intrinsics.areEqual(parts.get(1), "*")) {
                    list.add(new HashSignature(parts.get(0), -1, parts.get(2), 2));
                } else {
                    list.add(new HashSignature(parts.get(0), Long.parseLong(parts.get(1)), parts.get(2), 2));
                }
                if (list.size() % 400 == 0) {
                    hsbDao.provideHsbDao((Application) context);
                    HashSignatureRepository.insertAll(list);
                    list = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            Log.e("ParseCVD", String.valueOf(e.getMessage()));
            e.printStackTrace();
            throw new IOException(e);
        }
        finally {
            CloseableKt.closeFinally(lines, null);
        }
        hsbDao.provideHsbDao((Application)context);
        HashSignatureRepository.insertAll(list);
        Log.d("ParseCVD", "HSB file parsed successfully");
    }

    public void parseNdbFile(String absolutePath) throws IOException {
        Context context = (Context)obj;
        DaoProvider ndbDao = NdbSignatureRepository.provider;
        Intrinsics.checkNotNullParameter(absolutePath, "path");
        Log.d("ParseCVD", "Parsing NDB file ...");
        List<NdbSignature> list = new ArrayList<>();
        Scanner it = new Scanner(new File(absolutePath));
        try {
            while (it.hasNext()) {
                String nextLine = it.nextLine();
                Intrinsics.checkNotNullExpressionValue(nextLine, "it.nextLine()");
                if (!StringsKt.startsWith(nextLine, "#", false) && !StringsKt.startsWith(nextLine, "Win", false)) {
                    List<String> parts = StringsKt.split(nextLine, new char[]{':'}, false, 0);
                    if (parts.size() >= 4 && StringsKt.toIntOrNull(parts.get(1)) != null) {
                        list.add(new NdbSignature(parts.get(0), Integer.parseInt(parts.get(1)), parts.get(2), parts.get(3)));
                    }
                    if (list.size() % 400 == 0) {
                        ndbDao.provideNdbDao((Application)context);
                        NdbSignatureRepository.insertAll(list);
                        list = new ArrayList<>();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ParseCVD", String.valueOf(e.getMessage()));
            e.printStackTrace();
        } finally {
            CloseableKt.closeFinally(it, null);
            it.close();
        }
        ndbDao.provideNdbDao((Application)context);
        NdbSignatureRepository.insertAll(list);
        Log.d("ParseCVD", "NDB file parsed successfully");
    }
}
