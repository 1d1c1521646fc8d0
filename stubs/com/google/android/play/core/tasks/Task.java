/*
 * Stand-in for Play Core's Task (part of the Play in-app review service, not rebuilt here): a task
 * that is already complete, with a result or an exception; listeners run at once.
 */
package com.google.android.play.core.tasks;

public class Task<T> {

    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        if (exception != null) {
            // A failed task throws IllegalStateException wrapping the cause in this stub, unlike
            // Play Core, which throws RuntimeExecutionException.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
