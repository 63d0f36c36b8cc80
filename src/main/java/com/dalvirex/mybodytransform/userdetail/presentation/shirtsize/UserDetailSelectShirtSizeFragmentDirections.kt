/*
 * Declares no navigation actions: the companion is empty and construction is private.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.shirtsize

class UserDetailSelectShirtSizeFragmentDirections private constructor() {
  companion object {
  }
}
