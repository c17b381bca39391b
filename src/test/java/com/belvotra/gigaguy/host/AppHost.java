package com.belvotra.gigaguy.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.belvotra.gigaguy.db.GigaGuyDb;
import com.belvotra.gigaguy.ui.MainActivity;
import java.lang.reflect.Field;
import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test and start host code: starts the settings screen, runs the app's queued work out and clears state kept in statics. */
public final class AppHost {
  private AppHost() {}

  /** Starts MainActivity from the launcher intent, as Android does, and lets it settle. */
  public static ActivityController<MainActivity> launchMainActivity() {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
    settle();
    return controller;
  }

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
   * A purchase of the product (its id after "com.belvotra.gigaguy.") in the given
   * Purchase.PurchaseState, as the store reports it, with a signature that does not verify.
   */
  public static Purchase purchase(String product, int state) throws JSONException {
    return new Purchase("{\"productId\":\"com.belvotra.gigaguy." + product + "\",\"purchaseState\":"
        + state + ",\"purchaseToken\":\"token-" + product + "\"}", "c2lnbmF0dXJl");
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
