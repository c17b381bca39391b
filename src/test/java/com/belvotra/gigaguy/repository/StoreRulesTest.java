/*
 * Checks, under Robolectric, the rules StoreRepository and the Room SKU cache keep. Prices refresh
 * while purchase state stays. Owned, pending and for-sale items are ordered and made selectable. A
 * lost character choice falls back, controls unlock only in some states, and purchase answers
 * update the cache. Each test starts from AppHost.reset(), cleared default preferences and a new
 * repository; most first run sync() so the cache holds the catalogue, then change rows through the
 * DAO with setState. Database work goes through onDb on a worker thread, and LiveData results are
 * read with value() and flattened by describe() into short strings.
 */
package com.belvotra.gigaguy.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.belvotra.gigaguy.db.AugmentedSkuDetails;
import com.belvotra.gigaguy.db.AugmentedSkuDetailsDao;
import com.belvotra.gigaguy.db.GigaGuyDb;
import com.belvotra.gigaguy.host.AppHost;
import com.belvotra.gigaguy.ui.settings.SettingsViewModel;
import com.belvotra.gigaguy.vo.Billable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the store jobs rest on: the Room cache, the repository's lists and purchase handling. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {
  /**
   * Prefix of every product id; tests pass short names and describe() strips it off again, e.g.
   * com.belvotra.gigaguy.snow becomes snow.
   */
  private static final String P = "com.belvotra.gigaguy.";

  private Application app;
  private SharedPreferences prefs;
  private StoreRepository repository;

  @Before
  public void setUp() throws Exception {
    AppHost.reset();
    app = RuntimeEnvironment.getApplication();
    prefs = PreferenceManager.getDefaultSharedPreferences(app);
    // commit() writes synchronously, so no preference such as selectedCharacter carries over from
    // an earlier test into the repository made next.
    prefs.edit().clear().commit();
    repository = new StoreRepository(app, prefs);
  }

  @Test
  public void insertOrUpdateAllKeepsPurchaseStateOfKnownSkus() throws Exception {
    // Rows are written, given a purchase state, then written again with new prices and one new
    // SKU, so the second insertOrUpdateAll must merge into existing rows rather than reset them.
    onDb(() -> {
      dao().insertOrUpdateAll(Arrays.asList(details("naught", "$1.99"), details("airport", "$0.99")));
      // The DAO's flags come as isPending then canPurchase: naught becomes pending, airport owned
      // (neither pending nor for sale).
      dao().update(P + "naught", true, false);
      dao().update(P + "airport", false, false);
      dao().insertOrUpdateAll(Arrays.asList(details("naught", "$2.49"), details("airport", "$1.49"),
          details("snow", "$0.99")));
      return null;
    });

    // Expected: prices follow the second write ($1.99 to $2.49, $0.99 to $1.49) while the flags
    // set above survive; snow, never updated, comes in for sale and not pending.
    AugmentedSkuDetails naught = onDb(() -> dao().getBySku(P + "naught"));
    assertEquals("$2.49", naught.getPrice());
    assertTrue(naught.isPending());
    assertFalse(naught.getCanPurchase());
    AugmentedSkuDetails airport = onDb(() -> dao().getBySku(P + "airport"));
    assertEquals("$1.49", airport.getPrice());
    assertFalse(airport.isPending());
    assertFalse(airport.getCanPurchase());
    AugmentedSkuDetails snow = onDb(() -> dao().getBySku(P + "snow"));
    assertTrue(snow.getCanPurchase());
    assertFalse(snow.isPending());
  }

  @Test
  public void stagesForSaleSitBeforeComingSoonOwnedFirst() throws Exception {
    sync();
    onDb(() -> {
      // Snow becomes owned and aqua pending. The expected order puts owned stages (highway,
      // forest, then snow) before the one still for sale (airport), then pending aqua, with
      // ComingSoon last; with the false argument no stage carries *.
      dao().update(P + "snow", false, false);
      dao().update(P + "aqua", true, false);
      return null;
    });

    assertEquals("[highway+, forest+, snow+, airport, aqua~, ComingSoon]",
        describe(value(repository.loadStages(false))));
  }

  @Test
  public void ownedEnergyPackMakesEveryCharacterAndStageSelectable() throws Exception {
    sync();
    setState("energypack", true, false); // pending: the items for sale stay locked
    assertEquals("[gigaguy+*, whirl+, naught, ComingSoon]",
        describe(value(repository.loadCharacters())));
    assertEquals("[highway+, forest+, airport, aqua, snow, ComingSoon]",
        describe(value(repository.loadStages(false))));

    // Owned pack (not pending, not for sale): every character and stage gets +, while airport,
    // aqua and snow keep their catalogue order.
    setState("energypack", false, false);

    assertEquals("[gigaguy+*, whirl+, naught+, ComingSoon]",
        describe(value(repository.loadCharacters())));
    assertEquals("[highway+, forest+, airport+, aqua+, snow+, ComingSoon]",
        describe(value(repository.loadStages(false))));
  }

  @Test
  public void storedCharacterMissingFromListFallsBackToGigaGuy() throws Exception {
    // No sync runs here, so the list holds only gigaguy, whirl and ComingSoon; an id not in it
    // leaves gigaguy selected.
    prefs.edit().putString("selectedCharacter", P + "unknown").commit();
    assertEquals("[gigaguy+*, whirl+, ComingSoon]", describe(value(repository.loadCharacters())));

    // Naught is not in the list while the cache holds no store details: the preference is reset.
    prefs.edit().putString("selectedCharacter", P + "naught").commit();
    assertEquals("[gigaguy+*, whirl+, ComingSoon]", describe(value(repository.loadCharacters())));
    // The fallback is written back to the preference, not only shown in the list.
    assertEquals(P + "gigaguy", prefs.getString("selectedCharacter", null));
  }

  @Test
  public void controlsUnlockWhenControlsOrEnergyPackOwnedNotWhilePending() throws Exception {
    // Trace of the reads below: pack owned gives true, pack pending false; pack for sale (false,
    // true) with controls owned gives true again; controls pending false. Either owned row
    // unlocks, a pending one does not.
    LiveData<Boolean> unlocked = new SettingsViewModel(app, repository).areControlsUnlocked();
    assertFalse(value(unlocked));

    setState("energypack", false, false);
    assertTrue(value(unlocked));
    setState("energypack", true, false);
    assertFalse(value(unlocked));
    setState("energypack", false, true);
    setState("controls", false, false);
    assertTrue(value(unlocked));
    setState("controls", true, false);
    assertFalse(value(unlocked));
  }

  @Test
  public void purchaseAnswersMarkPendingAndRequeryWhenAlreadyOwned() throws Exception {
    sync();

    // Two identical pending aqua purchases (state 2, Purchase.PurchaseState.PENDING) must still
    // leave one pending row, and snow in state 0 leaves its row for sale.
    repository.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
        Arrays.asList(AppHost.purchase("aqua", 2), AppHost.purchase("aqua", 2),
            AppHost.purchase("snow", 0)));
    AppHost.settle();
    assertTrue(onDb(() -> dao().getBySku(P + "aqua")).isPending());
    assertTrue(onDb(() -> dao().getBySku(P + "snow")).getCanPurchase());

    // The store says the item is owned already: its purchases are read again.
    BillingClient.heldPurchases.add(AppHost.purchase("airport", 2));
    // The list is null here, so airport can only turn pending through the purchases read again
    // from the billing client.
    repository.onPurchasesUpdated(
        new BillingResult(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);
    AppHost.settle();
    assertTrue(onDb(() -> dao().getBySku(P + "airport")).isPending());
  }

  /** The store sync as the settings screen starts it, run out: the cache holds the catalogue. */
  private void sync() {
    // settle() is called so the work this starts has run before tests read or change cache rows.
    repository.startDataSourceConnections();
    AppHost.settle();
  }

  private void setState(String sku, boolean isPending, boolean canPurchase) throws Exception {
    onDb(() -> {
      // Sets both flags of one row in the DAO's (isPending, canPurchase) order; swapping the
      // booleans would turn an owned row into one for sale.
      dao().update(P + sku, isPending, canPurchase);
      return null;
    });
  }

  private AugmentedSkuDetailsDao dao() {
    // The database instance for the app, so rows written here are the ones the repository reads.
    return GigaGuyDb.Companion.getInstance(app).skuDetailsDao();
  }

  /** Room refuses queries on the main thread. */
  private static <T> T onDb(Callable<T> work) throws Exception {
    // get() blocks until the work ends on its own thread and rethrows any failure wrapped in
    // ExecutionException; settle() follows so work the change set off has run before the caller
    // reads.
    T result = Executors.newSingleThreadExecutor().submit(work).get();
    AppHost.settle();
    return result;
  }

  private static <T> T value(LiveData<T> liveData) {
    // An empty observer is enough to make the LiveData active; a LiveData fed from Room or
    // transformations may hold no value until it is.
    Observer<T> observer = v -> { };
    liveData.observeForever(observer);
    AppHost.settle();
    T value = liveData.getValue();
    // Removing it leaves the LiveData inactive again, so each read starts from a fresh
    // observation.
    liveData.removeObserver(observer);
    return value;
  }

  /** Each item's short id; + selectable, * selected, ~ pending. */
  private static String describe(List<Billable> items) {
    List<String> out = new ArrayList<>();
    for (Billable item : items) {
      // Example: a pending aqua that is neither selectable nor selected gives aqua~; the selected
      // default character gives gigaguy+*.
      out.add(item.getProductId().replace(P, "") + (item.isSelectable() ? "+" : "")
          + (item.isSelected() ? "*" : "") + (item.isPending() ? "~" : ""));
    }
    return out.toString();
  }

  private static SkuDetails details(String name, String price) throws Exception {
    // SkuDetails parses this JSON and throws if it cannot, so the helper supplies just the fields
    // the tests read: productId, type, price and title.
    return new SkuDetails("{\"productId\":\"" + P + name + "\",\"type\":\"inapp\",\"price\":\""
        + price + "\",\"title\":\"" + name + "\"}");
  }
}
