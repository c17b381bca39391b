/*
 * Opens the settings screen through MainActivity on a 640 by 1280 dp screen and checks each
 * section: energy pack, characters, controls, stage mode and lists, day and night stage and time,
 * animation quality, tips and the start button. open() launches and bind() picks up the activity,
 * SettingsFragment and its data binding. recreate() rebuilds them as a rotation would, so dialogs
 * and pickers are checked to still work afterwards. Views the binding keeps private are reached by
 * reflection through bound(n) and list rows by item name. Pending purchases are held before a tap,
 * so a purchase flow answers already owned and the app reads them again.
 */
package com.belvotra.gigaguy.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.belvotra.gigaguy.GigaGuyWallpaperService;
import com.belvotra.gigaguy.R;
import com.belvotra.gigaguy.databinding.SettingsFragmentBinding;
import com.belvotra.gigaguy.host.AppHost;
import com.belvotra.gigaguy.ui.MainActivity;
import com.belvotra.gigaguy.ui.energypackinfo.EnergyPackInfoDialogFragment;
import com.belvotra.gigaguy.ui.optimizationtips.OptimizationTipsDialogFragment;
import com.belvotra.gigaguy.ui.view.TimePickerFragment;
import com.belvotra.gigaguy.vo.ControlOption;
import com.belvotra.gigaguy.vo.UserGesture;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 1-10, 12 and 13: the settings screen as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h1280dp")
public class SettingsScreenTest {
  private SharedPreferences prefs;
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private SettingsFragment fragment;
  private SettingsFragmentBinding binding;

  @Before
  public void setUp() throws Exception {
    // setUp does not launch, so a test can store preferences or held purchases first, as the
    // dropdown and pending-controls tests do.
    AppHost.reset();
    prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  private void open() {
    controller = AppHost.launchMainActivity();
    bind();
  }

  /** As on a rotation: the activity is destroyed and made again from its saved state. */
  private void recreate() {
    controller.recreate();
    AppHost.settle();
    bind();
  }

  private void bind() {
    // Must follow every launch or recreate, since the old activity, fragment and binding belong to
    // the destroyed instance.
    activity = controller.get();
    fragment = (SettingsFragment)
        activity.getSupportFragmentManager().findFragmentById(R.id.settingsFragmentContainer);
    // getBinding returns the binding attached to the fragment's root view, so its public fields
    // such as startButton can be read.
    binding = DataBindingUtil.getBinding(fragment.requireView());
  }

  private <T extends View> T bound(int n) throws Exception {
    return bound(binding, n);
  }

  /** A bound view that a binding keeps private (mboundViewN, its layout's binding_N). */
  @SuppressWarnings("unchecked")
  private static <T extends View> T bound(Object binding, int n) throws Exception {
    // getDeclaredField throws NoSuchFieldException when the binding has no field of that number,
    // so the test fails rather than reading some other view.
    Field field = binding.getClass().getDeclaredField("mboundView" + n);
    field.setAccessible(true);
    return (T) field.get(binding);
  }

  private static String text(View view) {
    // Time text may hold a narrow no-break space (U+202F) before AM or PM; turning it into a plain
    // space lets expected strings such as 6:00 AM match.
    return ((TextView) view).getText().toString().replace('\u202f', ' ');
  }

  private static List<String> names(RecyclerView list) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      // Only laid-out children are counted, so a row scrolled off screen is not listed.
      names.add(text(list.getChildAt(i).findViewById(R.id.name)));
    }
    return names;
  }

  private static View item(RecyclerView list, String name) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (name.equals(text(list.getChildAt(i).findViewById(R.id.name)))) {
        return list.getChildAt(i);
      }
    }
    // Failing with the missing name gives a clearer message than a null view later.
    throw new AssertionError(name + " is not in the list");
  }

  /** The item's name turns white when it is selected, dark grey otherwise. */
  private static boolean selected(View item) {
    // Compares against pure white only; any other text color counts as not selected.
    return ((TextView) item.findViewById(R.id.name)).getCurrentTextColor() == Color.WHITE;
  }

  private static String price(View item) {
    TextView price = item.findViewById(R.id.priceTextView);
    // Null means the price view is hidden, as for owned items; otherwise its text, such as $1.99
    // or Pending.
    return price.getVisibility() == View.VISIBLE ? text(price) : null;
  }

  private void tap(View view) {
    view.performClick();
    AppHost.settle();
  }

  /** The stand-in store holds a pending purchase of the product, which the app cannot see yet. */
  private static void holdPending(String product) throws Exception {
    // A PENDING purchase unlocks nothing; once read, the item shows Pending.
    BillingClient.heldPurchases.add(AppHost.purchase(product, Purchase.PurchaseState.PENDING));
  }

  private Fragment shown(String tag) {
    // Null once the dialog or picker with that tag has been dismissed.
    return activity.getSupportFragmentManager().findFragmentByTag(tag);
  }

  private static List<UserGesture> gestures(Spinner spinner) {
    List<UserGesture> gestures = new ArrayList<>();
    for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
      // Lists the gestures the spinner still offers, so tests can check which were removed.
      gestures.add(((ControlOption) spinner.getAdapter().getItem(i)).getUserGesture());
    }
    return gestures;
  }

  @Test
  public void screenOpensWithEverySection() throws Exception {
    open();
    // bound(3) is the energy pack status text and bound(1) its image; both show the disabled state
    // while the pack is not owned.
    assertEquals("Disabled", text(bound(3)));
    assertEquals(R.drawable.energy_pack_disabled,
        shadowOf(((ImageView) bound(1)).getDrawable()).getCreatedFromResId());
    assertEquals(View.VISIBLE, binding.energyPackButton.getVisibility());

    // Catalogue order, with the default Giga Guy selected; only Naught, being for sale, shows a
    // price.
    assertEquals(Arrays.asList("Giga Guy", "Whirl", "Naught", "Coming soon"),
        names(binding.characterRecyclerView));
    assertTrue(selected(item(binding.characterRecyclerView, "Giga Guy")));
    assertEquals("$1.99", price(item(binding.characterRecyclerView, "Naught")));
    assertNull(price(item(binding.characterRecyclerView, "Whirl")));

    // bound(4) is the controls purchase text showing its price; every gesture is still offered in
    // the attack spinner.
    assertEquals("$0.99", text(bound(4)));
    assertEquals(Arrays.asList(UserGesture.values()), gestures(binding.attackSpinner));

    assertTrue(binding.singleModeRadioButton.isChecked());
    assertEquals(Arrays.asList("Highway", "Forest", "Airport", "Aqua", "Snow", "Coming soon"),
        names(binding.stageRecyclerView));
    assertTrue(selected(item(binding.stageRecyclerView, "Highway")));
    assertEquals("$0.99", price(item(binding.stageRecyclerView, "Snow")));
    // Two stages are offered for the day dropdown; index 1 is Forest, as the dropdown test shows.
    assertEquals(2, binding.dayStageSpinner.getAdapter().getCount());
    // Default times: 6:00 AM for day (bound 13) and 6:00 PM for night (bound 14).
    assertEquals("6:00 AM", text(bound(13)));
    assertEquals("6:00 PM", text(bound(14)));

    // Progress 3 maps to MAX; progress 0 maps to the low setting.
    assertEquals(3, binding.animationQualitySeekBar.getProgress());
    assertEquals("MAX", text(binding.animationQualityTextView));
  }

  @Test
  public void tappingACharacterSelectsItAndOneForSaleStartsAnUnpaidPurchase() throws Exception {
    open();
    // Whirl is owned, so tapping its selector selects it and saves its id.
    tap(item(binding.characterRecyclerView, "Whirl").findViewById(R.id.avatarSelector));
    assertEquals("com.belvotra.gigaguy.whirl", prefs.getString("selectedCharacter", null));
    assertTrue(selected(item(binding.characterRecyclerView, "Whirl")));
    assertFalse(selected(item(binding.characterRecyclerView, "Giga Guy")));

    // Job 10: the stand-in store answers the purchase flow unpaid, so nothing changes.
    tap(item(binding.characterRecyclerView, "Naught").findViewById(R.id.avatarSelector));
    // The price still shows: an unpaid answer changes no row.
    assertEquals("$1.99", price(item(binding.characterRecyclerView, "Naught")));
    // With a purchase of Naught held, the flow answers already owned and purchases are read again.
    holdPending("naught");
    tap(item(binding.characterRecyclerView, "Naught").findViewById(R.id.avatarSelector));
    // The flow answered already owned, so purchases were read again and the held pending one marks
    // Naught Pending; a pending character is neither selected nor saved.
    assertEquals("Pending", price(item(binding.characterRecyclerView, "Naught")));
    assertFalse(selected(item(binding.characterRecyclerView, "Naught")));
    assertEquals("com.belvotra.gigaguy.whirl", prefs.getString("selectedCharacter", null));
  }

  @Test
  public void stageModeRadiosAndSingleStageList() throws Exception {
    open();
    // Day and night mode saves DAY_NIGHT and the single stage list then shows no selection; going
    // back to SINGLE restores Highway's.
    tap(binding.dayNightModeRadioButton);
    assertEquals("DAY_NIGHT", prefs.getString("stageSetupMode", null));
    assertTrue(binding.dayNightModeRadioButton.isChecked());
    assertFalse(selected(item(binding.stageRecyclerView, "Highway")));

    tap(binding.singleModeRadioButton);
    assertEquals("SINGLE", prefs.getString("stageSetupMode", null));
    assertTrue(selected(item(binding.stageRecyclerView, "Highway")));

    // Forest is owned: its selection replaces Highway's and is saved.
    tap(item(binding.stageRecyclerView, "Forest").findViewById(R.id.avatarSelector));
    assertEquals("com.belvotra.gigaguy.forest", prefs.getString("selectedSingleStage", null));
    assertTrue(selected(item(binding.stageRecyclerView, "Forest")));
    assertFalse(selected(item(binding.stageRecyclerView, "Highway")));

    // Job 10: a stage for sale starts the purchase flow for that stage (already owned: read again).
    holdPending("snow");
    tap(item(binding.stageRecyclerView, "Snow").findViewById(R.id.avatarSelector));
    // Snow turns Pending while the saved single stage stays Forest.
    assertEquals("Pending", price(item(binding.stageRecyclerView, "Snow")));
    assertEquals("com.belvotra.gigaguy.forest", prefs.getString("selectedSingleStage", null));
  }

  @Test
  public void dayAndNightStageDropdownsSaveAndShowTheirStage() throws Exception {
    // Stored before open() so the night dropdown starts on Forest, while the day one shows the
    // default Highway.
    prefs.edit().putString("nightModeStage", "com.belvotra.gigaguy.forest").commit();
    open();
    assertEquals("Forest", text(binding.nightStageSpinner.getSelectedView()));
    assertEquals("Highway", text(binding.dayStageSpinner.getSelectedView()));

    // Index 1 is Forest; the day choice is saved and the night one left as it was.
    binding.dayStageSpinner.setSelection(1);
    AppHost.settle();
    assertEquals("com.belvotra.gigaguy.forest", prefs.getString("dayModeStage", null));
    assertEquals("com.belvotra.gigaguy.forest", prefs.getString("nightModeStage", null));
  }

  @Test
  public void dayTimeOpensAPickerWhoseTimeIsSavedAndShown() throws Exception {
    open();
    // bound(13) is the day time text; tapping it shows the picker tagged dayTimePicker.
    tap(bound(13));
    TimePickerFragment picker = (TimePickerFragment) shown("dayTimePicker");
    TimePickerDialog dialog = (TimePickerDialog) picker.getDialog();
    assertTrue(dialog.isShowing());
    // updateTime then the positive button saves hour and minute as separate ints; 7:45 shows in
    // 12-hour form.
    dialog.updateTime(7, 45);
    tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(7, prefs.getInt("dayModeHourOfDay", -1));
    assertEquals(45, prefs.getInt("dayModeMinute", -1));
    assertEquals("7:45 AM", text(bound(13)));

    tap(bound(14));
    recreate(); // the picker is made again and still saves its time
    // The picker is found again by tag, since the old dialog reference belongs to the destroyed
    // activity.
    dialog = (TimePickerDialog) ((TimePickerFragment) shown("nightTimePicker")).getDialog();
    // 21:05 is saved as hour 21 and shown as 9:05 PM.
    dialog.updateTime(21, 5);
    tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(21, prefs.getInt("nightModeHourOfDay", -1));
    assertEquals("9:05 PM", text(bound(14)));
  }

  @Test
  public void gesturesAreLockedAndAGestureLeavesTheOtherActions() throws Exception {
    open();
    for (Spinner spinner :
        Arrays.asList(binding.attackSpinner, binding.jumpSpinner, binding.dashSpinner)) {
      // Controls are not owned, so each gesture spinner is disabled and drawn at half alpha.
      assertFalse(spinner.isEnabled());
      assertEquals(0.5f, spinner.getAlpha(), 0f);
    }
    // The stand-in store owns nothing, so the choice is made through the screen's view model.
    fragment.getViewModel().selectAttackControlOption(new ControlOption(UserGesture.TAP, false));
    AppHost.settle();
    // The choice is saved by name and TAP leaves the jump and dash spinners, so one gesture drives
    // one action; other gestures such as SWIPE_UP stay offered.
    assertEquals("TAP", prefs.getString("controlAttack", null));
    assertEquals(UserGesture.TAP,
        ((ControlOption) binding.attackSpinner.getSelectedItem()).getUserGesture());
    assertFalse(gestures(binding.jumpSpinner).contains(UserGesture.TAP));
    assertFalse(gestures(binding.dashSpinner).contains(UserGesture.TAP));
    assertTrue(gestures(binding.jumpSpinner).contains(UserGesture.SWIPE_UP));

    // Choosing SWIPE_UP for jump likewise removes it from attack, while TAP stays out of jump.
    fragment.getViewModel().selectJumpControlOption(new ControlOption(UserGesture.SWIPE_UP, false));
    AppHost.settle();
    assertEquals("SWIPE_UP", prefs.getString("controlJump", null));
    assertFalse(gestures(binding.jumpSpinner).contains(UserGesture.TAP));
    assertFalse(gestures(binding.attackSpinner).contains(UserGesture.SWIPE_UP));
  }

  @Test
  public void seekBarSetsTheAnimationQuality() throws Exception {
    open();
    // Progress 0 saves animationQuality 0 and shows the low, battery-saving label.
    binding.animationQualitySeekBar.setProgress(0);
    AppHost.settle();
    assertEquals(0, prefs.getInt("animationQuality", -1));
    assertEquals("LOW (best for battery)", text(binding.animationQualityTextView));
  }

  @Test
  public void energyPackDialogsStartAnUnpaidPurchase() throws Exception {
    open();
    // The energy pack dialog is found under the tag ratingDialogInfo.
    tap(binding.energyPackButton);
    DialogFragment info = (EnergyPackInfoDialogFragment) shown("ratingDialogInfo");
    assertTrue(info.getDialog().isShowing());
    tap(info.requireView().findViewById(R.id.positiveTextView)); // answered unpaid: no change
    assertNull(shown("ratingDialogInfo"));
    assertEquals("Disabled", text(bound(3)));

    // With a purchase of the pack held, a flow answers already owned and purchases are read again.
    holdPending("energypack");
    // bound(2) also opens the pack dialog; its own bound(1) text shows the disabled line while the
    // pack is not owned.
    tap(bound(2));
    View view = ((EnergyPackInfoDialogFragment) shown("ratingDialogInfo")).requireView();
    assertEquals(activity.getString(R.string.info_line2_disabled),
        text(bound(DataBindingUtil.getBinding(view), 1)));
    // The negative button only closes the dialog: no flow starts, so the status stays Disabled.
    tap(view.findViewById(R.id.negativeTextView));
    assertNull(shown("ratingDialogInfo"));
    assertEquals("Disabled", text(bound(3)));
    tap(bound(2));
    recreate(); // the dialog is made again and its button still starts the purchase
    // After recreate the dialog is found again by tag; its positive button starts the flow, which
    // answers already owned, so the held pending pack shows Pending.
    tap(shown("ratingDialogInfo").requireView().findViewById(R.id.positiveTextView));
    assertNull(shown("ratingDialogInfo"));
    assertEquals("Pending", text(bound(3)));
  }

  @Test
  public void controlsButtonShowsThePriceAndStartsAnUnpaidPurchase() throws Exception {
    open();
    TextView controls = bound(4);
    // Controls are for sale, so the button shows the price.
    assertEquals("$0.99", text(controls));
    tap(controls); // answered unpaid: no change
    assertEquals("$0.99", text(controls));
    holdPending("controls"); // now the flow answers already owned and purchases are read again
    tap(controls);
    // Pending shows in place of the price, yet the spinners stay locked, since a pending purchase
    // does not unlock them.
    assertEquals("Pending", text(controls));
    assertFalse(binding.attackSpinner.isEnabled());
  }

  @Test
  public void pendingControlsShowPendingAndStayLocked() throws Exception {
    // Held before launch, so the purchase is read on start rather than after a tap.
    holdPending("controls");
    open();
    assertEquals("Pending", text(bound(4)));
    assertFalse(binding.attackSpinner.isEnabled());
  }

  @Test
  public void optimizationTipsOpenAndDismiss() throws Exception {
    open();
    // bound(16) opens the optimization tips dialog; its dismiss text removes it.
    tap(bound(16));
    DialogFragment tips = (OptimizationTipsDialogFragment) shown("optimizationTipsDialogInfo");
    assertTrue(tips.getDialog().isShowing());
    tap(tips.requireView().findViewById(R.id.dismissTextView));
    assertNull(shown("optimizationTipsDialogInfo"));

    tap(bound(16));
    // The dialog must survive recreate and still dismiss from the new instance.
    recreate();
    tap(shown("optimizationTipsDialogInfo").requireView().findViewById(R.id.dismissTextView));
    assertNull(shown("optimizationTipsDialogInfo"));
  }

  @Test
  public void startOpensTheWallpaperPreviewAndItsResultClosesTheScreen() throws Exception {
    open();
    tap(binding.startButton);
    // Start opens the live wallpaper picker for the app's wallpaper service with request code
    // 1985.
    ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.intent.getAction());
    assertEquals(1985, preview.requestCode);
    assertEquals(new ComponentName(activity, GigaGuyWallpaperService.class),
        preview.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    // The first start schedules the rating prompt instead of showing it.
    assertTrue(prefs.getLong("showRatingDialogTimestamp", 0) > System.currentTimeMillis());
    // No rating dialog is shown on the first start.
    assertNull(shown("ratingDialog"));

    // A RESULT_OK answer to the preview finishes the activity.
    shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, null);
    assertTrue(activity.isFinishing());
  }
}
