/*
 * Stand-in for a class of Baidu's panorama SDK (com.baidu.pano.platform.http, obfuscated name
 * kept): the generic request type of the vendor interface i in this package. Nothing else uses it.
 */
package com.baidu.pano.platform.http;

public class o<T> {
}
