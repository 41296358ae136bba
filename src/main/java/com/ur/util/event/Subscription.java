/*
 * A registration that can be ended.
 */
package com.ur.util.event;

public interface Subscription {

    Subscription NULL = () -> { };

    void dispose();
}
