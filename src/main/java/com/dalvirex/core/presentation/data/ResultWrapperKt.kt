package com.dalvirex.core.presentation.data

// Fails with a ClassCastException when the result is not a success
fun <T : Any> ResultWrapper<T>.success(): T = (this as ResultWrapper.Success<T>).data
