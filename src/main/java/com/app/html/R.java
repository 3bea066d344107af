package com.app.html;

public final class R {

    private R() {
    }

}
