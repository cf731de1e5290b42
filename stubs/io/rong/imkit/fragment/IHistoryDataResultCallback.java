// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.fragment;

/**
 * Answer of a list load: the data, or an error without detail.
 */
public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
