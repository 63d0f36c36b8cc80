/*
 * Declares Size as a sealed class that has no members of its own.
 */
package coil.size

sealed class Size {
}
