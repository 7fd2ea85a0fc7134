/*
 * Generic callback that hands one selected value of type T back.
 */
package com.example.takeabath.tool;

public interface BaseListener<T> {
    void onSelected(T t);

}
