/*
 * Integer IDs for the bindable properties used by data binding. InnerBrLookup in
 * DataBinderMapperImpl maps the same numbers back to these names, so the two tables must stay in
 * step.
 */
package com.belvotra.gigaguy;

public class BR {
   public static final int _all = 0;
   public static final int animationQuality = 1;
   public static final int areControlsUnlocked = 2;
   public static final int billable = 3;
   public static final int context = 4;
   public static final int controlsPrice = 5;
   public static final int dayTime = 6;
   public static final int isEnergyPackEquipped = 7;
   public static final int isEnergyPackPending = 8;
   public static final int nightTime = 9;
   public static final int stageSetupMode = 10;
   public static final int viewModel = 11;
}
