package com.belvotra.gigaguy.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import com.android.internal.view.BaseSurfaceHolder;
import java.util.function.Consumer;

/** Stands in for the wallpaper window's surface: lockCanvas() hands out a Canvas on a Bitmap. */
public final class BitmapSurfaceHolder extends BaseSurfaceHolder {
  public final Bitmap bitmap;
  public int posts;
  /** Sees each frame as it is posted, before the next draw replaces it. */
  public Consumer<Bitmap> onPost = frame -> {};

  public BitmapSurfaceHolder(int width, int height) {
    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    setSurfaceFrameSize(width, height);
  }

  @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
  @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
  @Override public Canvas lockHardwareCanvas() { return lockCanvas(); }
  @Override public void unlockCanvasAndPost(Canvas canvas) {
    posts++;
    onPost.accept(bitmap);
  }
  @Override public boolean isCreating() { return false; }
  @Override public void setKeepScreenOn(boolean screenOn) {}
  @Override public boolean onAllowLockCanvas() { return true; }
  @Override public void onUpdateSurface() {}
  @Override public void onRelayoutContainer() {}
}
