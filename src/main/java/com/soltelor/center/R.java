package com.soltelor.center;

public final class R {
}
