package com.belvotra.gigaguy.vo.character

/** Instantiate the appropriate character spec class based on product ID. */
class CharacterSpecFactory {
  companion object {
    fun create(productId: String): CharacterSpec {
      return when (productId) {
        Naught.productId -> {
          Naught()
        }
        Whirl.productId -> {
          Whirl()
        }
        else -> {
          // Any product ID not matched above, including GigaGuy's own ID and unrecognized ones,
          // falls back to GigaGuy.
          GigaGuy()
        }
      }
    }
  }
}
