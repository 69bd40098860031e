/*
 * Immutable snapshot of a loading operation: a state code plus the last known data and error.
 * Factories build each state. Progress and failure copy data from the previous snapshot, so a
 * screen can keep showing old results while reloading or after an error.
 */
package com.meltetec.android.mcm.mvvm;

public class Resource<T> {
  /**
   * These state codes are compared by the accessors below, and success drops any previous error.
   */
  private static final int PROGRESS = 1;
  private static final int STARTING = 0;
  private static final int FAILURE = 3;
  private static final int SUCCESS = 2;

  public final int state;
  public final T data;
  public final Throwable error;

  public Resource(int state, T data, Throwable error) {
    this.state = state;
    this.data = data;
    this.error = error;
  }

  public boolean isSuccess() {
    return state == SUCCESS;
  }

  public boolean hasData() {
    return data != null;
  }

  public T data() {
    return data;
  }

  public boolean progress() {
    return state == PROGRESS;
  }

  public boolean hasError() {
    return state == FAILURE;
  }

  public Throwable error() {
    return error;
  }

  public static <T> Resource<T> starting() {
    return new Resource<>(STARTING, null, null);
  }

  public static <T> Resource<T> progress(ResourceLiveData<T> resourceData) {
    return progress(resourceData.getValue());
  }

  /**
   * Keeps both the data and the error of previous. For example, a failure holding data D becomes a
   * progress that still holds D and the old error. previous is dereferenced, so it must not be
   * null.
   */
  public static <T> Resource<T> progress(Resource<T> previous) {
    return new Resource<>(PROGRESS, previous.data, previous.error);
  }

  public static <T> Resource<T> createEmptyProgress() {
    return new Resource<>(PROGRESS, null, null);
  }

  public static <T> Resource<T> success(T data) {
    return new Resource<>(SUCCESS, data, null);
  }

  public static <T> Resource<T> failure(ResourceLiveData<T> resourceData, Throwable error) {
    return failure(resourceData.getValue(), error);
  }

  public static <T> Resource<T> failure(Resource<T> previous, Throwable error) {
    return new Resource<>(FAILURE, previous.data, error);
  }
}
