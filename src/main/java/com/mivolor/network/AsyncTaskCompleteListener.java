/*
 * Callback through which GetDataFromServer returns a body together with the caller's type code.
 */
package com.mivolor.network;

/**
 * Receives the result of a background task together with the type that the task was started with.
 */
public interface AsyncTaskCompleteListener<T> {

	void onTaskComplete(T result, int type);
}
