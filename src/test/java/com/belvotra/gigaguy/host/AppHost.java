package com.belvotra.gigaguy.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.android.billingclient.api.BillingClient;
import com.belvotra.gigaguy.db.GigaGuyDb;
import java.lang.reflect.Field;

/** Test and start host code: runs the app's queued work out and clears state kept in statics. */
public final class AppHost {
  private AppHost() {}

  /** Lets the main looper and the app's background work (store client, database) run out. */
  public static void settle() {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Forgets the database instance and the stand-in store's purchases, which live in statics that
   * outlast one test in Robolectric's shared sandbox.
   */
  public static void reset() throws Exception {
    BillingClient.heldPurchases.clear();
    Field instance = GigaGuyDb.class.getDeclaredField("INSTANCE");
    instance.setAccessible(true);
    GigaGuyDb db = (GigaGuyDb) instance.get(null);
    if (db != null) {
      db.close();
    }
    instance.set(null, null);
  }
}
