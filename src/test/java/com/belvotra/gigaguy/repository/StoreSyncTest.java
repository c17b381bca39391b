/*
 * Launches MainActivity on a wide screen, which starts the store sync, then checks the Room SKU
 * cache rows and the character and stage lists the screen draws. Purchases added to
 * BillingClient.heldPurchases before launch are read on start. One test shows that a pending
 * purchase marks its row pending while a purchased one the app cannot verify leaves the item for
 * sale. rows() reads the text of each drawn list item and row() reads a cache entry on a worker
 * thread.
 */
package com.belvotra.gigaguy.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.belvotra.gigaguy.R;
import com.belvotra.gigaguy.db.AugmentedSkuDetails;
import com.belvotra.gigaguy.db.GigaGuyDb;
import com.belvotra.gigaguy.host.AppHost;
import com.belvotra.gigaguy.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 11, store sync: started by the settings screen, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1600dp-h900dp")
public class StoreSyncTest {

  @Before
  public void setUp() throws Exception {
    AppHost.reset();
  }

  @Test
  public void syncFillsCacheAndListsShowItemsForSale() throws Exception {
    MainActivity activity = AppHost.launchMainActivity().get();

    // The row carries the price and spec type from the catalogue; for sale means canPurchase is
    // true and the row is not pending.
    AugmentedSkuDetails naught = row("com.belvotra.gigaguy.naught");
    assertEquals("$1.99", naught.getPrice());
    assertEquals("character", naught.getSpecType());
    assertTrue(naught.getCanPurchase());
    assertFalse(naught.isPending());
    assertEquals("stage", row("com.belvotra.gigaguy.snow").getSpecType());
    assertEquals("$4.99", row("com.belvotra.gigaguy.energypack").getPrice());
    assertEquals("$0.99", row("com.belvotra.gigaguy.controls").getPrice());

    // Only items for sale show a price, e.g. Naught $1.99, while owned Giga Guy and Whirl show
    // just their names.
    assertEquals("[Giga Guy, Whirl, Naught $1.99, Coming soon]",
        rows(activity, R.id.characterRecyclerView).toString());
    assertEquals("[Highway, Forest, Airport $0.99, Aqua $0.99, Snow $0.99, Coming soon]",
        rows(activity, R.id.stageRecyclerView).toString());
  }

  @Test
  public void purchasesReadOnStartMarkPendingAndUnlockNothingUnsigned() throws Exception {
    // Before the first start the store holds a pending item and a purchased one whose signature
    // the app cannot verify.
    BillingClient.heldPurchases.add(AppHost.purchase("naught", 2));
    BillingClient.heldPurchases.add(AppHost.purchase("airport", 1));
    MainActivity activity = AppHost.launchMainActivity().get();

    // State 2 is pending: the row turns pending and the list shows Pending in place of the price.
    assertTrue(row("com.belvotra.gigaguy.naught").isPending());
    assertEquals("[Giga Guy, Whirl, Naught Pending, Coming soon]",
        rows(activity, R.id.characterRecyclerView).toString());
    // State 1 is purchased, but with no verifiable signature the row stays for sale, so Airport
    // still shows $0.99.
    AugmentedSkuDetails airport = row("com.belvotra.gigaguy.airport");
    assertTrue(airport.getCanPurchase());
    assertFalse(airport.isPending());
    assertEquals("[Highway, Forest, Airport $0.99, Aqua $0.99, Snow $0.99, Coming soon]",
        rows(activity, R.id.stageRecyclerView).toString());
  }

  /** Each shown row of a list: its name, then its price text when that is visible. */
  private static List<String> rows(MainActivity activity, int listId) {
    RecyclerView list = activity.findViewById(listId);
    List<String> rows = new ArrayList<>();
    // getChildCount counts only the views the RecyclerView has laid out, so a row scrolled off
    // screen would be missing from the result.
    for (int i = 0; i < list.getChildCount(); i++) {
      View item = list.getChildAt(i);
      TextView price = item.findViewById(R.id.priceTextView);
      String name = ((TextView) item.findViewById(R.id.name)).getText().toString();
      // The price text is appended only when visible, e.g. Naught $1.99; otherwise just the name.
      rows.add(price.getVisibility() == View.VISIBLE ? name + " " + price.getText() : name);
    }
    return rows;
  }

  private static AugmentedSkuDetails row(String sku) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Room refuses queries on the main thread, so the DAO call runs on another thread and get()
    // blocks for its result.
    return Executors.newSingleThreadExecutor()
        .submit(() -> GigaGuyDb.Companion.getInstance(app).skuDetailsDao().getBySku(sku))
        .get();
  }
}
