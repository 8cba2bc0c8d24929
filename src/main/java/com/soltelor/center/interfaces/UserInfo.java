package com.soltelor.center.interfaces;

/**
 * The user an authorization is made for; nothing reads any of its details yet.
 */
public class UserInfo {
}
