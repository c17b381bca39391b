/*
 * Stand-in, not the platform's class: an empty android.app.wallpaper.WallpaperDescription.
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which the SDK 35 jar
 * lacks; without it WallpaperManager.getInstance throws NoClassDefFoundError under the host.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
