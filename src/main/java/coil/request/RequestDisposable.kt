package coil.request

/**
 * Has no members, so any implementer satisfies it without adding code.
 */
interface RequestDisposable {
}
