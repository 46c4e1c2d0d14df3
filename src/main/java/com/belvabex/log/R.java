package com.belvabex.log;

public final class R {
    private R() {
    }
}
