/*
 * Single-method contract that takes a request object of any type parameter and returns a result
 * object.
 */
package com.baidu.pano.platform.http;

public abstract interface i {
  public abstract l a(o<?> request);
}
