/*
 * Drives the app from outside under Robolectric and writes PNG snapshots under OUT, printing each
 * file's absolute path. settingsScreen launches MainActivity through AppHost, draws its window
 * with save, then scrolls the settings scroll view to its end and draws again. wallpaper runs
 * GigaGuyWallpaperService in one WallpaperHost and then in a second one, each created, shown,
 * advanced and saved.
 */
package com.belvotra.gigaguy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.core.widget.NestedScrollView;
import com.belvotra.gigaguy.host.AppHost;
import com.belvotra.gigaguy.host.WallpaperHost;
import com.belvotra.gigaguy.ui.MainActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays only the host's part (Android's launcher and wallpaper system) and saves what
 * the app draws to target/screens/. Run with: mvn -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartExample {
  static final String OUT = "target/screens/";

  @Test
  public void settingsScreen() throws Exception {
    MainActivity activity = AppHost.launchMainActivity().get();
    View decor = activity.getWindow().getDecorView();
    print(save(decor, "settings.png"));
    NestedScrollView scrollView = decor.findViewById(R.id.scrollView);
    // The scroll range is content height minus viewport height: content 2400 px tall in a 1782 px
    // viewport gives 618. Content that fits gives 0 or less, and the second snapshot is skipped.
    int end = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
    if (end > 0) {
      scrollView.scrollTo(0, end);
      AppHost.settle();
      print(save(decor, "settings-end.png"));
    }
  }

  @Test
  public void wallpaper() throws Exception {
    WallpaperHost host = new WallpaperHost(GigaGuyWallpaperService.class, 1080, 1920, false);
    host.create();
    host.setVisible(true);
    host.advance(1000);
    print(host.savePng(OUT + "wallpaper.png"));
    // 540 and 960 are half of the 1080 by 1920 size this host was built with.
    host.tap(540, 960);
    host.fling(900, 1200, 300, 1200, 5, 10);
    host.advance(100);
    print(host.savePng(OUT + "wallpaper-touch.png"));
    host.destroy();

    // The first host is destroyed before this second one, built the same but with the last
    // argument true, is created.
    WallpaperHost preview = new WallpaperHost(GigaGuyWallpaperService.class, 1080, 1920, true);
    preview.create();
    preview.setVisible(true);
    preview.advance(1000);
    print(preview.savePng(OUT + "wallpaper-preview.png"));
    preview.destroy();
  }

  private static File save(View view, String name) throws Exception {
    // The bitmap takes the view's current laid-out size, so createBitmap throws if the view has
    // zero width or height.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return WallpaperHost.savePng(bitmap, OUT + name);
  }

  private static void print(File file) {
    System.out.println("START wrote " + file.getAbsolutePath());
  }
}
