/*
 * Declares no navigation actions: the companion is empty and construction is private.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.ticket

class UserDetailTicketFragmentDirections private constructor() {
  companion object {
  }
}
