/*
 * Turns inflated layout roots into their generated binding classes. getDataBinder first maps the
 * framework layout resource ID to a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag string before building the matching *BindingImpl. getLayoutId
 * and convertBrIdToString do reverse lookups through two holder classes, one keyed by tag string
 * and one by BR number. collectDependencies adds the library's base-adapters mapper alongside this
 * one.
 */
package com.belvotra.gigaguy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvotra.gigaguy.databinding.AvatarItemBindingImpl;
import com.belvotra.gigaguy.databinding.EnergyPackInfoDialogFragmentBindingImpl;
import com.belvotra.gigaguy.databinding.OptimizationTipsDialogFragmentBindingImpl;
import com.belvotra.gigaguy.databinding.RatingDialogFragmentBindingImpl;
import com.belvotra.gigaguy.databinding.RatingFeedbackFragmentBindingImpl;
import com.belvotra.gigaguy.databinding.RatingIntroFragmentBindingImpl;
import com.belvotra.gigaguy.databinding.RatingLinkFragmentBindingImpl;
import com.belvotra.gigaguy.databinding.SettingsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   private static final int LAYOUT_AVATARITEM = 1;
   private static final int LAYOUT_ENERGYPACKINFODIALOGFRAGMENT = 2;
   private static final int LAYOUT_OPTIMIZATIONTIPSDIALOGFRAGMENT = 3;
   private static final int LAYOUT_RATINGDIALOGFRAGMENT = 4;
   private static final int LAYOUT_RATINGFEEDBACKFRAGMENT = 5;
   private static final int LAYOUT_RATINGINTROFRAGMENT = 6;
   private static final int LAYOUT_RATINGLINKFRAGMENT = 7;
   private static final int LAYOUT_SETTINGSFRAGMENT = 8;
   /**
    * Maps each of the eight R.layout IDs to the local LAYOUT_* constants, which start at 1. A
    * missing key reads back as 0, so 0 can mean "not one of ours".
    */
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

   static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_item, LAYOUT_AVATARITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.energy_pack_info_dialog_fragment, LAYOUT_ENERGYPACKINFODIALOGFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.optimization_tips_dialog_fragment, LAYOUT_OPTIMIZATIONTIPSDIALOGFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_dialog_fragment, LAYOUT_RATINGDIALOGFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_feedback_fragment, LAYOUT_RATINGFEEDBACKFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_intro_fragment, LAYOUT_RATINGINTROFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_link_fragment, LAYOUT_RATINGLINKFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
   }

   /**
    * Returns null for layouts this mapper does not own, and throws if an owned layout's root has
    * no tag or an unexpected tag.
    */
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for an absent key. A layout ID from another module therefore
      // gives 0, and the method returns null.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (localizedLayoutId <= 0) {
         return null;
      } else {
         // The tag is compared as a string against the generated "layout/<name>_0" value. It acts
         // as a check that the view really came from the expected layout.
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            // For example, a localized ID of 1 with tag "layout/avatar_item_0" yields an
            // AvatarItemBindingImpl. The same ID with any other non-null tag falls through to the
            // IllegalArgumentException below.
            switch(localizedLayoutId) {
            case LAYOUT_AVATARITEM:
               if ("layout/avatar_item_0".equals(tag)) {
                  return new AvatarItemBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for avatar_item is invalid. Received: " + tag);
            case LAYOUT_ENERGYPACKINFODIALOGFRAGMENT:
               if ("layout/energy_pack_info_dialog_fragment_0".equals(tag)) {
                  return new EnergyPackInfoDialogFragmentBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for energy_pack_info_dialog_fragment is invalid. Received: " + tag);
            case LAYOUT_OPTIMIZATIONTIPSDIALOGFRAGMENT:
               if ("layout/optimization_tips_dialog_fragment_0".equals(tag)) {
                  return new OptimizationTipsDialogFragmentBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for optimization_tips_dialog_fragment is invalid. Received: " + tag);
            case LAYOUT_RATINGDIALOGFRAGMENT:
               if ("layout/rating_dialog_fragment_0".equals(tag)) {
                  return new RatingDialogFragmentBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for rating_dialog_fragment is invalid. Received: " + tag);
            case LAYOUT_RATINGFEEDBACKFRAGMENT:
               if ("layout/rating_feedback_fragment_0".equals(tag)) {
                  return new RatingFeedbackFragmentBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for rating_feedback_fragment is invalid. Received: " + tag);
            case LAYOUT_RATINGINTROFRAGMENT:
               if ("layout/rating_intro_fragment_0".equals(tag)) {
                  return new RatingIntroFragmentBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for rating_intro_fragment is invalid. Received: " + tag);
            case LAYOUT_RATINGLINKFRAGMENT:
               if ("layout/rating_link_fragment_0".equals(tag)) {
                  return new RatingLinkFragmentBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for rating_link_fragment is invalid. Received: " + tag);
            case LAYOUT_SETTINGSFRAGMENT:
               if ("layout/settings_fragment_0".equals(tag)) {
                  return new SettingsFragmentBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
            // This case cannot be reached from the lookup table, since every stored value from 1
            // to 8 has its own case above.
            default:
               return null;
            }
         }
      }
   }

   /**
    * Variant for layouts whose root yields several views. Null or empty arrays and unknown layouts
    * give null, and an owned layout whose first view lacks a tag throws.
    */
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      if (views != null && views.length != 0) {
         if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
         } else if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            // None of the eight layouts has a case for the multi-view form, so a tagged owned
            // layout still yields null here.
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Reverse of the tag scheme: "layout/settings_fragment_0" gives R.layout.settings_fragment. A
    * null or unrecognised tag gives 0.
    */
   public int getLayoutId(String tag) {
      if (tag == null) {
         return 0;
      } else {
         // Reading InnerLayoutIdLookup.sKeys here first loads that holder class, which fills its
         // map in its static block.
         Integer layoutId = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
         return layoutId != null ? layoutId : 0;
      }
   }

   /**
    * Looks up the name of a BR field; for example, 5 gives "controlsPrice". SparseArray.get
    * returns null for an ID outside 0 to 11.
    */
   public String convertBrIdToString(int localId) {
      return DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
   }

   /**
    * Returns a one-element list with the base-adapters mapper, so bindings from that library are
    * known alongside this module's.
    */
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }

   /**
    * Holder class whose static block runs on first access. It mirrors the BR constants number for
    * number.
    */
   private static class InnerBrLookup {
      static final SparseArray<String> sKeys = new SparseArray<>(12);

      static {
         sKeys.put(0, "_all");
         sKeys.put(1, "animationQuality");
         sKeys.put(2, "areControlsUnlocked");
         sKeys.put(3, "billable");
         sKeys.put(4, "context");
         sKeys.put(5, "controlsPrice");
         sKeys.put(6, "dayTime");
         sKeys.put(7, "isEnergyPackEquipped");
         sKeys.put(8, "isEnergyPackPending");
         sKeys.put(9, "nightTime");
         sKeys.put(10, "stageSetupMode");
         sKeys.put(11, "viewModel");
      }
   }

   /**
    * Holder class keyed by the same tag strings that getDataBinder checks. Each value is the
    * resource ID that getLayoutId returns.
    */
   private static class InnerLayoutIdLookup {
      static final HashMap<String, Integer> sKeys = new HashMap<>(8);

      static {
         sKeys.put("layout/avatar_item_0", R.layout.avatar_item);
         sKeys.put("layout/energy_pack_info_dialog_fragment_0", R.layout.energy_pack_info_dialog_fragment);
         sKeys.put("layout/optimization_tips_dialog_fragment_0", R.layout.optimization_tips_dialog_fragment);
         sKeys.put("layout/rating_dialog_fragment_0", R.layout.rating_dialog_fragment);
         sKeys.put("layout/rating_feedback_fragment_0", R.layout.rating_feedback_fragment);
         sKeys.put("layout/rating_intro_fragment_0", R.layout.rating_intro_fragment);
         sKeys.put("layout/rating_link_fragment_0", R.layout.rating_link_fragment);
         sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      }
   }
}
