package com.dalvirex.core.presentation.cycler

/**
 * The base class of the cycler module.
 */
abstract class BaseCycler<T> {
}
