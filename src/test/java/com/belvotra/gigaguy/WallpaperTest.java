package com.belvotra.gigaguy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperColors;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import com.belvotra.gigaguy.host.AppHost;
import com.belvotra.gigaguy.host.WallpaperHost;
import com.belvotra.gigaguy.service.DayNightModeSchedulerService;
import com.belvotra.gigaguy.vo.character.Character;
import com.belvotra.gigaguy.vo.character.CharacterSpec;
import com.belvotra.gigaguy.vo.character.Whirl;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 15-18: GigaGuyWallpaperService and its engine, driven as the wallpaper system drives them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
  private static final String PKG = "com.belvotra.gigaguy.";
  private final List<WallpaperHost> hosts = new ArrayList<>();
  private final TimeZone zone = TimeZone.getDefault();
  private Application app;

  @Before
  public void setUp() throws Exception {
    AppHost.reset();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    for (WallpaperHost host : hosts) host.destroy(); // unregisters the engines' receivers
    TimeZone.setDefault(zone);
  }

  @Test
  public void drawsSavedCharacterOverSavedStageLayers() throws Exception {
    prefs().putString("selectedCharacter", PKG + "naught").putString("selectedSingleStage", PKG + "snow").commit();
    WallpaperHost host = start(360, 640, false);
    int posts = host.holder.posts;
    host.advance(330);
    assertTrue("frames keep coming while visible", host.holder.posts >= posts + 9);
    Bitmap frame = host.holder.bitmap;
    assertTrue(count(frame, color(R.color.stageSnowBg)) > 0);
    assertTrue(count(frame, sheetColor(R.drawable.naught_running)) > 500);
    for (int layer : new int[] {R.drawable.stage_snow_background, R.drawable.stage_snow_midground,
        R.drawable.stage_snow_foreground}) {
      assertTrue("layer drawn at MAX", count(frame, sheetColor(layer)) > 500);
    }
    frame = frame.copy(Bitmap.Config.ARGB_8888, false);
    remakeSurface(host); // layers are sized again from the decoded bitmaps: the same frame
    assertTrue(frame.sameAs(host.holder.bitmap));
    app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED)); // Single mode keeps its stage
    host.advance(100);
    assertTrue(count(host.holder.bitmap, color(R.color.stageSnowBg)) > 0);
    assertEquals(0, count(host.holder.bitmap, color(R.color.stageHighwayBg)));
  }

  @Test
  public void lowQualityDrawsOnlyLowPriorityLayersFromHalfSizeBitmaps() throws Exception {
    // Snow's priorities: background 2, midground 1, foreground 0; LOW is 0.
    prefs().putString("selectedSingleStage", PKG + "snow").putInt("animationQuality", 0).commit();
    WallpaperHost host = start(360, 640, false);
    Bitmap frame = host.holder.bitmap;
    assertTrue(count(frame, sheetColor(R.drawable.stage_snow_foreground)) > 500);
    assertEquals(0, count(frame, sheetColor(R.drawable.stage_snow_midground)));
    assertTrue(count(frame, sheetColor(R.drawable.stage_snow_background)) < 50);
    Object stage = ReflectionHelpers.getField(host.engine, "stage");
    Bitmap midground = ReflectionHelpers.getField(stage, "midground"); // decoded, left unscaled
    assertEquals(decode(R.drawable.stage_snow_midground).getWidth() / 2, midground.getWidth());
  }

  @Test
  public void previewOfStageThatCannotBeSetUpShowsDeviceUnsupported() throws Exception {
    // On a tall, narrow surface Airport's background (offset -0.1 of the height) ends above the
    // screen, so cropping it fails and the stage cannot be set up.
    prefs().putString("selectedSingleStage", PKG + "airport").commit();
    int orange = Color.argb(255, 249, 129, 0);
    assertTrue(count(start(200, 2600, true).holder.bitmap, orange) > 50);
    assertEquals(0, count(start(200, 2600, false).holder.bitmap, orange));
  }

  @Test
  public void savedGesturesStartTheirActions() throws Exception {
    prefs().putString("selectedCharacter", PKG + "whirl")
        .putString("controlAttack", "TAP").putString("controlJump", "SWIPE_LEFT").commit();
    int running = sheetColor(R.drawable.whirl_running);
    int attacking = sheetColor(R.drawable.whirl_shooting);
    int jumping = sheetColor(R.drawable.whirl_jumping);
    WallpaperHost host = start(360, 640, false);
    // Frames run on the wall clock, so an action may be over by the gesture's end: each check
    // looks at every frame posted while the gesture is played.
    List<int[]> frames = record(host, running, attacking, jumping);
    host.fling(40, 320, 320, 320, 5, 10); // swipe right: no control has it
    host.fling(300, 500, 300, 200, 5, 10); // swipe up: none either
    assertTrue(frames.size() > 2 && frames.stream().allMatch(f -> f[0] > 500 && f[1] + f[2] == 0));
    frames.clear();
    host.tap(180, 320);
    assertTrue(frames.stream().anyMatch(f -> f[1] > 500 && f[0] == 0));

    WallpaperHost other = start(360, 640, false);
    frames = record(other, running, attacking, jumping);
    other.fling(300, 320, 160, 320, 5, 10); // left, but shorter than 200 px
    assertTrue(frames.size() > 2 && frames.stream().allMatch(f -> f[2] == 0));
    other.fling(320, 320, 40, 320, 5, 10);
    assertTrue(frames.stream().anyMatch(f -> f[2] > 500 && f[0] == 0));
  }

  @Test
  public void shotLeavesOnlyWithAnAttack() throws Exception {
    // Whirl, but with the shot leaving at the attack's first frame.
    CharacterSpec whirl = new Whirl();
    CharacterSpec spec = (CharacterSpec) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {CharacterSpec.class}, (proxy, method, args) ->
            method.getName().equals("getAttackingFrameBeginProjectileIndex") ? 0 : method.invoke(whirl, args));
    Character character = new Character(spec, decode(R.drawable.whirl_running),
        decode(R.drawable.whirl_shooting), decode(R.drawable.whirl_jumping),
        decode(R.drawable.whirl_dashing), decode(R.drawable.bullet1));
    character.onSurfaceChanged(360, 640);
    Bitmap frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
    int bullet = sheetColor(R.drawable.bullet1);
    character.draw(new Canvas(frame));
    assertEquals("running only", 0, count(frame, bullet));
    character.setAttacking(true);
    character.draw(new Canvas(frame));
    assertTrue(count(frame, bullet) > 0);
  }

  /** The wallpaper system destroys the surface and makes it again at the same size. */
  private static void remakeSurface(WallpaperHost host) {
    host.destroySurface();
    host.createSurface();
    host.setVisible(true);
    host.advance(100);
  }

  /** From now on, each frame that host posts adds its pixel count of each colour to the list. */
  private static List<int[]> record(WallpaperHost host, int... colors) {
    List<int[]> frames = new ArrayList<>();
    host.holder.onPost = frame -> {
      int[] counts = new int[colors.length];
      for (int i = 0; i < colors.length; i++) counts[i] = count(frame, colors[i]);
      frames.add(counts);
    };
    return frames;
  }

  @Test
  public void dayNightStageFollowsTheClockThroughTheJobAndTimeZoneChanges() throws Exception {
    prefs().putString("stageSetupMode", "DAY_NIGHT").putString("dayModeStage", PKG + "highway")
        .putString("nightModeStage", PKG + "snow").putInt("dayModeHourOfDay", 6)
        .putInt("nightModeHourOfDay", 18).commit();
    setLocalTime(20, 0);
    WallpaperHost host = start(360, 640, false);
    assertStage(host, R.color.stageSnowBg, R.color.stageHighwayBg, 10 * 60);

    setLocalTime(6, 0); // the day switch time has come: the job runs
    assertFalse(Robolectric.buildService(DayNightModeSchedulerService.class).create().get().onStartJob(null));
    host.advance(100);
    assertStage(host, R.color.stageHighwayBg, R.color.stageSnowBg, 12 * 60);

    remakeSurface(host); // the engine keeps listening
    setLocalTime(19, 0);
    app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
    host.advance(100);
    assertStage(host, R.color.stageSnowBg, R.color.stageHighwayBg, 11 * 60);
  }

  @Test
  public void dayNightRules() throws Exception {
    // {day h, day m, night h, night m, now h, now m, 1 if day stage expected, minutes to the job}
    int[][] cases = {
        {6, 0, 18, 0, 12, 30, 1, 330}, // day before night: day, switch to night today
        {6, 0, 18, 0, 20, 0, 0, 600}, // after night: night, switch to day tomorrow
        {9, 0, 2, 0, 23, 0, 1, 180}, // night before day: day wraps midnight, night tomorrow
        {9, 0, 2, 0, 5, 0, 0, 240}, // between night and day: night, day later today
        {10, 10, 10, 40, 10, 20, 1, 20}, // same hour, day minute first: day inside it
        {10, 40, 10, 10, 10, 20, 0, 20}, // same hour, night minute first: night inside it
        {10, 40, 10, 10, 12, 0, 1, 22 * 60 + 10}, // ... and day outside it
        {8, 0, 8, 0, 20, 0, 1, -1}, // same times: day stage, no job
    };
    for (int[] c : cases) {
      prefs().putString("stageSetupMode", "DAY_NIGHT").putString("dayModeStage", PKG + "highway")
          .putString("nightModeStage", PKG + "snow").putInt("dayModeHourOfDay", c[0])
          .putInt("dayModeMinute", c[1]).putInt("nightModeHourOfDay", c[2])
          .putInt("nightModeMinute", c[3]).commit();
      setLocalTime(c[4], c[5]);
      WallpaperHost host = start(120, 200, false);
      int day = R.color.stageHighwayBg, night = R.color.stageSnowBg;
      assertStage(host, c[6] == 1 ? day : night, c[6] == 1 ? night : day, c[7]);
      hosts.remove(host);
      host.destroy();
    }
    prefs().putString("nightModeStage", PKG + "highway").putInt("nightModeHourOfDay", 18).commit();
    WallpaperHost host = start(120, 200, false); // same stages: that stage, no job
    assertStage(host, R.color.stageHighwayBg, R.color.stageSnowBg, -1);
  }

  @Test
  public void engineColorsComeFromTheCharacterBitmap() throws Exception {
    prefs().putString("selectedCharacter", PKG + "naught").commit();
    WallpaperColors colors = start(360, 640, false).engine.onComputeColors();
    int expected = sheetColor(R.drawable.naught_running);
    int primary = colors.getPrimaryColor().toArgb();
    for (int shift : new int[] {0, 8, 16}) {
      assertTrue(Math.abs((primary >> shift & 0xff) - (expected >> shift & 0xff)) <= 8);
    }
  }

  /** The stage drawn has `shown`'s colour and not `hidden`'s; one job is due in about `minutes`. */
  private void assertStage(WallpaperHost host, int shown, int hidden, int minutes) {
    String at = TimeZone.getDefault().getRawOffset() + " ";
    assertTrue(at, count(host.holder.bitmap, color(shown)) > 0);
    assertEquals(at, 0, count(host.holder.bitmap, color(hidden)));
    List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
    if (minutes < 0) {
      assertEquals(at, 0, jobs.size());
      return;
    }
    assertEquals(at, 1, jobs.size());
    assertEquals(DayNightModeSchedulerService.class.getName(), jobs.get(0).getService().getClassName());
    long delay = jobs.get(0).getMinLatencyMillis(), due = minutes * 60_000L;
    assertTrue(at + delay, delay > due - 120_000 && delay <= due);
  }

  /** Moves the default time zone so that the local time is now hour:minute (seconds run on). */
  private static void setLocalTime(int hour, int minute) {
    long day = 86_400_000L;
    long nowOfDay = System.currentTimeMillis() / 60_000 * 60_000 % day;
    long offset = ((hour * 60 + minute) * 60_000L - nowOfDay + day + day / 2) % day - day / 2;
    TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
  }

  private WallpaperHost start(int width, int height, boolean preview) throws Exception {
    WallpaperHost host = new WallpaperHost(GigaGuyWallpaperService.class, width, height, preview);
    hosts.add(host);
    host.create();
    host.setVisible(true);
    host.advance(100);
    return host;
  }

  private SharedPreferences.Editor prefs() {
    return PreferenceManager.getDefaultSharedPreferences(app).edit();
  }

  private int color(int resId) {
    return app.getColor(resId);
  }

  private Bitmap decode(int resId) {
    return BitmapFactory.decodeResource(app.getResources(), resId);
  }

  /** The placeholder's colour: the most frequent opaque pixel of the decoded drawable. */
  private int sheetColor(int resId) {
    Bitmap b = decode(resId);
    Map<Integer, Integer> counts = new HashMap<>();
    int best = 0;
    for (int y = 0; y < b.getHeight(); y++) {
      for (int x = 0; x < b.getWidth(); x++) {
        int p = b.getPixel(x, y);
        if (Color.alpha(p) == 255 && counts.merge(p, 1, Integer::sum) > counts.getOrDefault(best, 0)) {
          best = p;
        }
      }
    }
    return best;
  }

  private static int count(Bitmap bitmap, int color) {
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    int n = 0;
    for (int p : pixels) if (p == color) n++;
    return n;
  }
}
