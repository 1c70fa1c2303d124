package com.belvavik.gs.util.presenter;

/**
 * Implemented by presenters that hold a view of type V between attachView and detachView.
 */
public interface IPresenter<V> {

    /**
     * 依附视图
     * @param view
     */
    void attachView(V view);

    /**
     * 脱离视图
     */
    void detachView();

}
