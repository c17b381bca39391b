package com.belvotra.gigaguy.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Plays the wallpaper system's part for one WallpaperService engine under Robolectric (test and start host code). */
public final class WallpaperHost {
  public final WallpaperService service;
  public final WallpaperService.Engine engine;
  public final BitmapSurfaceHolder holder;

  public WallpaperHost(Class<? extends WallpaperService> serviceClass, int width, int height,
      boolean preview) throws Exception {
    service = Robolectric.buildService(serviceClass).create().get(); // runs the app's onCreate()
    engine = service.onCreateEngine();
    // Never attach()ed, so mIWallpaperEngine is null and isPreview() would NPE. Give it a wrapper
    // made WITHOUT its constructor (which would need WallpaperManager and start a real attach).
    Object wrapper = allocate(
        Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
    ReflectionHelpers.setField(wrapper, "mIsPreview", preview);  // isPreview()
    ReflectionHelpers.setField(wrapper, "mReqWidth", width);     // getDesiredMinimumWidth()
    ReflectionHelpers.setField(wrapper, "mReqHeight", height);   // getDesiredMinimumHeight()
    ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
    // The engine's own holder has no window surface: lockCanvas() returns null. Swap in ours.
    holder = new BitmapSurfaceHolder(width, height);
    ReflectionHelpers.setField(engine, "mSurfaceHolder", holder); // final field; works on Java 17
  }

  /** What Engine.attach() + updateSurface() do on the first layout. */
  public void create() {
    engine.onCreate(holder);
    createSurface();
  }

  /** The surface (again, after destroySurface()): created, sized to the holder and drawn. */
  public void createSurface() {
    int w = holder.bitmap.getWidth(), h = holder.bitmap.getHeight(), f = PixelFormat.RGBX_8888;
    engine.onSurfaceCreated(holder);
    for (SurfaceHolder.Callback c : new ArrayList<>(holder.mCallbacks)) c.surfaceCreated(holder);
    engine.onSurfaceChanged(holder, f, w, h);
    for (SurfaceHolder.Callback c : new ArrayList<>(holder.mCallbacks)) c.surfaceChanged(holder, f, w, h);
    engine.onSurfaceRedrawNeeded(holder);
  }

  public void setVisible(boolean visible) {
    ReflectionHelpers.setField(engine, "mVisible", visible);
    ReflectionHelpers.setField(engine, "mReportedVisible", visible); // what isVisible() returns
    engine.onVisibilityChanged(visible);
  }

  /** Let time pass on the paused main looper, running the posted draw Runnables. */
  public void advance(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  public void tap(float x, float y) {
    long down = SystemClock.uptimeMillis();
    touch(down, MotionEvent.ACTION_DOWN, x, y);
    advance(50);
    touch(down, MotionEvent.ACTION_UP, x, y);
    advance(400); // past the double-tap timeout
  }

  public void fling(float x0, float y0, float x1, float y1, int steps, long stepMillis) {
    long down = SystemClock.uptimeMillis();
    touch(down, MotionEvent.ACTION_DOWN, x0, y0);
    for (int i = 1; i <= steps; i++) {
      advance(stepMillis);
      touch(down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
    }
    touch(down, MotionEvent.ACTION_UP, x1, y1);
    advance(50);
  }

  private void touch(long downTime, int action, float x, float y) {
    MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    engine.onTouchEvent(e);
    e.recycle();
  }

  /** What detach does: hide, destroy the surface, the engine, then the service. */
  public void destroy() {
    destroySurface();
    engine.onDestroy();
    service.onDestroy();
  }

  /** Hide, then destroy the surface, while the engine lives on. */
  public void destroySurface() {
    setVisible(false);
    engine.onSurfaceDestroyed(holder);
    for (SurfaceHolder.Callback c : new ArrayList<>(holder.mCallbacks)) c.surfaceDestroyed(holder);
  }

  public File savePng(String path) throws IOException { return savePng(holder.bitmap, path); }

  public static File savePng(Bitmap bitmap, String path) throws IOException {
    File file = new File(path);
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("compress");
    }
    return file;
  }

  private static Object allocate(Class<?> c) throws Exception {
    Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    f.setAccessible(true);
    return ((sun.misc.Unsafe) f.get(null)).allocateInstance(c);
  }
}
