/*
 * Drives the rating dialog that the start button shows once it is due. setUp stores a due time one
 * second in the past, launches MainActivity, taps start on the settings fragment and keeps the
 * dialog found by its tag. Tests step through its ViewPager pages with tapOn, which first checks
 * that the expected page type is the resumed one. recreate() rebuilds the activity mid-flow to
 * show the pages still work. Each path is checked by the intent it starts, the
 * shouldShowRatingDialog and showRatingDialogTimestamp preferences, and the dialog's removal.
 */
package com.belvotra.gigaguy.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.belvotra.gigaguy.R;
import com.belvotra.gigaguy.databinding.SettingsFragmentBinding;
import com.belvotra.gigaguy.host.AppHost;
import com.belvotra.gigaguy.ui.MainActivity;
import com.belvotra.gigaguy.ui.rating.RatingDialogFragment;
import com.belvotra.gigaguy.ui.rating.RatingFeedbackFragment;
import com.belvotra.gigaguy.ui.rating.RatingIntroFragment;
import com.belvotra.gigaguy.ui.rating.RatingLinkFragment;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 13 and 14: the rating dialog that the start button shows once it is due. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
  private SharedPreferences prefs;
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private RatingDialogFragment dialog;

  @Before
  public void setUp() throws Exception {
    AppHost.reset();
    prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    // A time 1000 ms in the past makes the prompt due, so the start button shows the dialog
    // instead of the wallpaper preview.
    prefs.edit().putLong("showRatingDialogTimestamp", System.currentTimeMillis() - 1000).commit();
    controller = AppHost.launchMainActivity();
    activity = controller.get();
    SettingsFragment fragment = (SettingsFragment)
        activity.getSupportFragmentManager().findFragmentById(R.id.settingsFragmentContainer);
    // getBinding returns the data binding attached to the fragment's root view, giving typed
    // access to startButton.
    SettingsFragmentBinding binding = DataBindingUtil.getBinding(fragment.requireView());
    tap(binding.startButton);
    dialog = (RatingDialogFragment)
        activity.getSupportFragmentManager().findFragmentByTag("ratingDialog");
  }

  /** As on a rotation: the activity, the dialog and its pages are made again from saved state. */
  private void recreate() {
    controller.recreate();
    AppHost.settle();
    // The old references point at the destroyed activity and dialog, so both are fetched again
    // from the new fragment manager.
    activity = controller.get();
    dialog = (RatingDialogFragment)
        activity.getSupportFragmentManager().findFragmentByTag("ratingDialog");
  }

  private static void tap(View view) {
    view.performClick();
    // settle() after the click lets queued UI work run before the assertions.
    AppHost.settle();
  }

  /** Taps a button on the dialog's page of the given type, which must be the page on screen. */
  private void tapOn(Class<? extends Fragment> page, int button) {
    ViewPager pager = dialog.requireView().findViewById(R.id.ratingViewPager);
    Fragment current = null;
    // The last resumed child fragment is taken as the page on screen; if none is resumed, current
    // stays null and the class check below fails with a NullPointerException.
    for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
      if (f.isResumed()) {
        current = f;
      }
    }
    assertEquals(page, current.getClass());
    assertTrue(pager.isShown());
    tap(current.requireView().findViewById(button));
  }

  @Test
  public void dueRatingDialogShowsInsteadOfThePreviewThenRatingOpensTheStoreListing() {
    assertTrue(dialog.getDialog().isShowing());
    // No activity started yet: the dialog took the place of the preview.
    assertNull(shadowOf(activity).getNextStartedActivity());

    // Yes on the intro leads to the link page; yes there opens the store listing for the app's
    // package.
    tapOn(RatingIntroFragment.class, R.id.positiveTextView);
    tapOn(RatingLinkFragment.class, R.id.positiveTextView);
    Intent listing = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, listing.getAction());
    assertEquals(Uri.parse("market://details?id=com.belvotra.gigaguy"), listing.getData());
    // The default true means this passes only if false was written, so the prompt is off for good.
    assertFalse(prefs.getBoolean("shouldShowRatingDialog", true));
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("ratingDialog"));
  }

  @Test
  public void feedbackPageSendsAnEmail() {
    recreate(); // the pages keep their buttons when the dialog is made again
    // No on the intro leads to the feedback page; recreating between taps checks that page
    // survives too.
    tapOn(RatingIntroFragment.class, R.id.negativeTextView);
    recreate();
    tapOn(RatingFeedbackFragment.class, R.id.positiveTextView);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the email intent in EXTRA_INTENT.
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, email.getAction());
    assertEquals("mailto", email.getData().getScheme());
    assertEquals(activity.getString(R.string.feedback_email_subject),
        email.getStringExtra(Intent.EXTRA_SUBJECT));
    assertFalse(prefs.getBoolean("shouldShowRatingDialog", true));
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("ratingDialog"));
  }

  @Test
  public void notNowAsksAgainInAWeek() {
    tapOn(RatingIntroFragment.class, R.id.positiveTextView);
    tapOn(RatingLinkFragment.class, R.id.negativeTextView);
    // Example: now plus 7 days is 604,800,000 ms ahead; the stored time must fall within 7,200,000
    // ms (two hours) of that.
    long wait = prefs.getLong("showRatingDialogTimestamp", 0) - System.currentTimeMillis();
    assertTrue(Math.abs(wait - TimeUnit.DAYS.toMillis(7)) < TimeUnit.HOURS.toMillis(2));
    // Unlike the other two paths, Not now keeps the prompt enabled.
    assertTrue(prefs.getBoolean("shouldShowRatingDialog", true));
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("ratingDialog"));
  }
}
