/*
 * Empty class with only a public no-argument constructor and no state.
 */
package com.belvotra.gigaguy;

public class DataBindingInfo {
   public DataBindingInfo() {
   }
}
