package com.evvevik.iaasdk;

public final class R {
    private R() {
    }
}
